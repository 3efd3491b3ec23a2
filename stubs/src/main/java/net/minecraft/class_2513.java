// Stand-in for Minecraft 1.20.1 (intermediary names): StemBlock.
package net.minecraft;

public class class_2513 extends class_2261 {
}
