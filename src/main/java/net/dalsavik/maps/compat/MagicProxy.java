/*
 * Forwards spell visual broadcasts to SpellEngineNetwork. Every method passes its arguments on
 * unchanged to the matching SpellEngineNetwork call, except the floor-ring method. That one turns
 * a packed color into three float channels and reuses the player-nova broadcast with the fixed
 * archetype "FLOOR_INDICATOR". The class holds no state, and the private constructor stops it from
 * being instantiated.
 */
package net.dalsavik.maps.compat;

import java.util.List;

import net.dalsavik.spellengine.network.SpellEngineNetwork;
import net.minecraft.class_1297;
import net.minecraft.class_243;
import net.minecraft.class_3218;

/**
 * Forwards spell visual effects to {@code SpellEngineNetwork}.
 */
public final class MagicProxy {

    /**
     * Only the static methods are meant to be used, so the class cannot be instantiated.
     */
    private MagicProxy() {}

    public static void broadcastPlayerNova(
        class_3218 world,
        class_243 center,
        float radius,
        int duration,
        String archetype
    ) {
        SpellEngineNetwork.broadcastPlayerNova(world, center, radius, duration, archetype);
    }

    public static void broadcastTargetedCalldown(
        class_3218 world,
        class_243 targetPos,
        int delayTicks,
        int maxAge,
        String archetype
    ) {
        SpellEngineNetwork.broadcastTargetedCalldown(world, targetPos, delayTicks, maxAge, archetype);
    }

    public static void broadcastChainLightning(
        class_3218 world,
        List<class_243> points,
        String archetype
    ) {
        SpellEngineNetwork.broadcastChainLightning(world, points, archetype);
    }

    public static void broadcastCelestialAegis(
        class_3218 world,
        class_1297 target,
        int duration,
        String archetype
    ) {
        SpellEngineNetwork.broadcastCelestialAegis(world, target, duration, archetype);
    }

    /**
     * Floor telegraph ring ('FLOOR_INDICATOR'). 'colorHex' is a 0xRRGGBB value, split into
     * red, green and blue components that are sent along with the nova broadcast.
     */
    public static void broadcastFloorIndicatorRing(class_3218 world, class_243 center, float radius, int duration, int colorHex) {
        // Each channel is shifted into the low byte, masked to 0..255 and scaled to 0..1. For
        // 0xFF8000, r = 255/255 = 1.0, g = 128/255 ≈ 0.502 and b = 0.0. The mask on r also drops
        // any bits above the red byte, such as an alpha byte.
        float r = ((colorHex >> 16) & 0xFF) / 255.0f;
        float g = ((colorHex >> 8) & 0xFF) / 255.0f;
        float b = (colorHex & 0xFF) / 255.0f;
        SpellEngineNetwork.broadcastPlayerNova(world, center, radius, duration, "FLOOR_INDICATOR", r, g, b);
    }
}
