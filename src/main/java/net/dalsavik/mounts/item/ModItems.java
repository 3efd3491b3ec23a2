/*
 * Registers every item of the mod as a side effect of loading this class: each item field passes
 * through register, which builds a dalsavik_mounts id, records it in ITEMS and hands the item to
 * class_2378.method_10230 under class_7923.field_41178. Java runs these static initializers top to
 * bottom, so ITEMS must stay above the first register call, and MOUNT_GROUP below the last item
 * field. initialize then registers MOUNT_GROUP under MOUNT_GROUP_KEY and also adds MOUNT_LEASH to
 * the group keyed by class_7706.field_41060. Calling initialize loads the class first, so all
 * items are registered before the group is.
 */
package net.dalsavik.mounts.item;

import java.util.LinkedHashMap;
import java.util.Map;

import net.dalsavik.mounts.entity.ModEntities;
import net.fabricmc.fabric.api.item.v1.FabricItemSettings;
import net.fabricmc.fabric.api.itemgroup.v1.FabricItemGroup;
import net.fabricmc.fabric.api.itemgroup.v1.ItemGroupEvents;
import net.minecraft.class_1761;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1814;
import net.minecraft.class_1826;
import net.minecraft.class_2378;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_5321;
import net.minecraft.class_7706;
import net.minecraft.class_7923;
import net.minecraft.class_7924;

public class ModItems {

    /**
     * Namespace for every id built here: the item ids in register, the entity ids given to the
     * tokens, the group key and the group's label key.
     */
    public static final String MOD_ID = "dalsavik_mounts";

    /**
     * The LinkedHashMap keeps ids in the order register ran, which is field order: mount_leash
     * comes first and wyrd_drake_mount_spawn_egg last. It has to be declared before any register
     * call, or the first put would run against a null map during class loading.
     */
    public static final Map<class_2960, class_1792> ITEMS = new LinkedHashMap<>();

    // ── Mount Leash ───────────────────────────────────────────────────────────
    public static final class_1792 MOUNT_LEASH = register("mount_leash", new MountLeashItem(
            new FabricItemSettings()
                    .maxCount(1)
                    .rarity(class_1814.field_8903)
                    .fireproof()
    ));

    // ── Mount Tokens ──────────────────────────────────────────────────────────
    public static final class_1792 DIREWOLF_TOKEN = register("direwolf_token", new MountTokenItem(
            new FabricItemSettings().maxCount(16).rarity(class_1814.field_8907),
            new class_2960(MOD_ID, "direwolf"), "timber", "Timber Direwolf"));
    /**
     * Shares the direwolf entity id with DIREWOLF_TOKEN and SHADOW_WOLF_TOKEN. The three differ
     * only in their two strings and the class_1814 constant passed.
     */
    public static final class_1792 FROST_WOLF_TOKEN = register("frost_wolf_token", new MountTokenItem(
            new FabricItemSettings().maxCount(16).rarity(class_1814.field_8903),
            new class_2960(MOD_ID, "direwolf"), "frost", "Frost Direwolf"));
    public static final class_1792 SHADOW_WOLF_TOKEN = register("shadow_wolf_token", new MountTokenItem(
            new FabricItemSettings().maxCount(16).rarity(class_1814.field_8904),
            new class_2960(MOD_ID, "direwolf"), "shadow", "Shadow Direwolf"));
    /**
     * From here on, each token's entity id path matches the stem of its own item name, so
     * bear_token uses dalsavik_mounts:bear. Each token also has a stack limit of 16, one of three
     * class_1814 constants, and two strings handed to MountTokenItem.
     */
    public static final class_1792 BEAR_TOKEN = register("bear_token", new MountTokenItem(
            new FabricItemSettings().maxCount(16).rarity(class_1814.field_8903),
            new class_2960(MOD_ID, "bear"), "grizzly", "Grizzly Bear Mount"));
    public static final class_1792 BOAR_TOKEN = register("boar_token", new MountTokenItem(
            new FabricItemSettings().maxCount(16).rarity(class_1814.field_8907),
            new class_2960(MOD_ID, "boar"), "great", "Great Boar Mount"));
    public static final class_1792 PANTHER_TOKEN = register("panther_token", new MountTokenItem(
            new FabricItemSettings().maxCount(16).rarity(class_1814.field_8903),
            new class_2960(MOD_ID, "panther"), "night", "Night Panther Mount"));
    public static final class_1792 FOX_TOKEN = register("fox_token", new MountTokenItem(
            new FabricItemSettings().maxCount(16).rarity(class_1814.field_8907),
            new class_2960(MOD_ID, "fox"), "red", "Great Fox Mount"));
    public static final class_1792 SPIDER_TOKEN = register("spider_token", new MountTokenItem(
            new FabricItemSettings().maxCount(16).rarity(class_1814.field_8903),
            new class_2960(MOD_ID, "spider"), "giant", "Giant Spider Mount"));
    public static final class_1792 DOLPHIN_TOKEN = register("dolphin_token", new MountTokenItem(
            new FabricItemSettings().maxCount(16).rarity(class_1814.field_8903),
            new class_2960(MOD_ID, "dolphin"), "ocean", "Ocean Dolphin Mount"));
    public static final class_1792 TURTLE_TOKEN = register("turtle_token", new MountTokenItem(
            new FabricItemSettings().maxCount(16).rarity(class_1814.field_8903),
            new class_2960(MOD_ID, "turtle"), "sea", "Armored Sea Turtle Mount"));
    public static final class_1792 BIRD_TOKEN = register("bird_token", new MountTokenItem(
            new FabricItemSettings().maxCount(16).rarity(class_1814.field_8904),
            new class_2960(MOD_ID, "bird"), "thunder", "Thunderbird Mount"));
    public static final class_1792 BAT_TOKEN = register("bat_token", new MountTokenItem(
            new FabricItemSettings().maxCount(16).rarity(class_1814.field_8903),
            new class_2960(MOD_ID, "bat"), "nightwing", "Nightwing Bat Mount"));
    public static final class_1792 BEE_TOKEN = register("bee_token", new MountTokenItem(
            new FabricItemSettings().maxCount(16).rarity(class_1814.field_8904),
            new class_2960(MOD_ID, "bee"), "royal", "Royal Bumblebee Mount"));
    /**
     * The five wyrd tokens add fireproof(), like MOUNT_LEASH, and all of them use
     * class_1814.field_8904.
     */
    public static final class_1792 WYRD_SKIMMER_TOKEN = register("wyrd_skimmer_token", new MountTokenItem(
            new FabricItemSettings().maxCount(16).rarity(class_1814.field_8904).fireproof(),
            new class_2960(MOD_ID, "wyrd_skimmer"), "verdigris", "Wyrd Maglev Skimmer"));
    public static final class_1792 WYRD_STRIDER_TOKEN = register("wyrd_strider_token", new MountTokenItem(
            new FabricItemSettings().maxCount(16).rarity(class_1814.field_8904).fireproof(),
            new class_2960(MOD_ID, "wyrd_strider"), "patina", "Verdigris Clockwork Strider"));
    public static final class_1792 WYRD_JUGGERNAUT_TOKEN = register("wyrd_juggernaut_token", new MountTokenItem(
            new FabricItemSettings().maxCount(16).rarity(class_1814.field_8904).fireproof(),
            new class_2960(MOD_ID, "wyrd_juggernaut"), "foundry", "Foundry Forge Juggernaut"));
    public static final class_1792 WYRD_LEVIATHAN_TOKEN = register("wyrd_leviathan_token", new MountTokenItem(
            new FabricItemSettings().maxCount(16).rarity(class_1814.field_8904).fireproof(),
            new class_2960(MOD_ID, "wyrd_leviathan"), "deepsilver", "Deepsilver Hydro-Nautilus"));
    public static final class_1792 WYRD_DRAKE_TOKEN = register("wyrd_drake_token", new MountTokenItem(
            new FabricItemSettings().maxCount(16).rarity(class_1814.field_8904).fireproof(),
            new class_2960(MOD_ID, "wyrd_drake"), "neural", "Neural Aether-Drake"));

    // ── Spawn Eggs ────────────────────────────────────────────────────────────
    public static final class_1792 DIREWOLF_SPAWN_EGG = register("direwolf_mount_spawn_egg", new class_1826(ModEntities.DIREWOLF_MOUNT, 0x56534E, 0x8C7853, new FabricItemSettings()));
    /**
     * Each egg pairs one ModEntities type with two int literals and default FabricItemSettings.
     * Unlike the tokens, no stack limit and no class_1814 constant is set here.
     */
    public static final class_1792 BEAR_SPAWN_EGG = register("bear_mount_spawn_egg", new class_1826(ModEntities.BEAR_MOUNT, 0x4A2E18, 0x2E1B0E, new FabricItemSettings()));
    public static final class_1792 BOAR_SPAWN_EGG = register("boar_mount_spawn_egg", new class_1826(ModEntities.BOAR_MOUNT, 0x8D5B4C, 0x4A2518, new FabricItemSettings()));
    public static final class_1792 PANTHER_SPAWN_EGG = register("panther_mount_spawn_egg", new class_1826(ModEntities.PANTHER_MOUNT, 0x1E1E24, 0x3E3A44, new FabricItemSettings()));
    public static final class_1792 FOX_SPAWN_EGG = register("fox_mount_spawn_egg", new class_1826(ModEntities.FOX_MOUNT, 0xD05B1E, 0xF5EBD6, new FabricItemSettings()));
    public static final class_1792 SPIDER_SPAWN_EGG = register("spider_mount_spawn_egg", new class_1826(ModEntities.SPIDER_MOUNT, 0x2A1810, 0x8A1212, new FabricItemSettings()));
    public static final class_1792 DOLPHIN_SPAWN_EGG = register("dolphin_mount_spawn_egg", new class_1826(ModEntities.DOLPHIN_MOUNT, 0x6888A0, 0xD8E8F0, new FabricItemSettings()));
    public static final class_1792 TURTLE_SPAWN_EGG = register("turtle_mount_spawn_egg", new class_1826(ModEntities.TURTLE_MOUNT, 0x2D7838, 0x88A848, new FabricItemSettings()));
    /**
     * Eight-digit literals with leading zeros hold the same int as they would without them, so
     * 0x0000a0e8 equals 0xa0e8. The change in style from the lines above does not change the
     * values passed.
     */
    public static final class_1792 BIRD_SPAWN_EGG = register("bird_mount_spawn_egg", new class_1826(ModEntities.BIRD_MOUNT, 0x0000a0e8, 0x00e8a000, new FabricItemSettings()));
    public static final class_1792 BAT_SPAWN_EGG = register("bat_mount_spawn_egg", new class_1826(ModEntities.BAT_MOUNT, 0x003a2a38, 0x00584456, new FabricItemSettings()));
    public static final class_1792 BEE_SPAWN_EGG = register("bee_mount_spawn_egg", new class_1826(ModEntities.BEE_MOUNT, 0x00e8b800, 0x00302008, new FabricItemSettings()));
    public static final class_1792 WYRD_SKIMMER_SPAWN_EGG = register("wyrd_skimmer_mount_spawn_egg", new class_1826(ModEntities.WYRD_SKIMMER_MOUNT, 0x002E7368, 0x0023F0C7, new FabricItemSettings()));
    public static final class_1792 WYRD_STRIDER_SPAWN_EGG = register("wyrd_strider_mount_spawn_egg", new class_1826(ModEntities.WYRD_STRIDER_MOUNT, 0x00347E6A, 0x00B87333, new FabricItemSettings()));
    public static final class_1792 WYRD_JUGGERNAUT_SPAWN_EGG = register("wyrd_juggernaut_mount_spawn_egg", new class_1826(ModEntities.WYRD_JUGGERNAUT_MOUNT, 0x00302B29, 0x00FF6B1A, new FabricItemSettings()));
    public static final class_1792 WYRD_LEVIATHAN_SPAWN_EGG = register("wyrd_leviathan_mount_spawn_egg", new class_1826(ModEntities.WYRD_LEVIATHAN_MOUNT, 0x00243447, 0x0000F5D4, new FabricItemSettings()));
    public static final class_1792 WYRD_DRAKE_SPAWN_EGG = register("wyrd_drake_mount_spawn_egg", new class_1826(ModEntities.WYRD_DRAKE_MOUNT, 0x001E1B2E, 0x009D4EDD, new FabricItemSettings()));

    /**
     * Builds the id under MOD_ID, so "bear_token" becomes dalsavik_mounts:bear_token. It
     * records the id in ITEMS in insertion order and returns what class_2378.method_10230 returns,
     * typed as T so callers keep the subclass. Reusing a name replaces the earlier ITEMS entry for
     * that id.
     */
    private static <T extends class_1792> T register(String name, T item) {
        class_2960 id = new class_2960(MOD_ID, name);
        // The put runs before the registry call, so if method_10230 throws, ITEMS already holds
        // the id for an item that the registry never got.
        ITEMS.put(id, item);
        return class_2378.method_10230(class_7923.field_41178, id, item);
    }

    /**
     * Combines class_7924.field_44688 with the path mounts_group under MOD_ID. initialize uses
     * this same key when it registers MOUNT_GROUP.
     */
    public static final class_5321<class_1761> MOUNT_GROUP_KEY =
            class_5321.method_29179(class_7924.field_44688, new class_2960(MOD_ID, "mounts_group"));

    /**
     * These lambdas read MOUNT_LEASH and the other fields only when invoked. The group is also
     * declared after all items in text order, so those fields are already set either way. The
     * label key becomes "itemGroup.dalsavik_mounts.mounts".
     */
    public static final class_1761 MOUNT_GROUP = FabricItemGroup.builder()
            .method_47320(() -> new class_1799(MOUNT_LEASH))
            .method_47321(class_2561.method_43471("itemGroup." + MOD_ID + ".mounts"))
            .method_47317((context, entries) -> {
                // Entries are passed in field order: the leash, then the eighteen tokens, then the
                // sixteen spawn eggs, for 35 in all. That is every item this class sends through
                // register, each listed once. A new item field therefore also needs its own line
                // here to be part of this group.
                entries.method_45421(MOUNT_LEASH);
                entries.method_45421(DIREWOLF_TOKEN);
                entries.method_45421(FROST_WOLF_TOKEN);
                entries.method_45421(SHADOW_WOLF_TOKEN);
                entries.method_45421(BEAR_TOKEN);
                entries.method_45421(BOAR_TOKEN);
                entries.method_45421(PANTHER_TOKEN);
                entries.method_45421(FOX_TOKEN);
                entries.method_45421(SPIDER_TOKEN);
                entries.method_45421(DOLPHIN_TOKEN);
                entries.method_45421(TURTLE_TOKEN);
                entries.method_45421(BIRD_TOKEN);
                entries.method_45421(BAT_TOKEN);
                entries.method_45421(BEE_TOKEN);
                entries.method_45421(WYRD_SKIMMER_TOKEN);
                entries.method_45421(WYRD_STRIDER_TOKEN);
                entries.method_45421(WYRD_JUGGERNAUT_TOKEN);
                entries.method_45421(WYRD_LEVIATHAN_TOKEN);
                entries.method_45421(WYRD_DRAKE_TOKEN);
                entries.method_45421(DIREWOLF_SPAWN_EGG);
                entries.method_45421(BEAR_SPAWN_EGG);
                entries.method_45421(BOAR_SPAWN_EGG);
                entries.method_45421(PANTHER_SPAWN_EGG);
                entries.method_45421(FOX_SPAWN_EGG);
                entries.method_45421(SPIDER_SPAWN_EGG);
                entries.method_45421(DOLPHIN_SPAWN_EGG);
                entries.method_45421(TURTLE_SPAWN_EGG);
                entries.method_45421(BIRD_SPAWN_EGG);
                entries.method_45421(BAT_SPAWN_EGG);
                entries.method_45421(BEE_SPAWN_EGG);
                entries.method_45421(WYRD_SKIMMER_SPAWN_EGG);
                entries.method_45421(WYRD_STRIDER_SPAWN_EGG);
                entries.method_45421(WYRD_JUGGERNAUT_SPAWN_EGG);
                entries.method_45421(WYRD_LEVIATHAN_SPAWN_EGG);
                entries.method_45421(WYRD_DRAKE_SPAWN_EGG);
            })
            .method_47324();

    /**
     * Must be called for the group to be registered at all. Touching any field loads the class and
     * registers the items, but registers neither the group nor the listener below.
     */
    public static void initialize() {
        // The group object was already built during class loading. Only this call enters it into
        // class_7923.field_44687, under the key built from mounts_group.
        class_2378.method_39197(class_7923.field_44687, MOUNT_GROUP_KEY, MOUNT_GROUP);

        // Uses a Fabric listener to add MOUNT_LEASH to the existing group keyed by
        // class_7706.field_41060, so the leash is listed there as well as in MOUNT_GROUP. Each
        // call to initialize registers one more listener.
        ItemGroupEvents.modifyEntriesEvent(class_7706.field_41060).register(entries -> entries.method_45421(MOUNT_LEASH));
    }
}
