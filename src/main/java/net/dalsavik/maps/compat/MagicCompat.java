/*
 * Chooses once, at class load, between the Magic proxy and vanilla particle fallbacks, then routes
 * each broadcast method to one or the other. The fallbacks build rings, bursts, columns and lines
 * through MapsParticleUtil and the world's particle calls, and play one sound at the effect's
 * position. Four of the methods check for null only on the fallback path;
 * broadcastFloorIndicatorRing checks before branching and has no fallback.
 */
package net.dalsavik.maps.compat;

import java.util.List;

import net.dalsavik.maps.DalsaVikMaps;
import net.dalsavik.maps.util.MapsParticleUtil;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_1297;
import net.minecraft.class_2394;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_3218;
import net.minecraft.class_3417;
import net.minecraft.class_3419;

/**
 * Bridge class connecting DalsaVik: Maps with DalsaVik: Magic.
 * Triggers Spell Engine visual effects when Magic is present.
 * If Magic is absent, falls back to server-side vanilla particles.
 */
public final class MagicCompat {

    /**
     * This is read once when the class initializes, so a mod loaded after that point is not seen.
     */
    private static final boolean MAGIC_LOADED = FabricLoader.getInstance().isModLoaded("dalsavik_magic");

    static {
        if (MAGIC_LOADED) {
            DalsaVikMaps.LOGGER.info("[DalsaVik: Maps] dalsavik-magic detected -> Spell Engine GPU visual effects active.");
        } else {
            DalsaVikMaps.LOGGER.info("[DalsaVik: Maps] Running without dalsavik-magic -> Using vanilla particle fallbacks.");
        }
    }

    private MagicCompat() {}

    public static boolean isMagicLoaded() {
        return MAGIC_LOADED;
    }

    /**
     * Broadcast nova particle effects around a center point.
     */
    public static void broadcastPlayerNova(class_3218 world, class_243 center, float radius, int durationTicks, String styleTheme) {
        if (MAGIC_LOADED) {
            MagicProxy.broadcastPlayerNova(world, center, radius, durationTicks, styleTheme);
        } else {
            // Standalone fallback vanilla particles
            if (world == null || center == null) return;
            class_2394 particle = class_2398.field_11236;
            class_2394 secondary = class_2398.field_11240;
            
            if (styleTheme != null) {
                // The match is on substrings in order, so a theme containing both CRIMSON and VOID
                // uses the crimson pair, and an unmatched or null theme keeps the two defaults.
                String theme = styleTheme.toUpperCase();
                if (theme.contains("CRIMSON") || theme.contains("SANGUINE")) {
                    particle = class_2398.field_22248;
                    secondary = class_2398.field_11209;
                } else if (theme.contains("DEATH") || theme.contains("VOID")) {
                    particle = class_2398.field_38002;
                    secondary = class_2398.field_11249;
                } else if (theme.contains("GOLDEN") || theme.contains("HOLY")) {
                    particle = class_2398.field_11220;
                    secondary = class_2398.field_11207;
                }
            }

            // The point counts scale with the radius: radius 3 gives 36 points on the outer ring
            // and 24 on an inner ring of radius 1.8, and radii under about 0.08 truncate to zero
            // points.
            MapsParticleUtil.ring(world, center, particle, radius, (int) (radius * 12));
            MapsParticleUtil.ring(world, center, secondary, radius * 0.6, (int) (radius * 8));
            MapsParticleUtil.burst(world, center, particle, 25, 0.2);
            world.method_43128(null, center.field_1352, center.field_1351, center.field_1350, class_3417.field_15152, class_3419.field_15251, 1.0f, 1.2f);
        }
    }

    /**
     * Broadcast a targeted calldown effect at the given position.
     */
    public static void broadcastTargetedCalldown(class_3218 world, class_243 center, int ticksUntilImpact, int maxAge, String style) {
        if (MAGIC_LOADED) {
            MagicProxy.broadcastTargetedCalldown(world, center, ticksUntilImpact, maxAge, style);
        } else {
            // Standalone fallback: vanilla particle column
            if (world == null || center == null) return;
            // This adds 0.6 per step from the base up to 18 blocks above it, which gives about 30
            // levels, each spawning two of each particle with a spread of 0.15.
            for (double y = center.field_1351; y <= center.field_1351 + 18.0; y += 0.6) {
                world.method_14199(class_2398.field_11239, center.field_1352, y, center.field_1350, 2, 0.15, 0.15, 0.15, 0.0);
                world.method_14199(class_2398.field_11240, center.field_1352, y, center.field_1350, 2, 0.15, 0.15, 0.15, 0.01);
            }
            world.method_43128(null, center.field_1352, center.field_1351, center.field_1350, class_3417.field_14865, class_3419.field_15251, 1.0f, 1.3f);
        }
    }

    /**
     * Broadcast chain lightning effects.
     */
    public static void broadcastChainLightning(class_3218 world, List<class_243> arcChainVertices, String styleTheme) {
        if (MAGIC_LOADED) {
            MagicProxy.broadcastChainLightning(world, arcChainVertices, styleTheme);
        } else {
            // Standalone fallback: vanilla particle path between points
            if (world == null || arcChainVertices == null || arcChainVertices.size() < 2) return;
            for (int i = 0; i < arcChainVertices.size() - 1; i++) {
                class_243 start = arcChainVertices.get(i);
                class_243 end = arcChainVertices.get(i + 1);
                MapsParticleUtil.line(world, start, end, class_2398.field_29644, 12);
            }
            class_243 first = arcChainVertices.get(0);
            world.method_43128(null, first.field_1352, first.field_1351, first.field_1350, class_3417.field_14956, class_3419.field_15251, 0.8f, 1.5f);
        }
    }

    /**
     * Broadcast celestial aegis particle effects.
     */
    public static void broadcastCelestialAegis(class_3218 world, class_1297 entity, int durationTicks, String style) {
        if (MAGIC_LOADED) {
            MagicProxy.broadcastCelestialAegis(world, entity, durationTicks, style);
        } else {
            // Standalone fallback vanilla ring and sphere
            if (world == null || entity == null) return;
            // Both shapes are centred at the entity's position, raised by half of method_17682.
            MapsParticleUtil.ring(world, entity.method_19538().method_1031(0, entity.method_17682() * 0.5, 0), class_2398.field_11207, 1.2, 16);
            MapsParticleUtil.sphere(world, entity.method_19538().method_1031(0, entity.method_17682() * 0.5, 0), class_2398.field_11215, 1.0, 20);
            world.method_43128(null, entity.method_23317(), entity.method_23318(), entity.method_23321(), class_3417.field_14703, class_3419.field_15251, 0.9f, 1.6f);
        }
    }

    /**
     * Broadcast a floor indicator ring; nothing is shown without Magic.
     */
    public static void broadcastFloorIndicatorRing(class_3218 world, class_243 center, float radius, int lifespanTicks, int colorHex) {
        // Nulls are rejected here, before the branch, so the proxy never gets a null world or
        // center; without Magic the call does nothing.
        if (world == null || center == null) return;
        if (MAGIC_LOADED) {
            MagicProxy.broadcastFloorIndicatorRing(world, center, radius, lifespanTicks, colorHex);
        }
    }
}
