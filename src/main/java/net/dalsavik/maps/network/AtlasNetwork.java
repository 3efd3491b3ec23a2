/*
 * Applies two kinds of client request to each player's Atlas state and pushes that state back to
 * the client. Each receiver reads its payload, then schedules work on the server thread. That work
 * loads the player's PlayerAtlasState from AtlasTreeStorage and calls allocate or reset. Only when
 * that call returns true does it call storage.method_80, play a sound and call syncToPlayer.
 * syncToPlayer also runs on join, so the client holds the full state before it sends any request.
 */
package net.dalsavik.maps.network;

import net.dalsavik.maps.atlas.AtlasTreeStorage;
import net.dalsavik.maps.atlas.PlayerAtlasState;
import net.fabricmc.fabric.api.networking.v1.PacketByteBufs;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_2540;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3419;

/**
 * Server-authoritative networking for Atlas passive allocations,
 * refunds, and synchronization events.
 */
public final class AtlasNetwork {
    public static final String NAMESPACE = "ancient_maps";

    /**
     * These identifiers must match the ones the client sends on and listens to; all three share
     * the ancient_maps namespace.
     */
    public static final class_2960 C2S_ALLOCATE_NODE = new class_2960(NAMESPACE, "allocate_atlas_node");
    public static final class_2960 C2S_RESET_TREE = new class_2960(NAMESPACE, "reset_atlas_tree");
    public static final class_2960 S2C_SYNC_ATLAS = new class_2960(NAMESPACE, "sync_atlas_data");

    public static void registerServerReceivers() {
        // Handle passive nodes purchase
        ServerPlayNetworking.registerGlobalReceiver(C2S_ALLOCATE_NODE, (server, player, handler, buf, responseSender) -> {
            // The node id is read here, before server.execute, because the buffer is only usable
            // while this handler runs; a string longer than 64 characters makes the read fail.
            String nodeId = buf.method_10800(64);
            server.execute(() -> {
                AtlasTreeStorage storage = AtlasTreeStorage.get(server);
                PlayerAtlasState state = storage.getOrCreateState(player.method_5667());
                
                // A false result from allocate skips method_80, the sound and the sync, so the
                // client keeps its last synced view.
                if (state.allocate(nodeId)) {
                    storage.method_80();
                    player.method_37908().method_43128(
                        null, player.method_23317(), player.method_23318(), player.method_23321(),
                        class_3417.field_26980, class_3419.field_15248,
                        0.8f, 1.3f
                    );
                    syncToPlayer(player);
                }
            });
        });

        // Handle refunding tree
        ServerPlayNetworking.registerGlobalReceiver(C2S_RESET_TREE, (server, player, handler, buf, responseSender) -> {
            // Reset carries no payload, so nothing is read from the buffer before scheduling.
            server.execute(() -> {
                AtlasTreeStorage storage = AtlasTreeStorage.get(server);
                PlayerAtlasState state = storage.getOrCreateState(player.method_5667());
                
                if (state.reset()) {
                    storage.method_80();
                    player.method_37908().method_43128(
                        null, player.method_23317(), player.method_23318(), player.method_23321(),
                        class_3417.field_15119, class_3419.field_15248,
                        0.7f, 0.9f
                    );
                    // The false flag sends this as a chat line, unlike the true-flag action-bar
                    // messages in CrucibleNetwork.
                    player.method_7353(class_2561.method_43470("§d✦ Atlas Constellation has been refunded and reset."), false);
                    syncToPlayer(player);
                }
            });
        });

        // Synchronize allocations immediately on join
        ServerPlayConnectionEvents.JOIN.register((handler, sender, server) -> {
            syncToPlayer(handler.method_32311());
        });
    }

    public static void syncToPlayer(class_3222 player) {
        // Storage is looked up through the player's server, so a null player or one with no server
        // returns without sending anything.
        if (player == null || player.method_5682() == null) {
            return;
        }
        AtlasTreeStorage storage = AtlasTreeStorage.get(player.method_5682());
        // A player with no stored state still gets one from getOrCreateState and is synced with
        // its values.
        PlayerAtlasState state = storage.getOrCreateState(player.method_5667());
        
        class_2540 buf = PacketByteBufs.create();
        // The client must read in this order: int points, int node count, the node strings, int
        // objective count, the objective strings. For example, 3 points, nodes [a, b] and no
        // objectives are written as 3, 2, a, b, 0.
        buf.writeInt(state.getUnallocatedPoints());
        
        // Write nodes
        var nodes = state.getAllocatedNodes();
        buf.writeInt(nodes.size());
        for (String s : nodes) {
            buf.method_10814(s);
        }
        
        // Write objectives
        var objs = state.getCompletedObjectives();
        buf.writeInt(objs.size());
        for (String s : objs) {
            buf.method_10814(s);
        }
        
        ServerPlayNetworking.send(player, S2C_SYNC_ATLAS, buf);
    }
}
