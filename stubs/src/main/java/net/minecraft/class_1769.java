// Stand-in for Minecraft 1.20.1 (intermediary names): DyeItem.
package net.minecraft;

public class class_1769 extends class_1792 {
}
