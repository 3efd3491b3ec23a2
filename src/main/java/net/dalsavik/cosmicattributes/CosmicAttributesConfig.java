/*
 * Holds starting and per-level skill point counts plus per-point scaling values for vitality,
 * strength, dexterity and luck, cached in a single static INSTANCE.
 */
package net.dalsavik.cosmicattributes;

import net.dalsavik.core.config.ModConfigHelper;

public class CosmicAttributesConfig {
    public int startingSkillPoints = 5;
    public int skillPointsPerLevel = 1;
    public double vitalityHealthPerPoint = 1.0;
    public double strengthDamagePerPoint = 0.3;
    public double dexteritySpeedPerPoint = 0.015;
    public double dexterityAttackSpeedPerPoint = 0.02;
    public double luckAttributePerPoint = 0.5;

    private static CosmicAttributesConfig INSTANCE;

    /**
     * Loaded once under the id "dalsavik_attributes" and cached. The passed-in instance
     * supplies the default values.
     */
    public static CosmicAttributesConfig get() {
        // INSTANCE is private and set only here, never reset, so edits to the config file take
        // effect only after a restart.
        if (INSTANCE == null) {
            INSTANCE = (CosmicAttributesConfig) ModConfigHelper.loadConfig("dalsavik_attributes", CosmicAttributesConfig.class, new CosmicAttributesConfig());
        }
        return INSTANCE;
    }
}
