/*
 * Holds every tunable setting of the mod as public fields with defaults, loaded from JSON on the
 * first call to get() and then shared by all callers through one static instance. Gson fills the
 * fields by name, so a field missing from the file keeps the initializer value shown here. The
 * helper then rewrites the file with the full field set, so the file always lists every field
 * after a load.
 */
package net.dalsavik.alternativeharvesting.config;

public class HarvestingConfig {

    public boolean enableRightClickHarvest = true;
    public boolean hookToProfessions = true;

    public double miningXpMultiplier = 1.0;
    public double herbalismXpMultiplier = 1.0;
    /**
     * Chance fields such as this one are fractions of 1, so 0.25 is one in four.
     */
    public double rareHerbalDropChance = 0.25;

    /**
     * Respawn bounds in seconds; the defaults give a window of 300 to 600, which is 5 to 10
     * minutes.
     */
    public int minRespawnTimeSeconds = 300;
    public int maxRespawnTimeSeconds = 600;

    /**
     * 0.05 is one node in twenty.
     */
    public double enchantedNodeChance = 0.05;
    public double enchantedLootMultiplier = 2.5;

    public boolean damageToolOnHarvest = true;
    public boolean enableClientParticles = true;

    // ── Herbalism: auto-replant on harvest ────────────────────────────────
    /** Automatically replants crops after harvest. */
    public boolean autoReplantCrops = true;
    /** If true, preserves the seed item inside the drops when auto-replanting. */
    public boolean preserveSeedsOnHarvest = true;
    /** Multiplier to the chance of rare botanical drops. */
    public double botanicalRareDropMultiplier = 1.0;

    // ── Fishing Pools ─────────────────────────────────

    /** Master switch for fishing pools. */
    public boolean enableFishingPools = true;
    /** XP multiplier for fish caught at a pool. */
    public double fishingXpMultiplier = 1.0;
    /** Minimum respawn time (seconds) of a fishing pool. */
    public int fishingPoolMinRespawnSeconds = 300;
    /** Maximum respawn time (seconds) of a fishing pool. */
    public int fishingPoolMaxRespawnSeconds = 600;
    /**
     * Global chance (0.0–1.0) that a fishing pool is enchanted.
     */
    public double enchantedPoolChance = 0.05;
    /**
     * Chance of a rare aquatic drop at a fishing pool.
     */
    public double rareAquaticDropChance = 0.3;

    // ── Weather Modifiers ─────────────────────────────────────

    /** Master switch for weather modifiers. */
    public boolean enableWeatherModifiers = true;
    /** Bite speed multiplier while it's raining. */
    public double rainBiteSpeedMultiplier = 1.4;
    /** Bite speed multiplier during a thunderstorm. */
    public double thunderBiteSpeedMultiplier = 1.8;
    /**
     * Bonus added to the rare-catch chance in the rain.
     */
    public double rainRareCatchBonus = 0.15;
    /**
     * Bonus added to the rare-catch chance during a thunderstorm.
     */
    public double thunderRareCatchBonus = 0.3;
    /**
     * Bonus added to crop yield during rain.
     */
    public double rainCropYieldBonus = 0.25;

    // ── Moon Phase Modifiers ────────────────────────────────────────

    /** Master switch for moon phase effects. */
    public boolean enableMoonModifiers = true;
    /**
     * Bonus to enchanted node chance during a Full Moon.
     */
    public double fullMoonEnchantedBonus = 0.5;
    /**
     * Chance that a full moon harvest yields a Luminous Shard.
     */
    public double fullMoonLuminousDropChance = 0.35;
    /**
     * Chance that a new moon harvest yields a Shadow Eye.
     */
    public double newMoonShadowDropChance = 0.35;

    // ── Biome Multipliers ─────────────────────────────────────
    public double oceanMultiplier = 1.0;
    public double swampMultiplier = 1.0;
    public double taigaMultiplier = 1.0;
    public double jungleMultiplier = 1.0;
    public double desertMultiplier = 1.0;
    public double netherMultiplier = 1.0;
    public double endMultiplier = 1.0;

    /**
     * As a static field, Gson skips it when reading and writing the file; it stays null until the
     * first get() call.
     */
    private static HarvestingConfig INSTANCE;

    /**
     * The first caller triggers the disk load and later calls return the same object. Changes made
     * to it are seen by every caller but reach the file only through saveConfig.
     */
    public static HarvestingConfig get() {
        if (INSTANCE == null) {
            // The fresh instance passed here supplies the defaults when the file is missing, empty
            // or fails to load, and the id selects alternative_harvesting.json in the config
            // directory.
            INSTANCE = HarvestingConfigHelper.loadConfig("alternative_harvesting", HarvestingConfig.class, new HarvestingConfig());
        }
        return INSTANCE;
    }
}
