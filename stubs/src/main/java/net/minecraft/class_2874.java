// Stand-in for Minecraft 1.20.1 (intermediary names): DimensionType.
package net.minecraft;

public record class_2874() {
}
