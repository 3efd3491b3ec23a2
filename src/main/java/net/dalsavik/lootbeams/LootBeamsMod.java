package net.dalsavik.lootbeams;

import net.dalsavik.lootbeams.config.LootBeamsConfig;
import net.fabricmc.api.ModInitializer;
import net.minecraft.class_2960;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Main mod initializer for Ancient Loot Beams.
 */
public class LootBeamsMod implements ModInitializer {

    public static final String MOD_ID = "dalsavik_lootbeams";
    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

    @Override
    public void onInitialize() {
        LOGGER.info("Ancient Loot Beams initialized!");
        LootBeamsConfig.get();
    }

    /**
     * Create an identifier for this mod
     */
    public static class_2960 id(String path) {
        // Every id shares the MOD_ID namespace, e.g. id("beam") gives
        // dalsavik_lootbeams:beam.
        return new class_2960(MOD_ID, path);
    }
}
