/*
 * Sets up the mod on the server side. It loads the config, then runs the item, screen-handler,
 * harvest and network setup. It then registers an end-of-tick listener for each world that
 * advances that world's fishing pools and regenerating nodes at fixed tick intervals. When the
 * core mod is loaded, it uses reflection to register a callback that lets the core mark a position
 * as permanently suppressed in that world's node manager. Any failure in that step is swallowed,
 * and suppression is then simply not hooked up.
 */
package net.dalsavik.alternativeharvesting;

import java.lang.reflect.Method;
import java.util.function.BiConsumer;

import net.dalsavik.alternativeharvesting.config.HarvestingConfig;
import net.dalsavik.alternativeharvesting.fishing.FishingPoolManager;
import net.dalsavik.alternativeharvesting.harvest.HarvestManager;
import net.dalsavik.alternativeharvesting.item.ModItems;
import net.dalsavik.alternativeharvesting.network.HarvestMinigameNetwork;
import net.dalsavik.alternativeharvesting.regen.RegeneratingNodeManager;
import net.dalsavik.alternativeharvesting.satchel.ModScreenHandlers;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_2338;
import net.minecraft.class_3218;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class AlternativeHarvestingMod implements ModInitializer {

    public static final String MOD_ID = "alternative_harvesting";
    public static final Logger LOGGER = LoggerFactory.getLogger("alternative_harvesting");

    @Override
    public void onInitialize() {
        LOGGER.info("Alternative Harvesting Mod initializing...");
        // The returned config is discarded; the call loads it before the registrations that follow
        // run.
        HarvestingConfig.get();

        ModItems.initialize();
        ModScreenHandlers.initialize();
        HarvestManager.initialize();
        HarvestMinigameNetwork.initializeServer();

        ServerTickEvents.END_WORLD_TICK.register(world -> {
            // Work is throttled by the world's tick value. Fishing pools advance when it is a
            // multiple of 4 and nodes when it is a multiple of 20. At 40 both run, pools first,
            // and at 42 neither does.
            if (world.method_8510() % 4L == 0L) {
                FishingPoolManager.get(world).tick(world);
            }
            if (world.method_8510() % 20L == 0L) {
                RegeneratingNodeManager.get(world).tick(world);
            }
        });

        // Hook into the core mod's regen suppression callback without a hard dependency
        if (FabricLoader.getInstance().isModLoaded("dalsavik_core")) {
            try {
                // The class is looked up by name at runtime, so this mod loads without the core
                // mod on the classpath.
                Class<?> cb = Class.forName("net.dalsavik.core.harvest.BlockRegenSuppressionCallback");
                Method reg = cb.getMethod("register", BiConsumer.class);
                // The null receiver invokes register as a static method. The lambda forwards each
                // world and position to that world's node manager.
                reg.invoke(null, (BiConsumer<class_3218, class_2338>) (w, p) ->
                        RegeneratingNodeManager.get(w).suppressPermanently(p));
            } catch (Throwable ignored) {
                // Core not available or its API differs; suppression is skipped.
            }
        }

        LOGGER.info("Alternative Harvesting Mod loaded with Mining, Herbalism, and Fishing Pools.");
    }
}
