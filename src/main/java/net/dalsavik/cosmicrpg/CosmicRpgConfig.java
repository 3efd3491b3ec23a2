package net.dalsavik.cosmicrpg;

import net.dalsavik.core.config.ModConfigHelper;

/**
 * Field initializers are the defaults. ModConfigHelper receives a fresh instance as the fallback
 * when it loads the stored config.
 */
public class CosmicRpgConfig {
    // Base stats
    public double baseMaxHealth = 20.0;
    public int baseMaxMana = 100;

    // Scaling per stat point
    public int manaPerInt = 15;
    public float manaRegenPerMind = 0.5f;

    // XP multiplier settings
    public float xpMultiplier = 1.0f;

    // Boss XP multiplier
    public float bossXpMultiplier = 5.0f;

    // enable/disable custom HUD overlays
    public boolean showRpgHud = true;
    public int hudPositionX = 10;
    public int hudPositionY = 10;

    // --- Mob Ecosystem Spawning and Floors ---
    public float mutationRate = 0.50f;
    public boolean enableBiomeAffinity = true;
    public boolean enableDepthScaling = true;

    // --- Hologram Floating Name Titles ---
    public boolean enableCustomNameplates = true;

    // --- Dense Cap & Exclusives ---
    public int monsterMobCap = 70;
    public boolean enableNightSurfaceSpawning = true;
    public int nightSurfaceTargetCount = 9;
    public int nightSpawnIntervalTicks = 100;  // Check interval (5 seconds)

    private static CosmicRpgConfig INSTANCE;

    /**
     * Loads lazily on first call and caches the result, so every later call returns the same
     * object until restart.
     */
    public static CosmicRpgConfig get() {
        if (INSTANCE == null) {
            INSTANCE = ModConfigHelper.loadConfig(AdventureRpgMod.MOD_ID, CosmicRpgConfig.class, new CosmicRpgConfig());
        }
        return INSTANCE;
    }
}
