package net.dalsavik.ancientgemcraft.client.trinket;

import net.dalsavik.ancientgemcraft.trinket.PlayerTrinketManager;
import net.dalsavik.core.playerdata.client.ClientPlayerData;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;
import net.minecraft.class_310;

/**
 * Client-side initialization for Player Trinkets.
 */
@Environment(EnvType.CLIENT)
public class PlayerTrinketClient {

    /**
     * Call this once during client setup; each call registers another disconnect handler and
     * another data listener.
     */
    public static void initialize() {
        // Plug into the core client player data
        PlayerTrinketManager.setClientDataSupplier(() -> ClientPlayerData.get("ancient_trinkets"));

        // Clear cache on disconnect
        ClientPlayConnectionEvents.DISCONNECT.register((handler, client) -> {
            // Cached inventories are dropped so nothing carries over to the next connection.
            PlayerTrinketManager.clearClientInventories();
        });

        // React to every sync of the trinket data
        ClientPlayerData.registerListener("ancient_trinkets", nbt -> {
            class_310 mc = class_310.method_1551();
            // A sync can arrive while there is no local player; that update is skipped.
            if (mc != null && mc.field_1724 != null) {
                PlayerTrinketManager.loadPlayerTrinkets(mc.field_1724);
            }
        });
    }
}
