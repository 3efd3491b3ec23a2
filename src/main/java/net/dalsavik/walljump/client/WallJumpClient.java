package net.dalsavik.walljump.client;

import net.fabricmc.api.ClientModInitializer;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Client entry point. It only logs; wall-jump logic runs through WallJumpHandler.onClientTick.
 */
public class WallJumpClient implements ClientModInitializer {
    
    public static final Logger LOGGER = LoggerFactory.getLogger("AncientWallJump");
    
    @Override
    public void onInitializeClient() {
        LOGGER.info("Ancient Wall Jump Client initialized!");
    }
}
