/*
 * Holds the gemcraft settings as public mutable fields with defaults. They are loaded lazily
 * through ModConfigHelper under the dalsavik_gemcraft name and cached in one static instance.
 */
package net.dalsavik.ancientgemcraft;

import net.dalsavik.core.config.ModConfigHelper;

public class AncientGemcraftConfig {
    public boolean enableGemcraft = true;
    public boolean enableQualitySystem = true;
    public boolean enableRingTrinketPassives = true;
    public float qualityBonusPerStar = 0.20f;

    private static AncientGemcraftConfig INSTANCE;

    /**
     * The first call loads the config and every later call returns that same object.
     */
    public static AncientGemcraftConfig get() {
        if (INSTANCE == null) {
            INSTANCE = ModConfigHelper.loadConfig("dalsavik_gemcraft", AncientGemcraftConfig.class, new AncientGemcraftConfig());
        }
        return INSTANCE;
    }
}
