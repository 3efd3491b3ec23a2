// Stand-in for Minecraft 1.20.1 (intermediary names): RedstoneLampBlock.
package net.minecraft;

public class class_2453 extends class_2248 {
}
