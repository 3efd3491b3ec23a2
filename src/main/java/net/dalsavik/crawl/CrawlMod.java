/*
 * Mod entry point: loads the crawl config, registers the crawl-state packet receiver and removes a
 * player's crawl entry on disconnect and on respawn, so the set keeps no stale UUIDs.
 */
package net.dalsavik.crawl;

import net.dalsavik.crawl.network.CrawlNetwork;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.entity.event.v1.ServerPlayerEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.minecraft.class_2960;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class CrawlMod implements ModInitializer {
    public static final String MOD_ID = "dalsavik_crawl";
    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

    @Override
    public void onInitialize() {
        LOGGER.info("Ancient Player Crawl initializing...");

        // Load Config
        CrawlConfig.get();

        // Register network packets on server side
        CrawlNetwork.initializeServer();

        // Register play-state listeners to clean crawling states on disconnect/respawn
        ServerPlayConnectionEvents.DISCONNECT.register((handler, server) -> {
            // The handler's method_32311 may be null, so its UUID is read only when present.
            if (handler.method_32311() != null) {
                CrawlManager.removePlayer(handler.method_32311().method_5667());
            }
        });

        // Clearing both objects' UUIDs means neither remains in the set after respawn, so the
        // respawned player starts out not crawling.
        ServerPlayerEvents.AFTER_RESPAWN.register((oldPlayer, newPlayer, alive) -> {
            if (oldPlayer != null) {
                CrawlManager.removePlayer(oldPlayer.method_5667());
            }
            if (newPlayer != null) {
                CrawlManager.removePlayer(newPlayer.method_5667());
            }
        });

        LOGGER.info("Ancient Player Crawl initialized!");
    }

    /**
     * Builds an identifier in this mod's namespace, e.g. id("crawl_state") pairs dalsavik_crawl
     * with crawl_state.
     */
    public static class_2960 id(String path) {
        return new class_2960(MOD_ID, path);
    }
}
