// Stand-in for Minecraft 1.20.1 (intermediary names): PickaxeItem.
package net.minecraft;

public class class_1810 extends class_1766 {
}
