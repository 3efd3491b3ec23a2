// Stand-in for Minecraft 1.20.1 (intermediary names): ChunkGeneratorSettings.
package net.minecraft;

public record class_5284() {
}
