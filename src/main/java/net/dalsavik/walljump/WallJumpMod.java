/*
 * Common entry point: onInitialize loads the config first, so later WallJumpConfig.get() calls
 * reuse that instance, then calls WallJumpNetwork.initializeServer.
 */
package net.dalsavik.walljump;

import net.dalsavik.walljump.network.WallJumpNetwork;
import net.fabricmc.api.ModInitializer;
import net.minecraft.class_2960;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class WallJumpMod implements ModInitializer {

    public static final String MOD_ID = "dalsavik_walljump";
    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

    @Override
    public void onInitialize() {
        LOGGER.info("Ancient Wall Jump initializing...");
        
        // Forces the lazy load at startup, creating the default JSON file on first launch instead
        // of on the first tick.
        WallJumpConfig.get(); // Load config
        
        WallJumpNetwork.initializeServer();
        
        LOGGER.info("Ancient Wall Jump initialized!");
    }

    /**
     * Builds an identifier in this mod's namespace: id("kick") gives
     * "dalsavik_walljump:kick".
     */
    public static class_2960 id(String path) {
        return new class_2960(MOD_ID, path);
    }
}
