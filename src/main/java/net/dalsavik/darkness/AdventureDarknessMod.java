package net.dalsavik.darkness;

import net.dalsavik.darkness.command.DarknessCommands;
import net.dalsavik.darkness.config.DarknessConfigHelper;
import net.dalsavik.darkness.event.DarknessEventManager;
import net.dalsavik.darkness.paranoia.ParanoiaManager;
import net.dalsavik.darkness.server.ServerDarknessManager;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerEntityEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3222;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Server-authoritative Darkness & Horror Mod main entrypoint.
 * Registers configuration, commands, events, and server ticks.
 */
public class AdventureDarknessMod implements ModInitializer {
    public static final String MOD_ID = "dalsavik_darkness";
    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

    /**
     * Pairs MOD_ID with the given path, so id("x") yields namespace dalsavik_darkness with
     * path x.
     */
    public static class_2960 id(String path) {
        return new class_2960(MOD_ID, path);
    }

    @Override
    public void onInitialize() {
        // Config loads before any listener is registered, so no command or tick can run against
        // unloaded settings.
        LOGGER.info("[AdventureDarkness] Initializing Server-Authoritative Darkness & Horror Mod (Fabric 1.20.1)...");

        // 1. Load Configuration
        DarknessConfigHelper.loadConfig();

        // 2. Register Commands
        CommandRegistrationCallback.EVENT.register(DarknessCommands::register);

        // 3. Register Tick listeners (global events, then each world)
        ServerTickEvents.END_SERVER_TICK.register(server -> {
            DarknessEventManager.tick(server);
            // Every world is ticked at the end of each server tick, after the global event tick.
            for (class_3218 world : server.method_3738()) {
                ServerDarknessManager.tick(world);
            }
        });

        // 4. Clear per-player paranoia state when a player entity unloads
        ServerEntityEvents.ENTITY_UNLOAD.register((entity, world) -> {
            // Non-player entities are ignored; paranoia state is keyed by the value of
            // method_5667.
            if (entity instanceof class_3222 player) {
                ParanoiaManager.clearPlayer(player.method_5667());
            }
        });

        LOGGER.info("[AdventureDarkness] Initialized successfully. Gamma-proof darkness and horror engines active.");
    }
}
