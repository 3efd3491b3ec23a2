/*
 * Builds one creative tab that shows the illusion wand as its icon and lists every item recorded
 * in ModItems.ITEMS. Calling register or initialize adds the tab to the registry under
 * TRAPS_GROUP_KEY.
 */
package net.dalsavik.extrablocks.item;

import net.dalsavik.extrablocks.AdventureExtraBlocksMod;
import net.fabricmc.fabric.api.itemgroup.v1.FabricItemGroup;
import net.minecraft.class_1761;
import net.minecraft.class_1799;
import net.minecraft.class_2378;
import net.minecraft.class_2561;
import net.minecraft.class_5321;
import net.minecraft.class_7923;
import net.minecraft.class_7924;

public class ModItemGroups {

    public static final class_5321<class_1761> TRAPS_GROUP_KEY =
            class_5321.method_29179(class_7924.field_44688, AdventureExtraBlocksMod.id("traps_tab"));

    /**
     * The icon and the entries are given as lambdas, so ModItems is read only when the tab asks
     * for them and not while this field is built.
     */
    public static final class_1761 TRAPS_GROUP = FabricItemGroup.builder()
        .method_47320(() -> new class_1799(ModItems.ILLUSION_WAND))
        .method_47321(class_2561.method_43471("itemGroup.dalsavik_extrablocks.traps_tab"))
        .method_47317((context, entries) -> {
            // Items are listed in the map's insertion order, which is the order the ModItems
            // fields are declared in.
            ModItems.ITEMS.values().forEach(entries::method_45421);
        })
        .method_47324();

    public static void register() {
        class_2378.method_39197(class_7923.field_44687, TRAPS_GROUP_KEY, TRAPS_GROUP);
        AdventureExtraBlocksMod.LOGGER.debug("Registering DalsaVik Traps item groups");
    }

    public static void initialize() { register(); }
}
