/*
 * Defines a tiered axe whose only behavioural change is a scaled mining speed. Its other three
 * bonuses are stored values that are exposed through getters and printed in the tooltip; nothing
 * in this class applies them. The speed multiplier and all four tooltip percentages come from the
 * same constructor floats, so 0.25 reads as +25% and multiplies speed by 1.25.
 */
package net.dalsavik.alternativeharvesting.item;

import java.util.List;

import net.minecraft.class_124;
import net.minecraft.class_1743;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1832;
import net.minecraft.class_1836;
import net.minecraft.class_1937;
import net.minecraft.class_2561;
import net.minecraft.class_2680;
import net.minecraft.class_3481;

import org.jetbrains.annotations.Nullable;

/**
 * Tiered woodcutting axe with passive profession bonuses.
 * Overrides the mining speed to increase chopping speed for trees.
 */
public class LumberAxeItem extends class_1743 {
    /**
     * Zero-based for display: the tooltip prints tier + 1, while getTierColor receives the raw
     * value.
     */
    private final int tier;
    private final String tierName;
    private final float choppingSpeedBonus;  // Percentage boost to chop trees
    private final float doubleWoodChance;    // Chance for double timber drop
    private final float sapBarkChance;       // Chance for rare resin/bark drops
    private final float gatheringXpBonus;    // Percentage boost to Woodcutting XP

    /**
     * Values are stored as given, with no range checks. For example, a choppingSpeedBonus of -1
     * would make the speed multiplier 0.
     */
    public LumberAxeItem(class_1832 material, int tier, String tierName,
                         float choppingSpeedBonus, float doubleWoodChance,
                         float sapBarkChance, float gatheringXpBonus, class_1792.class_1793 settings) {
        // Axe base: attackDamage 1.0F, attackSpeed -3.0F
        super(material, 1.0F, -3.0F, settings);
        this.tier = tier;
        this.tierName = tierName;
        this.choppingSpeedBonus = choppingSpeedBonus;
        this.doubleWoodChance = doubleWoodChance;
        this.sapBarkChance = sapBarkChance;
        this.gatheringXpBonus = gatheringXpBonus;
    }

    public int getTier() { return tier; }
    public float getChopSpeedBonus() { return choppingSpeedBonus; }
    public float getDoubleWoodChance() { return doubleWoodChance; }
    public float getSapBarkChance() { return sapBarkChance; }
    public float getGatheringXpBonus() { return gatheringXpBonus; }

    @Override
    public float method_7865(class_1799 stack, class_2680 state) {
        float base = super.method_7865(stack, state);
        // Increase speed if the axe is effective or the block carries one of the chopping tags
        if (base > 1.0f || state.method_26164(class_3481.field_15475) || state.method_26164(class_3481.field_33713)) {
            return base * (1.0f + choppingSpeedBonus);
        }
        return base;
    }

    @Override
    public void method_7851(class_1799 stack, @Nullable class_1937 world, List<class_2561> tooltip, class_1836 context) {
        // Tier 0 reads Tier 1 in the default colour, while tier 2 reads Tier 3 in field_1078.
        tooltip.add(class_2561.method_43470("Tier " + (tier + 1) + " " + tierName)
            .method_27692(getTierColor(tier)));
        tooltip.add(class_2561.method_43470("§8Forestry Tool — Utility Woodcutting Axe"));
        tooltip.add(class_2561.method_43470("§c✕ Non-Combat Tool (Use Battleaxes for Battle)").method_27692(class_124.field_1079));
        tooltip.add(class_2561.method_43470(""));
        tooltip.add(class_2561.method_43470("✦ Forestry Attributes:").method_27692(class_124.field_1065));
        // %.0f rounds half up, so a bonus of 0.125 shows +13% even though the multiplier actually
        // used is 1.125.
        tooltip.add(class_2561.method_43470(String.format("  🪓 +%.0f%% Woodcutting Speed", choppingSpeedBonus * 100f))
            .method_27692(class_124.field_1075));
        tooltip.add(class_2561.method_43470(String.format("  🌲 +%.0f%% Double Timber Yield", doubleWoodChance * 100f))
            .method_27692(class_124.field_1060));
        tooltip.add(class_2561.method_43470(String.format("  🍯 +%.0f%% Resin & Bark Extraction", sapBarkChance * 100f))
            .method_27692(class_124.field_1065));
        tooltip.add(class_2561.method_43470(String.format("  🌟 +%.0f%% Woodcutting Profession XP", gatheringXpBonus * 100f))
            .method_27692(class_124.field_1054));
    }

    /**
     * Tiers 1 to 4 get their own colours; 0, negative values and anything above 4 all share
     * field_1068.
     */
    private static class_124 getTierColor(int tier) {
        return switch (tier) {
            case 1 -> class_124.field_1060;
            case 2 -> class_124.field_1078;
            case 3 -> class_124.field_1076;
            case 4 -> class_124.field_1065;
            default -> class_124.field_1068;
        };
    }
}
