package net.dalsavik.lootbeams.client;

import net.dalsavik.lootbeams.particle.LootBeamParticleManager;
import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;

/**
 * Client-side initializer for Ancient Loot Beams.
 * Registers the client tick handler for particle spawning.
 */
public class LootBeamsClient implements ClientModInitializer {

    /**
     * Registered once. The particle handler then runs at the end of every client tick.
     */
    @Override
    public void onInitializeClient() {
        // Register client tick event to spawn beam particles
        ClientTickEvents.END_CLIENT_TICK.register(LootBeamParticleManager::tickClient);
    }
}
