/*
 * Keeps every player's atlas state in one world-saved record, keyed by player UUID. get fetches or
 * creates that record through the overworld's method_17983 store under IDENTIFIER. It hands over
 * fromNbt to load an existing record and the constructor to make an empty one. method_75 writes
 * the same "Players" compound layout, keyed by UUID string, that fromNbt reads back.
 */
package net.dalsavik.maps.atlas;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.class_18;
import net.minecraft.class_2487;
import net.minecraft.class_3218;
import net.minecraft.server.MinecraftServer;

public class AtlasTreeStorage extends class_18 {
    public static final String IDENTIFIER = "ancient_maps_atlas_tree";
    private final Map<UUID, PlayerAtlasState> playerStates = new ConcurrentHashMap<>();

    public static AtlasTreeStorage get(MinecraftServer server) {
        // With no server or no overworld, get returns a new empty instance that no store holds, so
        // state added to it is not kept with the world's data.
        if (server == null) {
            return new AtlasTreeStorage();
        }
        class_3218 overworld = server.method_30002();
        if (overworld == null) {
            return new AtlasTreeStorage();
        }
        return overworld.method_17983().method_17924(
                AtlasTreeStorage::fromNbt,
                AtlasTreeStorage::new,
                IDENTIFIER
        );
    }

    public PlayerAtlasState getOrCreateState(UUID playerUuid) {
        // method_80 runs only when a new player entry is created inside the computeIfAbsent
        // mapping function. Lookups of existing players never call it.
        return playerStates.computeIfAbsent(playerUuid, u -> {
            this.method_80();
            return new PlayerAtlasState();
        });
    }

    public static AtlasTreeStorage fromNbt(class_2487 nbt) {
        AtlasTreeStorage storage = new AtlasTreeStorage();
        class_2487 playersTag = nbt.method_10562("Players");
        for (String key : playersTag.method_10541()) {
            try {
                // A key that is not a valid UUID string makes fromString throw, and the catch
                // below drops just that record so the rest still load.
                UUID uuid = UUID.fromString(key);
                class_2487 pTag = playersTag.method_10562(key);
                PlayerAtlasState state = new PlayerAtlasState();
                state.readFromNbt(pTag);
                storage.playerStates.put(uuid, state);
            } catch (Exception e) {
                // Skip malformed records
            }
        }
        return storage;
    }

    @Override
    public class_2487 method_75(class_2487 nbt) {
        class_2487 playersTag = new class_2487();
        for (Map.Entry<UUID, PlayerAtlasState> entry : playerStates.entrySet()) {
            class_2487 pTag = new class_2487();
            entry.getValue().writeToNbt(pTag);
            playersTag.method_10566(entry.getKey().toString(), pTag);
        }
        nbt.method_10566("Players", playersTag);
        return nbt;
    }
}
