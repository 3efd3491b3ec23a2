// Stand-in for Minecraft 1.20.1 (intermediary names): DimensionOptions.
package net.minecraft;

public record class_5363() {
}
