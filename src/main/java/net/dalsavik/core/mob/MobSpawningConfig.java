/*
 * Loads the mob spawn settings once and answers per-type lookups from them. get() reads the file
 * on first use and caches the instance for later calls. Both lookups turn an entity type into its
 * registry id string and check the maps.
 */
package net.dalsavik.core.mob;

import java.util.HashMap;
import java.util.Map;

import net.dalsavik.core.config.ModConfigHelper;
import net.minecraft.class_1299;
import net.minecraft.class_7923;

/**
 * Per-mob spawn switches, keyed by entity type id ("minecraft:zombie"). A mob missing from the
 * maps is enabled with a multiplier of 1.0.
 */
public class MobSpawningConfig {
    public Map<String, Boolean> enabledMobs = new HashMap<>();
    public Map<String, Float> spawnRateMultipliers = new HashMap<>();

    private static MobSpawningConfig INSTANCE;

    public static MobSpawningConfig get() {
        if (INSTANCE == null) {
            INSTANCE = ModConfigHelper.loadConfig("dalsavik_mob_spawning", MobSpawningConfig.class, new MobSpawningConfig());
            // A file written with "null" maps still gives usable lookups.
            if (INSTANCE.enabledMobs == null) INSTANCE.enabledMobs = new HashMap<>();
            if (INSTANCE.spawnRateMultipliers == null) INSTANCE.spawnRateMultipliers = new HashMap<>();
        }
        return INSTANCE;
    }

    public boolean isMobEnabled(class_1299<?> type) {
        // A null type counts as disabled.
        if (type == null) return false;
        Boolean enabled = enabledMobs.get(idOf(type));
        // Only an explicit false disables a mob.
        return enabled == null || enabled;
    }

    /**
     * Negative values read as 0, which removes the mob from weighted picks.
     */
    public float getSpawnRateMultiplier(class_1299<?> type) {
        // A null type gets 0, the same as a negative value.
        if (type == null) return 0.0f;
        Float mult = spawnRateMultipliers.get(idOf(type));
        // Example: 2.5 is returned as it is, -1 becomes 0, and a missing entry becomes 1.0.
        return mult == null ? 1.0f : Math.max(0.0f, mult);
    }

    private static String idOf(class_1299<?> type) {
        // String.valueOf turns the id into "namespace:path" text, which is the map key format.
        return String.valueOf(class_7923.field_41177.method_10221(type));
    }
}
