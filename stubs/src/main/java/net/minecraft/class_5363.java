// Stand-in for Minecraft 1.20.1 (intermediary names): DimensionOptions (a dimension type with its chunk generator).
package net.minecraft;

public record class_5363(class_6880<class_2874> dimensionType, class_2794 chunkGenerator) {
}
