// Stand-in for Minecraft 1.20.1 (intermediary names): CropBlock.
package net.minecraft;

public class class_2302 extends class_2261 implements class_2256 {
}
