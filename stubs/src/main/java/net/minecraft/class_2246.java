// Stand-in for Minecraft 1.20.1 (intermediary names): Blocks.
package net.minecraft;

public class class_2246 {
}
