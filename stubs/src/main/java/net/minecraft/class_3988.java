// Stand-in for Minecraft 1.20.1 (intermediary names): MerchantEntity.
package net.minecraft;

public abstract class class_3988 extends class_1296 {
}
