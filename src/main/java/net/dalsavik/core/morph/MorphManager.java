/*
 * Keeps each player's morph in the player's stored data and keeps clients in step with it.
 * setMorph and clearMorph change the stored state and then broadcast it, and the server tick
 * counts timed morphs down and clears them. Join and disconnect handlers send a new player the
 * states it needs and hide a leaving player's morph. initialize must run once at startup, since
 * the timers and sync depend on its handlers.
 */
package net.dalsavik.core.morph;

import net.dalsavik.core.playerdata.PlayerDataManager;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.minecraft.class_2487;
import net.minecraft.class_2960;
import net.minecraft.class_3222;

/**
 * Server side of morphs: a player takes the form of a mob (kept in the player's data, so it
 * survives a relog or restart), optionally for a number of ticks. Every change is broadcast to
 * all clients through MorphNetwork.
 */
public final class MorphManager {
    /**
     * Key of the morph compound within the player's stored data.
     */
    static final String COMPOUND_KEY = "dalsavik_morph";

    private MorphManager() {
    }

    /** Called from the core entry point: morph timers, and the morph state for joining players. */
    public static void initialize() {
        ServerTickEvents.END_SERVER_TICK.register(server -> {
            for (class_3222 player : server.method_3760().method_14571()) {
                PlayerMorphData data = getMorphData(player);
                // Negative remaining ticks mean the morph never expires.
                if (!data.isActive()) continue;
                int left = data.getRemainingTicks();
                if (left < 0) continue;
                // A morph set for 3 ticks reads 3 and 2 on the first two ticks and is cleared on
                // the third; 0 clears at once.
                if (left <= 1) {
                    clearMorph(player);
                } else {
                    data.setRemainingTicks(left - 1);
                }
            }
        });
        ServerPlayConnectionEvents.JOIN.register((handler, sender, server) -> {
            class_3222 player = handler.method_32311();
            if (player == null) return;
            // The joiner first learns every other active morph. Then everyone, the joiner
            // included, learns the joiner's own stored morph, which may remain from an earlier
            // session.
            MorphNetwork.sendAllMorphsTo(player, server);
            MorphNetwork.broadcastMorph(player);
        });
        ServerPlayConnectionEvents.DISCONNECT.register((handler, server) -> {
            class_3222 player = handler.method_32311();
            // The stored morph is kept; only the other clients stop showing it.
            if (player != null) MorphNetwork.broadcastCleared(player.method_5667(), server, player);
        });
    }

    public static PlayerMorphData getMorphData(class_3222 player) {
        // Wraps the compound stored under COMPOUND_KEY; reads and writes go through
        // PlayerMorphData.
        return new PlayerMorphData(PlayerDataManager.getCompound(player, COMPOUND_KEY));
    }

    public static boolean hasMorph(class_3222 player) {
        return player != null && getMorphData(player).isActive();
    }

    /** Morphs the player into the entity type until cleared. */
    public static void setMorph(class_3222 player, class_2960 entityTypeId) {
        setMorph(player, entityTypeId, new class_2487(), -1);
    }

    /** Morphs the player; durationTicks -1 keeps the form until it is cleared. */
    public static void setMorph(class_3222 player, class_2960 entityTypeId, class_2487 customNbt, int durationTicks) {
        if (player == null || entityTypeId == null) return;
        getMorphData(player).set(entityTypeId, customNbt, durationTicks);
        MorphNetwork.broadcastMorph(player);
    }

    public static void clearMorph(class_3222 player) {
        if (player == null) return;
        PlayerMorphData data = getMorphData(player);
        // An inactive morph returns early, so no packet is sent.
        if (!data.isActive()) return;
        data.clear();
        MorphNetwork.broadcastMorph(player);
    }
}
