/*
 * Builds the tube blocks and their items as static constants and adds them to the game's
 * registries when initialize() runs. The fields are created when the class is first loaded.
 * initialize() only registers them under the shared MOD_ID namespace, so it must run before
 * anything looks up these ids. Entry and exit each get a block item registered under the same path
 * as the block, and the ceiling gets no item at all.
 */
package net.dalsavik.dungeonmaster.block;

import net.dalsavik.dungeonmaster.DungeonMasterMod;
import net.fabricmc.fabric.api.item.v1.FabricItemSettings;
import net.minecraft.class_1747;
import net.minecraft.class_2378;
import net.minecraft.class_2498;
import net.minecraft.class_2960;
import net.minecraft.class_3620;
import net.minecraft.class_4970;
import net.minecraft.class_7923;

public class TubeBlocks {
    /**
     * Namespace for every id registered below; each block and item id is formed as MOD_ID:path.
     */
    public static final String MOD_ID = "dalsavik_dungeonmaster";

    public static final TubeEntryBlock TUBE_ENTRY = new TubeEntryBlock(
            class_4970.class_2251.method_9637()
                    .method_31710(class_3620.field_16014)
                    .method_9629(-1.0F, 3600000.0F)
                    .method_42327()
                    .method_9626(class_2498.field_11544)
                    .method_9631(state -> 9)
    );

    public static final TubeExitBlock TUBE_EXIT = new TubeExitBlock(
            class_4970.class_2251.method_9637()
                    .method_31710(class_3620.field_16001)
                    .method_9629(-1.0F, 3600000.0F)
                    .method_42327()
                    .method_9626(class_2498.field_11537)
                    .method_9631(state -> 15)
    );

    public static final TubeCeilingBlock TUBE_CEILING = new TubeCeilingBlock(
            class_4970.class_2251.method_9637()
                    .method_42327()
                    .method_9629(-1.0F, 3600000.0F)
    );

    /**
     * These must stay below the block fields: static fields initialise in source order, so
     * TUBE_ENTRY and TUBE_EXIT are already built here and the items never wrap null.
     */
    public static final class_1747 TUBE_ENTRY_ITEM = new class_1747(TUBE_ENTRY, new FabricItemSettings());
    public static final class_1747 TUBE_EXIT_ITEM = new class_1747(TUBE_EXIT, new FabricItemSettings());

    public static void initialize() {
        class_2378.method_10230(class_7923.field_41175, new class_2960(MOD_ID, "tube_entry"), TUBE_ENTRY);
        class_2378.method_10230(class_7923.field_41178, new class_2960(MOD_ID, "tube_entry"), TUBE_ENTRY_ITEM);

        class_2378.method_10230(class_7923.field_41175, new class_2960(MOD_ID, "tube_exit"), TUBE_EXIT);
        class_2378.method_10230(class_7923.field_41178, new class_2960(MOD_ID, "tube_exit"), TUBE_EXIT_ITEM);

        class_2378.method_10230(class_7923.field_41175, new class_2960(MOD_ID, "tube_ceiling"), TUBE_CEILING);

        DungeonMasterMod.LOGGER.info("[DungeonMaster] Registered TubeEntryBlock, TubeExitBlock, and TubeCeilingBlock.");
    }
}
