package net.dalsavik.cosmicrpg.rpg;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.minecraft.class_2338;
import net.minecraft.class_2561;
import net.minecraft.class_3218;
import net.minecraft.class_3222;

/**
 * Server-side manager tracking kills per chunk.
 * Throttles XP and loot rewards based on the kills recorded in a chunk.
 */
public class ChunkDiminishingReturnsManager {

    public static final int THRESHOLD_FULL_XP = 15;
    public static final int THRESHOLD_DEPLETED = 35;

    private static final Map<String, Integer> CHUNK_KILLS = new ConcurrentHashMap<>();
    private static final Map<UUID, Long> LAST_FEEDBACK_NOTICE = new ConcurrentHashMap<>();
    /**
     * This holds the server tick of the last decay. It starts at 0, so the first decay runs at
     * tick 3600.
     */
    private static long lastDecayTick = 0;

    /**
     * Initializes the decay tick listeners.
     */
    public static void initialize() {
        // Decay counters every 3600 ticks
        ServerTickEvents.END_SERVER_TICK.register(server -> {
            long ticks = server.method_3780();
            // A new server restarts its tick count, so restart the interval from there.
            if (ticks < lastDecayTick) {
                lastDecayTick = ticks;
            }
            // The interval is measured from the last run, so decays are at least 3600 ticks apart.
            if (ticks - lastDecayTick >= 3600) {
                lastDecayTick = ticks;
                decayChunkCounters();
            }
        });

        // Cleanup player feedback cache on disconnect
        ServerPlayConnectionEvents.DISCONNECT.register((handler, server) -> {
            // Removing the timestamp keeps the notice map from holding entries for players who
            // have left.
            if (handler.method_32311() != null) {
                LAST_FEEDBACK_NOTICE.remove(handler.method_32311().method_5667());
            }
        });
    }

    /**
     * Computes the current XP/Drop multiplier for a location based on kills in its chunk.
     */
    public static float getMultiplier(class_3218 world, class_2338 pos) {
        if (world == null || pos == null) return 1.0f;

        // The arithmetic shift floors toward negative infinity, so block x = -1 maps to chunk -1,
        // not 0.
        int chunkX = pos.method_10263() >> 4;
        int chunkZ = pos.method_10260() >> 4;
        // The key is "<dimension id>:<chunkX>:<chunkZ>". recordKillAndGetMultiplier builds the
        // same string, and the two must stay in step.
        String key = world.method_27983().method_29177().toString() + ":" + chunkX + ":" + chunkZ;
        int kills = CHUNK_KILLS.getOrDefault(key, 0);

        // From 16 to 34 kills the multiplier scales linearly. For example, 25 kills gives 1 - (25
        // - 15) / 20 = 0.5.
        if (kills <= THRESHOLD_FULL_XP) {
            return 1.0f;
        } else if (kills >= THRESHOLD_DEPLETED) {
            return 0.0f;
        } else {
            // Linear penalty: goes from 1.0 to 0.0 over the defined length of kills
            float penaltyFraction = (float)(kills - THRESHOLD_FULL_XP) / (THRESHOLD_DEPLETED - THRESHOLD_FULL_XP);
            return Math.max(0.0f, 1.0f - penaltyFraction);
        }
    }

    /**
     * Records a kill in the specified location and triggers player feedback warnings.
     */
    public static float recordKillAndGetMultiplier(class_3218 world, class_2338 pos, class_3222 killer) {
        if (world == null || pos == null) return 1.0f;

        int chunkX = pos.method_10263() >> 4;
        int chunkZ = pos.method_10260() >> 4;
        // compute increments atomically on the concurrent map, so simultaneous kills in one chunk
        // are not lost. The 16th kill is the first one throttled.
        String key = world.method_27983().method_29177().toString() + ":" + chunkX + ":" + chunkZ;

        // Increment kill counter for the chunk
        int kills = CHUNK_KILLS.compute(key, (k, v) -> v == null ? 1 : v + 1);

        // Calculate the multiplier AFTER increment
        float multiplier = getMultiplier(world, pos);

        // Send an action-bar warning to the killer if throttling is active
        if (killer != null && kills > THRESHOLD_FULL_XP) {
            // Notices are rate-limited per player using wall-clock time, not server ticks.
            long now = System.currentTimeMillis();
            long lastNotice = LAST_FEEDBACK_NOTICE.getOrDefault(killer.method_5667(), 0L);
            
            // Notify once every 3.5 seconds (avoid spam)
            if (now - lastNotice > 3500) {
                LAST_FEEDBACK_NOTICE.put(killer.method_5667(), now);
                
                // This branch is reached only at 35 or more kills.
                if (multiplier <= 0.0f) {
                    killer.method_7353(class_2561.method_43470("§c⚠ [Overfarming] Area completely depleted! (0% XP & Loot drops) - Move to a new area."), true);
                } else {
                    killer.method_7353(class_2561.method_43470("§e⚠ [Overfarming] Area resources diminishing! (" + Math.round(multiplier * 100.0f) + "% XP & Loot)"), true);
                }
            }
        }

        return multiplier;
    }

    /**
     * Periodic decay removing 5 kills from each tracked chunk's counter.
     */
    public static void decayChunkCounters() {
        // Removal must run before the subtraction so that no counter reaches zero or below. For
        // example, 12 becomes 7, while 5 is removed.
        CHUNK_KILLS.entrySet().removeIf(entry -> entry.getValue() <= 5);
        CHUNK_KILLS.replaceAll((k, val) -> val - 5);
    }

    /** Clears ledger maps. */
    public static void reset() {
        CHUNK_KILLS.clear();
        LAST_FEEDBACK_NOTICE.clear();
    }
}
