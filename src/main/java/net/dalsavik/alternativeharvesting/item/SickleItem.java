/*
 * Defines a tiered sickle tool whose constructor stores fixed botanical and minigame stats for
 * each item instance and passes damage, speed, material and a block tag to the class_1766
 * superclass. Other code reads the stats through the getters, and the class itself uses them only
 * to build the tooltip. The tooltip override turns the fractional bonuses into whole percentages
 * and picks the heading color from the tier index.
 */
package net.dalsavik.alternativeharvesting.item;

import java.util.List;

import net.minecraft.class_124;
import net.minecraft.class_1766;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1832;
import net.minecraft.class_1836;
import net.minecraft.class_1937;
import net.minecraft.class_2561;
import net.minecraft.class_3481;

import org.jetbrains.annotations.Nullable;

/**
 * Sickel — Ernte-Werkzeug mit botanischen Attributen.
 *
 * Bietet statische Stat-Boni für Erntearbeit: Extraertrag, Seltene Samen & Triple-Harvest,
 * sowie Boni für das Kräuterkunde-Minispiel.
 */
public class SickleItem extends class_1766 {

    /**
     * Zero-based tier index: the tooltip shows it plus one, and getTierColor maps it to a color.
     */
    private final int    tier;
    private final String tierName;
    private final int    extraCropYield;
    /**
     * Fractional chances and bonuses like this one appear in the tooltip multiplied by 100 and
     * rounded to a whole percent, so 0.05 reads as +5%.
     */
    private final float  rareSeedChance;
    private final float  tripleHarvestChance;
    private final float  herbalismXpBonus;
    private final int    aoeRadius; // 0 = kein AOE
    private final float  sweetSpotWidthBonus;
    /**
     * Treated as a multiplier on bar speed: values below 1 appear in the tooltip as a slowdown,
     * and values of 1 or more appear as no slowdown.
     */
    private final float  barSpeedModifier;

    /**
     * Stores every stat as given, with no range checks; the fixed superclass arguments and the
     * class_3481.field_20341 tag are the same for all tiers, so tiers differ only by material and
     * the stats passed here.
     */
    public SickleItem(
            class_1832 material,
            int tier,
            String tierName,
            int extraCropYield,
            float rareSeedChance,
            float tripleHarvestChance,
            float herbalismXpBonus,
            int aoeRadius,
            float sweetSpotWidthBonus,
            float barSpeedModifier,
            class_1792.class_1793 settings
    ) {
        // Attack-Damage: 1.0; Attack-Speed: -2.0
        super(1.0f, -2.0f, material, class_3481.field_20341, settings);
        this.tier                  = tier;
        this.tierName              = tierName;
        this.extraCropYield        = extraCropYield;
        this.rareSeedChance        = rareSeedChance;
        this.tripleHarvestChance   = tripleHarvestChance;
        this.herbalismXpBonus      = herbalismXpBonus;
        this.aoeRadius             = aoeRadius;
        this.sweetSpotWidthBonus   = sweetSpotWidthBonus;
        this.barSpeedModifier      = barSpeedModifier;
    }

    public int getTier()                       { return tier; }
    public int getExtraCropYield()             { return extraCropYield; }
    public float getRareSeedChance()           { return rareSeedChance; }
    public float getTripleHarvestChance()      { return tripleHarvestChance; }
    public float getHerbalismXpBonus()         { return herbalismXpBonus; }
    public int getAoeRadius()                  { return aoeRadius; }
    public float getSweetSpotWidthBonus()      { return sweetSpotWidthBonus; }
    public float getBarSpeedModifier()         { return barSpeedModifier; }

    /**
     * Botanische Attribut-Anzeige im Tooltip.
     */
    @Override
    public void method_7851(class_1799 stack, @Nullable class_1937 world,
                              List<class_2561> tooltip, class_1836 context) {
        // Tier index 0 appears as "Tier 1" and index 3 as "Tier 4"; getTierColor colors the line.
        tooltip.add(class_2561.method_43470("Tier " + (tier + 1) + " " + tierName)
                .method_27692(getTierColor(tier)));
        // The styling of this line comes from the § code embedded in the string rather than from
        // method_27692.
        tooltip.add(class_2561.method_43470("§8Botanical Tool — Required for Alternative Harvesting"));
        // Empty literals act as blank separator lines between the tooltip sections.
        tooltip.add(class_2561.method_43470(""));
        
        tooltip.add(class_2561.method_43470("✦ Herbalism Minigame Attributes:").method_27692(class_124.field_1075));
        tooltip.add(class_2561.method_43470(String.format("  🎯 +%.0f%% Sweet Spot Bar Width", sweetSpotWidthBonus * 100f))
                .method_27692(class_124.field_1060));
        
        // Example: a modifier of 0.75 gives (1 - 0.75) * 100 = 25, shown as -25%; a modifier of
        // 1.2 would give -20, which Math.max raises to 0, so the line never shows a speed-up.
        float slowPercent = Math.max(0f, (1.0f - barSpeedModifier) * 100f);
        tooltip.add(class_2561.method_43470(String.format("  ⌛ -%.0f%% Steady Hand Bar Oscillation Speed", slowPercent))
                .method_27692(class_124.field_1076));
        tooltip.add(class_2561.method_43470(""));

        tooltip.add(class_2561.method_43470("✦ Botanical Yield Attributes:").method_27692(class_124.field_1065));
        tooltip.add(class_2561.method_43470("  🌾 Extra Crop Yield: +" + extraCropYield)
                .method_27692(class_124.field_1060));
        tooltip.add(class_2561.method_43470(String.format("  🌱 +%.0f%% Rare Botanical Seed Discovery", rareSeedChance * 100f))
                .method_27692(class_124.field_1075));
        tooltip.add(class_2561.method_43470(String.format("  ✨ +%.0f%% Triple Harvest Chance", tripleHarvestChance * 100f))
                .method_27692(class_124.field_1076));
        tooltip.add(class_2561.method_43470(String.format("  🌟 +%.0f%% Herbalism Profession XP", herbalismXpBonus * 100f))
                .method_27692(class_124.field_1054));
        // The text names a 3x3 area for any positive radius, whatever the radius is.
        if (aoeRadius > 0) {
            tooltip.add(class_2561.method_43470("  🌀 3x3 Wide-Area Reaping Harvest")
                    .method_27692(class_124.field_1065));
        }
    }

    /**
     * Tiers 1 to 4 get distinct colors; tier 0, negative tiers and anything above 4 all fall to
     * the default color.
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
