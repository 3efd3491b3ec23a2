package net.dalsavik.crawl.client;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class CrawlClient implements ClientModInitializer {

    public static final Logger LOGGER = LoggerFactory.getLogger("AncientCrawl");

    /**
     * The key is registered before the tick listener because onClientTick reads CRAWL_KEY and
     * would fail while it is still null.
     */
    @Override
    public void onInitializeClient() {
        // Register input navigation bindings
        CrawlHandler.initialize();

        // Register client tick listener for crawl state and collision sync evaluation
        ClientTickEvents.END_CLIENT_TICK.register(CrawlHandler::onClientTick);

        LOGGER.info("Ancient Player Crawl Client initialized!");
    }
}
