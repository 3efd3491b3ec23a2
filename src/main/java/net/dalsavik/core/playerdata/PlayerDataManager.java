/*
 * Stores every player's named compounds in a saved-state object attached to the overworld, keyed
 * by player UUID and then by compound name. It hands out PlayerDataCompound views whose writes
 * mark that state for saving. On join, every stored compound is force-sent to the player; later
 * sync calls send a compound only when it differs from the copy remembered in LAST_SENT. Reads in
 * a client world go first to a source the client installs, and players with no server fall back to
 * a DETACHED map in memory that is never saved.
 */
package net.dalsavik.core.playerdata;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.BiFunction;

import net.fabricmc.fabric.api.networking.v1.PacketByteBufs;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_1657;
import net.minecraft.class_18;
import net.minecraft.class_2487;
import net.minecraft.class_2540;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.server.MinecraftServer;

/**
 * Per-player data of all parts, as named compounds ("dalsavik_magic", "Professions", ...). The
 * server keeps it in the overworld's persistent state, so it is written with the world and read
 * back when the world loads. sync sends one compound to the player's client, where
 * ClientPlayerData keeps the copy.
 */
public final class PlayerDataManager {
    public static final class_2960 SYNC_PACKET_ID = new class_2960("dalsavik_core", "player_data_sync");
    private static final String STATE_ID = "dalsavik_player_data";

    /** What was last sent to each player per key; an unforced sync of unchanged data sends nothing. */
    private static final Map<UUID, Map<String, class_2487>> LAST_SENT = new ConcurrentHashMap<>();
    /** Data of players that have no server (client-side entities other than the local player). */
    private static final Map<UUID, Map<String, class_2487>> DETACHED = new ConcurrentHashMap<>();
    /** Set by the client: the synced copy of the local player's compounds. */
    private static BiFunction<class_1657, String, PlayerDataCompound> clientSource;

    private PlayerDataManager() {
    }

    /** Called from the core entry point: the join sync, and clean-up on disconnect. */
    public static void initialize() {
        ServerPlayConnectionEvents.JOIN.register((handler, sender, server) -> {
            class_3222 player = handler.method_32311();
            if (player == null) return;
            // Forgets what a previous connection received, since the new client starts without any
            // of it.
            LAST_SENT.remove(player.method_5667());
            State state = state(server);
            if (state == null) return;
            // Only keys that already exist for this player are sent; a compound created later
            // reaches the client on its first sync.
            for (String key : state.compounds(player.method_5667()).keySet()) {
                sync(player, key, true);
            }
        });
        ServerPlayConnectionEvents.DISCONNECT.register((handler, server) -> {
            class_3222 player = handler.method_32311();
            if (player == null) return;
            LAST_SENT.remove(player.method_5667());
            // This only marks the state; the write happens with the world's next save.
            save(player);
        });
    }

    /** Used by the client side to answer reads for the local player from the synced copy. */
    public static void setClientSource(BiFunction<class_1657, String, PlayerDataCompound> source) {
        clientSource = source;
    }

    private static State state(MinecraftServer server) {
        if (server == null) return null;
        class_3218 overworld = server.method_30002();
        if (overworld == null) return null;
        // Given fromNbt, the State constructor and STATE_ID, this yields the overworld's state
        // object under that id.
        return overworld.method_17983().method_17924(State::fromNbt, State::new, STATE_ID);
    }

    /**
     * The compound stored under key for this player, created empty on first access. Players of a
     * client world read the client's synced copy.
     */
    public static PlayerDataCompound getCompound(class_1657 player, String key) {
        // The client branch runs only when field_9236 is set on the player's world and a source is
        // installed. A null answer from the source falls through to the server path below.
        if (player.method_37908() != null && player.method_37908().field_9236 && clientSource != null) {
            PlayerDataCompound local = clientSource.apply(player, key);
            if (local != null) return local;
        }
        State state = state(player.method_5682());
        // With no server or overworld, data lives in DETACHED and the view gets no callback, so
        // nothing marks it for saving.
        if (state == null) {
            class_2487 nbt = DETACHED.computeIfAbsent(player.method_5667(), u -> new ConcurrentHashMap<>())
                    .computeIfAbsent(key, k -> new class_2487());
            return new PlayerDataCompound(nbt, null);
        }
        // Creating a missing compound marks the state once, so even a new empty entry is written.
        // Later writes through the returned view mark it again through method_80.
        class_2487 nbt = state.compounds(player.method_5667()).computeIfAbsent(key, k -> {
            state.method_80();
            return new class_2487();
        });
        return new PlayerDataCompound(nbt, state::method_80);
    }

    public static void sync(class_3222 player, String key) {
        sync(player, key, false);
    }

    /**
     * Sends the compound to the player's client. Unless forced, nothing is sent when the client
     * already has exactly this content.
     */
    public static void sync(class_3222 player, String key, boolean force) {
        if (player == null || key == null) return;
        // getCompound may create the compound, so syncing a new key stores an empty compound and
        // sends it.
        class_2487 current = getCompound(player, key).getRawNbt();
        Map<String, class_2487> sent = LAST_SENT.computeIfAbsent(player.method_5667(), u -> new ConcurrentHashMap<>());
        // The comparison is by compound content; a forced sync skips the check but still updates
        // the remembered value.
        if (!force && current.equals(sent.get(key))) return;
        // The remembered value must not be the live compound current, or later edits would change
        // it too and every comparison would match.
        sent.put(key, current.method_10553());

        class_2540 buf = PacketByteBufs.create();
        // Packet layout: the key string, then the compound; the client reader must read them in
        // this order.
        buf.method_10814(key);
        buf.method_10794(current);
        ServerPlayNetworking.send(player, SYNC_PACKET_ID, buf);
    }

    /** Marks the player's data for writing with the world's next save. */
    public static void save(class_3222 player) {
        if (player == null) return;
        State state = state(player.method_5682());
        if (state != null) state.method_80();
    }

    /** The saved form: {Players: {uuid: {key: compound, ...}, ...}}. */
    private static final class State extends class_18 {
        /**
         * Both levels use concurrent maps, because views are handed out and written while
         * method_75 may be iterating.
         */
        private final Map<UUID, Map<String, class_2487>> players = new ConcurrentHashMap<>();

        Map<String, class_2487> compounds(UUID uuid) {
            return players.computeIfAbsent(uuid, u -> new ConcurrentHashMap<>());
        }

        static State fromNbt(class_2487 nbt) {
            State state = new State();
            class_2487 all = nbt.method_10562("Players");
            for (String id : all.method_10541()) {
                UUID uuid;
                try {
                    uuid = UUID.fromString(id);
                } catch (IllegalArgumentException e) {
                    // Entries whose key is not a valid UUID are skipped instead of failing the
                    // whole load.
                    continue;
                }
                class_2487 entry = all.method_10562(id);
                Map<String, class_2487> compounds = state.compounds(uuid);
                for (String key : entry.method_10541()) {
                    // The loaded child compounds are stored as they are, so views handed out later
                    // edit the loaded data directly.
                    compounds.put(key, entry.method_10562(key));
                }
            }
            return state;
        }

        @Override
        public class_2487 method_75(class_2487 nbt) {
            class_2487 all = new class_2487();
            for (Map.Entry<UUID, Map<String, class_2487>> player : players.entrySet()) {
                class_2487 entry = new class_2487();
                // Each player's map is copied to a HashMap before iterating, and every compound is
                // written through method_10553, so the saved tree is built from a snapshot of the
                // entries.
                for (Map.Entry<String, class_2487> compound : new HashMap<>(player.getValue()).entrySet()) {
                    entry.method_10566(compound.getKey(), compound.getValue().method_10553());
                }
                all.method_10566(player.getKey().toString(), entry);
            }
            nbt.method_10566("Players", all);
            return nbt;
        }
    }
}
