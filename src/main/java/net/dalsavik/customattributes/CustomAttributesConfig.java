package net.dalsavik.customattributes;

import net.dalsavik.core.config.ModConfigHelper;

public class CustomAttributesConfig {
    
    public boolean enableHostileMobAttributeScaling = true;
    public float mobEliteSpawnChance = 0.2f; // 20% chance for hostile mob spawns to receive attribute rolls
    public float mobMaxLifesteal = 0.25f; // Cap mob steal at 25%
    public float mobMaxCritChance = 0.30f; // Cap mob crit chance at 30%
    public float mobMaxEvasion = 0.20f; // Cap mob evasion at 20%
    public boolean enableCombatParticles = true;
    public boolean enableCombatSounds = true;

    private static CustomAttributesConfig INSTANCE;

    /**
     * Loaded on the first call and cached for the rest of the process. Callers read the public
     * fields directly.
     */
    public static CustomAttributesConfig get() {
        if (INSTANCE == null) {
            INSTANCE = ModConfigHelper.loadConfig("custom_attributes", CustomAttributesConfig.class, new CustomAttributesConfig());
        }
        return INSTANCE;
    }
}
