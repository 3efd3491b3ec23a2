/*
 * Keeps the local player's synced compounds on the client, keyed by string. A packet receiver
 * reads each key and its class_2487, then hands the update to the client thread. There, update
 * replaces the stored compound and calls that key's listeners in registration order. The same map
 * backs PlayerDataManager's client source for the local player. A disconnect empties the map but
 * leaves every listener registered.
 */
package net.dalsavik.core.playerdata.client;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;

import net.dalsavik.core.playerdata.PlayerDataCompound;
import net.dalsavik.core.playerdata.PlayerDataManager;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_2487;
import net.minecraft.class_310;

/**
 * The client's copy of the local player's data compounds, as the server last synced them.
 * Listeners registered for a key run on the client thread after each sync of that key.
 */
@Environment(EnvType.CLIENT)
public final class ClientPlayerData {
    /**
     * ConcurrentHashMap rejects null keys, so get or update with a null key throws instead of
     * storing it.
     */
    private static final Map<String, PlayerDataCompound> DATA = new ConcurrentHashMap<>();
    /**
     * Copy-on-write lists let listeners be added or removed while update is iterating; the loop
     * keeps seeing the list as it was when it began.
     */
    private static final Map<String, List<Consumer<PlayerDataCompound>>> LISTENERS = new ConcurrentHashMap<>();

    private ClientPlayerData() {
    }

    /** Called from the core client entry point. */
    public static void initialize() {
        ClientPlayNetworking.registerGlobalReceiver(PlayerDataManager.SYNC_PACKET_ID, (client, handler, buf, responseSender) -> {
            // The reads must follow the writer's order: the string key first, then the class_2487.
            String key = buf.method_19772();
            class_2487 nbt = buf.method_10798();
            // Only the values already read are captured, and update runs on the client thread, so
            // listeners are called there.
            client.execute(() -> update(key, nbt));
        });
        ClientPlayConnectionEvents.DISCONNECT.register((handler, client) -> DATA.clear());
        PlayerDataManager.setClientSource((player, key) -> {
            class_310 client = class_310.method_1551();
            // This is a reference comparison: any other player, or a missing client, gets null
            // instead of the local data.
            return client != null && client.field_1724 == player ? get(key) : null;
        });
    }

    private static void update(String key, class_2487 nbt) {
        // A null payload is stored as an empty compound, so listeners never receive null.
        PlayerDataCompound compound = new PlayerDataCompound(nbt != null ? nbt : new class_2487(), null);
        // put swaps in a new object, so a compound fetched earlier keeps its old contents; callers
        // must fetch again or listen.
        DATA.put(key, compound);
        List<Consumer<PlayerDataCompound>> listeners = LISTENERS.get(key);
        if (listeners == null) return;
        for (Consumer<PlayerDataCompound> listener : listeners) {
            listener.accept(compound);
        }
    }

    /** The synced compound for key; an empty one (kept) when nothing was synced yet. */
    public static PlayerDataCompound get(String key) {
        // Asking before any sync stores the empty compound, and later calls return that same
        // instance until an update or disconnect replaces it.
        return DATA.computeIfAbsent(key, k -> new PlayerDataCompound(new class_2487(), null));
    }

    public static void registerListener(String key, Consumer<PlayerDataCompound> listener) {
        if (listener == null) return;
        // Duplicates are kept, so a listener added twice runs twice per sync.
        LISTENERS.computeIfAbsent(key, k -> new CopyOnWriteArrayList<>()).add(listener);
    }

    public static void unregisterListener(String key, Consumer<PlayerDataCompound> listener) {
        List<Consumer<PlayerDataCompound>> listeners = LISTENERS.get(key);
        // Removes only one occurrence, and the list stays in the map even when it becomes empty.
        if (listeners != null) listeners.remove(listener);
    }
}
