/*
 * Creates and registers every title scroll item in the "dalsavik_titles" namespace, each a
 * TitleScrollItem with a stack size of 16 and a title id string, and gathers them into one
 * creative tab. Static fields initialize top to bottom, so ALL_ITEMS must stay declared above the
 * first register call or the add would hit a null list. Each register call both registers the item
 * and appends it to ALL_ITEMS, and the tab's entries callback later walks that list. initialize()
 * is the entry point: touching the class runs every item registration before the tab itself is
 * registered.
 */
package net.dalsavik.ancienttitles.item;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.fabric.api.itemgroup.v1.FabricItemGroup;
import net.minecraft.class_1761;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_2378;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_5321;
import net.minecraft.class_7923;
import net.minecraft.class_7924;

/**
 * Central registry for all mod items (title scrolls).
 * All scrolls are grouped under a single creative mode tab.
 */
public class ModItems {

    // Collect all items registered via this class for the item group
    public static final List<class_1792> ALL_ITEMS = new ArrayList<>();

    // ================= TITLE SCROLLS =================
    // The name of the item should match the folder/item name in resource packs
    // Scroll base configuration: stack size 16

    // Blank Scroll (no title inside)
    public static final class_1792 TITLE_SCROLL_BLANK = register(
            "title_scroll_blank",
            new TitleScrollItem(new class_1792.class_1793().method_7889(16), "")
    );

    /**
     * The dragon slayer scroll doubles as the tab icon, since ITEM_GROUP's icon supplier builds a
     * stack of this field; removing or renaming it breaks the tab definition.
     */
    public static final class_1792 TITLE_SCROLL_DRAGON_SLAYER = register(
            "title_scroll_dragon_slayer",
            new TitleScrollItem(new class_1792.class_1793().method_7889(16), "dragon_slayer")
    );

    public static final class_1792 TITLE_SCROLL_ASHEN_ONE = register(
            "title_scroll_ashen_one",
            new TitleScrollItem(new class_1792.class_1793().method_7889(16), "ashen_one")
    );

    /**
     * The registry path (first argument) and the title id (last argument) are separate strings;
     * here they differ only by the title_scroll_ prefix, and only the title id is looked up in
     * TitleRegistry.
     */
    public static final class_1792 TITLE_SCROLL_DEEP_CONQUEROR = register(
            "title_scroll_deep_conqueror",
            new TitleScrollItem(new class_1792.class_1793().method_7889(16), "deep_conqueror")
    );

    public static final class_1792 TITLE_SCROLL_ABYSSAL_WARDEN = register(
            "title_scroll_abyssal_warden",
            new TitleScrollItem(new class_1792.class_1793().method_7889(16), "abyssal_warden")
    );

    public static final class_1792 TITLE_SCROLL_CELESTIAL_ASCENDANT = register(
            "title_scroll_celestial_ascendant",
            new TitleScrollItem(new class_1792.class_1793().method_7889(16), "celestial_ascendant")
    );

    public static final class_1792 TITLE_SCROLL_VOID_ARCHMAGE = register(
            "title_scroll_void_archmage",
            new TitleScrollItem(new class_1792.class_1793().method_7889(16), "void_archmage")
    );

    public static final class_1792 TITLE_SCROLL_GRAND_ALCHEMIST = register(
            "title_scroll_grand_alchemist",
            new TitleScrollItem(new class_1792.class_1793().method_7889(16), "grand_alchemist")
    );

    public static final class_1792 TITLE_SCROLL_MYTHIC_BLACKSMITH = register(
            "title_scroll_mythic_blacksmith",
            new TitleScrollItem(new class_1792.class_1793().method_7889(16), "mythic_blacksmith")
    );

    public static final class_1792 TITLE_SCROLL_GRAND_ANGLER = register(
            "title_scroll_grand_angler",
            new TitleScrollItem(new class_1792.class_1793().method_7889(16), "grand_angler")
    );

    public static final class_1792 TITLE_SCROLL_GRAND_HARVESTER = register(
            "title_scroll_grand_harvester",
            new TitleScrollItem(new class_1792.class_1793().method_7889(16), "grand_harvester")
    );

    public static final class_1792 TITLE_SCROLL_GRAND_MINER = register(
            "title_scroll_grand_miner",
            new TitleScrollItem(new class_1792.class_1793().method_7889(16), "grand_miner")
    );

    public static final class_1792 TITLE_SCROLL_STORMBRINGER = register(
            "title_scroll_stormbringer",
            new TitleScrollItem(new class_1792.class_1793().method_7889(16), "stormbringer")
    );

    public static final class_1792 TITLE_SCROLL_BLOOD_SOVEREIGN = register(
            "title_scroll_blood_sovereign",
            new TitleScrollItem(new class_1792.class_1793().method_7889(16), "blood_sovereign")
    );

    public static final class_1792 TITLE_SCROLL_IMMORTAL_GLADIATOR = register(
            "title_scroll_immortal_gladiator",
            new TitleScrollItem(new class_1792.class_1793().method_7889(16), "immortal_gladiator")
    );

    public static final class_1792 TITLE_SCROLL_ANCIENT_SCHOLAR = register(
            "title_scroll_ancient_scholar",
            new TitleScrollItem(new class_1792.class_1793().method_7889(16), "ancient_scholar")
    );

    public static final class_1792 TITLE_SCROLL_DUNGEON_CRAWLER = register(
            "title_scroll_dungeon_crawler",
            new TitleScrollItem(new class_1792.class_1793().method_7889(16), "dungeon_crawler")
    );

    public static final class_1792 TITLE_SCROLL_RELIC_HUNTER = register(
            "title_scroll_relic_hunter",
            new TitleScrollItem(new class_1792.class_1793().method_7889(16), "relic_hunter")
    );

    /**
     * The "wanderer" id is already in every fresh PlayerTitles set in TitleManager, so using this
     * scroll adds nothing new to the unlocked set and mainly equips the title.
     */
    public static final class_1792 TITLE_SCROLL_WANDERER = register(
            "title_scroll_wanderer",
            new TitleScrollItem(new class_1792.class_1793().method_7889(16), "wanderer")
    );

    // ================= ITEM GROUP =================

    public static final class_5321<class_1761> ITEM_GROUP_KEY = class_5321.method_29179(
            class_7924.field_44688,
            new class_2960("dalsavik_titles", "general")
    );

    /**
     * Built during static initialization, after all item fields above, so the icon field is
     * already set; the icon and entries lambdas run later when the game asks the tab for them, and
     * the display name is a translation key rather than literal text.
     */
    public static final class_1761 ITEM_GROUP = FabricItemGroup.builder()
            .method_47320(() -> new class_1799(TITLE_SCROLL_DRAGON_SLAYER))
            .method_47321(class_2561.method_43471("itemGroup.dalsavik_titles.general"))
            .method_47317((context, entries) -> {
                // Entries follow ALL_ITEMS order, which is field declaration order, so the blank
                // scroll is listed first and the wanderer scroll last.
                for (class_1792 item : ALL_ITEMS) {
                    entries.method_45421(item);
                }
            })
            .method_47324();

    // ================= HELPERS =================

    private static class_1792 register(String name, class_1792 item) {
        // Every item id lives in the "dalsavik_titles" namespace, the same one as the item
        // group key.
        class_1792 registeredItem = class_2378.method_10230(
                class_7923.field_41178,
                new class_2960("dalsavik_titles", name),
                item
        );
        // Only items passed through this helper reach ALL_ITEMS and therefore the creative tab.
        ALL_ITEMS.add(registeredItem);
        return registeredItem;
    }

    /**
     * Calling this forces class initialization, which runs all the static register calls, then
     * registers ITEM_GROUP under ITEM_GROUP_KEY in the item group registry.
     */
    public static void initialize() {
        // Register our own creative tab
        class_2378.method_39197(class_7923.field_44687, ITEM_GROUP_KEY, ITEM_GROUP);
    }
}
