/*
 * Creates each of the mod's items once, as a static field, and adds it to the game's item registry
 * while the class initializes. Every field goes through the generic register helper, which records
 * the item in ITEMS under its mod-scoped id and then registers it. The helper returns the same
 * typed object, so each field keeps its concrete item type. Calling register or initialize only
 * logs a count, but that call is what loads the class and runs all the field initializers in
 * declaration order.
 */
package net.dalsavik.extrablocks.item;

import java.util.LinkedHashMap;
import java.util.Map;

import net.dalsavik.extrablocks.AdventureExtraBlocksMod;
import net.dalsavik.extrablocks.entity.ModEntities;
import net.dalsavik.extrablocks.entity.TrapDartEntity;
import net.fabricmc.fabric.api.item.v1.FabricItemSettings;
import net.minecraft.class_1792;
import net.minecraft.class_1826;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_7923;

public class ModItems {

    /**
     * This map must stay declared above every item field. Static initializers run top to bottom,
     * so an item registered before the map exists would get a NullPointerException. LinkedHashMap
     * keeps insertion order, and the creative tab lists items in that order.
     */
    public static final Map<class_2960, class_1792> ITEMS = new LinkedHashMap<>();

    /**
     * The wand is a single stack with 512 durability points. Each ghostify, solidify or reveal use
     * costs one point outside creative mode.
     */
    public static final IllusionWandItem ILLUSION_WAND =
            register("illusion_wand", new IllusionWandItem(
                new FabricItemSettings().maxCount(1).maxDamage(512)
            ));

    /**
     * Stacks up to 16 and has no durability. The durable tools in this file pair a stack size of 1
     * with a damage value.
     */
    public static final TripwireRuneItem TRIPWIRE_RUNE =
            register("tripwire_rune", new TripwireRuneItem(
                new FabricItemSettings().maxCount(16)
            ));

    /**
     * Built with the POISON dart type, as are POISON_DART and POISON_TRAP_DART. Each one still
     * gets its own id, its own ITEMS entry and its own registry entry.
     */
    public static final TrapDartItem TRAP_DART =
            register("trap_dart", new TrapDartItem(
                TrapDartEntity.DartType.POISON,
                new FabricItemSettings().maxCount(64)
            ));
    public static final TrapDartItem POISON_DART =
            register("poison_dart", new TrapDartItem(
                TrapDartEntity.DartType.POISON,
                new FabricItemSettings().maxCount(64)
            ));
    /**
     * The fire and paralyzing types are also each used twice, once under the plain name and once
     * under the _trap_ name, so every name has a different id.
     */
    public static final TrapDartItem FIRE_DART =
            register("fire_dart", new TrapDartItem(
                TrapDartEntity.DartType.FIRE,
                new FabricItemSettings().maxCount(64)
            ));
    public static final TrapDartItem PARALYZING_DART =
            register("paralyzing_dart", new TrapDartItem(
                TrapDartEntity.DartType.PARALYZING,
                new FabricItemSettings().maxCount(64)
            ));

    // --- Trap Darts ---
    public static final TrapDartItem POISON_TRAP_DART =
            register("poison_trap_dart", new TrapDartItem(
                TrapDartEntity.DartType.POISON,
                new FabricItemSettings().maxCount(64)
            ));
    public static final TrapDartItem FIRE_TRAP_DART =
            register("fire_trap_dart", new TrapDartItem(
                TrapDartEntity.DartType.FIRE,
                new FabricItemSettings().maxCount(64)
            ));
    public static final TrapDartItem PARALYZING_TRAP_DART =
            register("paralyzing_trap_dart", new TrapDartItem(
                TrapDartEntity.DartType.PARALYZING,
                new FabricItemSettings().maxCount(64)
            ));

    // --- Dungeon Disarm Kit ---
    public static final class_1792 DUNGEON_DISARM_KIT =
            register("dungeon_disarm_kit", new class_1792(
                new FabricItemSettings().maxCount(1).maxDamage(256)
            ));

    // --- Dungeon Architect Chisel ---
    public static final class_1792 DUNGEON_ARCHITECT_CHISEL =
            register("dungeon_architect_chisel", new class_1792(
                new FabricItemSettings().maxCount(1).maxDamage(256)
            ));

    // --- Mimic Tooth ---
    public static final class_1792 MIMIC_TOOTH =
            register("mimic_tooth", new class_1792(
                new FabricItemSettings().maxCount(64)
            ));

    // --- Ancient Dungeon Key ---
    public static final class_1792 ANCIENT_DUNGEON_KEY =
            register("ancient_dungeon_key", new class_1792(
                new FabricItemSettings().maxCount(16)
            ));

    // --- Mimic Bait ---
    public static final class_1792 MIMIC_BAIT =
            register("mimic_bait", new class_1792(
                new FabricItemSettings().maxCount(16)
            ));

    // --- Smoke Bomb Rune ---
    public static final class_1792 SMOKE_BOMB_RUNE =
            register("smoke_bomb_rune", new class_1792(
                new FabricItemSettings().maxCount(16)
            ));

    // --- Dungeon Alarm Horn ---
    public static final DungeonAlarmHornItem DUNGEON_ALARM_HORN =
            register("dungeon_alarm_horn", new DungeonAlarmHornItem(
                new FabricItemSettings().maxCount(1).maxDamage(64)
            ));

    // --- Mirror of Truth: marks nearby ghost blocks while held ---
    public static final MirrorOfTruthItem MIRROR_OF_TRUTH =
            register("mirror_of_truth", new MirrorOfTruthItem(
                new FabricItemSettings().maxCount(1).maxDamage(128)
            ));

    // --- Weighted Sandbag ---
    public static final class_1792 WEIGHTED_SANDBAG =
            register("weighted_sandbag", new class_1792(
                new FabricItemSettings().maxCount(16)
            ));

    // --- Dungeon Compass: click to find the nearest hidden / trap block ---
    public static final PocketDungeonCompassItem POCKET_DUNGEON_COMPASS =
            register("pocket_dungeon_compass", new PocketDungeonCompassItem(
                new FabricItemSettings().maxCount(1).maxDamage(128)
            ));

    // --- Grappling Hook ---
    public static final DungeonGrapplingHookItem DUNGEON_GRAPPLING_HOOK =
            register("dungeon_grappling_hook", new DungeonGrapplingHookItem(
                new FabricItemSettings().maxCount(1).maxDamage(128)
            ));

    // --- Trap Concealment Paste ---
    public static final class_1792 TRAP_CONCEALMENT_PASTE =
            register("trap_concealment_paste", new class_1792(
                new FabricItemSettings().maxCount(32)
            ));

    // --- Illusory Decoy Doll ---
    public static final class_1792 ILLUSORY_DECOY_DOLL =
            register("illusory_decoy_doll", new class_1792(
                new FabricItemSettings().maxCount(16)
            ));

    // --- Trap Master Wrench ---
    public static final class_1792 TRAP_MASTER_WRENCH =
            register("trap_master_wrench", new class_1792(
                new FabricItemSettings().maxCount(1).maxDamage(256)
            ));

    // --- Dungeon Smoke Pellet ---
    public static final class_1792 DUNGEON_SMOKE_PELLET =
            register("dungeon_smoke_pellet", new class_1792(
                new FabricItemSettings().maxCount(32)
            ));

    // --- Illusion Shifter Wand ---
    public static final class_1792 ILLUSION_SHIFTER_WAND =
            register("illusion_shifter_wand", new class_1792(
                new FabricItemSettings().maxCount(1).maxDamage(256)
            ));

    // --- Dungeon Skeleton Key ---
    public static final class_1792 DUNGEON_SKELETON_KEY =
            register("dungeon_skeleton_key", new class_1792(
                new FabricItemSettings().maxCount(16)
            ));

    // --- Dungeon Mimic Spawn Egg ---
    public static final class_1792 DUNGEON_MIMIC_SPAWN_EGG =
            register("dungeon_mimic_spawn_egg", new class_1826(
                ModEntities.DUNGEON_MIMIC, 0x855229, 0xC41010,
                new FabricItemSettings()
            ));

    /**
     * Records the item under its id, then returns the registry call's result so the caller's field
     * receives the registered object as type T. If a name were used twice, the later item would
     * replace the earlier ITEMS value but keep the original position in the order.
     */
    public static <T extends class_1792> T register(String name, T item) {
        class_2960 id = AdventureExtraBlocksMod.id(name);
        ITEMS.put(id, item);
        return class_2378.method_10230(class_7923.field_41178, id, item);
    }

    /**
     * Registers nothing itself. By the time this body runs, class initialization has already
     * registered every item field, so ITEMS.size() in the log is the full count.
     */
    public static void register() {
        AdventureExtraBlocksMod.LOGGER.debug(
                "Registering DalsaVik Traps items (Loaded {} items)", ITEMS.size()
        );
    }

    /**
     * Alias for register, so either entry point loads the class and triggers the item
     * registrations.
     */
    public static void initialize() { register(); }
}
