/*
 * Builds the server-to-client packets that announce when a mob starts or ends a spell cast, and
 * sends them to players near the mob. Each broadcast writes its fields into one buffer. It then
 * loops over the world's players and sends a separate copy to each one within 64 blocks of the
 * given mob coordinates. The caller supplies the mob position as plain numbers rather than as an
 * entity. This lets the manager pass the locked target position when the mob entity can no longer
 * be found.
 */
package net.dalsavik.ancientmagic.mobspell;

import net.fabricmc.fabric.api.networking.v1.PacketByteBufs;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_2540;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3222;

/**
 * Handles the server-to-client broadcasts of mob casting events.
 */
public class MobSpellNetwork {
    /**
     * The client must read the start packet's fields in exactly the order they are written below:
     * ids, name, colour, duration, shape, reticle sizes, target position, yaw, then pitch.
     */
    public static final class_2960 MOB_SPELL_CAST_START_PACKET_ID = new class_2960("dalsavik_magic", "mob_spell_cast_start");
    public static final class_2960 MOB_SPELL_CAST_INTERRUPT_PACKET_ID = new class_2960("dalsavik_magic", "mob_spell_cast_interrupt");

    /**
     * The body is empty; nothing is set up here for the packets this class sends.
     */
    public static void initializeServer() {
    }

    /**
     * Broadcasts a spell cast start to all nearby players (64 block radius).
     * Overload that includes the optional targetEntityId.
     */
    public static void broadcastCastStart(class_3218 world, int mobEntityId, int targetEntityId,
                                          String spellName, int schoolColor, int castDurationTicks,
                                          int reticleShapeId, float reticleLengthOrRadius,
                                          float reticleWidthOrAngle, double targetX, double targetY, double targetZ,
                                          float yaw, float pitch, double mobX, double mobY, double mobZ) {
        class_2540 buf = PacketByteBufs.create();
        buf.writeInt(mobEntityId);
        buf.writeInt(targetEntityId);
        // A null spell name is replaced by a fixed label so the client still gets a string.
        buf.method_10814(spellName != null ? spellName : "Mob Ability");
        buf.writeInt(schoolColor);
        buf.writeInt(castDurationTicks);
        buf.writeInt(reticleShapeId);
        buf.writeFloat(reticleLengthOrRadius);
        buf.writeFloat(reticleWidthOrAngle);
        buf.writeDouble(targetX);
        buf.writeDouble(targetY);
        buf.writeDouble(targetZ);
        buf.writeFloat(yaw);
        buf.writeFloat(pitch);

        // The range is compared against the squared distance, so no square root is needed. For
        // example, a player 40 blocks off on x and 50 on z gives 1600 + 2500 = 4100, which is
        // above 4096, so that player is skipped.
        double rangeSq = 64.0 * 64.0;
        for (class_3222 player : world.method_18456()) {
            double dx = player.method_23317() - mobX;
            double dy = player.method_23318() - mobY;
            double dz = player.method_23321() - mobZ;
            if (dx * dx + dy * dy + dz * dz <= rangeSq) {
                // Each player is sent a fresh copy of the filled buffer, so one buffer instance is
                // never shared across sends.
                ServerPlayNetworking.send(player, MOB_SPELL_CAST_START_PACKET_ID, PacketByteBufs.copy(buf));
            }
        }
    }

    /** Overload without a target entity. */
    public static void broadcastCastStart(class_3218 world, int mobEntityId,
                                          String spellName, int schoolColor, int castDurationTicks,
                                          int reticleShapeId, float reticleLengthOrRadius,
                                          float reticleWidthOrAngle, double targetX, double targetY, double targetZ,
                                          float yaw, float pitch, double mobX, double mobY, double mobZ) {
        // The -1 target id is the same value the manager stores when a cast has no target entity.
        broadcastCastStart(world, mobEntityId, -1, spellName, schoolColor, castDurationTicks,
                reticleShapeId, reticleLengthOrRadius, reticleWidthOrAngle,
                targetX, targetY, targetZ, yaw, pitch, mobX, mobY, mobZ);
    }

    public static void broadcastCastInterrupt(class_3218 world, int mobEntityId, boolean wasInterrupted, double mobX, double mobY, double mobZ) {
        class_2540 buf = PacketByteBufs.create();
        buf.writeInt(mobEntityId);
        // The manager passes false when a cast completes normally, and true when it is cancelled
        // by death, stun or damage.
        buf.writeBoolean(wasInterrupted);

        double rangeSq = 64.0 * 64.0;
        for (class_3222 player : world.method_18456()) {
            double dx = player.method_23317() - mobX;
            double dy = player.method_23318() - mobY;
            double dz = player.method_23321() - mobZ;
            if (dx * dx + dy * dy + dz * dz <= rangeSq) {
                ServerPlayNetworking.send(player, MOB_SPELL_CAST_INTERRUPT_PACKET_ID, PacketByteBufs.copy(buf));
            }
        }
    }
}
