/*
 * Keeps one shared, static list of timed world markers and a pulse clock for a client-side radar.
 * triggerPulse records the pulse time and empties the list. It then walks a sampled box of
 * positions around the player, classifying each state with identifyPoi, which first swaps cloaked
 * states through getEffectiveBlockState, and finally adds markers for nearby living hostile
 * entities. Renderers read the list through getActiveMarkers, which drops expired markers on each
 * call, and read getPulseWaveProgress to animate the sweep. addMarker and startPulse add a marker
 * or restart the wave without a scan.
 */
package net.dalsavik.scanner.client.data;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import net.dalsavik.scanner.client.ScannerStateManager;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_1588;
import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.minecraft.class_2960;
import net.minecraft.class_3481;
import net.minecraft.class_6862;
import net.minecraft.class_7924;

/**
 * Engine for Point of Interest (POI) detection and radar pulses.
 */
public class PoiScanner {

    /**
     * Each constant carries a packed 0xRRGGBB color and the display label for its marker.
     */
    public enum PoiType {
        ORE_DIAMOND(0x00FFFF, "DIAMOND VEIN"),
        ORE_ANCIENT_DEBRIS(0xFF5500, "ANCIENT DEBRIS"),
        ORE_EMERALD(0x55FF55, "EMERALD VEIN"),
        ORE_GOLD(0xFFD700, "GOLD VEIN"),
        ORE_IRON(0xD0C0A0, "IRON DEPOSIT"),
        ORE_REDSTONE(0xFF2222, "REDSTONE FLUX"),
        ORE_LAPIS(0x2255FF, "LAPIS RESONANCE"),
        CONTAINER_CHEST(0xFFAA00, "CARGO CACHE"),
        SPAWNER(0xAA00FF, "SPATIAL ANOMALY"),
        ELITE_HOSTILE(0xFF0055, "HOSTILE THREAT");

        public final int color;
        public final String label;

        PoiType(int color, String label) {
            this.color = color;
            this.label = label;
        }
    }

    public static class PoiMarker {
        public final class_2338 pos;
        public final PoiType type;
        public final long expireTimeMs;
        public final long startTimeMs;

        /**
         * Start and expiry are fixed from the wall clock at construction, so a 10000 ms marker
         * made at time T expires at T + 10000.
         */
        public PoiMarker(class_2338 pos, PoiType type, long durationMs) {
            this.pos = pos;
            this.type = type;
            this.startTimeMs = System.currentTimeMillis();
            this.expireTimeMs = startTimeMs + durationMs;
        }

        /**
         * Alpha stays 1 until the last 1500 ms, then falls linearly to 0; with 750 ms left it
         * returns 750 / 1500 = 0.5, and a 10000 ms marker stays fully opaque for its first 8500
         * ms.
         */
        public float getAlpha() {
            long remaining = expireTimeMs - System.currentTimeMillis();
            if (remaining <= 0) return 0.0f;
            if (remaining < 1500) {
                return (float) remaining / 1500.0f;
            }
            return 1.0f;
        }

        public boolean isExpired() {
            return System.currentTimeMillis() >= expireTimeMs;
        }
    }

    /**
     * Shared by every static method here and returned as-is by getActiveMarkers, so callers hold
     * the live list rather than a snapshot.
     */
    private static final List<PoiMarker> ACTIVE_MARKERS = new ArrayList<>();
    /**
     * Zero means no pulse has started yet, which getPulseWaveProgress checks for.
     */
    private static long lastPulseTime = 0;
    private static final long PULSE_DURATION_MS = 2500L;

    public static void triggerPulse(class_1657 player) {
        lastPulseTime = System.currentTimeMillis();
        
        class_1937 world = player.method_37908();
        class_2338 playerPos = player.method_24515();
        
        // The tier's radius is truncated to an int and bounds both the x and z loops.
        int radius = (int) ScannerStateManager.getCurrentTier().pulseRadarRadius;
        
        // Cap on block markers, scaled with the scan radius
        int maxMarkers = Math.max(30, (int) (radius * 1.2));
        
        // Clearing here discards every earlier marker, including any added through addMarker.
        ACTIVE_MARKERS.clear();
        
        for (int x = -radius; x <= radius; x++) {
            // Past 16 blocks along x, only even x and even y are kept. Past 16 along x or z, only
            // even z is kept. The outer region is therefore sampled sparsely, while the central 33
            // by 33 core is scanned at every position.
            boolean outerX = Math.abs(x) > 16;
            if (outerX && (x & 1) != 0) continue; // Skip odd slices on outer shell
            
            // The vertical span is fixed at 16 below to 20 above the player, whatever the radius.
            for (int y = -16; y <= 20; y++) {
                if (outerX && (y & 1) != 0) continue;
                
                for (int z = -radius; z <= radius; z++) {
                    boolean outerZ = Math.abs(z) > 16;
                    if ((outerX || outerZ) && (z & 1) != 0) continue;
                    
                    class_2338 pos = playerPos.method_10069(x, y, z);
                    
                    // Positions whose distance value exceeds radius squared are dropped, trimming
                    // the corners of the box.
                    if (pos.method_10262(playerPos) > radius * radius) continue;
                    
                    class_2680 state = world.method_8320(pos);
                    if (!state.method_26215()) {
                        PoiType poi = identifyPoi(state);
                        if (poi != null) {
                            ACTIVE_MARKERS.add(new PoiMarker(pos, poi, 10000L)); // 10 second duration
                            // This break leaves only the z loop; the matching checks after the y
                            // and x loops carry it outward, so the scan stops as soon as the cap
                            // is hit.
                            if (ACTIVE_MARKERS.size() >= maxMarkers) break; // marker cap reached
                        }
                    }
                }
                if (ACTIVE_MARKERS.size() >= maxMarkers) break;
            }
            if (ACTIVE_MARKERS.size() >= maxMarkers) break;
        }
        
        // Detect living hostile entities within the scan radius
        world.method_8390(class_1588.class, player.method_5829().method_1014(radius), e -> e.method_5805())
            .forEach(e -> {
                // Entities may push the list up to 15 past the block cap, so they still appear
                // when blocks filled it; with a cap of 76 the list holds at most 91 markers.
                if (ACTIVE_MARKERS.size() < maxMarkers + 15) {
                    ACTIVE_MARKERS.add(new PoiMarker(e.method_24515(), PoiType.ELITE_HOSTILE, 10000L));
                }
            });
    }

    private static boolean revelationaryChecked = false;
    private static Method isCloakedMethod = null;
    private static Method getCloakTargetMethod = null;

    /**
     * Resolves cloaked states to their target representation if Revelationary is installed.
     */
    public static class_2680 getEffectiveBlockState(class_2680 state) {
        if (state == null) return null;
        if (!revelationaryChecked) {
            // Set before the lookup is attempted, so the mod check and reflection run once and a
            // failed lookup is never retried.
            revelationaryChecked = true;
            if (FabricLoader.getInstance().isModLoaded("revelationary")) {
                try {
                    Class<?> holder = Class.forName("de.dafuqs.revelationary.ClientRevelationHolder");
                    isCloakedMethod = holder.getMethod("isCloaked", class_2680.class);
                    getCloakTargetMethod = holder.getMethod("getCloakTarget", class_2680.class);
                } catch (Throwable ignored) {}
            }
        }
        
        // Both methods must have resolved; otherwise, including when the mod is absent, the state
        // is returned unchanged.
        if (isCloakedMethod != null && getCloakTargetMethod != null) {
            // Any failure while invoking falls through to returning the original state.
            try {
                boolean cloaked = (boolean) isCloakedMethod.invoke(null, state);
                if (cloaked) {
                    class_2680 target = (class_2680) getCloakTargetMethod.invoke(null, state);
                    // A cloaked state with no target resolves to the default state of
                    // class_2246.field_10124 rather than null.
                    return target != null ? target : class_2246.field_10124.method_9564();
                }
            } catch (Throwable ignored) {}
        }
        return state;
    }

    /**
     * Returns the first type whose check matches, or null for a null or unmatched state. Check
     * order matters: the c:ores tag maps any ore not listed above it to ORE_IRON, and the spawner
     * and container checks run only for states outside that tag.
     */
    public static PoiType identifyPoi(class_2680 state) {
        if (state == null) return null;
        state = getEffectiveBlockState(state);
        // Known ore blocks first, then the common ore tag
        if (state.method_27852(class_2246.field_10442) || state.method_27852(class_2246.field_29029)) return PoiType.ORE_DIAMOND;
        if (state.method_27852(class_2246.field_22109)) return PoiType.ORE_ANCIENT_DEBRIS;
        if (state.method_27852(class_2246.field_10013) || state.method_27852(class_2246.field_29220)) return PoiType.ORE_EMERALD;
        if (state.method_27852(class_2246.field_10571) || state.method_27852(class_2246.field_29026) || state.method_27852(class_2246.field_23077)) return PoiType.ORE_GOLD;
        if (state.method_27852(class_2246.field_10212) || state.method_27852(class_2246.field_29027)) return PoiType.ORE_IRON;
        if (state.method_27852(class_2246.field_10080) || state.method_27852(class_2246.field_29030)) return PoiType.ORE_REDSTONE;
        if (state.method_27852(class_2246.field_10090) || state.method_27852(class_2246.field_29028)) return PoiType.ORE_LAPIS;
        if (state.method_27852(class_2246.field_27120) || state.method_27852(class_2246.field_29221)) return PoiType.ORE_IRON;
        if (state.method_27852(class_2246.field_10418) || state.method_27852(class_2246.field_29219)) return PoiType.ORE_IRON;
        if (state.method_27852(class_2246.field_10213)) return PoiType.ORE_GOLD;
        
        if (state.method_26164(class_6862.method_40092(class_7924.field_41254, new class_2960("c", "ores")))) return PoiType.ORE_IRON;

        if (state.method_27852(class_2246.field_10260)) return PoiType.SPAWNER;
        
        // Loot containers
        if (state.method_27852(class_2246.field_10034) || state.method_27852(class_2246.field_10380) || state.method_27852(class_2246.field_16328)) return PoiType.CONTAINER_CHEST;
        // Besides the three blocks listed above, any state in class_3481.field_21490 also counts
        // as a container.
        if (state.method_26164(class_3481.field_21490)) return PoiType.CONTAINER_CHEST;

        return null;
    }

    /**
     * Unlike triggerPulse, this appends without clearing the list or checking any marker cap.
     */
    public static void addMarker(class_2338 pos, PoiType type, long durationMs) {
        ACTIVE_MARKERS.add(new PoiMarker(pos, type, durationMs));
    }

    /**
     * Restarts only the wave animation clock; markers are left untouched.
     */
    public static void startPulse() {
        lastPulseTime = System.currentTimeMillis();
    }

    public static List<PoiMarker> getActiveMarkers() {
        // Between pulses, pruning on read is the only thing that removes expired markers from the
        // list.
        ACTIVE_MARKERS.removeIf(PoiMarker::isExpired);
        return ACTIVE_MARKERS;
    }

    /**
     * Returns elapsed time as a fraction of 2500 ms, so 1000 ms after a pulse gives 0.4; before
     * any pulse, or once past 2500 ms, it returns 0.
     */
    public static float getPulseWaveProgress() {
        if (lastPulseTime == 0) return 0.0f;
        long elapsed = System.currentTimeMillis() - lastPulseTime;
        if (elapsed > PULSE_DURATION_MS) return 0.0f;
        return (float) elapsed / (float) PULSE_DURATION_MS;
    }
}
