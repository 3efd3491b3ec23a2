// Stand-in for Minecraft 1.20.1 (intermediary names): ProjectileEntity.
package net.minecraft;

public abstract class class_1676 extends class_1297 {
}
