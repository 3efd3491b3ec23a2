// Stand-in for Minecraft 1.20.1 (intermediary names): ChunkSectionPos.
package net.minecraft;

/** ChunkSectionPos */
public class class_4076 extends class_2382 {
}
