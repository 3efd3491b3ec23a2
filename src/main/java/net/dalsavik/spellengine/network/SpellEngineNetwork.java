package net.dalsavik.spellengine.network;

import java.util.List;

import net.fabricmc.fabric.api.networking.v1.PacketByteBufs;
import net.fabricmc.fabric.api.networking.v1.PlayerLookup;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_1297;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_2540;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3222;

/**
 * Server-to-client network sender for Spell Engine archetype broadcasts.
 * Sends packets to all players within 128 blocks of the effect center.
 */
public class SpellEngineNetwork {

    // Packet IDs
    public static final class_2960 S2C_CHAIN_LIGHTNING = new class_2960("dalsavik_spell_engine", "s2c_chain_lightning");
    public static final class_2960 S2C_CELESTIAL_AEGIS = new class_2960("dalsavik_spell_engine", "s2c_celestial_aegis");
    public static final class_2960 S2C_PLAYER_NOVA = new class_2960("dalsavik_spell_engine", "s2c_player_nova");
    public static final class_2960 S2C_TARGETED_CALLDOWN = new class_2960("dalsavik_spell_engine", "s2c_targeted_calldown");
    public static final class_2960 S2C_SEISMIC_PING = new class_2960("dalsavik_spell_engine", "s2c_seismic_ping");
    public static final class_2960 S2C_MOB_SPECIAL_ATTACK = new class_2960("dalsavik_spell_engine", "s2c_mob_special_attack");

    /**
     * Send seismic ping to a specific player (the caster), with at most 128 ore positions.
     */
    public static void sendSeismicPing(class_3222 player, List<class_2338> orePositions) {
        // The packet is only ever sent to this one player, so there is no proximity check here.
        if (player == null) return;
        class_2540 buf = PacketByteBufs.create();
        // Layout is [count:int] followed by count block positions. A null list still sends a
        // packet with count 0. Longer lists are cut to their first 128 entries, so the count
        // always matches the number of positions written.
        int size = orePositions != null ? Math.min(orePositions.size(), 128) : 0;
        buf.writeInt(size);
        for (int i = 0; i < size; i++) {
            buf.method_10807(orePositions.get(i));
        }
        ServerPlayNetworking.send(player, S2C_SEISMIC_PING, buf);
    }

    /**
     * Server-side initialization for Spell Engine; no C2S packets are registered.
     */
    public static void initializeServer() {
    }

    /**
     * Broadcast a chain lightning effect to all players near the caster.
     *
     * @param world  the server world
     * @param points list of waypoints: [caster, bounce1, bounce2, ...]
     */
    public static void broadcastChainLightning(class_3218 world, List<class_243> points) {
        // This id is also the fallback used when a null id is passed to the overload below.
        broadcastChainLightning(world, points, "CHAIN_LIGHTNING");
    }

    /**
     * Broadcast a chain lightning effect with a specific archetype id.
     */
    public static void broadcastChainLightning(class_3218 world, List<class_243> points, String archetypeId) {
        // A chain needs at least a start point and one bounce, so nothing is sent for fewer than
        // two points.
        if (points.size() < 2) return;

        class_2540 buf = PacketByteBufs.create();
        // Layout is [count:int], then x, y, z doubles for each point, then the archetype id
        // string. The client must read the fields in this order.
        buf.writeInt(points.size());
        for (class_243 p : points) {
            buf.writeDouble(p.field_1352);
            buf.writeDouble(p.field_1351);
            buf.writeDouble(p.field_1350);
        }
        buf.method_10814(archetypeId != null ? archetypeId : "CHAIN_LIGHTNING");

        // Range is measured from the first point (the caster), not from the bounces. A player near
        // the far end of a long chain can miss the packet.
        class_243 center = points.get(0);
        for (class_3222 player : world.method_18456()) {
            // Squared distance is compared with 128² = 16384, which avoids a square root. The same
            // 128-block radius applies to every broadcast in this class.
            if (player.method_5707(center) < 128.0 * 128.0) {
                ServerPlayNetworking.send(player, S2C_CHAIN_LIGHTNING, PacketByteBufs.copy(buf));
            }
        }
    }

    /**
     * Broadcast a Celestial Aegis shield bubble to all nearby players.
     *
     * @param world    the server world
     * @param target   the shielded entity
     * @param duration duration in ticks
     */
    public static void broadcastCelestialAegis(class_3218 world, class_1297 target, int duration) {
        broadcastCelestialAegis(world, target, duration, "CELESTIAL_AEGIS");
    }

    /**
     * Broadcast a Celestial Aegis effect with a specific archetype id.
     */
    public static void broadcastCelestialAegis(class_3218 world, class_1297 target, int duration, String archetypeId) {
        class_2540 buf = PacketByteBufs.create();
        // Layout is [entityId:int][duration:int][archetypeId:string]. The client finds the entity
        // by this id, so it must already know the entity.
        buf.writeInt(target.method_5628());
        buf.writeInt(duration);
        buf.method_10814(archetypeId != null ? archetypeId : "CELESTIAL_AEGIS");

        // Target the shielded entity's position for proximity
        for (class_3222 player : world.method_18456()) {
            // This compares entity to entity, so the range follows the shielded target wherever it
            // stands.
            if (player.method_5858(target) < 128.0 * 128.0) {
                ServerPlayNetworking.send(player, S2C_CELESTIAL_AEGIS, PacketByteBufs.copy(buf));
            }
        }
    }

    /**
     * Broadcast a Player Nova expanding ring effect to nearby players.
     *
     * @param world    the server world
     * @param center   origin of the nova wave
     * @param radius   the radius to expand to
     * @param duration duration in ticks
     */
    public static void broadcastPlayerNova(class_3218 world, class_243 center, float radius, int duration) {
        broadcastPlayerNova(world, center, radius, duration, "PLAYER_NOVA");
    }

    /**
     * Broadcast a Player Nova effect with a specific archetype id.
     */
    public static void broadcastPlayerNova(class_3218 world, class_243 center, float radius, int duration, String archetypeId) {
        // -1 for every channel is the "no tint" sentinel described on the overload below.
        broadcastPlayerNova(world, center, radius, duration, archetypeId, -1f, -1f, -1f);
    }

    /**
     * Broadcast a Player Nova effect with a specific archetype id and optional color tint (negative rgb = no tint).
     */
    public static void broadcastPlayerNova(class_3218 world, class_243 center, float radius, int duration, String archetypeId, float tintR, float tintG, float tintB) {
        class_2540 buf = PacketByteBufs.create();
        // Layout is x, y, z doubles, radius float, duration int, archetype id string, then r, g, b
        // floats. The tint floats come last and are always written, even when unused.
        buf.writeDouble(center.field_1352);
        buf.writeDouble(center.field_1351);
        buf.writeDouble(center.field_1350);
        buf.writeFloat(radius);
        buf.writeInt(duration);
        buf.method_10814(archetypeId != null ? archetypeId : "PLAYER_NOVA");
        // Optional color tint override (or negative = no tint)
        buf.writeFloat(tintR);
        buf.writeFloat(tintG);
        buf.writeFloat(tintB);

        for (class_3222 player : world.method_18456()) {
            if (player.method_5707(center) < 128.0 * 128.0) {
                ServerPlayNetworking.send(player, S2C_PLAYER_NOVA, PacketByteBufs.copy(buf));
            }
        }
    }

    /**
     * Broadcast a temporary floor indicator ring (reuses Player Nova visuals).
     */
    public static void spawnFloorIndicatorRing(class_3218 world, class_243 center, float maxRadius, float r, float g, float b) {
        // Short duration ring (~0.9s) using the FLOOR_INDICATOR archetype
        broadcastPlayerNova(world, center, maxRadius, 18, "FLOOR_INDICATOR", r, g, b);
    }

    /**
     * Broadcast a targeted AoE calldown to all nearby players.
     *
     * @param world       the server world
     * @param targetPos   the ground position of the targeting circle
     * @param delayTicks  ticks until the impact
     * @param maxAge      maximum age in ticks
     */
    public static void broadcastTargetedCalldown(class_3218 world, class_243 targetPos, int delayTicks, int maxAge) {
        broadcastTargetedCalldown(world, targetPos, delayTicks, maxAge, "TARGETED_CALLDOWN");
    }

    /**
     * Broadcast a targeted AoE calldown with a specific archetype id.
     */
    public static void broadcastTargetedCalldown(class_3218 world, class_243 targetPos, int delayTicks, int maxAge, String archetypeId) {
        class_2540 buf = PacketByteBufs.create();
        // Layout is x, y, z doubles, [delayTicks:int][maxAge:int], then the archetype id string.
        buf.writeDouble(targetPos.field_1352);
        buf.writeDouble(targetPos.field_1351);
        buf.writeDouble(targetPos.field_1350);
        buf.writeInt(delayTicks);
        buf.writeInt(maxAge);
        buf.method_10814(archetypeId != null ? archetypeId : "TARGETED_CALLDOWN");

        for (class_3222 player : world.method_18456()) {
            if (player.method_5707(targetPos) < 128.0 * 128.0) {
                ServerPlayNetworking.send(player, S2C_TARGETED_CALLDOWN, PacketByteBufs.copy(buf));
            }
        }
    }

    /**
     * This id uses a different namespace from the spell packets above.
     */
    public static final class_2960 S2C_COMBAT_ANIMATION = new class_2960("dalsavik_animations", "play_animation");

    /**
     * Broadcast a combat animation for the given player by id and duration (ticks).
     */
    public static void broadcastCombatAnimation(class_3222 player, String animationId, int durationTicks) {
        if (player == null || animationId == null) return;
        try {
            class_2540 buf = PacketByteBufs.create();
            // Field order here is [entityId][animationId][duration], with the string in the
            // middle, unlike the other packets.
            buf.writeInt(player.method_5628());
            buf.method_10814(animationId);
            buf.writeInt(durationTicks);

            // send to the player themselves and to nearby tracking players so all clients see the transformation
            ServerPlayNetworking.send(player, S2C_COMBAT_ANIMATION, PacketByteBufs.copy(buf));
            // The tracking lookup runs only when the player is in a world. The player's own send
            // above happens either way.
            if (player.method_51469() != null) {
                for (class_3222 tracking : PlayerLookup.tracking(player)) {
                    ServerPlayNetworking.send(tracking, S2C_COMBAT_ANIMATION, PacketByteBufs.copy(buf));
                }
            }
        } catch (Throwable ignored) {}
    }

    /**
     * Broadcast a one-shot animation for a mob to all players tracking it by mob id and duration.
     * Sends simple packet: [mobId:int][durationTicks:int].
     */
    public static void broadcastMobSpecialAttack(class_3218 world, class_1297 mob, int durationTicks) {
        // Only players already tracking the mob receive this, with no distance check.
        if (world == null || mob == null) return;
        try {
            class_2540 buf = PacketByteBufs.create();
            buf.writeInt(mob.method_5628());
            buf.writeInt(durationTicks);
            for (class_3222 tracking : PlayerLookup.tracking(mob)) {
                // Each recipient gets its own copy of the buffer.
                ServerPlayNetworking.send(tracking, S2C_MOB_SPECIAL_ATTACK, PacketByteBufs.copy(buf));
            }
        } catch (Throwable ignored) {}
    }
}
