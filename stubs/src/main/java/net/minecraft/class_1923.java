// Stand-in for Minecraft 1.20.1 (intermediary names): ChunkPos.
package net.minecraft;

/** ChunkPos */
public class class_1923 {
}
