/*
 * Builds one creative tab at class load and registers it under MAPS_GROUP_KEY when initialize
 * runs.
 */
package net.dalsavik.maps.registry;

import net.fabricmc.fabric.api.itemgroup.v1.FabricItemGroup;
import net.minecraft.class_1747;
import net.minecraft.class_1761;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_2378;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_5321;
import net.minecraft.class_7923;
import net.minecraft.class_7924;

public class ModItemGroups {
    public static final String NAMESPACE = "ancient_maps";

    public static final class_5321<class_1761> MAPS_GROUP_KEY = class_5321.method_29179(
        class_7924.field_44688,
        new class_2960(NAMESPACE, "maps_tab")
    );

    /**
     * The tab icon is a stack made from the crucible block.
     */
    public static final class_1761 MAPS_GROUP = FabricItemGroup.builder()
        .method_47320(() -> new class_1799(ModBlocks.MAP_CRUCIBLE))
        .method_47321(class_2561.method_43471("itemGroup.ancient_maps.tab"))
        .method_47317((context, entries) -> {
            // Entries are collected when the tab's contents are built, not at class load, so both
            // lists are read at that point. Block items come first, in registration order, then
            // ModItems.ALL_ITEMS.
            for (class_1747 item : ModBlocks.ALL_BLOCK_ITEMS) {
                entries.method_45421(item);
            }
            for (class_1792 item : ModItems.ALL_ITEMS) {
                entries.method_45421(item);
            }
        })
        .method_47324();

    public static void initialize() {
        class_2378.method_39197(class_7923.field_44687, MAPS_GROUP_KEY, MAPS_GROUP);
    }
}
