// Stand-in for Minecraft 1.20.1 (intermediary names): StairsBlock.
package net.minecraft;

public class class_2510 extends class_2248 {
}
