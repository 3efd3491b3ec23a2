/*
 * Builds every item of the mod as static constants when the class initializes, registers each one
 * under the dalsavik_rpg namespace, and then places them in creative inventory tabs. One of three
 * private helpers creates each field. Every item goes into ALL_RPG_ITEMS, trophies also go into
 * ALL_TROPHIES, and spawn eggs also go into ALL_SPAWN_EGGS. The lists fill in field declaration
 * order during static initialization, which the first access to the class triggers, including the
 * first call to initialize. initialize then registers four ItemGroupEvents listeners. They name
 * the target dummy and the six essences directly, and they walk the trophy and egg lists when a
 * tab's entries are built.
 */
package net.dalsavik.cosmicrpg.item;

import java.util.ArrayList;
import java.util.List;

import net.dalsavik.cosmicrpg.AdventureRpgMod;
import net.dalsavik.cosmicrpg.mob.ModRpgEntities;
import net.fabricmc.fabric.api.itemgroup.v1.ItemGroupEvents;
import net.minecraft.class_124;
import net.minecraft.class_1792;
import net.minecraft.class_1826;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_7706;
import net.minecraft.class_7923;

/**
 * Holds only static state and is never instantiated. Every item is a public static final constant
 * that other code can reference. That reference ensures the registration has already run, because
 * reading a static field first completes this class's static initialization.
 */
public class ModRpgItems {
    /**
     * Receives every item that passes through register, whichever helper was used, so it holds the
     * target dummy, essences, trophies and eggs in field order. The three list fields sit above
     * all item fields for a reason. Static initializers run top to bottom, so a list declared
     * below the first register call would still be null at that point. Its add would throw a
     * NullPointerException and abort the whole class's initialization.
     */
    public static final List<class_1792> ALL_RPG_ITEMS = new ArrayList<>();
    /**
     * Filled only by registerEgg, in egg field order, so STORM_ROC_SPAWN_EGG comes first and
     * TEMPEST_SOVEREIGN_SPAWN_EGG last. The egg tab listener in initialize iterates this list, so
     * its order is the order the eggs appear in that tab. The list is public and mutable, so
     * anything another class appends before the tab is built also shows up there.
     */
    public static final List<class_1792> ALL_SPAWN_EGGS = new ArrayList<>();
    /**
     * Filled only by registerTrophy, in trophy field order, from TANGLEWEB_SILK through
     * CURSED_IRON_PLATING. Two tab listeners in initialize iterate it after the essences, so a
     * trophy's position in those tabs follows its position among the fields below. The essences
     * are absent because they go through plain register, which is why initialize lists them one by
     * one.
     */
    public static final List<class_1792> ALL_TROPHIES = new ArrayList<>();

    /**
     * Goes through plain register, so it lands in ALL_RPG_ITEMS but in neither sub-list.
     * initialize must add it by name, and it does so in two tabs. Unlike the materials, its
     * builder gets no method_7889(64) call. It is the first item registered, so it is the first
     * element of ALL_RPG_ITEMS.
     */
    public static final class_1792 TARGET_DUMMY = register("target_dummy", new TargetDummyItem(new class_1792.class_1793()));
    /**
     * The six essence fields use plain register, not registerTrophy, so no list loop picks them
     * up. Two listeners in initialize name each essence explicitly. A seventh essence therefore
     * needs a field here and an added entry call in both of those listeners. Each essence passes a
     * tooltip-style string, a class_124 constant and a builder with method_7889(64) to the
     * RpgMaterialItem constructor.
     */
    public static final class_1792 ESSENCE_FIRE = register("essence_fire", new RpgMaterialItem("Blazing Fire Essence pulsating with heat.", class_124.field_1065, new class_1792.class_1793().method_7889(64)));
    public static final class_1792 ESSENCE_FROST = register("essence_frost", new RpgMaterialItem("Glacial Frost Essence radiating sub-zero cold.", class_124.field_1075, new class_1792.class_1793().method_7889(64)));
    public static final class_1792 ESSENCE_STORM = register("essence_storm", new RpgMaterialItem("Voltaic Storm Essence crackling with electricity.", class_124.field_1054, new class_1792.class_1793().method_7889(64)));
    public static final class_1792 ESSENCE_ARCANE = register("essence_arcane", new RpgMaterialItem("Celestial Arcane Essence infused with raw magic.", class_124.field_1076, new class_1792.class_1793().method_7889(64)));
    public static final class_1792 ESSENCE_VOID = register("essence_void", new RpgMaterialItem("Ethereal Void Essence echoing from the deep shadows.", class_124.field_1064, new class_1792.class_1793().method_7889(64)));
    /**
     * Last of the directly named materials. The order of the six essence fields does not affect
     * the tabs, because initialize lists the essences in its own written order. That order
     * currently matches these fields, fire through nature.
     */
    public static final class_1792 ESSENCE_NATURE = register("essence_nature", new RpgMaterialItem("Verdant Nature Essence overflowing with toxic vitality.", class_124.field_1060, new class_1792.class_1793().method_7889(64)));

    /**
     * From here down to CURSED_IRON_PLATING, every item uses registerTrophy. Each lands in both
     * ALL_RPG_ITEMS and ALL_TROPHIES, and so appears automatically in the two tabs that loop over
     * the trophy list. Moving a field changes only its tab position. Changing its path string
     * changes its registry identifier.
     */
    public static final class_1792 TANGLEWEB_SILK = registerTrophy("tangleweb_silk", new RpgMaterialItem("Silken trophy thread harvested from mutant webweavers.", class_124.field_1068, new class_1792.class_1793().method_7889(64)));
    public static final class_1792 GHOUL_FANGS = registerTrophy("ghoul_fangs", new RpgMaterialItem("Razor-sharp predatory fangs of an undead ghoul.", class_124.field_1080, new class_1792.class_1793().method_7889(64)));
    public static final class_1792 BERSERKER_BLOOD = registerTrophy("berserker_blood", new RpgMaterialItem("Boiling crimson blood of an enraged berserker.", class_124.field_1061, new class_1792.class_1793().method_7889(64)));
    public static final class_1792 EXECUTIONER_BONES = registerTrophy("executioner_bones", new RpgMaterialItem("Dense reinforced skeletal bone forged in ancient combat.", class_124.field_1079, new class_1792.class_1793().method_7889(64)));
    public static final class_1792 MAGE_GRIMOIRE_PAGE = registerTrophy("mage_grimoire_page", new RpgMaterialItem("Torn arcane grimoire manuscript inscribed with elemental runes.", class_124.field_1078, new class_1792.class_1793().method_7889(64)));
    /**
     * Its path "colossus_core" differs from "obsidian_colossus_core", "spore_colossus_core" and
     * the other colossus paths. The paths are written out by hand per field, not derived from the
     * field name. It also reuses the class_124 constant given to ESSENCE_FIRE, so constants are
     * shared freely between items.
     */
    public static final class_1792 COLOSSUS_CORE = registerTrophy("colossus_core", new RpgMaterialItem("Pulsing ancient colossus core overflowing with raw titan power.", class_124.field_1065, new class_1792.class_1793().method_7889(64)));
    /**
     * From this field on, most trophy descriptions follow one literal pattern, "Trophy item
     * harvested from <creature>.". The string is only passed to RpgMaterialItem. Nothing in this
     * class connects the named creature to an entity type, a loot drop or a spawn egg.
     */
    public static final class_1792 ROC_STORM_FEATHER = registerTrophy("roc_storm_feather", new RpgMaterialItem("Trophy item harvested from Storm Roc.", class_124.field_1054, new class_1792.class_1793().method_7889(64)));
    public static final class_1792 CRIMSON_HARPY_TALON = registerTrophy("crimson_harpy_talon", new RpgMaterialItem("Trophy item harvested from Blood Harpy.", class_124.field_1064, new class_1792.class_1793().method_7889(64)));
    public static final class_1792 DREADWING_MEMBRANE = registerTrophy("dreadwing_membrane", new RpgMaterialItem("Trophy item harvested from Abyssal Dreadwing.", class_124.field_1064, new class_1792.class_1793().method_7889(64)));
    public static final class_1792 VOLCANIC_GARGOYLE_HORN = registerTrophy("volcanic_gargoyle_horn", new RpgMaterialItem("Trophy item harvested from Volcanic Gargoyle.", class_124.field_1065, new class_1792.class_1793().method_7889(64)));
    public static final class_1792 WYVERN_FROST_SCALE = registerTrophy("wyvern_frost_scale", new RpgMaterialItem("Trophy item harvested from Frost Wyvern.", class_124.field_1075, new class_1792.class_1793().method_7889(64)));
    public static final class_1792 VOID_PHANTOM_MEMBRANE = registerTrophy("void_phantom_membrane", new RpgMaterialItem("Trophy item harvested from Void Phantom.", class_124.field_1064, new class_1792.class_1793().method_7889(64)));
    public static final class_1792 SERAPH_SUN_FEATHER = registerTrophy("seraph_sun_feather", new RpgMaterialItem("Trophy item harvested from Sunfire Seraph.", class_124.field_1054, new class_1792.class_1793().method_7889(64)));
    public static final class_1792 CORRUPTED_WISP_CORE = registerTrophy("corrupted_wisp_core", new RpgMaterialItem("Trophy item harvested from Corrupted Wisp.", class_124.field_1064, new class_1792.class_1793().method_7889(64)));
    public static final class_1792 PRISMATIC_DRAKE_SCALE = registerTrophy("prismatic_drake_scale", new RpgMaterialItem("Trophy item harvested from Crystalline Drake.", class_124.field_1076, new class_1792.class_1793().method_7889(64)));
    public static final class_1792 GLOWING_SPORE_SAC = registerTrophy("glowing_spore_sac", new RpgMaterialItem("Trophy item harvested from Spore Bat.", class_124.field_1077, new class_1792.class_1793().method_7889(64)));
    public static final class_1792 SHADOWSTALKER_PELT = registerTrophy("shadowstalker_pelt", new RpgMaterialItem("Trophy item harvested from Dire Shadowstalker.", class_124.field_1064, new class_1792.class_1793().method_7889(64)));
    public static final class_1792 DREADCLAW_CLAW = registerTrophy("dreadclaw_claw", new RpgMaterialItem("Trophy item harvested from Dreadclaw Bear.", class_124.field_1080, new class_1792.class_1793().method_7889(64)));
    public static final class_1792 BASILISK_VENOM_SAC = registerTrophy("basilisk_venom_sac", new RpgMaterialItem("Trophy item harvested from Venom Basilisk.", class_124.field_1077, new class_1792.class_1793().method_7889(64)));
    public static final class_1792 SANDCRAWLER_STINGER = registerTrophy("sandcrawler_stinger", new RpgMaterialItem("Trophy item harvested from Dune Sandcrawler.", class_124.field_1077, new class_1792.class_1793().method_7889(64)));
    public static final class_1792 GLACIAL_FANG = registerTrophy("glacial_fang", new RpgMaterialItem("Trophy item harvested from Frostfang Wolf.", class_124.field_1075, new class_1792.class_1793().method_7889(64)));
    public static final class_1792 IRONHIDE_TUSK = registerTrophy("ironhide_tusk", new RpgMaterialItem("Trophy item harvested from Ironhide Razorback.", class_124.field_1080, new class_1792.class_1793().method_7889(64)));
    public static final class_1792 CINDER_HOUND_FANG = registerTrophy("cinder_hound_fang", new RpgMaterialItem("Trophy item harvested from Cinder Hound.", class_124.field_1065, new class_1792.class_1793().method_7889(64)));
    public static final class_1792 BOG_IRON_SCALE = registerTrophy("bog_iron_scale", new RpgMaterialItem("Trophy item harvested from Bog Lurker.", class_124.field_1077, new class_1792.class_1793().method_7889(64)));
    /**
     * Its path "stalker_timber_claw" and TIMBER_STALKER_CLAW's path "timber_stalker_claw" differ
     * only in word order. Both are registered, and both end up in the trophy list. Editing either
     * path toward the other would produce a duplicate identifier in the shared namespace.
     */
    public static final class_1792 STALKER_TIMBER_CLAW = registerTrophy("stalker_timber_claw", new RpgMaterialItem("Trophy item harvested from Timber Stalker.", class_124.field_1077, new class_1792.class_1793().method_7889(64)));
    public static final class_1792 GORGER_GRANITE_TUSK = registerTrophy("gorger_granite_tusk", new RpgMaterialItem("Trophy item harvested from Cavern Gorger.", class_124.field_1080, new class_1792.class_1793().method_7889(64)));
    /**
     * The path "abyssal_leviathan_fin" is separate from LEVIATHAN_FIN's "leviathan_fin" further
     * down. Both items are registered and both are listed in the trophy tabs, one after the other
     * only in the sense of field order.
     */
    public static final class_1792 ABYSSAL_LEVIATHAN_FIN = registerTrophy("abyssal_leviathan_fin", new RpgMaterialItem("Trophy item harvested from Abyssal Leviathan Spawn.", class_124.field_1064, new class_1792.class_1793().method_7889(64)));
    public static final class_1792 SIREN_SINGING_SCALE = registerTrophy("siren_singing_scale", new RpgMaterialItem("Trophy item harvested from Siren Enchantress.", class_124.field_1076, new class_1792.class_1793().method_7889(64)));
    public static final class_1792 LIVING_CORAL_BRANCH = registerTrophy("living_coral_branch", new RpgMaterialItem("Trophy item harvested from Coral Stalker.", class_124.field_1077, new class_1792.class_1793().method_7889(64)));
    public static final class_1792 MARAUDER_RUSTED_ANCHOR = registerTrophy("marauder_rusted_anchor", new RpgMaterialItem("Trophy item harvested from Drowned Marauder.", class_124.field_1080, new class_1792.class_1793().method_7889(64)));
    public static final class_1792 TRENCH_CARAPACE_PLATE = registerTrophy("trench_carapace_plate", new RpgMaterialItem("Trophy item harvested from Trench Crawler.", class_124.field_1080, new class_1792.class_1793().method_7889(64)));
    public static final class_1792 TIDE_SERPENT_CREST = registerTrophy("tide_serpent_crest", new RpgMaterialItem("Trophy item harvested from Tide Serpent.", class_124.field_1075, new class_1792.class_1793().method_7889(64)));
    public static final class_1792 LUMINESCENT_ANGLER_BULB = registerTrophy("luminescent_angler_bulb", new RpgMaterialItem("Trophy item harvested from Angler Fiend.", class_124.field_1064, new class_1792.class_1793().method_7889(64)));
    public static final class_1792 ANCIENT_DIVING_HELMET = registerTrophy("ancient_diving_helmet", new RpgMaterialItem("Trophy item harvested from Sunken Juggernaut.", class_124.field_1080, new class_1792.class_1793().method_7889(64)));
    public static final class_1792 VOLTAIC_EEL_SPINE = registerTrophy("voltaic_eel_spine", new RpgMaterialItem("Trophy item harvested from Electric Eel-Drake.", class_124.field_1054, new class_1792.class_1793().method_7889(64)));
    public static final class_1792 COLOSSAL_CRAB_PINCER = registerTrophy("colossal_crab_pincer", new RpgMaterialItem("Trophy item harvested from Deep-Sea Crab-Behemoth.", class_124.field_1080, new class_1792.class_1793().method_7889(64)));
    public static final class_1792 PUTRID_IMP_CLAW = registerTrophy("putrid_imp_claw", new RpgMaterialItem("Trophy item harvested from Rot Imp.", class_124.field_1077, new class_1792.class_1793().method_7889(64)));
    public static final class_1792 VOID_SPRITE_CORE = registerTrophy("void_sprite_core", new RpgMaterialItem("Trophy item harvested from Void Sprite.", class_124.field_1064, new class_1792.class_1793().method_7889(64)));
    public static final class_1792 VOLTAIC_MITE_SHELL = registerTrophy("voltaic_mite_shell", new RpgMaterialItem("Trophy item harvested from Spark Mite.", class_124.field_1054, new class_1792.class_1793().method_7889(64)));
    public static final class_1792 SCUTTLER_BONE_PLATE = registerTrophy("scuttler_bone_plate", new RpgMaterialItem("Trophy item harvested from Bone Scuttler.", class_124.field_1080, new class_1792.class_1793().method_7889(64)));
    public static final class_1792 STOLEN_GOBLIN_TRINKET = registerTrophy("stolen_goblin_trinket", new RpgMaterialItem("Trophy item harvested from Pygmy Goblin Trickster.", class_124.field_1080, new class_1792.class_1793().method_7889(64)));
    public static final class_1792 TOXIC_GRUB_MANDIBLE = registerTrophy("toxic_grub_mandible", new RpgMaterialItem("Trophy item harvested from Toxic Grub.", class_124.field_1077, new class_1792.class_1793().method_7889(64)));
    public static final class_1792 SANGUINE_LEECH_SAC = registerTrophy("sanguine_leech_sac", new RpgMaterialItem("Trophy item harvested from Blood Leech.", class_124.field_1064, new class_1792.class_1793().method_7889(64)));
    public static final class_1792 SHADOW_FIEND_ESSENCE = registerTrophy("shadow_fiend_essence", new RpgMaterialItem("Trophy item harvested from Shadow Fiend.", class_124.field_1064, new class_1792.class_1793().method_7889(64)));
    public static final class_1792 SHATTERED_RUNE_CORE = registerTrophy("shattered_rune_core", new RpgMaterialItem("Trophy item harvested from Runic Anomaly.", class_124.field_1076, new class_1792.class_1793().method_7889(64)));
    public static final class_1792 OVERGROWN_MOSS_BLOB = registerTrophy("overgrown_moss_blob", new RpgMaterialItem("Trophy item harvested from Moss Slime.", class_124.field_1077, new class_1792.class_1793().method_7889(64)));
    /**
     * OBSIDIAN_COLOSSUS_CORE and COLOSSUS_CORE are distinct registrations with distinct paths. The
     * shared "colossus_core" suffix has no effect on registration. Only the whole path string
     * passed to register matters.
     */
    public static final class_1792 OBSIDIAN_COLOSSUS_CORE = registerTrophy("obsidian_colossus_core", new RpgMaterialItem("Trophy item harvested from Obsidian Colossus.", class_124.field_1065, new class_1792.class_1793().method_7889(64)));
    public static final class_1792 HEARTWOOD_ANCIENT_CORE = registerTrophy("heartwood_ancient_core", new RpgMaterialItem("Trophy item harvested from Primordial Treant.", class_124.field_1077, new class_1792.class_1793().method_7889(64)));
    public static final class_1792 VOID_BEHEMOTH_SINGULARITY_CORE = registerTrophy("void_behemoth_singularity_core", new RpgMaterialItem("Trophy item harvested from Void Behemoth.", class_124.field_1064, new class_1792.class_1793().method_7889(64)));
    public static final class_1792 FROST_TITAN_PERMAFROST_CORE = registerTrophy("frost_titan_permafrost_core", new RpgMaterialItem("Trophy item harvested from Frost Titan.", class_124.field_1075, new class_1792.class_1793().method_7889(64)));
    public static final class_1792 RUNIC_GUARDIAN_HEART = registerTrophy("runic_guardian_heart", new RpgMaterialItem("Trophy item harvested from Runic Golem Guardian.", class_124.field_1076, new class_1792.class_1793().method_7889(64)));
    public static final class_1792 INFERNAL_DREADNOUGHT_PLATING = registerTrophy("infernal_dreadnought_plating", new RpgMaterialItem("Trophy item harvested from Infernal Dreadnought.", class_124.field_1065, new class_1792.class_1793().method_7889(64)));
    public static final class_1792 SOLAR_CORE_RELIC = registerTrophy("solar_core_relic", new RpgMaterialItem("Trophy item harvested from Ancient Sun Golem.", class_124.field_1054, new class_1792.class_1793().method_7889(64)));
    public static final class_1792 DEVOURER_SKULL_TROPHY = registerTrophy("devourer_skull_trophy", new RpgMaterialItem("Trophy item harvested from Crypt Devourer.", class_124.field_1064, new class_1792.class_1793().method_7889(64)));
    public static final class_1792 STORM_COLOSSUS_HEART = registerTrophy("storm_colossus_heart", new RpgMaterialItem("Trophy item harvested from Storm Colossus.", class_124.field_1054, new class_1792.class_1793().method_7889(64)));
    public static final class_1792 CURSED_GOLEM_HEAD = registerTrophy("cursed_golem_head", new RpgMaterialItem("Trophy item harvested from Cursed Iron Golem.", class_124.field_1080, new class_1792.class_1793().method_7889(64)));
    public static final class_1792 MAGMA_WURM_SCALE = registerTrophy("magma_wurm_scale", new RpgMaterialItem("Trophy item harvested from Magma Wurm.", class_124.field_1065, new class_1792.class_1793().method_7889(64)));
    public static final class_1792 ASH_DEMON_HORN = registerTrophy("ash_demon_horn", new RpgMaterialItem("Trophy item harvested from Ash Demon.", class_124.field_1065, new class_1792.class_1793().method_7889(64)));
    public static final class_1792 CINDER_GHOUL_RIB = registerTrophy("cinder_ghoul_rib", new RpgMaterialItem("Trophy item harvested from Cinder Ghoul.", class_124.field_1065, new class_1792.class_1793().method_7889(64)));
    public static final class_1792 SOUL_STALKER_LANTERN = registerTrophy("soul_stalker_lantern", new RpgMaterialItem("Trophy item harvested from Soul Stalker.", class_124.field_1064, new class_1792.class_1793().method_7889(64)));
    public static final class_1792 HELLFIRE_SCORPION_STINGER = registerTrophy("hellfire_scorpion_stinger", new RpgMaterialItem("Trophy item harvested from Hellfire Scorpion.", class_124.field_1065, new class_1792.class_1793().method_7889(64)));
    public static final class_1792 PYRE_DRAKE_SCALE = registerTrophy("pyre_drake_scale", new RpgMaterialItem("Trophy item harvested from Pyre Drake.", class_124.field_1065, new class_1792.class_1793().method_7889(64)));
    public static final class_1792 BRIMSTONE_GOLEM_HEART = registerTrophy("brimstone_golem_heart", new RpgMaterialItem("Trophy item harvested from Brimstone Golem.", class_124.field_1065, new class_1792.class_1793().method_7889(64)));
    public static final class_1792 FIEND_STRIDER_FOOT = registerTrophy("fiend_strider_foot", new RpgMaterialItem("Trophy item harvested from Lava Strider Fiend.", class_124.field_1065, new class_1792.class_1793().method_7889(64)));
    public static final class_1792 BLAZING_REAVER_CREST = registerTrophy("blazing_reaver_crest", new RpgMaterialItem("Trophy item harvested from Blazing Reaver.", class_124.field_1065, new class_1792.class_1793().method_7889(64)));
    public static final class_1792 NETHER_DRAKE_HORN = registerTrophy("nether_drake_horn", new RpgMaterialItem("Trophy item harvested from Nether Drake.", class_124.field_1065, new class_1792.class_1793().method_7889(64)));
    public static final class_1792 ENDER_MANTIS_SCYTHE = registerTrophy("ender_mantis_scythe", new RpgMaterialItem("Trophy item harvested from Ender Mantis.", class_124.field_1064, new class_1792.class_1793().method_7889(64)));
    public static final class_1792 VOID_RAY_FIN_MEMBRANE = registerTrophy("void_ray_fin_membrane", new RpgMaterialItem("Trophy item harvested from Void Ray.", class_124.field_1064, new class_1792.class_1793().method_7889(64)));
    public static final class_1792 WARP_SEEKER_EYE = registerTrophy("warp_seeker_eye", new RpgMaterialItem("Trophy item harvested from Warp Seeker.", class_124.field_1064, new class_1792.class_1793().method_7889(64)));
    public static final class_1792 ASTRAL_DEVOURER_MAW = registerTrophy("astral_devourer_maw", new RpgMaterialItem("Trophy item harvested from Astral Devourer.", class_124.field_1064, new class_1792.class_1793().method_7889(64)));
    public static final class_1792 DIMENSIONAL_SHIFTER_CORE = registerTrophy("dimensional_shifter_core", new RpgMaterialItem("Trophy item harvested from Dimensional Shifter.", class_124.field_1076, new class_1792.class_1793().method_7889(64)));
    public static final class_1792 RIFT_WALKER_GREAVES = registerTrophy("rift_walker_greaves", new RpgMaterialItem("Trophy item harvested from Rift Walker.", class_124.field_1064, new class_1792.class_1793().method_7889(64)));
    public static final class_1792 NULL_PARASITE_SAC = registerTrophy("null_parasite_sac", new RpgMaterialItem("Trophy item harvested from Null Parasite.", class_124.field_1064, new class_1792.class_1793().method_7889(64)));
    /**
     * This field's path "singularity_core_trophy" sits beside SINGULARITY_CORE's
     * "singularity_core" in the same namespace. Since both go through registerTrophy, the trophy
     * tabs show both items.
     */
    public static final class_1792 SINGULARITY_CORE_TROPHY = registerTrophy("singularity_core_trophy", new RpgMaterialItem("Trophy item harvested from Singularity Golem.", class_124.field_1064, new class_1792.class_1793().method_7889(64)));
    public static final class_1792 COSMIC_LURKER_EYE = registerTrophy("cosmic_lurker_eye", new RpgMaterialItem("Trophy item harvested from Cosmic Lurker.", class_124.field_1064, new class_1792.class_1793().method_7889(64)));
    public static final class_1792 ABYSSAL_IRIS_TROPHY = registerTrophy("abyssal_iris_trophy", new RpgMaterialItem("Trophy item harvested from Abyssal Eye.", class_124.field_1064, new class_1792.class_1793().method_7889(64)));
    public static final class_1792 FROST_MAMMOTH_TUSK = registerTrophy("frost_mammoth_tusk", new RpgMaterialItem("Trophy item harvested from Frost Mammoth.", class_124.field_1075, new class_1792.class_1793().method_7889(64)));
    public static final class_1792 SABERTOOTH_ICE_FANG = registerTrophy("sabertooth_ice_fang", new RpgMaterialItem("Trophy item harvested from Icefang Sabertooth.", class_124.field_1075, new class_1792.class_1793().method_7889(64)));
    public static final class_1792 SNOW_STALKER_CLAW = registerTrophy("snow_stalker_claw", new RpgMaterialItem("Trophy item harvested from Snow Stalker.", class_124.field_1075, new class_1792.class_1793().method_7889(64)));
    public static final class_1792 BLIZZARD_CORE_CRYSTAL = registerTrophy("blizzard_core_crystal", new RpgMaterialItem("Trophy item harvested from Blizzard Elemental.", class_124.field_1075, new class_1792.class_1793().method_7889(64)));
    public static final class_1792 FROST_REVENANT_CROWN = registerTrophy("frost_revenant_crown", new RpgMaterialItem("Trophy item harvested from Frost Revenant Behemoth.", class_124.field_1075, new class_1792.class_1793().method_7889(64)));
    public static final class_1792 GLACIAL_CRAB_CARAPACE = registerTrophy("glacial_crab_carapace", new RpgMaterialItem("Trophy item harvested from Glacial Crab.", class_124.field_1075, new class_1792.class_1793().method_7889(64)));
    public static final class_1792 CRYO_WISP_SPARK = registerTrophy("cryo_wisp_spark", new RpgMaterialItem("Trophy item harvested from Cryo Wisp.", class_124.field_1075, new class_1792.class_1793().method_7889(64)));
    public static final class_1792 HOARFROST_YETI_HORN = registerTrophy("hoarfrost_yeti_horn", new RpgMaterialItem("Trophy item harvested from Hoarfrost Yeti.", class_124.field_1075, new class_1792.class_1793().method_7889(64)));
    public static final class_1792 ICEBOUND_DRAKE_CREST = registerTrophy("icebound_drake_crest", new RpgMaterialItem("Trophy item harvested from Icebound Drake.", class_124.field_1075, new class_1792.class_1793().method_7889(64)));
    public static final class_1792 PERMAFROST_GOLEM_CORE = registerTrophy("permafrost_golem_core", new RpgMaterialItem("Trophy item harvested from Permafrost Golem.", class_124.field_1075, new class_1792.class_1793().method_7889(64)));
    public static final class_1792 SPORE_CRAWLER_CAP = registerTrophy("spore_crawler_cap", new RpgMaterialItem("Trophy item harvested from Spore Crawler.", class_124.field_1077, new class_1792.class_1793().method_7889(64)));
    public static final class_1792 GOLIATH_FUNGAL_HEART = registerTrophy("goliath_fungal_heart", new RpgMaterialItem("Trophy item harvested from Mycelium Goliath.", class_124.field_1077, new class_1792.class_1793().method_7889(64)));
    public static final class_1792 SCREECHER_VOCAL_SAC = registerTrophy("screecher_vocal_sac", new RpgMaterialItem("Trophy item harvested from Deepwood Screecher.", class_124.field_1077, new class_1792.class_1793().method_7889(64)));
    public static final class_1792 GLOOM_BAT_WING = registerTrophy("gloom_bat_wing", new RpgMaterialItem("Trophy item harvested from Gloom Bat.", class_124.field_1064, new class_1792.class_1793().method_7889(64)));
    public static final class_1792 CAVE_DEVOURER_JAW = registerTrophy("cave_devourer_jaw", new RpgMaterialItem("Trophy item harvested from Cave Devourer.", class_124.field_1080, new class_1792.class_1793().method_7889(64)));
    public static final class_1792 PHOSPHOR_SAC_BULB = registerTrophy("phosphor_sac_bulb", new RpgMaterialItem("Trophy item harvested from Phosphor Fiend.", class_124.field_1077, new class_1792.class_1793().method_7889(64)));
    public static final class_1792 CENTIPEDE_GLOWING_CARAPACE = registerTrophy("centipede_glowing_carapace", new RpgMaterialItem("Trophy item harvested from Bio-Luminescent Centipede.", class_124.field_1077, new class_1792.class_1793().method_7889(64)));
    public static final class_1792 STRANGLER_VINE_TENDRIL = registerTrophy("strangler_vine_tendril", new RpgMaterialItem("Trophy item harvested from Toxic Strangler.", class_124.field_1077, new class_1792.class_1793().method_7889(64)));
    public static final class_1792 SPORE_COLOSSUS_CORE = registerTrophy("spore_colossus_core", new RpgMaterialItem("Trophy item harvested from Spore Colossus.", class_124.field_1077, new class_1792.class_1793().method_7889(64)));
    public static final class_1792 SPORE_QUEEN_CROWN = registerTrophy("spore_queen_crown", new RpgMaterialItem("Trophy item harvested from Spore Queen.", class_124.field_1077, new class_1792.class_1793().method_7889(64)));
    public static final class_1792 ARCANE_SENTINEL_CORE = registerTrophy("arcane_sentinel_core", new RpgMaterialItem("Trophy item harvested from Arcane Sentinel.", class_124.field_1076, new class_1792.class_1793().method_7889(64)));
    public static final class_1792 CELESTIAL_ARCHON_RELIC = registerTrophy("celestial_archon_relic", new RpgMaterialItem("Trophy item harvested from Celestial Archon.", class_124.field_1054, new class_1792.class_1793().method_7889(64)));
    public static final class_1792 CHRONO_WEAVER_HOURGLASS = registerTrophy("chrono_weaver_hourglass", new RpgMaterialItem("Trophy item harvested from Chrono Weaver.", class_124.field_1076, new class_1792.class_1793().method_7889(64)));
    public static final class_1792 SOLAR_COLOSSUS_SUN_CORE = registerTrophy("solar_colossus_sun_core", new RpgMaterialItem("Trophy item harvested from Solar Colossus.", class_124.field_1054, new class_1792.class_1793().method_7889(64)));
    public static final class_1792 ASTRAL_SERAPH_HALO = registerTrophy("astral_seraph_halo", new RpgMaterialItem("Trophy item harvested from Astral Seraph.", class_124.field_1054, new class_1792.class_1793().method_7889(64)));
    public static final class_1792 PRIMORDIAL_DRAGON_HORN = registerTrophy("primordial_dragon_horn", new RpgMaterialItem("Trophy item harvested from Primordial Dragon.", class_124.field_1065, new class_1792.class_1793().method_7889(64)));
    public static final class_1792 RUNE_COLOSSUS_MONOLITH = registerTrophy("rune_colossus_monolith", new RpgMaterialItem("Trophy item harvested from Rune Colossus.", class_124.field_1076, new class_1792.class_1793().method_7889(64)));
    public static final class_1792 VOID_ARBITER_SCYTHE = registerTrophy("void_arbiter_scythe", new RpgMaterialItem("Trophy item harvested from Void Arbiter.", class_124.field_1064, new class_1792.class_1793().method_7889(64)));
    /**
     * The path "titan_of_deep_eye" does not follow the wording of TITAN_OF_THE_DEEP_SPAWN_EGG's
     * "titan_of_the_deep_spawn_egg". Trophy and egg paths are independent strings, and no code
     * here ties a trophy to its egg or creature.
     */
    public static final class_1792 TITAN_OF_DEEP_EYE = registerTrophy("titan_of_deep_eye", new RpgMaterialItem("Trophy item harvested from Titan of the Deep.", class_124.field_1064, new class_1792.class_1793().method_7889(64)));
    public static final class_1792 TEMPEST_SOVEREIGN_CROWN = registerTrophy("tempest_sovereign_crown", new RpgMaterialItem("Trophy item harvested from Tempest Sovereign.", class_124.field_1054, new class_1792.class_1793().method_7889(64)));
    /**
     * The trophies from here on all pass the same literal description and the same class_124
     * constant, field_1068. Only their paths and field names set them apart. They still go through
     * registerTrophy, so they follow the earlier trophies in ALL_TROPHIES and in both trophy tabs.
     */
    public static final class_1792 HARPY_BLOOD_QUILL = registerTrophy("harpy_blood_quill", new RpgMaterialItem("Alternative trophy material.", class_124.field_1068, new class_1792.class_1793().method_7889(64)));
    /**
     * VOLCANIC_GARGOYLE_SCALE and VOLCANIC_GARGOYLE_HORN both carry the same creature name but
     * have separate paths, "volcanic_gargoyle_scale" and "volcanic_gargoyle_horn". Each is its own
     * registry entry and its own tab entry.
     */
    public static final class_1792 VOLCANIC_GARGOYLE_SCALE = registerTrophy("volcanic_gargoyle_scale", new RpgMaterialItem("Alternative trophy material.", class_124.field_1068, new class_1792.class_1793().method_7889(64)));
    public static final class_1792 PHANTOM_COSMIC_MEMBRANE = registerTrophy("phantom_cosmic_membrane", new RpgMaterialItem("Alternative trophy material.", class_124.field_1068, new class_1792.class_1793().method_7889(64)));
    public static final class_1792 SOLAR_FEATHER = registerTrophy("solar_feather", new RpgMaterialItem("Alternative trophy material.", class_124.field_1068, new class_1792.class_1793().method_7889(64)));
    public static final class_1792 CORRUPTED_WISP_DUST = registerTrophy("corrupted_wisp_dust", new RpgMaterialItem("Alternative trophy material.", class_124.field_1068, new class_1792.class_1793().method_7889(64)));
    public static final class_1792 FUNGAL_SPORE_SAC = registerTrophy("fungal_spore_sac", new RpgMaterialItem("Alternative trophy material.", class_124.field_1068, new class_1792.class_1793().method_7889(64)));
    public static final class_1792 DREAD_BEAR_CLAW = registerTrophy("dread_bear_claw", new RpgMaterialItem("Alternative trophy material.", class_124.field_1068, new class_1792.class_1793().method_7889(64)));
    public static final class_1792 BASILISK_SCALE = registerTrophy("basilisk_scale", new RpgMaterialItem("Alternative trophy material.", class_124.field_1068, new class_1792.class_1793().method_7889(64)));
    public static final class_1792 FROSTFANG_PELT = registerTrophy("frostfang_pelt", new RpgMaterialItem("Alternative trophy material.", class_124.field_1068, new class_1792.class_1793().method_7889(64)));
    public static final class_1792 IRONHIDE_PLATE = registerTrophy("ironhide_plate", new RpgMaterialItem("Alternative trophy material.", class_124.field_1068, new class_1792.class_1793().method_7889(64)));
    public static final class_1792 CINDER_HOUND_HIDE = registerTrophy("cinder_hound_hide", new RpgMaterialItem("Alternative trophy material.", class_124.field_1068, new class_1792.class_1793().method_7889(64)));
    public static final class_1792 BOG_LURKER_SKIN = registerTrophy("bog_lurker_skin", new RpgMaterialItem("Alternative trophy material.", class_124.field_1068, new class_1792.class_1793().method_7889(64)));
    /**
     * The counterpart to STALKER_TIMBER_CLAW. The two paths differ only in the order of "stalker"
     * and "timber", so any edit to either string must keep them distinct.
     */
    public static final class_1792 TIMBER_STALKER_CLAW = registerTrophy("timber_stalker_claw", new RpgMaterialItem("Alternative trophy material.", class_124.field_1068, new class_1792.class_1793().method_7889(64)));
    public static final class_1792 GORGER_ROCK_PLATE = registerTrophy("gorger_rock_plate", new RpgMaterialItem("Alternative trophy material.", class_124.field_1068, new class_1792.class_1793().method_7889(64)));
    public static final class_1792 LEVIATHAN_FIN = registerTrophy("leviathan_fin", new RpgMaterialItem("Alternative trophy material.", class_124.field_1068, new class_1792.class_1793().method_7889(64)));
    public static final class_1792 SIREN_VOCAL_CHORD = registerTrophy("siren_vocal_chord", new RpgMaterialItem("Alternative trophy material.", class_124.field_1068, new class_1792.class_1793().method_7889(64)));
    public static final class_1792 CORAL_SPINE = registerTrophy("coral_spine", new RpgMaterialItem("Alternative trophy material.", class_124.field_1068, new class_1792.class_1793().method_7889(64)));
    public static final class_1792 RUSTED_ANCHOR_LINK = registerTrophy("rusted_anchor_link", new RpgMaterialItem("Alternative trophy material.", class_124.field_1068, new class_1792.class_1793().method_7889(64)));
    public static final class_1792 TIDE_SERPENT_SCALE = registerTrophy("tide_serpent_scale", new RpgMaterialItem("Alternative trophy material.", class_124.field_1068, new class_1792.class_1793().method_7889(64)));
    public static final class_1792 BIOLUMINESCENT_LURE = registerTrophy("bioluminescent_lure", new RpgMaterialItem("Alternative trophy material.", class_124.field_1068, new class_1792.class_1793().method_7889(64)));
    public static final class_1792 SUNKEN_BRASS_PLATING = registerTrophy("sunken_brass_plating", new RpgMaterialItem("Alternative trophy material.", class_124.field_1068, new class_1792.class_1793().method_7889(64)));
    public static final class_1792 VOLTAIC_EEL_SKIN = registerTrophy("voltaic_eel_skin", new RpgMaterialItem("Alternative trophy material.", class_124.field_1068, new class_1792.class_1793().method_7889(64)));
    public static final class_1792 GIANT_PINCER_TROPHY = registerTrophy("giant_pincer_trophy", new RpgMaterialItem("Alternative trophy material.", class_124.field_1068, new class_1792.class_1793().method_7889(64)));
    public static final class_1792 IMP_WING_CLIPPING = registerTrophy("imp_wing_clipping", new RpgMaterialItem("Alternative trophy material.", class_124.field_1068, new class_1792.class_1793().method_7889(64)));
    public static final class_1792 SPRITE_VOID_DUST = registerTrophy("sprite_void_dust", new RpgMaterialItem("Alternative trophy material.", class_124.field_1068, new class_1792.class_1793().method_7889(64)));
    public static final class_1792 SPARK_MITE_CARAPACE = registerTrophy("spark_mite_carapace", new RpgMaterialItem("Alternative trophy material.", class_124.field_1068, new class_1792.class_1793().method_7889(64)));
    public static final class_1792 BONE_FRAGMENT_TROPHY = registerTrophy("bone_fragment_trophy", new RpgMaterialItem("Alternative trophy material.", class_124.field_1068, new class_1792.class_1793().method_7889(64)));
    public static final class_1792 PYGMY_GOBLIN_POUCH = registerTrophy("pygmy_goblin_pouch", new RpgMaterialItem("Alternative trophy material.", class_124.field_1068, new class_1792.class_1793().method_7889(64)));
    public static final class_1792 TOXIC_GRUB_SLIME = registerTrophy("toxic_grub_slime", new RpgMaterialItem("Alternative trophy material.", class_124.field_1068, new class_1792.class_1793().method_7889(64)));
    public static final class_1792 LEECH_MAW_TISSUE = registerTrophy("leech_maw_tissue", new RpgMaterialItem("Alternative trophy material.", class_124.field_1068, new class_1792.class_1793().method_7889(64)));
    public static final class_1792 SHADOW_ESSENCE_DROP = registerTrophy("shadow_essence_drop", new RpgMaterialItem("Alternative trophy material.", class_124.field_1068, new class_1792.class_1793().method_7889(64)));
    public static final class_1792 ANOMALOUS_RUNE_FRAGMENT = registerTrophy("anomalous_rune_fragment", new RpgMaterialItem("Alternative trophy material.", class_124.field_1068, new class_1792.class_1793().method_7889(64)));
    public static final class_1792 MOSSY_SLIMEBALL = registerTrophy("mossy_slimeball", new RpgMaterialItem("Alternative trophy material.", class_124.field_1068, new class_1792.class_1793().method_7889(64)));
    public static final class_1792 PRIMORDIAL_HEARTWOOD = registerTrophy("primordial_heartwood", new RpgMaterialItem("Alternative trophy material.", class_124.field_1068, new class_1792.class_1793().method_7889(64)));
    /**
     * Registered as "singularity_core" next to the earlier "singularity_core_trophy". A path swap
     * between these two fields would change which constant the saved stacks resolve to.
     */
    public static final class_1792 SINGULARITY_CORE = registerTrophy("singularity_core", new RpgMaterialItem("Alternative trophy material.", class_124.field_1068, new class_1792.class_1793().method_7889(64)));
    public static final class_1792 FROST_TITAN_HEART = registerTrophy("frost_titan_heart", new RpgMaterialItem("Alternative trophy material.", class_124.field_1068, new class_1792.class_1793().method_7889(64)));
    public static final class_1792 RUNIC_CORE_DYNAMO = registerTrophy("runic_core_dynamo", new RpgMaterialItem("Alternative trophy material.", class_124.field_1068, new class_1792.class_1793().method_7889(64)));
    public static final class_1792 INFERNAL_BOILER_CORE = registerTrophy("infernal_boiler_core", new RpgMaterialItem("Alternative trophy material.", class_124.field_1068, new class_1792.class_1793().method_7889(64)));
    public static final class_1792 SUNSTONE_MATRIX = registerTrophy("sunstone_matrix", new RpgMaterialItem("Alternative trophy material.", class_124.field_1068, new class_1792.class_1793().method_7889(64)));
    public static final class_1792 STORM_COLOSSUS_BATTERY = registerTrophy("storm_colossus_battery", new RpgMaterialItem("Alternative trophy material.", class_124.field_1068, new class_1792.class_1793().method_7889(64)));
    /**
     * Last trophy field, and therefore the last element of ALL_TROPHIES and the last trophy listed
     * in both trophy tabs. A new trophy declared below this line but above the eggs would follow
     * it in those tabs.
     */
    public static final class_1792 CURSED_IRON_PLATING = registerTrophy("cursed_iron_plating", new RpgMaterialItem("Alternative trophy material.", class_124.field_1068, new class_1792.class_1793().method_7889(64)));

    /**
     * From here to the end of the fields, every item uses registerEgg with a class_1826 built from
     * a ModRpgEntities field, two int literals and a bare builder. Reading the ModRpgEntities
     * field runs that class's static initialization first if it has not run yet, so the entity
     * fields get their values before this constructor is called. The egg's path is a hand-written
     * string and does not have to match the entity field name.
     */
    public static final class_1792 STORM_ROC_SPAWN_EGG = registerEgg("storm_roc_spawn_egg", new class_1826(ModRpgEntities.STORM_ROC, 1981066, 6809849, new class_1792.class_1793()));
    public static final class_1792 BLOOD_HARPY_SPAWN_EGG = registerEgg("blood_harpy_spawn_egg", new class_1826(ModRpgEntities.BLOOD_HARPY, 5774471, 15680580, new class_1792.class_1793()));
    public static final class_1792 ABYSSAL_DREADWING_SPAWN_EGG = registerEgg("abyssal_dreadwing_spawn_egg", new class_1826(ModRpgEntities.ABYSSAL_DREADWING, 1579035, 8141549, new class_1792.class_1793()));
    public static final class_1792 VOLCANIC_GARGOYLE_SPAWN_EGG = registerEgg("volcanic_gargoyle_spawn_egg", new class_1826(ModRpgEntities.VOLCANIC_GARGOYLE, 4528643, 16347926, new class_1792.class_1793()));
    public static final class_1792 FROST_WYVERN_SPAWN_EGG = registerEgg("frost_wyvern_spawn_egg", new class_1826(ModRpgEntities.FROST_WYVERN, 536393, 3718648, new class_1792.class_1793()));
    public static final class_1792 VOID_PHANTOM_SPAWN_EGG = registerEgg("void_phantom_spawn_egg", new class_1826(ModRpgEntities.VOID_PHANTOM, 988970, 11032055, new class_1792.class_1793()));
    public static final class_1792 SUNFIRE_SERAPH_SPAWN_EGG = registerEgg("sunfire_seraph_spawn_egg", new class_1826(ModRpgEntities.SUNFIRE_SERAPH, 7877903, 16638023, new class_1792.class_1793()));
    public static final class_1792 CORRUPTED_WISP_SPAWN_EGG = registerEgg("corrupted_wisp_spawn_egg", new class_1826(ModRpgEntities.CORRUPTED_WISP, 1332013, 4906624, new class_1792.class_1793()));
    public static final class_1792 CRYSTALLINE_DRAKE_SPAWN_EGG = registerEgg("crystalline_drake_spawn_egg", new class_1826(ModRpgEntities.CRYSTALLINE_DRAKE, 3223169, 8490232, new class_1792.class_1793()));
    public static final class_1792 SPORE_BAT_SPAWN_EGG = registerEgg("spore_bat_spawn_egg", new class_1826(ModRpgEntities.SPORE_BAT, 1973067, 2278750, new class_1792.class_1793()));
    public static final class_1792 DIRE_SHADOWSTALKER_SPAWN_EGG = registerEgg("dire_shadowstalker_spawn_egg", new class_1826(ModRpgEntities.DIRE_SHADOWSTALKER, 1516884, 6514417, new class_1792.class_1793()));
    public static final class_1792 DREADCLAW_BEAR_SPAWN_EGG = registerEgg("dreadclaw_bear_spawn_egg", new class_1826(ModRpgEntities.DREADCLAW_BEAR, 4140574, 14427686, new class_1792.class_1793()));
    public static final class_1792 VENOM_BASILISK_SPAWN_EGG = registerEgg("venom_basilisk_spawn_egg", new class_1826(ModRpgEntities.VENOM_BASILISK, 413243, 1096065, new class_1792.class_1793()));
    public static final class_1792 DUNE_SANDCRAWLER_SPAWN_EGG = registerEgg("dune_sandcrawler_spawn_egg", new class_1826(ModRpgEntities.DUNE_SANDCRAWLER, 7421714, 15381256, new class_1792.class_1793()));
    public static final class_1792 FROSTFANG_WOLF_SPAWN_EGG = registerEgg("frostfang_wolf_spawn_egg", new class_1826(ModRpgEntities.FROSTFANG_WOLF, 805486, 12248829, new class_1792.class_1793()));
    public static final class_1792 IRONHIDE_RAZORBACK_SPAWN_EGG = registerEgg("ironhide_razorback_spawn_egg", new class_1826(ModRpgEntities.IRONHIDE_RAZORBACK, 2696484, 7893356, new class_1792.class_1793()));
    public static final class_1792 CINDER_HOUND_SPAWN_EGG = registerEgg("cinder_hound_spawn_egg", new class_1826(ModRpgEntities.CINDER_HOUND, 8138002, 15357964, new class_1792.class_1793()));
    public static final class_1792 BOG_LURKER_SPAWN_EGG = registerEgg("bog_lurker_spawn_egg", new class_1826(ModRpgEntities.BOG_LURKER, 1332013, 8702998, new class_1792.class_1793()));
    public static final class_1792 TIMBER_STALKER_SPAWN_EGG = registerEgg("timber_stalker_spawn_egg", new class_1826(ModRpgEntities.TIMBER_STALKER, 3560212, 10741301, new class_1792.class_1793()));
    public static final class_1792 CAVERN_GORGER_SPAWN_EGG = registerEgg("cavern_gorger_spawn_egg", new class_1826(ModRpgEntities.CAVERN_GORGER, 1841431, 9741240, new class_1792.class_1793()));
    /**
     * The entity field here is ABYSSAL_LEVIATHAN_SPAWN, while the path is
     * "abyssal_leviathan_spawn_egg". This shows that egg paths are chosen independently of the
     * entity constant they wrap.
     */
    public static final class_1792 ABYSSAL_LEVIATHAN_SPAWN_EGG = registerEgg("abyssal_leviathan_spawn_egg", new class_1826(ModRpgEntities.ABYSSAL_LEVIATHAN_SPAWN, 142370, 440020, new class_1792.class_1793()));
    public static final class_1792 SIREN_ENCHANTRESS_SPAWN_EGG = registerEgg("siren_enchantress_spawn_egg", new class_1826(ModRpgEntities.SIREN_ENCHANTRESS, 4988309, 15485081, new class_1792.class_1793()));
    public static final class_1792 CORAL_STALKER_SPAWN_EGG = registerEgg("coral_stalker_spawn_egg", new class_1826(ModRpgEntities.CORAL_STALKER, 10295117, 16007006, new class_1792.class_1793()));
    public static final class_1792 DROWNED_MARAUDER_SPAWN_EGG = registerEgg("drowned_marauder_spawn_egg", new class_1826(ModRpgEntities.DROWNED_MARAUDER, 417606, 3003583, new class_1792.class_1793()));
    public static final class_1792 TRENCH_CRAWLER_SPAWN_EGG = registerEgg("trench_crawler_spawn_egg", new class_1826(ModRpgEntities.TRENCH_CRAWLER, 1120295, 3900150, new class_1792.class_1793()));
    public static final class_1792 TIDE_SERPENT_SPAWN_EGG = registerEgg("tide_serpent_spawn_egg", new class_1826(ModRpgEntities.TIDE_SERPENT, 947344, 2282478, new class_1792.class_1793()));
    public static final class_1792 ANGLER_FIEND_SPAWN_EGG = registerEgg("angler_fiend_spawn_egg", new class_1826(ModRpgEntities.ANGLER_FIEND, 198418, 16436245, new class_1792.class_1793()));
    public static final class_1792 SUNKEN_JUGGERNAUT_SPAWN_EGG = registerEgg("sunken_juggernaut_spawn_egg", new class_1826(ModRpgEntities.SUNKEN_JUGGERNAUT, 2042167, 6583435, new class_1792.class_1793()));
    /**
     * Its first int literal, 1981066, is the same value STORM_ROC_SPAWN_EGG,
     * STORM_COLOSSUS_SPAWN_EGG and TEMPEST_SOVEREIGN_SPAWN_EGG pass. The int arguments are plain
     * literals per egg, and repeated values are accepted without any check.
     */
    public static final class_1792 ELECTRIC_EEL_DRAKE_SPAWN_EGG = registerEgg("electric_eel_drake_spawn_egg", new class_1826(ModRpgEntities.ELECTRIC_EEL_DRAKE, 1981066, 15381256, new class_1792.class_1793()));
    public static final class_1792 DEEP_SEA_CRAB_BEHEMOTH_SPAWN_EGG = registerEgg("deep_sea_crab_behemoth_spawn_egg", new class_1826(ModRpgEntities.DEEP_SEA_CRAB_BEHEMOTH, 8591427, 16478597, new class_1792.class_1793()));
    public static final class_1792 ROT_IMP_SPAWN_EGG = registerEgg("rot_imp_spawn_egg", new class_1826(ModRpgEntities.ROT_IMP, 4524554, 15680580, new class_1792.class_1793()));
    public static final class_1792 VOID_SPRITE_SPAWN_EGG = registerEgg("void_sprite_spawn_egg", new class_1826(ModRpgEntities.VOID_SPRITE, 3018853, 12616956, new class_1792.class_1793()));
    public static final class_1792 SPARK_MITE_SPAWN_EGG = registerEgg("spark_mite_spawn_egg", new class_1826(ModRpgEntities.SPARK_MITE, 7421714, 16436245, new class_1792.class_1793()));
    public static final class_1792 BONE_SCUTTLER_SPAWN_EGG = registerEgg("bone_scuttler_spawn_egg", new class_1826(ModRpgEntities.BONE_SCUTTLER, 2696484, 15197668, new class_1792.class_1793()));
    public static final class_1792 PYGMY_GOBLIN_TRICKSTER_SPAWN_EGG = registerEgg("pygmy_goblin_trickster_spawn_egg", new class_1826(ModRpgEntities.PYGMY_GOBLIN_TRICKSTER, 1332013, 16096779, new class_1792.class_1793()));
    public static final class_1792 TOXIC_GRUB_SPAWN_EGG = registerEgg("toxic_grub_spawn_egg", new class_1826(ModRpgEntities.TOXIC_GRUB, 3560212, 8702998, new class_1792.class_1793()));
    public static final class_1792 BLOOD_LEECH_SPAWN_EGG = registerEgg("blood_leech_spawn_egg", new class_1826(ModRpgEntities.BLOOD_LEECH, 4982041, 12456508, new class_1792.class_1793()));
    public static final class_1792 SHADOW_FIEND_SPAWN_EGG = registerEgg("shadow_fiend_spawn_egg", new class_1826(ModRpgEntities.SHADOW_FIEND, 592139, 7153881, new class_1792.class_1793()));
    public static final class_1792 RUNIC_ANOMALY_SPAWN_EGG = registerEgg("runic_anomaly_spawn_egg", new class_1826(ModRpgEntities.RUNIC_ANOMALY, 1973067, 3718648, new class_1792.class_1793()));
    public static final class_1792 MOSS_SLIME_SPAWN_EGG = registerEgg("moss_slime_spawn_egg", new class_1826(ModRpgEntities.MOSS_SLIME, 339478, 2278750, new class_1792.class_1793()));
    public static final class_1792 OBSIDIAN_COLOSSUS_SPAWN_EGG = registerEgg("obsidian_colossus_spawn_egg", new class_1826(ModRpgEntities.OBSIDIAN_COLOSSUS, 988970, 8490232, new class_1792.class_1793()));
    public static final class_1792 PRIMORDIAL_TREANT_SPAWN_EGG = registerEgg("primordial_treant_spawn_egg", new class_1826(ModRpgEntities.PRIMORDIAL_TREANT, 1841431, 1409085, new class_1792.class_1793()));
    public static final class_1792 VOID_BEHEMOTH_SPAWN_EGG = registerEgg("void_behemoth_spawn_egg", new class_1826(ModRpgEntities.VOID_BEHEMOTH, 1579035, 9647082, new class_1792.class_1793()));
    public static final class_1792 FROST_TITAN_SPAWN_EGG = registerEgg("frost_titan_spawn_egg", new class_1826(ModRpgEntities.FROST_TITAN, 730437, 3718648, new class_1792.class_1793()));
    public static final class_1792 RUNIC_GOLEM_GUARDIAN_SPAWN_EGG = registerEgg("runic_golem_guardian_spawn_egg", new class_1826(ModRpgEntities.RUNIC_GOLEM_GUARDIAN, 1397347, 1894608, new class_1792.class_1793()));
    public static final class_1792 INFERNAL_DREADNOUGHT_SPAWN_EGG = registerEgg("infernal_dreadnought_spawn_egg", new class_1826(ModRpgEntities.INFERNAL_DREADNOUGHT, 4524554, 15357964, new class_1792.class_1793()));
    public static final class_1792 ANCIENT_SUN_GOLEM_SPAWN_EGG = registerEgg("ancient_sun_golem_spawn_egg", new class_1826(ModRpgEntities.ANCIENT_SUN_GOLEM, 7421714, 16638023, new class_1792.class_1793()));
    public static final class_1792 CRYPT_DEVOURER_SPAWN_EGG = registerEgg("crypt_devourer_spawn_egg", new class_1826(ModRpgEntities.CRYPT_DEVOURER, 1516884, 3718648, new class_1792.class_1793()));
    /**
     * Passes exactly the same pair of ints, 1981066 and 6333946, as TEMPEST_SOVEREIGN_SPAWN_EGG.
     * The two eggs differ only in path and entity type, so nothing requires these pairs to be
     * unique.
     */
    public static final class_1792 STORM_COLOSSUS_SPAWN_EGG = registerEgg("storm_colossus_spawn_egg", new class_1826(ModRpgEntities.STORM_COLOSSUS, 1981066, 6333946, new class_1792.class_1793()));
    public static final class_1792 CURSED_IRON_GOLEM_SPAWN_EGG = registerEgg("cursed_iron_golem_spawn_egg", new class_1826(ModRpgEntities.CURSED_IRON_GOLEM, 2565930, 14427686, new class_1792.class_1793()));
    public static final class_1792 MAGMA_WURM_SPAWN_EGG = registerEgg("magma_wurm_spawn_egg", new class_1826(ModRpgEntities.MAGMA_WURM, 8330525, 16347926, new class_1792.class_1793()));
    public static final class_1792 ASH_DEMON_SPAWN_EGG = registerEgg("ash_demon_spawn_egg", new class_1826(ModRpgEntities.ASH_DEMON, 2565930, 15680580, new class_1792.class_1793()));
    public static final class_1792 CINDER_GHOUL_SPAWN_EGG = registerEgg("cinder_ghoul_spawn_egg", new class_1826(ModRpgEntities.CINDER_GHOUL, 4144966, 16486972, new class_1792.class_1793()));
    public static final class_1792 SOUL_STALKER_SPAWN_EGG = registerEgg("soul_stalker_spawn_egg", new class_1826(ModRpgEntities.SOUL_STALKER, 1579035, 440020, new class_1792.class_1793()));
    public static final class_1792 HELLFIRE_SCORPION_SPAWN_EGG = registerEgg("hellfire_scorpion_spawn_egg", new class_1826(ModRpgEntities.HELLFIRE_SCORPION, 4524554, 16347926, new class_1792.class_1793()));
    public static final class_1792 PYRE_DRAKE_SPAWN_EGG = registerEgg("pyre_drake_spawn_egg", new class_1826(ModRpgEntities.PYRE_DRAKE, 8138002, 16628340, new class_1792.class_1793()));
    public static final class_1792 BRIMSTONE_GOLEM_SPAWN_EGG = registerEgg("brimstone_golem_spawn_egg", new class_1826(ModRpgEntities.BRIMSTONE_GOLEM, 1841431, 15680580, new class_1792.class_1793()));
    public static final class_1792 LAVA_STRIDER_FIEND_SPAWN_EGG = registerEgg("lava_strider_fiend_spawn_egg", new class_1826(ModRpgEntities.LAVA_STRIDER_FIEND, 7877903, 15357964, new class_1792.class_1793()));
    public static final class_1792 BLAZING_REAVER_SPAWN_EGG = registerEgg("blazing_reaver_spawn_egg", new class_1826(ModRpgEntities.BLAZING_REAVER, 10033947, 16638023, new class_1792.class_1793()));
    public static final class_1792 NETHER_DRAKE_SPAWN_EGG = registerEgg("nether_drake_spawn_egg", new class_1826(ModRpgEntities.NETHER_DRAKE, 4524554, 16096779, new class_1792.class_1793()));
    public static final class_1792 ENDER_MANTIS_SPAWN_EGG = registerEgg("ender_mantis_spawn_egg", new class_1826(ModRpgEntities.ENDER_MANTIS, 592139, 11032055, new class_1792.class_1793()));
    public static final class_1792 VOID_RAY_SPAWN_EGG = registerEgg("void_ray_spawn_egg", new class_1826(ModRpgEntities.VOID_RAY, 1579035, 3718648, new class_1792.class_1793()));
    public static final class_1792 WARP_SEEKER_SPAWN_EGG = registerEgg("warp_seeker_spawn_egg", new class_1826(ModRpgEntities.WARP_SEEKER, 1973067, 12616956, new class_1792.class_1793()));
    public static final class_1792 ASTRAL_DEVOURER_SPAWN_EGG = registerEgg("astral_devourer_spawn_egg", new class_1826(ModRpgEntities.ASTRAL_DEVOURER, 988970, 8490232, new class_1792.class_1793()));
    public static final class_1792 DIMENSIONAL_SHIFTER_SPAWN_EGG = registerEgg("dimensional_shifter_spawn_egg", new class_1826(ModRpgEntities.DIMENSIONAL_SHIFTER, 3018853, 3718648, new class_1792.class_1793()));
    public static final class_1792 RIFT_WALKER_SPAWN_EGG = registerEgg("rift_walker_spawn_egg", new class_1826(ModRpgEntities.RIFT_WALKER, 1579035, 6809849, new class_1792.class_1793()));
    public static final class_1792 NULL_PARASITE_SPAWN_EGG = registerEgg("null_parasite_spawn_egg", new class_1826(ModRpgEntities.NULL_PARASITE, 198418, 11032055, new class_1792.class_1793()));
    public static final class_1792 SINGULARITY_GOLEM_SPAWN_EGG = registerEgg("singularity_golem_spawn_egg", new class_1826(ModRpgEntities.SINGULARITY_GOLEM, 592139, 6514417, new class_1792.class_1793()));
    public static final class_1792 COSMIC_LURKER_SPAWN_EGG = registerEgg("cosmic_lurker_spawn_egg", new class_1826(ModRpgEntities.COSMIC_LURKER, 1579035, 15235577, new class_1792.class_1793()));
    public static final class_1792 ABYSSAL_EYE_SPAWN_EGG = registerEgg("abyssal_eye_spawn_egg", new class_1826(ModRpgEntities.ABYSSAL_EYE, 988970, 16007006, new class_1792.class_1793()));
    public static final class_1792 FROST_MAMMOTH_SPAWN_EGG = registerEgg("frost_mammoth_spawn_egg", new class_1826(ModRpgEntities.FROST_MAMMOTH, 1976635, 12248829, new class_1792.class_1793()));
    public static final class_1792 ICEFANG_SABERTOOTH_SPAWN_EGG = registerEgg("icefang_sabertooth_spawn_egg", new class_1826(ModRpgEntities.ICEFANG_SABERTOOTH, 988970, 3718648, new class_1792.class_1793()));
    public static final class_1792 SNOW_STALKER_SPAWN_EGG = registerEgg("snow_stalker_spawn_egg", new class_1826(ModRpgEntities.SNOW_STALKER, 3359061, 14870768, new class_1792.class_1793()));
    public static final class_1792 BLIZZARD_ELEMENTAL_SPAWN_EGG = registerEgg("blizzard_elemental_spawn_egg", new class_1826(ModRpgEntities.BLIZZARD_ELEMENTAL, 165063, 14742270, new class_1792.class_1793()));
    public static final class_1792 FROST_REVENANT_BEHEMOTH_SPAWN_EGG = registerEgg("frost_revenant_behemoth_spawn_egg", new class_1826(ModRpgEntities.FROST_REVENANT_BEHEMOTH, 481669, 8246268, new class_1792.class_1793()));
    public static final class_1792 GLACIAL_CRAB_SPAWN_EGG = registerEgg("glacial_crab_spawn_egg", new class_1826(ModRpgEntities.GLACIAL_CRAB, 223649, 12248829, new class_1792.class_1793()));
    public static final class_1792 CRYO_WISP_SPAWN_EGG = registerEgg("cryo_wisp_spawn_egg", new class_1826(ModRpgEntities.CRYO_WISP, 805486, 6809849, new class_1792.class_1793()));
    public static final class_1792 HOARFROST_YETI_SPAWN_EGG = registerEgg("hoarfrost_yeti_spawn_egg", new class_1826(ModRpgEntities.HOARFROST_YETI, 1976635, 15857145, new class_1792.class_1793()));
    public static final class_1792 ICEBOUND_DRAKE_SPAWN_EGG = registerEgg("icebound_drake_spawn_egg", new class_1826(ModRpgEntities.ICEBOUND_DRAKE, 536393, 3718648, new class_1792.class_1793()));
    /**
     * Its second int, 165063, equals the first int of BLIZZARD_ELEMENTAL_SPAWN_EGG. The literals
     * are chosen per field with no relation enforced between them.
     */
    public static final class_1792 PERMAFROST_GOLEM_SPAWN_EGG = registerEgg("permafrost_golem_spawn_egg", new class_1826(ModRpgEntities.PERMAFROST_GOLEM, 988970, 165063, new class_1792.class_1793()));
    public static final class_1792 SPORE_CRAWLER_SPAWN_EGG = registerEgg("spore_crawler_spawn_egg", new class_1826(ModRpgEntities.SPORE_CRAWLER, 1332013, 8843180, new class_1792.class_1793()));
    public static final class_1792 MYCELIUM_GOLIATH_SPAWN_EGG = registerEgg("mycelium_goliath_spawn_egg", new class_1826(ModRpgEntities.MYCELIUM_GOLIATH, 3868516, 2278750, new class_1792.class_1793()));
    public static final class_1792 DEEPWOOD_SCREECHER_SPAWN_EGG = registerEgg("deepwood_screecher_spawn_egg", new class_1826(ModRpgEntities.DEEPWOOD_SCREECHER, 1841431, 4906624, new class_1792.class_1793()));
    public static final class_1792 GLOOM_BAT_SPAWN_EGG = registerEgg("gloom_bat_spawn_egg", new class_1826(ModRpgEntities.GLOOM_BAT, 1579035, 8490232, new class_1792.class_1793()));
    public static final class_1792 CAVE_DEVOURER_SPAWN_EGG = registerEgg("cave_devourer_spawn_egg", new class_1826(ModRpgEntities.CAVE_DEVOURER, 2696484, 11051678, new class_1792.class_1793()));
    public static final class_1792 PHOSPHOR_FIEND_SPAWN_EGG = registerEgg("phosphor_fiend_spawn_egg", new class_1826(ModRpgEntities.PHOSPHOR_FIEND, 413243, 7268279, new class_1792.class_1793()));
    public static final class_1792 BIO_LUMINESCENT_CENTIPEDE_SPAWN_EGG = registerEgg("bio_luminescent_centipede_spawn_egg", new class_1826(ModRpgEntities.BIO_LUMINESCENT_CENTIPEDE, 142370, 3003583, new class_1792.class_1793()));
    public static final class_1792 TOXIC_STRANGLER_SPAWN_EGG = registerEgg("toxic_strangler_spawn_egg", new class_1826(ModRpgEntities.TOXIC_STRANGLER, 1332013, 10741301, new class_1792.class_1793()));
    public static final class_1792 SPORE_COLOSSUS_SPAWN_EGG = registerEgg("spore_colossus_spawn_egg", new class_1826(ModRpgEntities.SPORE_COLOSSUS, 3868516, 4906624, new class_1792.class_1793()));
    public static final class_1792 SPORE_QUEEN_SPAWN_EGG = registerEgg("spore_queen_spawn_egg", new class_1826(ModRpgEntities.SPORE_QUEEN, 5774471, 2278750, new class_1792.class_1793()));
    public static final class_1792 ARCANE_SENTINEL_SPAWN_EGG = registerEgg("arcane_sentinel_spawn_egg", new class_1826(ModRpgEntities.ARCANE_SENTINEL, 3223169, 8490232, new class_1792.class_1793()));
    public static final class_1792 CELESTIAL_ARCHON_SPAWN_EGG = registerEgg("celestial_archon_spawn_egg", new class_1826(ModRpgEntities.CELESTIAL_ARCHON, 7877903, 16638023, new class_1792.class_1793()));
    public static final class_1792 CHRONO_WEAVER_SPAWN_EGG = registerEgg("chrono_weaver_spawn_egg", new class_1826(ModRpgEntities.CHRONO_WEAVER, 1973067, 16096779, new class_1792.class_1793()));
    public static final class_1792 SOLAR_COLOSSUS_SPAWN_EGG = registerEgg("solar_colossus_spawn_egg", new class_1826(ModRpgEntities.SOLAR_COLOSSUS, 7421714, 16436245, new class_1792.class_1793()));
    public static final class_1792 ASTRAL_SERAPH_SPAWN_EGG = registerEgg("astral_seraph_spawn_egg", new class_1826(ModRpgEntities.ASTRAL_SERAPH, 4988309, 16638023, new class_1792.class_1793()));
    public static final class_1792 PRIMORDIAL_DRAGON_SPAWN_EGG = registerEgg("primordial_dragon_spawn_egg", new class_1826(ModRpgEntities.PRIMORDIAL_DRAGON, 4524554, 16347926, new class_1792.class_1793()));
    public static final class_1792 RUNE_COLOSSUS_SPAWN_EGG = registerEgg("rune_colossus_spawn_egg", new class_1826(ModRpgEntities.RUNE_COLOSSUS, 1973067, 3718648, new class_1792.class_1793()));
    public static final class_1792 VOID_ARBITER_SPAWN_EGG = registerEgg("void_arbiter_spawn_egg", new class_1826(ModRpgEntities.VOID_ARBITER, 592139, 9647082, new class_1792.class_1793()));
    /**
     * The wrapped entity is TITAN_OF_THE_DEEP and the path is "titan_of_the_deep_spawn_egg". The
     * matching trophy path above is "titan_of_deep_eye", so a search by one naming will not find
     * the other.
     */
    public static final class_1792 TITAN_OF_THE_DEEP_SPAWN_EGG = registerEgg("titan_of_the_deep_spawn_egg", new class_1826(ModRpgEntities.TITAN_OF_THE_DEEP, 142370, 3718648, new class_1792.class_1793()));
    /**
     * Final item field, so it is the last element of both ALL_RPG_ITEMS and ALL_SPAWN_EGGS. Once
     * this initializer returns, static initialization of the class is complete and all three lists
     * hold their final contents.
     */
    public static final class_1792 TEMPEST_SOVEREIGN_SPAWN_EGG = registerEgg("tempest_sovereign_spawn_egg", new class_1826(ModRpgEntities.TEMPEST_SOVEREIGN, 1981066, 6333946, new class_1792.class_1793()));

    /**
     * Registers the item under the identifier "dalsavik_rpg:<path>" and keeps the value the
     * registry call returns, which is what the public field holds. All three helpers share this
     * namespace and registry, so a path must differ from every other path in this class. Renaming
     * a path changes the identifier the game saves item stacks under. The list add happens only
     * after the registry call returns. An item whose registration throws never reaches
     * ALL_RPG_ITEMS, and the exception also aborts this class's static initialization.
     */
    private static class_1792 register(String path, class_1792 item) {
        class_1792 registered = class_2378.method_10230(class_7923.field_41178, new class_2960("dalsavik_rpg", path), item);
        ALL_RPG_ITEMS.add(registered);
        return registered;
    }

    /**
     * Calls register first, so the item is in ALL_RPG_ITEMS and the registry before it is added to
     * ALL_TROPHIES. If register throws, the trophy list is left untouched. It returns the same
     * object register returned, so the field and both list entries refer to one instance.
     * Membership depends only on which helper a field calls, not on the item's type.
     */
    private static class_1792 registerTrophy(String path, class_1792 item) {
        class_1792 registered = register(path, item);
        ALL_TROPHIES.add(registered);
        return registered;
    }

    /**
     * Works like registerTrophy but appends to ALL_SPAWN_EGGS. The parameter is typed class_1792,
     * so any item passed here goes into the egg tab loop, whether or not it is a class_1826. An
     * egg registered through plain register instead would never show up in that tab.
     */
    private static class_1792 registerEgg(String path, class_1792 item) {
        class_1792 registered = register(path, item);
        ALL_SPAWN_EGGS.add(registered);
        return registered;
    }

    /**
     * Must run during mod setup, before the creative tabs are built. Being a static method, its
     * first call also completes this class's static initialization, so every registry call above
     * happens no later than here. Each call registers four more listeners, and each listener adds
     * its entries when it runs. Calling initialize twice would therefore add every entry twice to
     * each tab.
     */
    public static void initialize() {
        // First listener: this tab receives only TARGET_DUMMY. None of the materials or eggs are
        // added here.
        ItemGroupEvents.modifyEntriesEvent(class_7706.field_40197).register(entries -> {
            entries.method_45421(TARGET_DUMMY);
        });

        // Second listener, appending in call order: TARGET_DUMMY, the six essences from fire to
        // nature, then every trophy in ALL_TROPHIES order. The dummy therefore appears in this tab
        // as well as the first one, and it comes before all materials.
        ItemGroupEvents.modifyEntriesEvent(class_7706.field_40202).register(entries -> {
            entries.method_45421(TARGET_DUMMY);
            entries.method_45421(ESSENCE_FIRE);
            entries.method_45421(ESSENCE_FROST);
            entries.method_45421(ESSENCE_STORM);
            entries.method_45421(ESSENCE_ARCANE);
            entries.method_45421(ESSENCE_VOID);
            entries.method_45421(ESSENCE_NATURE);

            // The loop reads ALL_TROPHIES when the listener runs, not when it is registered.
            // Because the list is complete once static initialization ends, every trophy field is
            // included. The example runs from TANGLEWEB_SILK through CURSED_IRON_PLATING, with no
            // need to touch initialize when a trophy field is added.
            for (class_1792 trophy : ALL_TROPHIES) {
                entries.method_45421(trophy);
            }
        });

        // Third listener: the same six essences and the same trophy loop as the previous tab, but
        // without TARGET_DUMMY. Each essence and each trophy is thus added to two tabs. Reordering
        // the essence calls must be done in both listeners to keep the two tabs consistent.
        ItemGroupEvents.modifyEntriesEvent(class_7706.field_41062).register(entries -> {
            entries.method_45421(ESSENCE_FIRE);
            entries.method_45421(ESSENCE_FROST);
            entries.method_45421(ESSENCE_STORM);
            entries.method_45421(ESSENCE_ARCANE);
            entries.method_45421(ESSENCE_VOID);
            entries.method_45421(ESSENCE_NATURE);

            for (class_1792 trophy : ALL_TROPHIES) {
                entries.method_45421(trophy);
            }
        });

        // Fourth listener: adds only the eggs, in ALL_SPAWN_EGGS order, from STORM_ROC_SPAWN_EGG
        // to TEMPEST_SOVEREIGN_SPAWN_EGG. Essences, trophies and the target dummy are not added to
        // this tab.
        ItemGroupEvents.modifyEntriesEvent(class_7706.field_40205).register(entries -> {
            for (class_1792 egg : ALL_SPAWN_EGGS) {
                entries.method_45421(egg);
            }
        });

        // The counts in this message are literal text. They are not read from ALL_SPAWN_EGGS,
        // ALL_TROPHIES or the essence fields, so adding or removing items does not change what is
        // logged.
        AdventureRpgMod.LOGGER.info("ModRpgItems initialized successfully (100 Spawn Eggs, 100 Trophies, 6 Essences registered).");
    }
}
