/*
 * Holds the fixed per-tier numbers that other gear code reads straight from the public fields.
 * Nothing here is computed, so changing a tier's values changes every stat, level check and
 * tooltip colour that uses it.
 */
package net.dalsavik.core.gear;

import net.minecraft.class_124;

/**
 * The five gear tiers. tierNumber counts from 0 (TIER_1) to 4 (TIER_5) and matches the numeric
 * suffix of the gear ids (sword_0 is TIER_1). statMultiplier scales every tiered stat,
 * requiredLevel is the combat level needed to use the gear and formatting colours its name.
 */
public enum GearTier {
    /**
     * tierNumber and requiredLevel are independent of each other. The tooltip shows tierNumber +
     * 1, so TIER_4 reads "Tier 4" with "Requires Level 35".
     */
    TIER_1(0, 1.0f, 1, class_124.field_1068),
    TIER_2(1, 1.25f, 10, class_124.field_1060),
    TIER_3(2, 1.5f, 20, class_124.field_1078),
    TIER_4(3, 2.0f, 35, class_124.field_1076),
    TIER_5(4, 2.5f, 50, class_124.field_1065);

    public final int tierNumber;
    public final float statMultiplier;
    public final int requiredLevel;
    public final class_124 formatting;

    GearTier(int tierNumber, float statMultiplier, int requiredLevel, class_124 formatting) {
        this.tierNumber = tierNumber;
        this.statMultiplier = statMultiplier;
        this.requiredLevel = requiredLevel;
        this.formatting = formatting;
    }
}
