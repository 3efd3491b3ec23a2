/*
 * Holds the affix settings as public fields with built-in defaults. get() loads them once through
 * ModConfigHelper under "gear_affixes" and keeps the result in INSTANCE for every later call.
 */
package net.dalsavik.gearaffixes;

import net.dalsavik.core.config.ModConfigHelper;

public class GearAffixesConfig {
    public boolean enableAffixes = true;
    public float naturalRollChance = 0.40f; // 40%
    
    // Rarity tiered generation probabilities:
    public float magicChance = 0.50f;
    /**
     * The five tier chances add up to 1.00 by default. rollQuality stacks mythic through rare as
     * cumulative cutoffs, and MAGIC takes what is left.
     */
    public float rareChance = 0.30f;
    public float epicChance = 0.13f;
    public float legendaryChance = 0.05f;
    public float mythicChance = 0.02f;
    
    public boolean enableCraftingRoll = true;
    public boolean enableMobDropRoll = true;

    private static GearAffixesConfig INSTANCE;

    public static GearAffixesConfig get() {
        if (INSTANCE == null) {
            INSTANCE = ModConfigHelper.loadConfig("gear_affixes", GearAffixesConfig.class, new GearAffixesConfig());
        }
        return INSTANCE;
    }
}
