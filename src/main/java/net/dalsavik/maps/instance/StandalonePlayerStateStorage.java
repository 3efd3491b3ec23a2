/*
 * Keeps one PlayerFractureState per player UUID in a concurrent map and persists them as a
 * "Players" compound keyed by UUID strings. get obtains the shared instance through the
 * overworld's persistent state manager, which uses fromNbt to load and method_75 to write.
 * saveState and clearState call method_80 after changing an entry.
 */
package net.dalsavik.maps.instance;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.class_18;
import net.minecraft.class_2487;
import net.minecraft.class_3218;
import net.minecraft.server.MinecraftServer;

/**
 * Persists player fracture-return locations and status in the overworld's persistent state.
 */
public class StandalonePlayerStateStorage extends class_18 {
    public static final String IDENTIFIER = "dalsavik_maps_standalone_players";

    private final Map<UUID, PlayerFractureState> states = new ConcurrentHashMap<>();

    /**
     * Without a server or overworld this returns a new detached storage, so anything stored in it
     * is not persisted.
     */
    public static StandalonePlayerStateStorage get(MinecraftServer server) {
        if (server == null) return new StandalonePlayerStateStorage();
        class_3218 overworld = server.method_30002();
        if (overworld == null) return new StandalonePlayerStateStorage();
        return overworld.method_17983().method_17924(
                StandalonePlayerStateStorage::fromNbt,
                StandalonePlayerStateStorage::new,
                IDENTIFIER
        );
    }

    /**
     * Keys that are not valid UUIDs, or entries that fail to read, are skipped.
     */
    public static StandalonePlayerStateStorage fromNbt(class_2487 nbt) {
        StandalonePlayerStateStorage storage = new StandalonePlayerStateStorage();
        class_2487 playersTag = nbt.method_10562("Players");
        for (String key : playersTag.method_10541()) {
            try {
                UUID uuid = UUID.fromString(key);
                class_2487 pTag = playersTag.method_10562(key);
                PlayerFractureState state = new PlayerFractureState();
                state.readFromNbt(pTag);
                storage.states.put(uuid, state);
            } catch (Exception ignored) {}
        }
        return storage;
    }

    @Override
    public class_2487 method_75(class_2487 nbt) {
        class_2487 playersTag = new class_2487();
        for (Map.Entry<UUID, PlayerFractureState> entry : states.entrySet()) {
            class_2487 pTag = new class_2487();
            entry.getValue().writeToNbt(pTag);
            playersTag.method_10566(entry.getKey().toString(), pTag);
        }
        nbt.method_10566("Players", playersTag);
        return nbt;
    }

    /**
     * Returns the stored object itself, creating an entry on first lookup without calling
     * method_80; a null UUID gets a throwaway state that is never stored.
     */
    public PlayerFractureState getState(UUID playerUuid) {
        if (playerUuid == null) return new PlayerFractureState();
        return states.computeIfAbsent(playerUuid, k -> new PlayerFractureState());
    }

    public void saveState(UUID playerUuid, PlayerFractureState state) {
        if (playerUuid == null || state == null) return;
        states.put(playerUuid, state);
        method_80();
    }

    /**
     * Keeps the return location and game mode, clearing only the fracture flag and instance id and
     * stamping the exit time; an unknown player is a no-op.
     */
    public void clearState(UUID playerUuid) {
        if (playerUuid == null) return;
        PlayerFractureState st = states.get(playerUuid);
        if (st != null) {
            st.isInFracture = false;
            st.instanceId = "";
            st.exitTimestamp = System.currentTimeMillis();
            method_80();
        }
    }
}
