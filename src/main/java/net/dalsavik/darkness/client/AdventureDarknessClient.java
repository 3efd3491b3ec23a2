/*
 * Client entrypoint whose only action is logging a startup message; it registers no renderers,
 * listeners or state.
 */
package net.dalsavik.darkness.client;

import net.fabricmc.api.ClientModInitializer;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Client-side visual darkness steady state (pulsation removed).
 */
public class AdventureDarknessClient implements ClientModInitializer {
    /**
     * Named by a literal rather than a mod id, so its output appears under
     * AdventureDarknessClient.
     */
    public static final Logger LOGGER = LoggerFactory.getLogger("AdventureDarknessClient");

    @Override
    public void onInitializeClient() {
        LOGGER.info("[AdventureDarknessClient] Initialized client steady-darkness renderer (pulsation removed).");
    }
}
