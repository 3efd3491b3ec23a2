/*
 * Hooks the wall-jump handler into the end of every client tick.
 */
package net.dalsavik.walljump.client;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Client entry point: wall-jump logic runs through WallJumpHandler.onClientTick each client tick.
 */
public class WallJumpClient implements ClientModInitializer {
    
    public static final Logger LOGGER = LoggerFactory.getLogger("AncientWallJump");
    
    @Override
    public void onInitializeClient() {
        // The client player is null while no world is loaded; onClientTick returns early in that
        // case.
        ClientTickEvents.END_CLIENT_TICK.register(client -> WallJumpHandler.onClientTick(client.field_1724));
        LOGGER.info("Ancient Wall Jump Client initialized!");
    }
}
