/*
 * Client entry point that logs before and after setup and hooks NewItemTracker.onClientTick to the
 * end of every client tick, which keeps the new-item highlight state current.
 */
package net.dalsavik.itemhighlighter.client;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@Environment(EnvType.CLIENT)
public class ItemHighlighterClient implements ClientModInitializer {

    public static final Logger LOGGER = LoggerFactory.getLogger("ItemHighlighterClient");

    @Override
    public void onInitializeClient() {
        LOGGER.info("Initializing Item Highlighter Client (New Item Glow & Pixel Outline)...");
        
        // Регистрируем слушатель тиков для анализа изменений инвентаря на клиенте
        ClientTickEvents.END_CLIENT_TICK.register(NewItemTracker::onClientTick);
        
        LOGGER.info("Item Highlighter Client initialized!");
    }
}
