/*
 * Server-side entry point. It loads the persistent minimap config, then registers the party
 * tracker's packet receivers and its end-of-tick hook, logging before and after.
 */
package net.dalsavik.minimap;

import net.dalsavik.minimap.config.MinimapConfig;
import net.dalsavik.minimap.network.ServerPartyTracker;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class DalsaVikMinimap implements ModInitializer {
    public static final String MOD_ID = "dalsavik_minimap";
    public static final Logger   LOGGER = LoggerFactory.getLogger("DalsaVik: Minimap");

    @Override
    public void onInitialize() {
        LOGGER.info("[DalsaVik: Minimap] Initializing Cartography, Minimap & Atlas systems...");

        // Load persistent config
        MinimapConfig.load();

        // Register server-side packet receivers and tick hooks
        ServerPartyTracker.registerServerReceivers();
        // From here on, the tracker's onServerTick runs after every server tick.
        ServerTickEvents.END_SERVER_TICK.register(ServerPartyTracker::onServerTick);

        LOGGER.info("[DalsaVik: Minimap] Initialized successfully.");
    }
}
