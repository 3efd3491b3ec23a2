/*
 * Registers the mod's gathered materials, fish and crates, cooked dishes, satchels and gathering
 * tools in the item registry under the alternative_harvesting namespace, and builds three
 * creative-tab groups that list them. Each register helper makes or receives an item, registers it
 * under a namespaced id and appends it to one of the shared static lists, and the group entry
 * callbacks later walk those lists. All registration happens during static initialization, which
 * runs field initializers top to bottom, so the first touch of the class registers every item.
 * initialize() then registers the three groups under their keys, so tab contents follow
 * declaration order.
 */
package net.dalsavik.alternativeharvesting.item;

import java.util.ArrayList;
import java.util.List;

import net.dalsavik.alternativeharvesting.satchel.SatchelItem;
import net.dalsavik.alternativeharvesting.satchel.SatchelType;
import net.fabricmc.fabric.api.itemgroup.v1.FabricItemGroup;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1761;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1834;
import net.minecraft.class_2378;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_4174;
import net.minecraft.class_5321;
import net.minecraft.class_7923;
import net.minecraft.class_7924;

/**
 * Holds no instances; every member is static and is filled in while the class initializes. Field
 * order matters here because Java runs static initializers in textual order, so a list must be
 * declared above any field whose initializer adds to it.
 */
public class ModItems {
    // ── Herb & Gather Items ───────────────────────────────────────────────────
    public static final List<class_1792> ALL_HERBS          = new ArrayList<>();
    /**
     * Collects fish, treasure items, crates and cooked dishes in registration order, so the
     * fishing tab shows them in that order. Because the dish fields sit further down the class
     * than the fish and crates, the dishes always end up after them in this list.
     */
    public static final List<class_1792> ALL_FISH           = new ArrayList<>();
    /**
     * Gets one entry per registerSatchel call; the tab builders below add satchels by field, not
     * through this list.
     */
    public static final List<class_1792> ALL_SATCHELS       = new ArrayList<>();

    /**
     * Each call registers the item as alternative_harvesting plus the given id, for example
     * alternative_harvesting:peat_moss, and appends it to ALL_HERBS, so this block also fixes the
     * herb tab's order after the two satchels.
     */
    public static final class_1792 PEAT_MOSS             = registerHerb("peat_moss");
    public static final class_1792 ALGAE_SPORES          = registerHerb("algae_spores");
    public static final class_1792 FROST_BERRIES         = registerHerb("frost_berries");
    public static final class_1792 PINE_RESINS           = registerHerb("pine_resins");
    public static final class_1792 VIBRANT_POLLEN        = registerHerb("vibrant_pollen");
    public static final class_1792 JUNGLE_NECTAR         = registerHerb("jungle_nectar");
    public static final class_1792 MEADOW_FIBERS         = registerHerb("meadow_fibers");
    public static final class_1792 WILD_SEEDS            = registerHerb("wild_seeds");
    public static final class_1792 DRY_THORNS            = registerHerb("dry_thorns");
    public static final class_1792 CACTI_PULP            = registerHerb("cacti_pulp");
    public static final class_1792 BOG_ROOT              = registerHerb("bog_root");
    public static final class_1792 WITCHS_BLOOM          = registerHerb("witchs_bloom");
    public static final class_1792 WINTERBELL_BULB       = registerHerb("winterbell_bulb");
    public static final class_1792 EVERFROST_BLOOM       = registerHerb("everfrost_bloom");
    public static final class_1792 SUNDROP_ORCHID        = registerHerb("sundrop_orchid");
    public static final class_1792 MANA_VINE             = registerHerb("mana_vine");
    public static final class_1792 SYLVAN_DEW            = registerHerb("sylvan_dew");
    public static final class_1792 FOUR_LEAF_CLOVER      = registerHerb("four_leaf_clover");
    public static final class_1792 DESERT_MIRAGE_PETAL   = registerHerb("desert_mirage_petal");
    public static final class_1792 AMBER_RESIN           = registerHerb("amber_resin");

    // ── Fishing Items ─────────────────────────────────────────────────────────
    public static final class_1792 GREATER_SAGEFISH      = registerFish("greater_sagefish");
    /**
     * Plain fish and treasure items go through registerFish, while the crate entries interleaved
     * below go through registerCrate. Both append to ALL_FISH, so the tab keeps this exact
     * interleaved sequence.
     */
    public static final class_1792 RAINBOW_TROUT         = registerFish("rainbow_trout");
    public static final class_1792 OILY_BLACKMOUTH       = registerFish("oily_blackmouth");
    public static final class_1792 FIREFIN_SNAPPER       = registerFish("firefin_snapper");
    public static final class_1792 NIGHTFIN_SNAPPER      = registerFish("nightfin_snapper");
    public static final class_1792 SWAMP_MUDSKIPPER      = registerFish("swamp_mudskipper");
    public static final class_1792 ICEFIN_HALIBUT        = registerFish("icefin_halibut");
    public static final class_1792 FROSTSCALE_SALMON     = registerFish("frostscale_salmon");
    public static final class_1792 SUNSCALE_SALMON       = registerFish("sunscale_salmon");
    public static final class_1792 GOLDEN_DARTER         = registerFish("golden_darter");
    public static final class_1792 THUNDERFIN_TUNA       = registerFish("thunderfin_tuna");
    public static final class_1792 LIGHTNING_EEL         = registerFish("lightning_eel");
    public static final class_1792 MOONFIN_SNAPPER       = registerFish("moonfin_snapper");
    public static final class_1792 SHADOWFIN_PIKE        = registerFish("shadowfin_pike");
    public static final class_1792 SANDFIN_PERCH         = registerFish("sandfin_perch");
    public static final class_1792 MAGMA_GUPPY           = registerFish("magma_guppy");
    public static final class_1792 OBSIDIAN_SNAPPER      = registerFish("obsidian_snapper");
    public static final class_1792 VOIDTAIL_MINNOW       = registerFish("voidtail_minnow");
    public static final class_1792 ABYSSAL_ANGLER        = registerFish("abyssal_angler");
    public static final class_1792 PRISM_DARTER          = registerFish("prism_darter");
    /**
     * Crates are FishingCrateItem instances carrying a CrateType, unlike the plain items around
     * them; what opening one does is decided by that class and the type passed here.
     */
    public static final class_1792 SUNKEN_DRIFTWOOD_CRATE = registerCrate("sunken_driftwood_crate", FishingCrateItem.CrateType.DRIFTWOOD);
    public static final class_1792 RIVER_PEARL           = registerFish("river_pearl");
    public static final class_1792 GIANT_OYSTER          = registerCrate("giant_oyster", FishingCrateItem.CrateType.OYSTER);
    public static final class_1792 SUNKEN_PIRATE_CHEST   = registerCrate("sunken_pirate_chest", FishingCrateItem.CrateType.PIRATE);
    public static final class_1792 BOG_EEL               = registerFish("bog_eel");
    public static final class_1792 WITCHS_WATERLOGGED_BOX = registerCrate("witchs_waterlogged_box", FishingCrateItem.CrateType.WITCH);
    public static final class_1792 GLACIAL_PEARL         = registerFish("glacial_pearl");
    public static final class_1792 FROZEN_RELIC_CRATE    = registerCrate("frozen_relic_crate", FishingCrateItem.CrateType.FROZEN);
    public static final class_1792 LUSH_CORAL_SHARD      = registerFish("lush_coral_shard");
    public static final class_1792 ANCIENT_SUNKEN_RELIC  = registerFish("ancient_sunken_relic");
    public static final class_1792 LUMINOUS_PEARL        = registerFish("luminous_pearl");
    public static final class_1792 DARKVOID_SHELL        = registerFish("darkvoid_shell");
    public static final class_1792 ELECTRIC_OCEAN_CRATE  = registerCrate("electric_ocean_crate", FishingCrateItem.CrateType.ELECTRIC);
    public static final class_1792 COSMIC_DRIFTWOOD_CRATE = registerCrate("cosmic_driftwood_crate", FishingCrateItem.CrateType.COSMIC);
    public static final class_1792 SUNBAKED_FOSSIL       = registerFish("sunbaked_fossil");
    public static final class_1792 SOUL_FRAGMENT         = registerFish("soul_fragment");

    /**
     * Builds a plain item with default settings, registers it in the item registry under the
     * namespaced id and records it in ALL_HERBS. It relies on ALL_HERBS already being assigned,
     * which holds because the list field is declared above every caller.
     */
    private static class_1792 registerHerb(String id) {
        class_1792 item = new class_1792(new class_1792.class_1793());
        class_2378.method_10230(class_7923.field_41178, new class_2960("alternative_harvesting", id), item);
        ALL_HERBS.add(item);
        return item;
    }

    /**
     * Same steps as registerHerb but records the item in ALL_FISH. Registering the same id twice
     * is not guarded against here.
     */
    private static class_1792 registerFish(String id) {
        class_1792 item = new class_1792(new class_1792.class_1793());
        class_2378.method_10230(class_7923.field_41178, new class_2960("alternative_harvesting", id), item);
        ALL_FISH.add(item);
        return item;
    }

    /**
     * Registers a FishingCrateItem of the given type and records it in ALL_FISH alongside the
     * fish, so crates appear in the fishing tab.
     */
    private static class_1792 registerCrate(String id, FishingCrateItem.CrateType type) {
        // The settings cap the stack size at 64 before the crate item is constructed.
        class_1792 item = new FishingCrateItem(type, new class_1792.class_1793().method_7889(64));
        class_2378.method_10230(class_7923.field_41178, new class_2960("alternative_harvesting", id), item);
        ALL_FISH.add(item);
        return item;
    }

    // Cooked dishes are listed in the fishing group
    private static class_1792 registerFood(String id, class_4174 food) {
        // The food component is attached through the item settings, which is what makes the item
        // edible with the hunger and effects built by the caller.
        class_1792 item = new class_1792(new class_1792.class_1793().method_19265(food));
        class_2378.method_10230(class_7923.field_41178, new class_2960("alternative_harvesting", id), item);
        ALL_FISH.add(item);
        return item;
    }

    /**
     * Registers a SatchelItem bound to a SatchelType and records it in ALL_SATCHELS rather than in
     * the herb or fish lists.
     */
    private static class_1792 registerSatchel(String id, SatchelType type) {
        class_1792 item = new SatchelItem(new class_1792.class_1793(), type);
        class_2378.method_10230(class_7923.field_41178, new class_2960("alternative_harvesting", id), item);
        ALL_SATCHELS.add(item);
        return item;
    }

    // Food
    public static final class_1792 GRILLED_SAGEFISH      = registerFood("grilled_sagefish",      new class_4174.class_4175().method_19238(6).method_19237(0.6f).method_19239(new class_1293(class_1294.field_5924, 600, 0), 1.0f).method_19239(new class_1293(class_1294.field_5926, 600, 0), 1.0f).method_19242());
    /**
     * Each dish builder sets hunger, a saturation modifier and status effects, each applied with
     * chance 1.0, so they are always given on eating. Here 8 hunger with modifier 0.8 yields 8 ×
     * 0.8 × 2 = 12.8 saturation under the usual food formula, and 600 ticks is 30 seconds at 20
     * ticks per second.
     */
    public static final class_1792 HALIBUT_CHOWDER       = registerFood("halibut_chowder",       new class_4174.class_4175().method_19238(8).method_19237(0.8f).method_19239(new class_1293(class_1294.field_5907, 600, 0), 1.0f).method_19239(new class_1293(class_1294.field_5898, 600, 0), 1.0f).method_19242());
    public static final class_1792 MUDSKIPPER_STEW       = registerFood("mudskipper_stew",       new class_4174.class_4175().method_19238(7).method_19237(0.7f).method_19239(new class_1293(class_1294.field_5904, 600, 0), 1.0f).method_19239(new class_1293(class_1294.field_5913, 600, 0), 1.0f).method_19242());
    public static final class_1792 SALMON_TARTARE        = registerFood("salmon_tartare",        new class_4174.class_4175().method_19238(8).method_19237(0.8f).method_19239(new class_1293(class_1294.field_5910, 600, 0), 1.0f).method_19239(new class_1293(class_1294.field_5917, 600, 0), 1.0f).method_19242());
    public static final class_1792 SPICY_FIREFIN_ROLL    = registerFood("spicy_firefin_roll",    new class_4174.class_4175().method_19238(7).method_19237(0.7f).method_19239(new class_1293(class_1294.field_5918, 1200, 0), 1.0f).method_19239(new class_1293(class_1294.field_5910, 600, 1), 1.0f).method_19242());
    public static final class_1792 THUNDERFIN_PLATTER    = registerFood("thunderfin_platter",    new class_4174.class_4175().method_19238(8).method_19237(0.9f).method_19239(new class_1293(class_1294.field_5904, 600, 1), 1.0f).method_19239(new class_1293(class_1294.field_5917, 600, 1), 1.0f).method_19242());
    public static final class_1792 VOIDTAIL_SASHIMI      = registerFood("voidtail_sashimi",      new class_4174.class_4175().method_19238(6).method_19237(0.6f).method_19239(new class_1293(class_1294.field_5906, 1200, 0), 1.0f).method_19239(new class_1293(class_1294.field_5925, 1200, 0), 1.0f).method_19242());
    /**
     * The richest dish: 10 hunger with modifier 1.0 gives 20 saturation, and it carries three
     * effects instead of two, two of them lasting 1200 ticks.
     */
    public static final class_1792 DRAGON_CLAM_FEAST     = registerFood("dragon_clam_feast",     new class_4174.class_4175().method_19238(10).method_19237(1.0f).method_19239(new class_1293(class_1294.field_5924, 600, 1), 1.0f).method_19239(new class_1293(class_1294.field_18980, 1200, 0), 1.0f).method_19239(new class_1293(class_1294.field_5914, 1200, 1), 1.0f).method_19242());
    // Satchels
    public static final class_1792 HERB_SATCHEL          = registerSatchel("herb_satchel",       SatchelType.HERB);
    /**
     * The satchel fields must be assigned before any tab is built, because the tab icon suppliers
     * and entry callbacks read them. Those lambdas run later, when the tab is shown or its
     * contents collected, so the fields are set by then.
     */
    public static final class_1792 MINING_SATCHEL        = registerSatchel("mining_satchel",     SatchelType.MINING);
    public static final class_1792 FISHING_SATCHEL       = registerSatchel("fishing_satchel",     SatchelType.FISHING);

    // ── Item Groups ───────────────────────────────────────────────────────────
    public static final class_5321<class_1761> HERB_GROUP_KEY =
            class_5321.method_29179(class_7924.field_44688, new class_2960("alternative_harvesting", "herbs"));
    /**
     * Uses the herb satchel as the icon and a translation key for the title, so the tab name comes
     * from language files.
     */
    public static final class_1761 HERB_GROUP =
            FabricItemGroup.builder()
                    .method_47320(() -> new class_1799(HERB_SATCHEL))
                    .method_47321(class_2561.method_43471("itemGroup.alternative_harvesting.herbs"))
                    .method_47317((context, entries) -> {
                        // Both satchels go first, ahead of the herbs from ALL_HERBS; the fishing
                        // satchel is listed in the fishing tab instead.
                        entries.method_45421(HERB_SATCHEL);
                        entries.method_45421(MINING_SATCHEL);
                        // The list is read each time the entries callback runs, not when the group
                        // is built, so it reflects every herb registered during class
                        // initialization.
                        for (class_1792 item : ALL_HERBS) {
                            entries.method_45421(item);
                        }
                    })
                    .method_47324();


    /**
     * The key's id, alternative_harvesting:fishing, is what initialize() registers FISH_GROUP
     * under in the item group registry.
     */
    public static final class_5321<class_1761> FISH_GROUP_KEY =
            class_5321.method_29179(class_7924.field_44688, new class_2960("alternative_harvesting", "fishing"));
    /**
     * Mirrors the herb tab: the fishing satchel is the icon and the first entry, followed by
     * everything in ALL_FISH.
     */
    public static final class_1761 FISH_GROUP =
            FabricItemGroup.builder()
                    .method_47320(() -> new class_1799(FISHING_SATCHEL))
                    .method_47321(class_2561.method_43471("itemGroup.alternative_harvesting.fishing"))
                    .method_47317((context, entries) -> {
                        entries.method_45421(FISHING_SATCHEL);
                        // Yields fish and crates in declaration order, then the cooked dishes,
                        // following the order in which they were added to ALL_FISH.
                        for (class_1792 item : ALL_FISH) {
                            entries.method_45421(item);
                        }
                    })
                    .method_47324();

    /**
     * Registers the three prebuilt groups under their keys. Touching this class to call the method
     * first runs every static initializer, so all items, including the tools declared below it,
     * are already registered before any group is.
     */
    public static void initialize() {
        class_2378.method_39197(class_7923.field_44687, HERB_GROUP_KEY, HERB_GROUP);
        class_2378.method_39197(class_7923.field_44687, FISH_GROUP_KEY,  FISH_GROUP);
        // TOOLS_GROUP and its key are declared later in the class, yet they are set by the time
        // this runs, because static initialization finishes before any static method body
        // executes.
        class_2378.method_39197(class_7923.field_44687, TOOLS_GROUP_KEY, TOOLS_GROUP);
    }
    // Tools & Gear
    public static final List<class_1792> ALL_TOOLS  = new ArrayList<>();

    /**
     * Registers an already built item under the namespaced id and appends it to ALL_TOOLS.
     * ALL_TOOLS is declared just above this method and above every registerTool field; if it were
     * declared lower, it would still be null when the first rod registers.
     */
    private static class_1792 registerTool(String id, class_1792 item) {
        class_2378.method_10230(class_7923.field_41178,
                new class_2960("alternative_harvesting", id), item);
        ALL_TOOLS.add(item);
        return item;
    }

    /**
     * Tiers run from 0 to 4, and the tier passed to the constructor matches the id suffix, for
     * example tier 2 for fishing_rod_2. The display name and the numeric arguments are read by
     * AncientFishingRodItem, and within this rod family they grow from tier to tier.
     */
    public static final class_1792 FISHING_ROD_0 = registerTool("fishing_rod_0",
            new AncientFishingRodItem(0, "Copper Angler Rod", 120, 0.15f, 0.15f, 0.15f, 0.10f, 0.15f, new class_1792.class_1793()));

    public static final class_1792 FISHING_ROD_1 = registerTool("fishing_rod_1",
            new AncientFishingRodItem(1, "Ironbound Casting Rod", 250, 0.25f, 0.25f, 0.25f, 0.15f, 0.25f, new class_1792.class_1793()));

    public static final class_1792 FISHING_ROD_2 = registerTool("fishing_rod_2",
            new AncientFishingRodItem(2, "Gilded River Reel", 450, 0.40f, 0.40f, 0.35f, 0.25f, 0.40f, new class_1792.class_1793()));

    public static final class_1792 FISHING_ROD_3 = registerTool("fishing_rod_3",
            new AncientFishingRodItem(3, "Mythril Deepsea Rod", 850, 0.60f, 0.60f, 0.50f, 0.35f, 0.60f, new class_1792.class_1793()));

    public static final class_1792 FISHING_ROD_4 = registerTool("fishing_rod_4",
            new AncientFishingRodItem(4, "Celestial Astral Rod", 1800, 0.85f, 0.85f, 0.70f, 0.50f, 0.85f, new class_1792.class_1793()));

    /**
     * The pickaxes share the same two leading numbers, 1 and -2.8f, and differ in tool material,
     * tier, name and the four trailing floats. Tiers 2 and 3 use the same material constant, so
     * they differ only in those remaining arguments.
     */
    public static final class_1792 PICKAXE_0 = registerTool("pickaxe_0",
            new AncientPickaxeItem(class_1834.field_8927,    1, -2.8f, 0, "Copper Miner's Pick", 0.15f, 0.15f, 0.10f, 0.15f, new class_1792.class_1793()));

    public static final class_1792 PICKAXE_1 = registerTool("pickaxe_1",
            new AncientPickaxeItem(class_1834.field_8923,    1, -2.8f, 1, "Steel Prospector Pick", 0.25f, 0.25f, 0.20f, 0.25f, new class_1792.class_1793()));

    public static final class_1792 PICKAXE_2 = registerTool("pickaxe_2",
            new AncientPickaxeItem(class_1834.field_8930,    1, -2.8f, 2, "Gilded Resonance Pick", 0.35f, 0.35f, 0.30f, 0.40f, new class_1792.class_1793()));

    public static final class_1792 PICKAXE_3 = registerTool("pickaxe_3",
            new AncientPickaxeItem(class_1834.field_8930,    1, -2.8f, 3, "Mythril Core Drill", 0.50f, 0.45f, 0.40f, 0.60f, new class_1792.class_1793()));

    public static final class_1792 PICKAXE_4 = registerTool("pickaxe_4",
            new AncientPickaxeItem(class_1834.field_22033,   1, -2.8f, 4, "Celestial Worldbreaker", 0.70f, 0.60f, 0.50f, 0.85f, new class_1792.class_1793()));

    /**
     * Lumber axes take a tool material, a tier, a display name and four floats; as with the
     * pickaxes, tiers 2 and 3 share a material.
     */
    public static final class_1792 LUMBER_AXE_0 = registerTool("lumber_axe_0",
            new LumberAxeItem(class_1834.field_8927,    0, "Copper Lumber Hatchet", 0.20f, 0.15f, 0.15f, 0.15f, new class_1792.class_1793()));

    public static final class_1792 LUMBER_AXE_1 = registerTool("lumber_axe_1",
            new LumberAxeItem(class_1834.field_8923,    1, "Steel Timber Axe", 0.35f, 0.25f, 0.25f, 0.25f, new class_1792.class_1793()));

    public static final class_1792 LUMBER_AXE_2 = registerTool("lumber_axe_2",
            new LumberAxeItem(class_1834.field_8930,    2, "Gilded Lumberjack Axe", 0.50f, 0.35f, 0.35f, 0.40f, new class_1792.class_1793()));

    public static final class_1792 LUMBER_AXE_3 = registerTool("lumber_axe_3",
            new LumberAxeItem(class_1834.field_8930,    3, "Mythril Forest Cleaver", 0.75f, 0.50f, 0.50f, 0.60f, new class_1792.class_1793()));

    public static final class_1792 LUMBER_AXE_4 = registerTool("lumber_axe_4",
            new LumberAxeItem(class_1834.field_22033,   4, "Celestial Grovekeeper Axe", 1.00f, 0.65f, 0.65f, 0.85f, new class_1792.class_1793()));

    /**
     * Sickle arguments after the name are an int that rises by one per tier (1 to 5), three
     * floats, an int that is 0 for tiers 0 to 2 and 1 above, a float that rises and a final float
     * that falls from 1.00 to 0.55. Their meaning is defined by SickleItem.
     */
    public static final class_1792 SICKLE_0 = registerTool("sickle_0",
            new SickleItem(class_1834.field_8927,    0, "Copper Foraging Sickle",  1, 0.15f, 0.10f, 0.15f, 0, 0.05f, 1.00f, new class_1792.class_1793()));

    public static final class_1792 SICKLE_1 = registerTool("sickle_1",
            new SickleItem(class_1834.field_8923,    1, "Iron Harvester Sickle",   2, 0.25f, 0.15f, 0.25f, 0, 0.15f, 0.90f, new class_1792.class_1793()));

    public static final class_1792 SICKLE_2 = registerTool("sickle_2",
            new SickleItem(class_1834.field_8930,    2, "Gilded Reaping Sickle",   3, 0.40f, 0.25f, 0.40f, 0, 0.30f, 0.80f, new class_1792.class_1793()));

    public static final class_1792 SICKLE_3 = registerTool("sickle_3",
            new SickleItem(class_1834.field_8930,    3, "Mythril Botanical Sickle", 4, 0.60f, 0.35f, 0.60f, 1, 0.45f, 0.70f, new class_1792.class_1793()));

    /**
     * This is the last tool registered, so it closes ALL_TOOLS, and the tools tab lists rods,
     * pickaxes, lumber axes and sickles in this declaration order.
     */
    public static final class_1792 SICKLE_4 = registerTool("sickle_4",
            new SickleItem(class_1834.field_22033,   4, "Celestial Life-Weaver Sickle", 5, 0.80f, 0.50f, 0.85f, 1, 0.65f, 0.55f, new class_1792.class_1793()));

    // Tools & Sickles group
    public static final class_5321<class_1761> TOOLS_GROUP_KEY =
            class_5321.method_29179(class_7924.field_44688,
                    new class_2960("alternative_harvesting", "tools"));
    /**
     * Unlike the other two tabs, the title is literal text rather than a translation key, so it
     * does not change with language. The icon is the tier-2 sickle.
     */
    public static final class_1761 TOOLS_GROUP =
            FabricItemGroup.builder()
                    .method_47320(() -> new class_1799(SICKLE_2))
                    .method_47321(class_2561.method_43470("Gathering Tools & Sickles"))
                    .method_47317((context, entries) -> {
                        // The tab holds only what ALL_TOOLS contains; no satchel is added to it.
                        for (class_1792 item : ALL_TOOLS) entries.method_45421(item);
                    })
                    .method_47324();
}
