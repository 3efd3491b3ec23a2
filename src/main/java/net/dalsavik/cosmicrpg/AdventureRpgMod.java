/*
 * Runs the mod's start-up through the Fabric ModInitializer entry point. It initializes the stats,
 * chunk-tracking, entity, item, mutation, loot, spawning and trash-network managers one after
 * another in the order written. It then registers a floating-text handler that passes each
 * request's world, position, text and formatting on to CosmicRpgNetwork.sendTextPopup. It also
 * gives a helper for building ids in this mod's namespace.
 */
package net.dalsavik.cosmicrpg;

import net.dalsavik.core.combat.FloatingTextAPI;
import net.dalsavik.cosmicrpg.item.ModRpgItems;
import net.dalsavik.cosmicrpg.mob.ModRpgEntities;
import net.dalsavik.cosmicrpg.mob.mutation.MobMutationManager;
import net.dalsavik.cosmicrpg.mob.mutation.RpgLootManager;
import net.dalsavik.cosmicrpg.mob.spawning.ModRpgSpawning;
import net.dalsavik.cosmicrpg.mob.spawning.NightSurfaceSpawningManager;
import net.dalsavik.cosmicrpg.network.CosmicRpgNetwork;
import net.dalsavik.cosmicrpg.rpg.RpgStatsManager;
import net.dalsavik.trash.TrashNetwork;
import net.fabricmc.api.ModInitializer;
import net.minecraft.class_2960;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class AdventureRpgMod implements ModInitializer {
    /**
     * This one string serves as the logger name, the config name passed to ModConfigHelper and the
     * namespace of every id built by id().
     */
    public static final String MOD_ID = "dalsavik_rpg";
    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

    @Override
    public void onInitialize() {
        LOGGER.info("Initializing Cosmic RPG Mod & RPG Mob Ecosystem (Minecraft 1.20.1 Fabric)...");

        // Initialize Persistent Stats tracking manager
        RpgStatsManager.initialize();

        // Initialize chunk diminishing returns tracking
        net.dalsavik.cosmicrpg.rpg.ChunkDiminishingReturnsManager.initialize();

        // Core Mob Ecosystem
        ModRpgEntities.initialize();
        // Written out in full because an entity class with the same simple name is already
        // imported from the mob package, so both initializers run.
        net.dalsavik.cosmicrpg.entity.ModRpgEntities.initialize();
        ModRpgItems.initialize();
        MobMutationManager.initialize();
        RpgLootManager.initialize();
        ModRpgSpawning.initialize();
        NightSurfaceSpawningManager.initialize();

        // Initialize trash network payloads
        TrashNetwork.initialize();

        // Register the floating combat text packet broadcaster
        FloatingTextAPI.registerHandler(req -> CosmicRpgNetwork.sendTextPopup(
                req.world(), req.x(), req.y(), req.z(), req.text(), req.formatting()
        ));

        // Logged only once every call above has returned without throwing.
        LOGGER.info("Cosmic RPG Mod initialized successfully!");
    }

    /**
     * Builds an id in this mod's namespace. For example, id("x") gives namespace
     * "dalsavik_rpg" and path "x".
     */
    public static class_2960 id(String path) {
        return new class_2960(MOD_ID, path);
    }
}
