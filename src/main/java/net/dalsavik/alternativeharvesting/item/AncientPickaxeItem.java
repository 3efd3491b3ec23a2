/*
 * Defines a pickaxe item that passes material, attack damage and attack speed to its parent and
 * stores a tier, a tier name and four fractional mining bonuses. The bonuses are read back through
 * getters and listed as percentages in the tooltip; nothing in this class applies them to mining
 * itself.
 */
package net.dalsavik.alternativeharvesting.item;

import java.util.List;

import net.minecraft.class_124;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1810;
import net.minecraft.class_1832;
import net.minecraft.class_1836;
import net.minecraft.class_1937;
import net.minecraft.class_2561;

import org.jetbrains.annotations.Nullable;

public class AncientPickaxeItem extends class_1810 {
    /**
     * Zero-based like the fishing rod's tier: displayed as tier + 1 and coloured by its raw value.
     */
    private final int tier;
    private final String tierName;
    private final float geodeFindChance;
    private final float doubleOreChance;
    private final float gemLuckBonus;
    private final float miningXpBonus;

    public AncientPickaxeItem(class_1832 material, int attackDamage, float attackSpeed,
                               int tier, String tierName, float geodeFindChance,
                               float doubleOreChance, float gemLuckBonus, float miningXpBonus,
                               class_1792.class_1793 settings) {
        // Only the material, combat and settings arguments go to the parent; the tier and bonus
        // values live only in this subclass's fields.
        super(material, attackDamage, attackSpeed, settings);
        this.tier = tier;
        this.tierName = tierName;
        this.geodeFindChance = geodeFindChance;
        this.doubleOreChance = doubleOreChance;
        this.gemLuckBonus = gemLuckBonus;
        this.miningXpBonus = miningXpBonus;
    }

    public int getTier() { return tier; }
    public float getGeodeFindChance() { return geodeFindChance; }
    public float getDoubleOreChance() { return doubleOreChance; }
    public float getGemLuckBonus() { return gemLuckBonus; }
    public float getMiningXpBonus() { return miningXpBonus; }

    @Override
    public void method_7851(class_1799 stack, @Nullable class_1937 world,
                               List<class_2561> tooltip, class_1836 context) {
        // The heading comes first, then a fixed subtitle and an empty line that acts as a spacer
        // before the attribute list.
        tooltip.add(class_2561.method_43470("Tier " + (tier + 1) + " " + tierName)
                .method_27692(getTierColor(tier)));
        tooltip.add(class_2561.method_43470("§8Mining Tool — Geological Resonance"));
        tooltip.add(class_2561.method_43470(""));

        tooltip.add(class_2561.method_43470("✦ Mining Attributes:").method_27692(class_124.field_1065));

        // Each rate is multiplied by 100 and rounded to a whole percent, so a geodeFindChance of
        // 0.05 prints "+5%" and 0.004 prints "+0%".
        tooltip.add(class_2561.method_43470(String.format("  💎 +%.0f%% Geode Discovery Chance", geodeFindChance * 100))
                .method_27692(class_124.field_1075));
        tooltip.add(class_2561.method_43470(String.format("  ⛏️ +%.0f%% Double Ore Yield", doubleOreChance * 100))
                .method_27692(class_124.field_1060));
        tooltip.add(class_2561.method_43470(String.format("  ✨ +%.0f%% Rare Gem Vein Luck", gemLuckBonus * 100))
                .method_27692(class_124.field_1076));
        tooltip.add(class_2561.method_43470(String.format("  🌟 +%.0f%% Mining Profession XP", miningXpBonus * 100))
                .method_27692(class_124.field_1054));
    }

    /**
     * Same mapping as the fishing rod: tiers 1 to 4 get distinct colours, and tier 0 and any
     * out-of-range value use field_1068.
     */
    private static class_124 getTierColor(int t) {
        return switch (t) {
            case 1 -> class_124.field_1060;
            case 2 -> class_124.field_1078;
            case 3 -> class_124.field_1076;
            case 4 -> class_124.field_1065;
            default -> class_124.field_1068;
        };
    }
}
