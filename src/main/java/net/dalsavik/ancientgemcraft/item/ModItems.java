/*
 * Builds a long list of item objects while the class initializes, stores each one under an
 * identifier, and records each in ALL_ITEMS in the order the fields are declared. A single
 * creative tab then reads that list. Each public static field is assigned through register, which
 * derives the identifier from AdventureGemcraftMod.id(path) and appends the result to the shared
 * list. Field order therefore fixes both list order and tab order. The first use of the class runs
 * every field initializer from top to bottom. initialize relies on that: its own two statements,
 * the polishing-map setup and the tab registration, always run after every item field exists.
 */
package net.dalsavik.ancientgemcraft.item;

import java.util.ArrayList;
import java.util.List;

import net.dalsavik.ancientgemcraft.AdventureGemcraftMod;
import net.dalsavik.ancientgemcraft.loot.GeodeCracker;
import net.fabricmc.fabric.api.itemgroup.v1.FabricItemGroup;
import net.minecraft.class_124;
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
 * Holds only static state. Touching any field or calling initialize triggers the initializers
 * below, which register every listed item at once. After that, the fields are plain references to
 * the registered objects.
 */
public class ModItems {
    /** All items registered through ModItems, used by the creative-tab entries. */
    public static final List<class_1792> ALL_ITEMS = new ArrayList<>();

    /**
     * Works like register, except the caller supplies the namespace instead of taking the one
     * AdventureGemcraftMod.id would apply. Because it still appends to ALL_ITEMS, an item stored
     * under a different namespace this way would also appear in the creative tab.
     */
    private static <T extends class_1792> T registerWithNamespace(String namespace, String path, T item) {
        // The identifier is built from the two strings exactly as given. The value returned by
        // method_10230, not the argument, is what gets recorded and handed back.
        T registered = class_2378.method_10230(class_7923.field_41178, new class_2960(namespace, path), item);
        // The append comes after the registry call. If that call throws, the exception leaves
        // before this line, and the list never holds an item that failed to register.
        ALL_ITEMS.add(registered);
        // Returning T keeps the concrete item type for a caller that stores it in a matching
        // variable.
        return registered;
    }

    /**
     * Every field below goes through this helper, so one call both stores the item under the mod's
     * identifier and queues it for the tab. ALL_ITEMS is declared above the first field that calls
     * this, and static initializers run in textual order. If that declaration were moved below any
     * item field, the first add would run against a null list and class initialization would fail
     * with a NullPointerException.
     */
    private static <T extends class_1792> T register(String path, T item) {
        // The path must be a string AdventureGemcraftMod.id accepts. Each field passes a
        // lowercase, underscore-separated literal, and each literal here differs from every other.
        T registered = class_2378.method_10230(class_7923.field_41178, AdventureGemcraftMod.id(path), item);
        // List position equals call order. POCKET_GEODE is the first register call in the class,
        // so it is element 0 and EARTH_GEODE is element 1, and that is the order in which the tab
        // lists them.
        ALL_ITEMS.add(registered);
        // Every field in this class is declared as class_1792, so the subclass type (GeodeItem,
        // TongsItem, TrinketRingItem and so on) is not visible through the fields. Code that needs
        // subclass members must cast.
        return registered;
    }

    /** Geode Items (one per tier) */
    public static final class_1792 POCKET_GEODE = register("pocket_geode",
            new GeodeItem(new class_1792.class_1793().method_7889(64), GeodeCracker.GeodeTier.POCKET));
    /**
     * The five geode fields pass the same settings, 64 to method_7889, and differ only by path and
     * by the GeodeCracker.GeodeTier constant handed to GeodeItem. That constant is the only tier
     * information this class gives each geode.
     */
    public static final class_1792 EARTH_GEODE = register("earth_geode",
            new GeodeItem(new class_1792.class_1793().method_7889(64), GeodeCracker.GeodeTier.EARTH));
    /**
     * Crystal geode, with the CRYSTAL constant and the same settings chain as the other geodes.
     */
    public static final class_1792 CRYSTAL_GEODE = register("crystal_geode",
            new GeodeItem(new class_1792.class_1793().method_7889(64), GeodeCracker.GeodeTier.CRYSTAL));
    /**
     * Nether geode, with the NETHER constant; nothing else in its construction differs from its
     * neighbours.
     */
    public static final class_1792 NETHER_GEODE = register("nether_geode",
            new GeodeItem(new class_1792.class_1793().method_7889(64), GeodeCracker.GeodeTier.NETHER));
    /**
     * Astral geode, the last of the five tiers in declaration order and so the last geode in the
     * tab.
     */
    public static final class_1792 ASTRAL_GEODE = register("astral_geode",
            new GeodeItem(new class_1792.class_1793().method_7889(64), GeodeCracker.GeodeTier.ASTRAL));

    /** Tools & Containers */
    public static final class_1792 TONGS = register("tongs", new TongsItem(new class_1792.class_1793().method_7895(128)));
    /**
     * TONGS and SANDPAPER call method_7895 on their settings (128 and 64) instead of the
     * method_7889 used by most entries. Any change to that value should keep to the same method.
     */
    public static final class_1792 SANDPAPER = register("sandpaper", new SandpaperItem(new class_1792.class_1793().method_7895(64)));
    /**
     * SOCKET_PUNCH goes back to method_7889 with 64. Although it is a dedicated subclass, its
     * settings match those of the plain material items.
     */
    public static final class_1792 SOCKET_PUNCH = register("socket_punch", new SocketPunchItem(new class_1792.class_1793().method_7889(64)));

    /** Resin */
    public static final class_1792 PURE_RESIN = register("pure_resin", new class_1792(new class_1792.class_1793().method_7889(64)));
    /**
     * RESIN_FLASK is the only item here that passes 16 to method_7889. PURE_RESIN and most
     * materials pass 64, and the rings pass 1.
     */
    public static final class_1792 RESIN_FLASK = register("resin_flask", new class_1792(new class_1792.class_1793().method_7889(16)));

    /** Smithing Hammers (one per tier) */
    public static final class_1792 SMITHING_HAMMER_COPPER = register("smithing_hammer_copper",
            new SmithingHammerItem(new class_1792.class_1793(), SmithingHammerItem.HammerTier.COPPER));
    /**
     * The hammers hand a fresh class_1793 to the constructor with no setting call, so whatever
     * defaults that builder starts with apply. The five hammer fields differ only by path and the
     * SmithingHammerItem.HammerTier constant.
     */
    public static final class_1792 SMITHING_HAMMER_IRON = register("smithing_hammer_iron",
            new SmithingHammerItem(new class_1792.class_1793(), SmithingHammerItem.HammerTier.IRON));
    /**
     * Gold hammer, built the same way with the GOLD constant.
     */
    public static final class_1792 SMITHING_HAMMER_GOLD = register("smithing_hammer_gold",
            new SmithingHammerItem(new class_1792.class_1793(), SmithingHammerItem.HammerTier.GOLD));
    /**
     * Diamond hammer, built the same way with the DIAMOND constant.
     */
    public static final class_1792 SMITHING_HAMMER_DIAMOND = register("smithing_hammer_diamond",
            new SmithingHammerItem(new class_1792.class_1793(), SmithingHammerItem.HammerTier.DIAMOND));
    /**
     * Netherite hammer, built the same way with the NETHERITE constant.
     */
    public static final class_1792 SMITHING_HAMMER_NETHERITE = register("smithing_hammer_netherite",
            new SmithingHammerItem(new class_1792.class_1793(), SmithingHammerItem.HammerTier.NETHERITE));

    /** Ring Items */
    public static final class_1792 BLUEPRINT_RING = register("blueprint_ring", new class_1792(new class_1792.class_1793().method_7889(64)));
    /**
     * The five setting items, like BLUEPRINT_RING, are plain class_1792 objects with 64 passed to
     * method_7889. Their metal appears only in the registered path, not in any argument.
     */
    public static final class_1792 RING_COPPER_SETTING = register("ring_copper_setting", new class_1792(new class_1792.class_1793().method_7889(64)));
    /**
     * Iron setting, identical in construction to the copper one apart from its path.
     */
    public static final class_1792 RING_IRON_SETTING = register("ring_iron_setting", new class_1792(new class_1792.class_1793().method_7889(64)));
    /**
     * Gold setting, plain item, path only.
     */
    public static final class_1792 RING_GOLD_SETTING = register("ring_gold_setting", new class_1792(new class_1792.class_1793().method_7889(64)));
    /**
     * Diamond setting, plain item, path only.
     */
    public static final class_1792 RING_DIAMOND_SETTING = register("ring_diamond_setting", new class_1792(new class_1792.class_1793().method_7889(64)));
    /**
     * Netherite setting, plain item, path only.
     */
    public static final class_1792 RING_NETHERITE_SETTING = register("ring_netherite_setting", new class_1792(new class_1792.class_1793().method_7889(64)));

    /** Base Rings (one per metal tier) */
    public static final class_1792 BASE_COPPER_RING = register("base_copper_ring",
            new TrinketRingItem(new class_1792.class_1793().method_7889(1),
                    TrinketRingItem.MetalTier.COPPER, TrinketRingItem.GemAffinity.NONE));
    /**
     * The ring fields form a grid of five metal tiers for each of six groups (base, polished,
     * ruby, sapphire, jade, topaz), thirty TrinketRingItem fields in all. Every one of them passes
     * 1 to method_7889, unlike the 64 of the materials.
     */
    public static final class_1792 BASE_IRON_RING = register("base_iron_ring",
            new TrinketRingItem(new class_1792.class_1793().method_7889(1),
                    TrinketRingItem.MetalTier.IRON, TrinketRingItem.GemAffinity.NONE));
    /**
     * Gold base ring, with MetalTier.GOLD and GemAffinity.NONE.
     */
    public static final class_1792 BASE_GOLD_RING = register("base_gold_ring",
            new TrinketRingItem(new class_1792.class_1793().method_7889(1),
                    TrinketRingItem.MetalTier.GOLD, TrinketRingItem.GemAffinity.NONE));
    /**
     * Diamond base ring, with MetalTier.DIAMOND and GemAffinity.NONE.
     */
    public static final class_1792 BASE_DIAMOND_RING = register("base_diamond_ring",
            new TrinketRingItem(new class_1792.class_1793().method_7889(1),
                    TrinketRingItem.MetalTier.DIAMOND, TrinketRingItem.GemAffinity.NONE));
    /**
     * Netherite base ring, the last base tier declared.
     */
    public static final class_1792 BASE_NETHERITE_RING = register("base_netherite_ring",
            new TrinketRingItem(new class_1792.class_1793().method_7889(1),
                    TrinketRingItem.MetalTier.NETHERITE, TrinketRingItem.GemAffinity.NONE));

    /** Polished Rings (one per metal tier) */
    public static final class_1792 POLISHED_COPPER_RING = register("polished_copper_ring",
            new TrinketRingItem(new class_1792.class_1793().method_7889(1),
                    TrinketRingItem.MetalTier.COPPER, TrinketRingItem.GemAffinity.NONE));
    /**
     * Polished rings are built with exactly the same arguments as the base ring of the same metal.
     * For example, POLISHED_IRON_RING and BASE_IRON_RING both receive IRON and NONE. Only the
     * registry path distinguishes the two objects, so code must compare the items themselves, not
     * their tier and affinity, to tell them apart.
     */
    public static final class_1792 POLISHED_IRON_RING = register("polished_iron_ring",
            new TrinketRingItem(new class_1792.class_1793().method_7889(1),
                    TrinketRingItem.MetalTier.IRON, TrinketRingItem.GemAffinity.NONE));
    /**
     * Gold polished ring, same arguments as BASE_GOLD_RING.
     */
    public static final class_1792 POLISHED_GOLD_RING = register("polished_gold_ring",
            new TrinketRingItem(new class_1792.class_1793().method_7889(1),
                    TrinketRingItem.MetalTier.GOLD, TrinketRingItem.GemAffinity.NONE));
    /**
     * Diamond polished ring, same arguments as BASE_DIAMOND_RING.
     */
    public static final class_1792 POLISHED_DIAMOND_RING = register("polished_diamond_ring",
            new TrinketRingItem(new class_1792.class_1793().method_7889(1),
                    TrinketRingItem.MetalTier.DIAMOND, TrinketRingItem.GemAffinity.NONE));
    /**
     * Netherite polished ring, same arguments as BASE_NETHERITE_RING.
     */
    public static final class_1792 POLISHED_NETHERITE_RING = register("polished_netherite_ring",
            new TrinketRingItem(new class_1792.class_1793().method_7889(1),
                    TrinketRingItem.MetalTier.NETHERITE, TrinketRingItem.GemAffinity.NONE));

    /** Ruby Rings (one per metal tier) */
    public static final class_1792 RUBY_COPPER_RING = register("ruby_copper_ring",
            new TrinketRingItem(new class_1792.class_1793().method_7889(1),
                    TrinketRingItem.MetalTier.COPPER, TrinketRingItem.GemAffinity.RUBY));
    /**
     * The ruby rows switch the affinity argument to RUBY while keeping the same five tiers.
     * RUBY_DIAMOND_RING in this group is also the item the creative tab uses as its icon. Removing
     * or renaming that field means changing the icon lambda as well.
     */
    public static final class_1792 RUBY_IRON_RING = register("ruby_iron_ring",
            new TrinketRingItem(new class_1792.class_1793().method_7889(1),
                    TrinketRingItem.MetalTier.IRON, TrinketRingItem.GemAffinity.RUBY));
    public static final class_1792 RUBY_GOLD_RING = register("ruby_gold_ring",
            new TrinketRingItem(new class_1792.class_1793().method_7889(1),
                    TrinketRingItem.MetalTier.GOLD, TrinketRingItem.GemAffinity.RUBY));
    /**
     * The tab's icon item: diamond tier with ruby affinity.
     */
    public static final class_1792 RUBY_DIAMOND_RING = register("ruby_diamond_ring",
            new TrinketRingItem(new class_1792.class_1793().method_7889(1),
                    TrinketRingItem.MetalTier.DIAMOND, TrinketRingItem.GemAffinity.RUBY));
    public static final class_1792 RUBY_NETHERITE_RING = register("ruby_netherite_ring",
            new TrinketRingItem(new class_1792.class_1793().method_7889(1),
                    TrinketRingItem.MetalTier.NETHERITE, TrinketRingItem.GemAffinity.RUBY));

    /** Sapphire Rings (one per metal tier) */
    public static final class_1792 SAPPHIRE_COPPER_RING = register("sapphire_copper_ring",
            new TrinketRingItem(new class_1792.class_1793().method_7889(1),
                    TrinketRingItem.MetalTier.COPPER, TrinketRingItem.GemAffinity.SAPPHIRE));
    /**
     * Sapphire rings repeat the ruby pattern with GemAffinity.SAPPHIRE.
     */
    public static final class_1792 SAPPHIRE_IRON_RING = register("sapphire_iron_ring",
            new TrinketRingItem(new class_1792.class_1793().method_7889(1),
                    TrinketRingItem.MetalTier.IRON, TrinketRingItem.GemAffinity.SAPPHIRE));
    public static final class_1792 SAPPHIRE_GOLD_RING = register("sapphire_gold_ring",
            new TrinketRingItem(new class_1792.class_1793().method_7889(1),
                    TrinketRingItem.MetalTier.GOLD, TrinketRingItem.GemAffinity.SAPPHIRE));
    public static final class_1792 SAPPHIRE_DIAMOND_RING = register("sapphire_diamond_ring",
            new TrinketRingItem(new class_1792.class_1793().method_7889(1),
                    TrinketRingItem.MetalTier.DIAMOND, TrinketRingItem.GemAffinity.SAPPHIRE));
    public static final class_1792 SAPPHIRE_NETHERITE_RING = register("sapphire_netherite_ring",
            new TrinketRingItem(new class_1792.class_1793().method_7889(1),
                    TrinketRingItem.MetalTier.NETHERITE, TrinketRingItem.GemAffinity.SAPPHIRE));

    /** Jade Rings (one per metal tier) */
    public static final class_1792 JADE_COPPER_RING = register("jade_copper_ring",
            new TrinketRingItem(new class_1792.class_1793().method_7889(1),
                    TrinketRingItem.MetalTier.COPPER, TrinketRingItem.GemAffinity.JADE));
    /**
     * Jade rings repeat the pattern with GemAffinity.JADE.
     */
    public static final class_1792 JADE_IRON_RING = register("jade_iron_ring",
            new TrinketRingItem(new class_1792.class_1793().method_7889(1),
                    TrinketRingItem.MetalTier.IRON, TrinketRingItem.GemAffinity.JADE));
    public static final class_1792 JADE_GOLD_RING = register("jade_gold_ring",
            new TrinketRingItem(new class_1792.class_1793().method_7889(1),
                    TrinketRingItem.MetalTier.GOLD, TrinketRingItem.GemAffinity.JADE));
    public static final class_1792 JADE_DIAMOND_RING = register("jade_diamond_ring",
            new TrinketRingItem(new class_1792.class_1793().method_7889(1),
                    TrinketRingItem.MetalTier.DIAMOND, TrinketRingItem.GemAffinity.JADE));
    public static final class_1792 JADE_NETHERITE_RING = register("jade_netherite_ring",
            new TrinketRingItem(new class_1792.class_1793().method_7889(1),
                    TrinketRingItem.MetalTier.NETHERITE, TrinketRingItem.GemAffinity.JADE));

    /** Topaz Rings (one per metal tier) */
    public static final class_1792 TOPAZ_COPPER_RING = register("topaz_copper_ring",
            new TrinketRingItem(new class_1792.class_1793().method_7889(1),
                    TrinketRingItem.MetalTier.COPPER, TrinketRingItem.GemAffinity.TOPAZ));
    /**
     * Topaz rings repeat the pattern with GemAffinity.TOPAZ and close the ring grid.
     */
    public static final class_1792 TOPAZ_IRON_RING = register("topaz_iron_ring",
            new TrinketRingItem(new class_1792.class_1793().method_7889(1),
                    TrinketRingItem.MetalTier.IRON, TrinketRingItem.GemAffinity.TOPAZ));
    public static final class_1792 TOPAZ_GOLD_RING = register("topaz_gold_ring",
            new TrinketRingItem(new class_1792.class_1793().method_7889(1),
                    TrinketRingItem.MetalTier.GOLD, TrinketRingItem.GemAffinity.TOPAZ));
    public static final class_1792 TOPAZ_DIAMOND_RING = register("topaz_diamond_ring",
            new TrinketRingItem(new class_1792.class_1793().method_7889(1),
                    TrinketRingItem.MetalTier.DIAMOND, TrinketRingItem.GemAffinity.TOPAZ));
    public static final class_1792 TOPAZ_NETHERITE_RING = register("topaz_netherite_ring",
            new TrinketRingItem(new class_1792.class_1793().method_7889(1),
                    TrinketRingItem.MetalTier.NETHERITE, TrinketRingItem.GemAffinity.TOPAZ));

    /** Plates */
    public static final class_1792 PLATE_LEATHER = register("plate_leather",
            new PlateItem(new class_1792.class_1793().method_7889(64), "Leather", class_124.field_1065));
    /**
     * The leather and copper plates pass the same class_124 constant, field_1065. The other four
     * plates each pass a different constant, together with a plain string such as "Iron" that
     * PlateItem receives unchanged.
     */
    public static final class_1792 PLATE_COPPER = register("plate_copper",
            new PlateItem(new class_1792.class_1793().method_7889(64), "Copper", class_124.field_1065));
    /**
     * Iron plate, with its own class_124 constant.
     */
    public static final class_1792 PLATE_IRON = register("plate_iron",
            new PlateItem(new class_1792.class_1793().method_7889(64), "Iron", class_124.field_1068));
    /**
     * Gold plate, with its own class_124 constant.
     */
    public static final class_1792 PLATE_GOLD = register("plate_gold",
            new PlateItem(new class_1792.class_1793().method_7889(64), "Gold", class_124.field_1054));
    /**
     * Diamond plate, with its own class_124 constant.
     */
    public static final class_1792 PLATE_DIAMOND = register("plate_diamond",
            new PlateItem(new class_1792.class_1793().method_7889(64), "Diamond", class_124.field_1075));
    /**
     * Netherite plate, the last plate and the last PlateItem in declaration order.
     */
    public static final class_1792 PLATE_NETHERITE = register("plate_netherite",
            new PlateItem(new class_1792.class_1793().method_7889(64), "Netherite", class_124.field_1063));

    /** TINY Raw gem items */
    public static final class_1792 TINY_RAW_RUBY = register("tiny_raw_ruby", new class_1792(new class_1792.class_1793().method_7889(64)));
    /**
     * The raw gem blocks hold four gems (ruby, sapphire, jade, topaz) in each of five sizes, tiny
     * through huge: twenty plain items that all pass 64. The gem order inside every block is the
     * same, so the tab shows a repeating pattern of four.
     */
    public static final class_1792 TINY_RAW_SAPPHIRE = register("tiny_raw_sapphire", new class_1792(new class_1792.class_1793().method_7889(64)));
    public static final class_1792 TINY_RAW_JADE = register("tiny_raw_jade", new class_1792(new class_1792.class_1793().method_7889(64)));
    public static final class_1792 TINY_RAW_TOPAZ = register("tiny_raw_topaz", new class_1792(new class_1792.class_1793().method_7889(64)));

    /** SMALL Raw gem items */
    public static final class_1792 SMALL_RAW_RUBY = register("small_raw_ruby", new class_1792(new class_1792.class_1793().method_7889(64)));
    /**
     * Small raw gems follow the same four-gem order.
     */
    public static final class_1792 SMALL_RAW_SAPPHIRE = register("small_raw_sapphire", new class_1792(new class_1792.class_1793().method_7889(64)));
    public static final class_1792 SMALL_RAW_JADE = register("small_raw_jade", new class_1792(new class_1792.class_1793().method_7889(64)));
    public static final class_1792 SMALL_RAW_TOPAZ = register("small_raw_topaz", new class_1792(new class_1792.class_1793().method_7889(64)));

    /** NORMAL Raw gem items */
    public static final class_1792 RAW_RUBY = register("raw_ruby", new class_1792(new class_1792.class_1793().method_7889(64)));
    /**
     * Raw gems of the normal size have no size prefix in their path.
     */
    public static final class_1792 RAW_SAPPHIRE = register("raw_sapphire", new class_1792(new class_1792.class_1793().method_7889(64)));
    public static final class_1792 RAW_JADE = register("raw_jade", new class_1792(new class_1792.class_1793().method_7889(64)));
    public static final class_1792 RAW_TOPAZ = register("raw_topaz", new class_1792(new class_1792.class_1793().method_7889(64)));

    /** BIG Raw gem items */
    public static final class_1792 BIG_RAW_RUBY = register("big_raw_ruby", new class_1792(new class_1792.class_1793().method_7889(64)));
    /**
     * Big raw gems, same order.
     */
    public static final class_1792 BIG_RAW_SAPPHIRE = register("big_raw_sapphire", new class_1792(new class_1792.class_1793().method_7889(64)));
    public static final class_1792 BIG_RAW_JADE = register("big_raw_jade", new class_1792(new class_1792.class_1793().method_7889(64)));
    public static final class_1792 BIG_RAW_TOPAZ = register("big_raw_topaz", new class_1792(new class_1792.class_1793().method_7889(64)));

    /** HUGE Raw gem items */
    public static final class_1792 HUGE_RAW_RUBY = register("huge_raw_ruby", new class_1792(new class_1792.class_1793().method_7889(64)));
    /**
     * Huge raw gems, the largest size declared.
     */
    public static final class_1792 HUGE_RAW_SAPPHIRE = register("huge_raw_sapphire", new class_1792(new class_1792.class_1793().method_7889(64)));
    public static final class_1792 HUGE_RAW_JADE = register("huge_raw_jade", new class_1792(new class_1792.class_1793().method_7889(64)));
    public static final class_1792 HUGE_RAW_TOPAZ = register("huge_raw_topaz", new class_1792(new class_1792.class_1793().method_7889(64)));

    /** Chipped Gems */
    public static final class_1792 CHIPPED_RUBY = register("chipped_ruby", new class_1792(new class_1792.class_1793().method_7889(64)));
    /**
     * The cut gems repeat the four-gem layout over five grades (chipped, flawed, standard,
     * brilliant, pristine), another twenty plain items.
     */
    public static final class_1792 CHIPPED_SAPPHIRE = register("chipped_sapphire", new class_1792(new class_1792.class_1793().method_7889(64)));
    public static final class_1792 CHIPPED_JADE = register("chipped_jade", new class_1792(new class_1792.class_1793().method_7889(64)));
    public static final class_1792 CHIPPED_TOPAZ = register("chipped_topaz", new class_1792(new class_1792.class_1793().method_7889(64)));

    /** Flawed Gems */
    public static final class_1792 FLAWED_RUBY = register("flawed_ruby", new class_1792(new class_1792.class_1793().method_7889(64)));
    public static final class_1792 FLAWED_SAPPHIRE = register("flawed_sapphire", new class_1792(new class_1792.class_1793().method_7889(64)));
    public static final class_1792 FLAWED_JADE = register("flawed_jade", new class_1792(new class_1792.class_1793().method_7889(64)));
    public static final class_1792 FLAWED_TOPAZ = register("flawed_topaz", new class_1792(new class_1792.class_1793().method_7889(64)));

    /** Standard Gems */
    public static final class_1792 RUBY = register("ruby", new class_1792(new class_1792.class_1793().method_7889(64)));
    /**
     * Standard gems have paths without a grade prefix, such as "sapphire".
     */
    public static final class_1792 SAPPHIRE = register("sapphire", new class_1792(new class_1792.class_1793().method_7889(64)));
    public static final class_1792 JADE = register("jade", new class_1792(new class_1792.class_1793().method_7889(64)));
    public static final class_1792 TOPAZ = register("topaz", new class_1792(new class_1792.class_1793().method_7889(64)));

    /** Brilliant Gems */
    public static final class_1792 BRILLIANT_RUBY = register("brilliant_ruby", new class_1792(new class_1792.class_1793().method_7889(64)));
    /**
     * Brilliant grade, same four-gem order.
     */
    public static final class_1792 BRILLIANT_SAPPHIRE = register("brilliant_sapphire", new class_1792(new class_1792.class_1793().method_7889(64)));
    public static final class_1792 BRILLIANT_JADE = register("brilliant_jade", new class_1792(new class_1792.class_1793().method_7889(64)));
    public static final class_1792 BRILLIANT_TOPAZ = register("brilliant_topaz", new class_1792(new class_1792.class_1793().method_7889(64)));

    /** Pristine Gems */
    public static final class_1792 PRISTINE_RUBY = register("pristine_ruby", new class_1792(new class_1792.class_1793().method_7889(64)));
    /**
     * Pristine grade, the last block of the four-gem layout.
     */
    public static final class_1792 PRISTINE_SAPPHIRE = register("pristine_sapphire", new class_1792(new class_1792.class_1793().method_7889(64)));
    public static final class_1792 PRISTINE_JADE = register("pristine_jade", new class_1792(new class_1792.class_1793().method_7889(64)));
    public static final class_1792 PRISTINE_TOPAZ = register("pristine_topaz", new class_1792(new class_1792.class_1793().method_7889(64)));

    /** Gemstone (NORMAL) */
    public static final class_1792 ARACHAT = register("arachat", new class_1792(new class_1792.class_1793().method_7889(64)));
    /**
     * The named gemstones are not grouped stone by stone. ARACHAT and BREKYL sit here, CHARYL
     * comes after the brilliant block, and most other normal stones come after the flawed and
     * pristine blocks. Since tab order is declaration order, the tab shows them in this split
     * arrangement.
     */
    public static final class_1792 BREKYL = register("brekyl", new class_1792(new class_1792.class_1793().method_7889(64)));
    /** Gemstone (BRILLIANT) */
    public static final class_1792 BRILLIANT_ARACHAT = register("brilliant_arachat", new class_1792(new class_1792.class_1793().method_7889(64)));
    public static final class_1792 BRILLIANT_BREKYL = register("brilliant_brekyl", new class_1792(new class_1792.class_1793().method_7889(64)));
    /**
     * The brilliant block lists twenty-six stones, one for each normal stone in this class, in
     * alphabetical path order.
     */
    public static final class_1792 BRILLIANT_CHARYL = register("brilliant_charyl", new class_1792(new class_1792.class_1793().method_7889(64)));
    public static final class_1792 BRILLIANT_FLAMESINE = register("brilliant_flamesine", new class_1792(new class_1792.class_1793().method_7889(64)));
    public static final class_1792 BRILLIANT_FORPAL = register("brilliant_forpal", new class_1792(new class_1792.class_1793().method_7889(64)));
    public static final class_1792 BRILLIANT_FORTYL = register("brilliant_fortyl", new class_1792(new class_1792.class_1793().method_7889(64)));
    public static final class_1792 BRILLIANT_HEART_STONE = register("brilliant_heart_stone", new class_1792(new class_1792.class_1793().method_7889(64)));
    public static final class_1792 BRILLIANT_ISINE = register("brilliant_isine", new class_1792(new class_1792.class_1793().method_7889(64)));
    public static final class_1792 BRILLIANT_KNOSINE = register("brilliant_knosine", new class_1792(new class_1792.class_1793().method_7889(64)));
    public static final class_1792 BRILLIANT_LOTYL = register("brilliant_lotyl", new class_1792(new class_1792.class_1793().method_7889(64)));
    public static final class_1792 BRILLIANT_LOYDYL = register("brilliant_loydyl", new class_1792(new class_1792.class_1793().method_7889(64)));
    public static final class_1792 BRILLIANT_LUCYL = register("brilliant_lucyl", new class_1792(new class_1792.class_1793().method_7889(64)));
    public static final class_1792 BRILLIANT_LURYL = register("brilliant_luryl", new class_1792(new class_1792.class_1793().method_7889(64)));
    public static final class_1792 BRILLIANT_MOON_STONE = register("brilliant_moon_stone", new class_1792(new class_1792.class_1793().method_7889(64)));
    public static final class_1792 BRILLIANT_PUNISINE = register("brilliant_punisine", new class_1792(new class_1792.class_1793().method_7889(64)));
    public static final class_1792 BRILLIANT_RESYL = register("brilliant_resyl", new class_1792(new class_1792.class_1793().method_7889(64)));
    public static final class_1792 BRILLIANT_RIPTYL = register("brilliant_riptyl", new class_1792(new class_1792.class_1793().method_7889(64)));
    public static final class_1792 BRILLIANT_SNEKYL = register("brilliant_snekyl", new class_1792(new class_1792.class_1793().method_7889(64)));
    public static final class_1792 BRILLIANT_SPEDYL = register("brilliant_spedyl", new class_1792(new class_1792.class_1793().method_7889(64)));
    public static final class_1792 BRILLIANT_STAR_STONE = register("brilliant_star_stone", new class_1792(new class_1792.class_1793().method_7889(64)));
    public static final class_1792 BRILLIANT_STRIDYL = register("brilliant_stridyl", new class_1792(new class_1792.class_1793().method_7889(64)));
    public static final class_1792 BRILLIANT_SUN_STONE = register("brilliant_sun_stone", new class_1792(new class_1792.class_1793().method_7889(64)));
    public static final class_1792 BRILLIANT_SWERYL = register("brilliant_sweryl", new class_1792(new class_1792.class_1793().method_7889(64)));
    public static final class_1792 BRILLIANT_THORNYL = register("brilliant_thornyl", new class_1792(new class_1792.class_1793().method_7889(64)));
    public static final class_1792 BRILLIANT_VOID_STONE = register("brilliant_void_stone", new class_1792(new class_1792.class_1793().method_7889(64)));
    public static final class_1792 BRILLIANT_WAVE_STONE = register("brilliant_wave_stone", new class_1792(new class_1792.class_1793().method_7889(64)));

    /** Gemstone (NORMAL) */
    public static final class_1792 CHARYL = register("charyl", new class_1792(new class_1792.class_1793().method_7889(64)));
    /** Gemstone (CHIPPED) */
    public static final class_1792 CHIPPED_ARACHAT = register("chipped_arachat", new class_1792(new class_1792.class_1793().method_7889(64)));
    /**
     * Only ARACHAT and FORPAL have a chipped variant in this class.
     */
    public static final class_1792 CHIPPED_FORPAL = register("chipped_forpal", new class_1792(new class_1792.class_1793().method_7889(64)));
    /** Gemstone (FLAWED) */
    public static final class_1792 FLAWED_ARACHAT = register("flawed_arachat", new class_1792(new class_1792.class_1793().method_7889(64)));
    /**
     * The flawed block holds eight stones, mixing ARACHAT and FORPAL with the six "_stone" names.
     */
    public static final class_1792 FLAWED_FORPAL = register("flawed_forpal", new class_1792(new class_1792.class_1793().method_7889(64)));
    public static final class_1792 FLAWED_HEART_STONE = register("flawed_heart_stone", new class_1792(new class_1792.class_1793().method_7889(64)));
    public static final class_1792 FLAWED_MOON_STONE = register("flawed_moon_stone", new class_1792(new class_1792.class_1793().method_7889(64)));
    public static final class_1792 FLAWED_STAR_STONE = register("flawed_star_stone", new class_1792(new class_1792.class_1793().method_7889(64)));
    public static final class_1792 FLAWED_SUN_STONE = register("flawed_sun_stone", new class_1792(new class_1792.class_1793().method_7889(64)));
    public static final class_1792 FLAWED_VOID_STONE = register("flawed_void_stone", new class_1792(new class_1792.class_1793().method_7889(64)));
    public static final class_1792 FLAWED_WAVE_STONE = register("flawed_wave_stone", new class_1792(new class_1792.class_1793().method_7889(64)));
    /** Gemstone (NORMAL) */
    public static final class_1792 FLAMESINE = register("flamesine", new class_1792(new class_1792.class_1793().method_7889(64)));
    /**
     * This normal-grade run continues alphabetically from FLAMESINE and stops at PUNISINE; the
     * remainder resumes after the pristine block.
     */
    public static final class_1792 FORPAL = register("forpal", new class_1792(new class_1792.class_1793().method_7889(64)));
    public static final class_1792 FORTYL = register("fortyl", new class_1792(new class_1792.class_1793().method_7889(64)));
    public static final class_1792 HEART_STONE = register("heart_stone", new class_1792(new class_1792.class_1793().method_7889(64)));
    public static final class_1792 ISINE = register("isine", new class_1792(new class_1792.class_1793().method_7889(64)));
    public static final class_1792 KNOSINE = register("knosine", new class_1792(new class_1792.class_1793().method_7889(64)));
    public static final class_1792 LOTYL = register("lotyl", new class_1792(new class_1792.class_1793().method_7889(64)));
    public static final class_1792 LOYDYL = register("loydyl", new class_1792(new class_1792.class_1793().method_7889(64)));
    public static final class_1792 LUCYL = register("lucyl", new class_1792(new class_1792.class_1793().method_7889(64)));
    public static final class_1792 LURYL = register("luryl", new class_1792(new class_1792.class_1793().method_7889(64)));
    public static final class_1792 MOON_STONE = register("moon_stone", new class_1792(new class_1792.class_1793().method_7889(64)));
    public static final class_1792 PUNISINE = register("punisine", new class_1792(new class_1792.class_1793().method_7889(64)));
    /** Gemstone (PRISTINE) */
    public static final class_1792 PRISTINE_ARACHAT = register("pristine_arachat", new class_1792(new class_1792.class_1793().method_7889(64)));
    /**
     * The pristine block holds every stone that has a brilliant variant, plus BREATITE, CHANELITE,
     * ENDLESSITE, HARMONITE, INFERNITE, MULTITE and SILITE. Those seven have no other grade
     * declared here.
     */
    public static final class_1792 PRISTINE_BREATITE = register("pristine_breatite", new class_1792(new class_1792.class_1793().method_7889(64)));
    public static final class_1792 PRISTINE_BREKYL = register("pristine_brekyl", new class_1792(new class_1792.class_1793().method_7889(64)));
    public static final class_1792 PRISTINE_CHANELITE = register("pristine_chanelite", new class_1792(new class_1792.class_1793().method_7889(64)));
    public static final class_1792 PRISTINE_CHARYL = register("pristine_charyl", new class_1792(new class_1792.class_1793().method_7889(64)));
    public static final class_1792 PRISTINE_ENDLESSITE = register("pristine_endlessite", new class_1792(new class_1792.class_1793().method_7889(64)));
    public static final class_1792 PRISTINE_FLAMESINE = register("pristine_flamesine", new class_1792(new class_1792.class_1793().method_7889(64)));
    public static final class_1792 PRISTINE_FORPAL = register("pristine_forpal", new class_1792(new class_1792.class_1793().method_7889(64)));
    public static final class_1792 PRISTINE_FORTYL = register("pristine_fortyl", new class_1792(new class_1792.class_1793().method_7889(64)));
    public static final class_1792 PRISTINE_HARMONITE = register("pristine_harmonite", new class_1792(new class_1792.class_1793().method_7889(64)));
    public static final class_1792 PRISTINE_HEART_STONE = register("pristine_heart_stone", new class_1792(new class_1792.class_1793().method_7889(64)));
    public static final class_1792 PRISTINE_INFERNITE = register("pristine_infernite", new class_1792(new class_1792.class_1793().method_7889(64)));
    public static final class_1792 PRISTINE_ISINE = register("pristine_isine", new class_1792(new class_1792.class_1793().method_7889(64)));
    public static final class_1792 PRISTINE_KNOSINE = register("pristine_knosine", new class_1792(new class_1792.class_1793().method_7889(64)));
    public static final class_1792 PRISTINE_LOTYL = register("pristine_lotyl", new class_1792(new class_1792.class_1793().method_7889(64)));
    public static final class_1792 PRISTINE_LOYDYL = register("pristine_loydyl", new class_1792(new class_1792.class_1793().method_7889(64)));
    public static final class_1792 PRISTINE_LUCYL = register("pristine_lucyl", new class_1792(new class_1792.class_1793().method_7889(64)));
    public static final class_1792 PRISTINE_LURYL = register("pristine_luryl", new class_1792(new class_1792.class_1793().method_7889(64)));
    public static final class_1792 PRISTINE_MOON_STONE = register("pristine_moon_stone", new class_1792(new class_1792.class_1793().method_7889(64)));
    public static final class_1792 PRISTINE_MULTITE = register("pristine_multite", new class_1792(new class_1792.class_1793().method_7889(64)));
    public static final class_1792 PRISTINE_PUNISINE = register("pristine_punisine", new class_1792(new class_1792.class_1793().method_7889(64)));
    public static final class_1792 PRISTINE_RESYL = register("pristine_resyl", new class_1792(new class_1792.class_1793().method_7889(64)));
    public static final class_1792 PRISTINE_RIPTYL = register("pristine_riptyl", new class_1792(new class_1792.class_1793().method_7889(64)));
    public static final class_1792 PRISTINE_SILITE = register("pristine_silite", new class_1792(new class_1792.class_1793().method_7889(64)));
    public static final class_1792 PRISTINE_SNEKYL = register("pristine_snekyl", new class_1792(new class_1792.class_1793().method_7889(64)));
    public static final class_1792 PRISTINE_SPEDYL = register("pristine_spedyl", new class_1792(new class_1792.class_1793().method_7889(64)));
    public static final class_1792 PRISTINE_STAR_STONE = register("pristine_star_stone", new class_1792(new class_1792.class_1793().method_7889(64)));
    public static final class_1792 PRISTINE_STRIDYL = register("pristine_stridyl", new class_1792(new class_1792.class_1793().method_7889(64)));
    public static final class_1792 PRISTINE_SUN_STONE = register("pristine_sun_stone", new class_1792(new class_1792.class_1793().method_7889(64)));
    public static final class_1792 PRISTINE_SWERYL = register("pristine_sweryl", new class_1792(new class_1792.class_1793().method_7889(64)));
    public static final class_1792 PRISTINE_THORNYL = register("pristine_thornyl", new class_1792(new class_1792.class_1793().method_7889(64)));
    public static final class_1792 PRISTINE_VOID_STONE = register("pristine_void_stone", new class_1792(new class_1792.class_1793().method_7889(64)));
    public static final class_1792 PRISTINE_WAVE_STONE = register("pristine_wave_stone", new class_1792(new class_1792.class_1793().method_7889(64)));
    /** Gemstone (NORMAL) */
    public static final class_1792 RESYL = register("resyl", new class_1792(new class_1792.class_1793().method_7889(64)));
    public static final class_1792 RIPTYL = register("riptyl", new class_1792(new class_1792.class_1793().method_7889(64)));
    public static final class_1792 SNEKYL = register("snekyl", new class_1792(new class_1792.class_1793().method_7889(64)));
    public static final class_1792 SPEDYL = register("spedyl", new class_1792(new class_1792.class_1793().method_7889(64)));
    public static final class_1792 STAR_STONE = register("star_stone", new class_1792(new class_1792.class_1793().method_7889(64)));
    public static final class_1792 STRIDYL = register("stridyl", new class_1792(new class_1792.class_1793().method_7889(64)));
    public static final class_1792 SUN_STONE = register("sun_stone", new class_1792(new class_1792.class_1793().method_7889(64)));
    public static final class_1792 SWERYL = register("sweryl", new class_1792(new class_1792.class_1793().method_7889(64)));
    public static final class_1792 THORNYL = register("thornyl", new class_1792(new class_1792.class_1793().method_7889(64)));
    public static final class_1792 VOID_STONE = register("void_stone", new class_1792(new class_1792.class_1793().method_7889(64)));
    /**
     * WAVE_STONE is the final register call. Every item field is assigned and listed once this
     * line has run.
     */
    public static final class_1792 WAVE_STONE = register("wave_stone", new class_1792(new class_1792.class_1793().method_7889(64)));

    /** Creative Tab */
    public static final class_5321<class_1761> ITEM_GROUP_KEY =
            class_5321.method_29179(class_7924.field_44688, AdventureGemcraftMod.id("general"));

    /**
     * The builder runs during class initialization, after every item field, because it is declared
     * last. Both the icon and the entries arguments are lambdas, so RUBY_DIAMOND_RING and
     * ALL_ITEMS are read when the library invokes them, not when this field is assigned.
     */
    public static final class_1761 ITEM_GROUP = FabricItemGroup.builder()
            .method_47320(() -> new class_1799(ModItems.RUBY_DIAMOND_RING))
            .method_47321(class_2561.method_43471("itemGroup.dalsavik_gemcraft.general"))
            .method_47317((context, entries) -> {
                // The loop walks ALL_ITEMS as it stands at the moment the callback runs, with no
                // filtering or sorting. Every item added through either helper therefore appears,
                // in the order it was appended. With the fields above, that order starts at
                // POCKET_GEODE and ends at WAVE_STONE.
                for (class_1792 item : ALL_ITEMS) {
                    // If the same item object were ever appended to ALL_ITEMS twice, this loop
                    // would hand it to entries twice, because nothing here removes duplicates.
                    entries.method_45421(item);
                }
            })
            .method_47324();

    /**
     * Calling this static method first forces ModItems to initialize if it has not already. By the
     * time its body runs, all item fields are registered and ITEM_GROUP is built, so
     * initPolishingMap always runs after the items exist, and the tab registration comes last.
     */
    public static void initialize() {
        // Runs before the tab is registered. Only the order within this method is fixed here; how
        // often this method is called is left to its callers.
        SandpaperItem.initPolishingMap();

        // The group object exists from class initialization but is only registered here, under
        // ITEM_GROUP_KEY. The key path comes from AdventureGemcraftMod.id("general"). The display
        // text key "itemGroup.dalsavik_gemcraft.general" is a hard-coded literal, so it does
        // not follow a change to the mod id.
        class_2378.method_39197(class_7923.field_44687, ITEM_GROUP_KEY, ITEM_GROUP);
    }
}
