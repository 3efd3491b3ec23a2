// Stand-in for Minecraft 1.20.1 (intermediary names): Chunk.
package net.minecraft;

public abstract class class_2791 {
}
