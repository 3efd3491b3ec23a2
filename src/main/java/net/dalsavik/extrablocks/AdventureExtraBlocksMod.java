package net.dalsavik.extrablocks;

import net.dalsavik.extrablocks.block.ModBlocks;
import net.dalsavik.extrablocks.block.entity.ModBlockEntities;
import net.dalsavik.extrablocks.entity.ModEntities;
import net.dalsavik.extrablocks.item.ModItemGroups;
import net.dalsavik.extrablocks.item.ModItems;
import net.dalsavik.extrablocks.particle.ModParticles;
import net.dalsavik.extrablocks.sound.ModSounds;
import net.dalsavik.extrablocks.world.ModWorldGen;
import net.fabricmc.api.ModInitializer;
import net.minecraft.class_2960;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Fabric entrypoint for DalsaVik Extra Blocks.
 */
public class AdventureExtraBlocksMod implements ModInitializer {
    /**
     * MOD_ID is the namespace for every identifier built by id() and also names the logger, so
     * changing it renames every registered entry.
     */
    public static final String MOD_ID = "dalsavik_extrablocks";
    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

    /**
     * Pairs MOD_ID with the given path; for example, id("foo") yields the namespace
     * "dalsavik_extrablocks" with the path "foo".
     */
    public static class_2960 id(String path) {
        return new class_2960(MOD_ID, path);
    }

    /**
     * Keep the numbered steps in this order, because later registrations may refer to entries
     * created by earlier ones.
     */
    @Override
    public void onInitialize() {
        LOGGER.info("[AdventureExtraBlocks] Initializing DalsaVik Extra Blocks & Biome Wonders (Fabric 1.20.1)...");

        // 1. Initialize Custom Sounds and Particles
        ModSounds.register();
        ModParticles.register();

        // 2. Register Blocks and underlying Block Entities
        ModBlocks.register();
        ModBlockEntities.register();

        // 3. Register Custom Items & entities
        ModEntities.register();
        ModItems.register();

        // 4. Register creative item groups
        ModItemGroups.register();

        // 5. Initialize world generation
        ModWorldGen.initialize();

        LOGGER.info("[AdventureExtraBlocks] All registries and world features initialized successfully.");
    }
}
