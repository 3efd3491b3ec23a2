// Stand-in for Minecraft 1.20.1 (intermediary names): TrapdoorBlock.
package net.minecraft;

public class class_2533 extends class_2383 {
}
