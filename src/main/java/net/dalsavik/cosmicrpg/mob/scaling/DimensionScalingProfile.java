/*
 * Immutable per-dimension settings: level range, entry level, distance radius, depth use, sea
 * level and name.
 */
package net.dalsavik.cosmicrpg.mob.scaling;

public record DimensionScalingProfile(int minLevel, int maxLevel, int requiredPlayerLevel, double referenceRadius, boolean useDepth, double seaLevel, String displayName) {
}
