/*
 * Fixes each tier's capture cube edge from the spatial structure config as the enum constants are
 * created. CardBoundsHelper reads the three equal maxDimension fields to size capture boxes.
 */
package net.dalsavik.ancientcards.structure;

import java.util.function.ToIntFunction;

import net.dalsavik.ancientcards.config.AncientCardsConfig;

/**
 * The four spatial structure cards. Each captures a cube whose edge is the tier's maximum
 * dimension from the spatial structure config (5, 11, 21 and 31 by default), read once when the
 * tier is first used.
 */
public enum CardStructureTier {
    MICRO("Micro", config -> config.microMaxDimension),
    ARCHITECT("Architect", config -> config.architectMaxDimension),
    COLOSSUS("Colossus", config -> config.colossusMaxDimension),
    SINGULARITY("Singularity", config -> config.singularityMaxDimension);

    public final String tierName;
    public final int maxDimensionX;
    public final int maxDimensionY;
    public final int maxDimensionZ;

    CardStructureTier(String tierName, ToIntFunction<AncientCardsConfig.SpatialStructureConfig> dimension) {
        this.tierName = tierName;
        // A config value of 0 or below still gives a one-block cube; -3 becomes 1.
        int edge = Math.max(1, dimension.applyAsInt(AncientCardsConfig.get().spatialStructures));
        this.maxDimensionX = edge;
        this.maxDimensionY = edge;
        this.maxDimensionZ = edge;
    }
}
