// Stand-in for Minecraft 1.20.1 (intermediary names): ChunkRegion.
package net.minecraft;

public class class_3233 implements class_5281 {
}
