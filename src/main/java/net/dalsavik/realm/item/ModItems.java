/*
 * Creates and registers this mod's items when the class is first loaded, then places them in
 * creative tabs once initialize() runs. Each static field calls one of two helpers, which build a
 * namespaced identifier under MOD_ID, record the item in ITEMS and register it in the game's item
 * registry. Block items wrap blocks from ModBlocks, spawn eggs reference entity types from
 * ModEntities, and the remaining items are plain or custom item instances. initialize() only adds
 * already-created fields to tab entries, so the fields must be initialized by then, which loading
 * this class guarantees.
 */
package net.dalsavik.realm.item;

import java.util.LinkedHashMap;
import java.util.Map;

import net.dalsavik.realm.block.ModBlocks;
import net.dalsavik.realm.entity.ModEntities;
import net.fabricmc.fabric.api.item.v1.FabricItemSettings;
import net.fabricmc.fabric.api.itemgroup.v1.ItemGroupEvents;
import net.minecraft.class_1747;
import net.minecraft.class_1792;
import net.minecraft.class_1814;
import net.minecraft.class_1826;
import net.minecraft.class_2248;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_7706;
import net.minecraft.class_7923;

public class ModItems {

    public static final String MOD_ID = "dalsavik_realm";
    /**
     * Static fields initialize in source order, so this map must stay declared above every item
     * field; otherwise the helpers would call put on a null map. Being a LinkedHashMap, iteration
     * follows declaration order, and registering a name twice would replace the earlier map entry.
     */
    public static final Map<class_2960, class_1792> ITEMS = new LinkedHashMap<>();

    // Block items
    public static final class_1792 ANCIENT_STONE_ITEM          = registerBlockItem("ancient_stone",  ModBlocks.ANCIENT_STONE);
    public static final class_1792 ANCIENT_RUNED_STONE_ITEM    = registerBlockItem("ancient_runed_stone",  ModBlocks.ANCIENT_RUNED_STONE);
    public static final class_1792 ANCIENT_ALTAR_ITEM          = registerBlockItem("ancient_altar",  ModBlocks.ANCIENT_ALTAR);
    public static final class_1792 ANCIENT_PORTAL_FRAME_ITEM   = registerBlockItem("ancient_portal_frame",  ModBlocks.ANCIENT_PORTAL_FRAME);
    public static final class_1792 BUILDER_PORTAL_FRAME_ITEM   = registerBlockItem("builder_portal_frame",  ModBlocks.BUILDER_PORTAL_FRAME);
    public static final class_1792 FERRITE_SAND_ITEM           = registerBlockItem("ferrite_sand",   ModBlocks.FERRITE_SAND);
    public static final class_1792 RPG_GATEWAY_ITEM            = registerBlockItem("rpg_gateway",    ModBlocks.RPG_GATEWAY);
    public static final class_1792 WYRD_PORTAL_ITEM            = registerBlockItem("wyrd_portal",    ModBlocks.WYRD_PORTAL);

    // Utility items
    public static final class_1792 REALM_IGNITER               = registerItem("realm_igniter",
        new RealmIgniterItem(new FabricItemSettings().maxDamage(64)));

    // Spawn Eggs
    public static final class_1792 ANCIENT_GOLEM_SPAWN_EGG = registerItem("ancient_golem_spawn_egg",
            new class_1826(ModEntities.RUNE_COLOSSUS, 0x155263, 0x1CE8D0, new FabricItemSettings()));

    // Boss Mats
    public static final class_1792 COLOSSUS_CORE = registerItem("colossus_core",
            new class_1792(new FabricItemSettings().maxCount(16).rarity(class_1814.field_8904).fireproof()));

    /**
     * The two hex values are the egg's base and spot colours; the same constructor shape is used
     * for all three spawn eggs.
     */
    public static final class_1792 VOID_ARBITER_SPAWN_EGG = registerItem("void_arbiter_spawn_egg",
            new class_1826(ModEntities.VOID_ARBITER, 0x0D0F17, 0x9333EA, new FabricItemSettings()));

    /**
     * Each boss material stacks to 16, uses the same rarity constant and is fireproof, matching
     * COLOSSUS_CORE and LEVIATHAN_HEART.
     */
    public static final class_1792 VOID_CORE = registerItem("void_core",
            new class_1792(new FabricItemSettings().maxCount(16).rarity(class_1814.field_8904).fireproof()));

    public static final class_1792 ABYSSAL_LEVIATHAN_SPAWN_EGG = registerItem("abyssal_leviathan_spawn_egg",
            new class_1826(ModEntities.ABYSSAL_LEVIATHAN, 0x071526, 0x19E5D2, new FabricItemSettings()));

    public static final class_1792 LEVIATHAN_HEART = registerItem("leviathan_heart",
            new class_1792(new FabricItemSettings().maxCount(16).rarity(class_1814.field_8904).fireproof()));



    // ============================================================
    // HELPERS
    // ============================================================

    private static class_1792 registerBlockItem(String name, class_2248 block) {
        // For example, the name "ancient_stone" yields the identifier
        // dalsavik_realm:ancient_stone.
        class_2960 id = new class_2960(MOD_ID, name);
        // Each block item gets default settings, so stack size and rarity come from the game's
        // defaults rather than from the block.
        class_1747 item = new class_1747(block, new FabricItemSettings());
        // The map gets the instance before registration, so the map and the registry hold the same
        // object that the field stores.
        ITEMS.put(id, item);
        return class_2378.method_10230(class_7923.field_41178, id, item);
    }

    /**
     * Unlike registerBlockItem, this takes a ready-made item, so each caller sets its own settings
     * such as durability or stack size.
     */
    private static class_1792 registerItem(String name, class_1792 item) {
        class_2960 id = new class_2960(MOD_ID, name);
        ITEMS.put(id, item);
        return class_2378.method_10230(class_7923.field_41178, id, item);
    }

    // ============================================================
    // CREATIVE TABS
    // ============================================================

    public static void initialize() {
        // Each modifyEntriesEvent call adds a listener that appends to one creative tab when that
        // tab's entries are built, so this method must run once during startup before the tabs are
        // filled.
        ItemGroupEvents.modifyEntriesEvent(class_7706.field_40195).register(entries -> {
            entries.method_45421(ANCIENT_STONE_ITEM);
            entries.method_45421(ANCIENT_RUNED_STONE_ITEM);
            entries.method_45421(ANCIENT_PORTAL_FRAME_ITEM);
            entries.method_45421(BUILDER_PORTAL_FRAME_ITEM);
            entries.method_45421(FERRITE_SAND_ITEM);
            entries.method_45421(RPG_GATEWAY_ITEM);
        });

        // BUILDER_PORTAL_FRAME_ITEM and RPG_GATEWAY_ITEM also appear in the first tab, so each of
        // them shows up in two tabs.
        ItemGroupEvents.modifyEntriesEvent(class_7706.field_40197).register(entries -> {
            entries.method_45421(ANCIENT_ALTAR_ITEM);
            entries.method_45421(BUILDER_PORTAL_FRAME_ITEM);
            entries.method_45421(RPG_GATEWAY_ITEM);
        });

        ItemGroupEvents.modifyEntriesEvent(class_7706.field_41060)
            .register(entries -> entries.method_45421(REALM_IGNITER));

        ItemGroupEvents.modifyEntriesEvent(class_7706.field_40205).register(entries -> {
            entries.method_45421(ANCIENT_GOLEM_SPAWN_EGG);
            entries.method_45421(VOID_ARBITER_SPAWN_EGG);
            entries.method_45421(ABYSSAL_LEVIATHAN_SPAWN_EGG);
        });

        ItemGroupEvents.modifyEntriesEvent(class_7706.field_40202).register(entries -> {
            entries.method_45421(COLOSSUS_CORE);
            entries.method_45421(VOID_CORE);
            entries.method_45421(LEVIATHAN_HEART);
        });
    }
}
