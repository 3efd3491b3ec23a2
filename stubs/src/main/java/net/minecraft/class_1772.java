// Stand-in for Minecraft 1.20.1 (intermediary names): EnchantedBookItem?.
package net.minecraft;

public class class_1772 extends class_1792 {
}
