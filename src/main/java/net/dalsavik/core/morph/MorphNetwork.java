/*
 * Encodes a player's morph state into a packet and sends it to the right clients. Everyone gets it
 * after a change, everyone but the leaver on disconnect, and only the joiner when catching up. All
 * three share encode, so every packet on the morph sync channel has the same layout.
 */
package net.dalsavik.core.morph;

import java.util.UUID;

import net.fabricmc.fabric.api.networking.v1.PacketByteBufs;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_2487;
import net.minecraft.class_2540;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.server.MinecraftServer;

/**
 * Sends morph states to clients: player id, whether a morph is active, its entity type id and
 * custom NBT. Received by ClientMorphManager.
 */
public final class MorphNetwork {
    /**
     * The client must listen on this same id.
     */
    public static final class_2960 MORPH_SYNC_PACKET_ID = new class_2960("dalsavik_core", "morph_sync");

    private MorphNetwork() {
    }

    /**
     * The layout is player UUID, active flag and, only when active, the entity type id followed by
     * the NBT; a receiver reads the last two only if the flag is true.
     */
    private static class_2540 encode(UUID uuid, PlayerMorphData data) {
        class_2540 buf = PacketByteBufs.create();
        buf.method_10797(uuid);
        // Null data encodes as inactive, which is how broadcastCleared builds its packet.
        boolean active = data != null && data.isActive();
        buf.writeBoolean(active);
        if (active) {
            buf.method_10814(data.getEntityTypeId());
            class_2487 nbt = data.getCustomNbt();
            // Missing custom NBT is written as an empty compound, so the layout stays the same.
            buf.method_10794(nbt != null ? nbt : new class_2487());
        }
        return buf;
    }

    /** Sends the player's current morph (or its absence) to every player on the server. */
    public static void broadcastMorph(class_3222 player) {
        if (player == null) return;
        MinecraftServer server = player.method_5682();
        if (server == null) return;
        class_2540 buf = encode(player.method_5667(), MorphManager.getMorphData(player));
        for (class_3222 target : server.method_3760().method_14571()) {
            // Each recipient gets its own copy, so one send does not use up bytes that another
            // send still needs.
            ServerPlayNetworking.send(target, MORPH_SYNC_PACKET_ID, PacketByteBufs.copy(buf));
        }
    }

    /** Tells every other player that this player no longer shows a morph (it left). */
    static void broadcastCleared(UUID uuid, MinecraftServer server, class_3222 except) {
        if (server == null) return;
        class_2540 buf = encode(uuid, null);
        for (class_3222 target : server.method_3760().method_14571()) {
            if (target != except) ServerPlayNetworking.send(target, MORPH_SYNC_PACKET_ID, PacketByteBufs.copy(buf));
        }
    }

    /** Sends a joining player the morphs of everyone online. */
    static void sendAllMorphsTo(class_3222 joiner, MinecraftServer server) {
        if (server == null) return;
        for (class_3222 other : server.method_3760().method_14571()) {
            // The joiner is skipped here because MorphManager broadcasts the joiner's own state
            // right after.
            if (other == joiner) continue;
            PlayerMorphData data = MorphManager.getMorphData(other);
            if (data.isActive()) {
                // Encoded fresh for each other player, so no copy is needed.
                ServerPlayNetworking.send(joiner, MORPH_SYNC_PACKET_ID, encode(other.method_5667(), data));
            }
        }
    }
}
