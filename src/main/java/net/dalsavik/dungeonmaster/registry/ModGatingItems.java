/*
 * Declares the tuning fork item. In initialize() it registers the fork plus one class_1747 wrapper
 * for each of the eleven ModGatingBlocks blocks, each under the block's own id. Every registration
 * goes through register(), which keys the item in class_7923.field_41178 by the mod id and a name.
 */
package net.dalsavik.dungeonmaster.registry;

import net.dalsavik.dungeonmaster.DungeonMasterMod;
import net.dalsavik.dungeonmaster.gating.acoustic.HarmonicTuningForkItem;
import net.fabricmc.fabric.api.item.v1.FabricItemSettings;
import net.minecraft.class_1747;
import net.minecraft.class_1792;
import net.minecraft.class_2248;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_7923;

/**
 * Items of the gating puzzles: the harmonic tuning fork and a block item for each gating block
 * (same id as its block). Registered by initialize(), after the blocks.
 */
public class ModGatingItems {

    /**
     * Built when the class loads, with default FabricItemSettings.
     */
    public static final HarmonicTuningForkItem HARMONIC_TUNING_FORK = new HarmonicTuningForkItem(new FabricItemSettings());

    private static void registerBlockItem(String name, class_2248 block) {
        // Each block item gets its own fresh settings object rather than a shared one.
        register(name, new class_1747(block, new FabricItemSettings()));
    }

    private static void register(String name, class_1792 item) {
        class_2378.method_10230(class_7923.field_41178, new class_2960(DungeonMasterMod.MOD_ID, name), item);
    }

    public static void initialize() {
        register("harmonic_tuning_fork", HARMONIC_TUNING_FORK);
        // These strings repeat the ids used in ModGatingBlocks.initialize(); changing one side
        // alone leaves the item and its block under different ids.
        registerBlockItem("acoustic_lattice", ModGatingBlocks.ACOUSTIC_LATTICE);
        registerBlockItem("acoustic_membrane", ModGatingBlocks.ACOUSTIC_MEMBRANE);
        registerBlockItem("hydraulic_channel", ModGatingBlocks.HYDRAULIC_CHANNEL);
        registerBlockItem("rotary_valve", ModGatingBlocks.ROTARY_VALVE);
        registerBlockItem("memory_reservoir", ModGatingBlocks.MEMORY_RESERVOIR);
        registerBlockItem("magma_reservoir", ModGatingBlocks.MAGMA_RESERVOIR);
        registerBlockItem("clogged_artery", ModGatingBlocks.CLOGGED_ARTERY);
        registerBlockItem("metabolic_organ_receptor", ModGatingBlocks.METABOLIC_ORGAN_RECEPTOR);
        registerBlockItem("observation_platform", ModGatingBlocks.OBSERVATION_PLATFORM);
        registerBlockItem("optical_prism", ModGatingBlocks.OPTICAL_PRISM);
        registerBlockItem("perspective_bridge", ModGatingBlocks.PERSPECTIVE_BRIDGE);
        DungeonMasterMod.LOGGER.info("[DungeonMaster] Registered gating items.");
    }
}
