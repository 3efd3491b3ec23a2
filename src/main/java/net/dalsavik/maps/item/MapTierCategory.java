/*
 * Maps a realm tier to one of four bands. Each band carries a display colour and name, an
 * affix-count range, and base pack size, quantity and rarity values. fromTier clamps first, so any
 * int resolves to a band.
 */
package net.dalsavik.maps.item;

import net.minecraft.class_124;

/**
 * Tier categories for map realms: White (1-5), Yellow (6-10), Red (11-15) and Mythic (16).
 */
public enum MapTierCategory {
    /**
     * Constructor arguments in order: tier range, colour, name, minimum and maximum affixes, base
     * pack size, base quantity and base rarity.
     */
    WHITE(1, 5, class_124.field_1068, "White", 1, 2, 10, 15, 10),
    YELLOW(6, 10, class_124.field_1054, "Yellow", 3, 4, 25, 40, 25),
    RED(11, 15, class_124.field_1061, "Red", 4, 6, 40, 75, 50),
    MYTHIC(16, 16, class_124.field_1064, "Mythic", 6, 8, 60, 100, 80);

    private final int minTier;
    private final int maxTier;
    private final class_124 color;
    private final String displayName;
    private final int minAffixes;
    private final int maxAffixes;
    private final int basePackSize;
    private final int baseQuantity;
    private final int baseRarity;

    MapTierCategory(int minTier, int maxTier, class_124 color, String displayName, int minAffixes, int maxAffixes, int basePackSize, int baseQuantity, int baseRarity) {
        this.minTier = minTier;
        this.maxTier = maxTier;
        this.color = color;
        this.displayName = displayName;
        this.minAffixes = minAffixes;
        this.maxAffixes = maxAffixes;
        this.basePackSize = basePackSize;
        this.baseQuantity = baseQuantity;
        this.baseRarity = baseRarity;
    }

    /**
     * Depends on the bands being contiguous and checked in ascending order. For example, tier 12
     * fails the <=5 and <=10 checks and yields RED, 0 clamps to 1 (WHITE), and 40 clamps to 16
     * (MYTHIC).
     */
    public static MapTierCategory fromTier(int tier) {
        int clamped = clampTier(tier);
        if (clamped <= 5) return WHITE;
        if (clamped <= 10) return YELLOW;
        if (clamped <= 15) return RED;
        return MYTHIC;
    }

    /**
     * Clamps into 1..16, so -3 gives 1 and 20 gives 16.
     */
    public static int clampTier(int tier) {
        return Math.max(1, Math.min(16, tier));
    }

    public int getMinTier() {
        return minTier;
    }

    public int getMaxTier() {
        return maxTier;
    }

    public class_124 getColor() {
        return color;
    }

    public String getDisplayName() {
        return displayName;
    }

    public int getMinAffixes() {
        return minAffixes;
    }

    public int getMaxAffixes() {
        return maxAffixes;
    }

    public int getBasePackSize() {
        return basePackSize;
    }

    public int getBaseQuantity() {
        return baseQuantity;
    }

    public int getBaseRarity() {
        return baseRarity;
    }
}
