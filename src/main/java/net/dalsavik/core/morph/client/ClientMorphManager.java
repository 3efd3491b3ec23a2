/*
 * Keeps a client-side map from player UUID to morph type and NBT, filled from the server's morph
 * sync packets and emptied on disconnect. Each packet is decoded on the receiving thread, and only
 * the map change is handed to the client thread through execute. A packet whose active flag is
 * false removes the player's entry, so hasMorph and getActiveNbt answer from whatever the server
 * last said.
 */
package net.dalsavik.core.morph.client;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.dalsavik.core.morph.MorphNetwork;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_1657;
import net.minecraft.class_2487;

/** The morphs of all players as the server broadcast them, for rendering and visuals. */
@Environment(EnvType.CLIENT)
public final class ClientMorphManager {
    private record ClientMorph(String entityTypeId, class_2487 nbt) {
    }

    private static final Map<UUID, ClientMorph> MORPHS = new ConcurrentHashMap<>();

    private ClientMorphManager() {
    }

    /** Called from the core client entry point. */
    public static void initialize() {
        ClientPlayNetworking.registerGlobalReceiver(MorphNetwork.MORPH_SYNC_PACKET_ID, (client, handler, buf, responseSender) -> {
            // Packet layout: player UUID, active flag, then the type string and compound only when
            // active. All reading happens here, before execute, so the queued task only touches
            // values that are already decoded.
            UUID uuid = buf.method_10790();
            boolean active = buf.readBoolean();
            ClientMorph morph = null;
            if (active) {
                String type = buf.method_19772();
                class_2487 nbt = buf.method_10798();
                // A missing compound is replaced by an empty one, so getActiveNbt never returns
                // null for a morphed player.
                morph = new ClientMorph(type, nbt != null ? nbt : new class_2487());
            }
            // An effectively final copy so the lambda can capture it; null means the player is no
            // longer morphed.
            ClientMorph received = morph;
            client.execute(() -> {
                if (received == null) {
                    MORPHS.remove(uuid);
                } else {
                    MORPHS.put(uuid, received);
                }
            });
        });
        // Clearing on disconnect keeps morphs received from one server from showing after joining
        // another.
        ClientPlayConnectionEvents.DISCONNECT.register((handler, client) -> MORPHS.clear());
    }

    public static boolean hasMorph(class_1657 player) {
        return player != null && MORPHS.containsKey(player.method_5667());
    }

    /** The custom NBT of the player's morph, or null when the player is not morphed. */
    public static class_2487 getActiveNbt(class_1657 player) {
        ClientMorph morph = player != null ? MORPHS.get(player.method_5667()) : null;
        return morph != null ? morph.nbt() : null;
    }
}
