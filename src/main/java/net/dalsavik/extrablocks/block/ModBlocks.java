/*
 * Creates every custom block of the mod as a static field of one holder class. Each field
 * initializer calls a helper that builds the block through its type's own factory, stores it under
 * an id in BLOCKS, passes it to class_2378.method_10230 with class_7923.field_41175, and wraps it
 * in a class_1747 item handed to ModItems.register; every field here goes through
 * registerWithItem. Family helpers also append the result to a per-family list, and ghost blocks
 * are handed to GhostBlockRegistry keyed by their base block. All of this runs during class
 * initialization, so initialize() only has to touch the class; the lists are later read as arrays
 * through the get methods.
 */
package net.dalsavik.extrablocks.block;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.dalsavik.extrablocks.AdventureExtraBlocksMod;
import net.dalsavik.extrablocks.item.ModItems;
import net.fabricmc.fabric.api.item.v1.FabricItemSettings;
import net.minecraft.class_1747;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_7923;
import net.minecraft.class_8177;

/**
 * Holds no instance state; everything happens in static initializers that the JVM runs top to
 * bottom when it first initializes this class. That textual order is a rule here: each collection
 * (BLOCKS and the family lists) must be declared above the first field whose initializer writes to
 * it. A field further down is still null while earlier initializers run, so the put or add would
 * throw a NullPointerException and abort class initialization with an ExceptionInInitializerError.
 */
public class ModBlocks {

    /**
     * Every block created by register is stored here under the id built from its name, whichever
     * helper was used. LinkedHashMap keeps insertion order, which matches the declaration order of
     * the fields below. A repeated name would replace the value but keep the first entry's
     * position, and BLOCKS.size() in the log would count it once.
     */
    public static final Map<class_2960, class_2248> BLOCKS = new LinkedHashMap<>();

    /**
     * Traced for this field: GhostBlock.create(class_2246.field_10340) builds the block,
     * registerWithItem stores it under the id for "ghost_stone" and creates its item, then
     * GhostBlockRegistry.register receives field_10340 as key with the registered instance. Each
     * registerGhost call in this group passes a different class_2246 field, so this class never
     * gives GhostBlockRegistry the same key twice; a new ghost for a base already used here would
     * repeat a key.
     */
    public static final GhostBlock GHOST_STONE = registerGhost("ghost_stone", class_2246.field_10340);
    public static final GhostBlock GHOST_COBBLESTONE = registerGhost("ghost_cobblestone", class_2246.field_10445);
    public static final GhostBlock GHOST_MOSSY_COBBLESTONE = registerGhost("ghost_mossy_cobblestone", class_2246.field_9989);
    public static final GhostBlock GHOST_STONE_BRICKS = registerGhost("ghost_stone_bricks", class_2246.field_10056);
    public static final GhostBlock GHOST_MOSSY_STONE_BRICKS = registerGhost("ghost_mossy_stone_bricks", class_2246.field_10065);
    public static final GhostBlock GHOST_CRACKED_STONE_BRICKS = registerGhost("ghost_cracked_stone_bricks", class_2246.field_10416);
    public static final GhostBlock GHOST_CHISELED_STONE_BRICKS = registerGhost("ghost_chiseled_stone_bricks", class_2246.field_10552);
    public static final GhostBlock GHOST_SMOOTH_STONE = registerGhost("ghost_smooth_stone", class_2246.field_10360);

    public static final GhostBlock GHOST_DEEPSLATE = registerGhost("ghost_deepslate", class_2246.field_28888);
    public static final GhostBlock GHOST_COBBLED_DEEPSLATE = registerGhost("ghost_cobbled_deepslate", class_2246.field_29031);
    public static final GhostBlock GHOST_POLISHED_DEEPSLATE = registerGhost("ghost_polished_deepslate", class_2246.field_28892);
    public static final GhostBlock GHOST_REINFORCED_DEEPSLATE = registerGhost("ghost_reinforced_deepslate", class_2246.field_38420);
    public static final GhostBlock GHOST_DEEPSLATE_BRICKS = registerGhost("ghost_deepslate_bricks", class_2246.field_28900);
    public static final GhostBlock GHOST_CRACKED_DEEPSLATE_BRICKS = registerGhost("ghost_cracked_deepslate_bricks", class_2246.field_29222);
    public static final GhostBlock GHOST_DEEPSLATE_TILES = registerGhost("ghost_deepslate_tiles", class_2246.field_28896);
    public static final GhostBlock GHOST_CRACKED_DEEPSLATE_TILES = registerGhost("ghost_cracked_deepslate_tiles", class_2246.field_29223);
    public static final GhostBlock GHOST_CHISELED_DEEPSLATE = registerGhost("ghost_chiseled_deepslate", class_2246.field_28904);

    public static final GhostBlock GHOST_GRANITE = registerGhost("ghost_granite", class_2246.field_10474);
    public static final GhostBlock GHOST_DIORITE = registerGhost("ghost_diorite", class_2246.field_10508);
    public static final GhostBlock GHOST_ANDESITE = registerGhost("ghost_andesite", class_2246.field_10115);
    public static final GhostBlock GHOST_CALCITE = registerGhost("ghost_calcite", class_2246.field_27114);
    public static final GhostBlock GHOST_TUFF = registerGhost("ghost_tuff", class_2246.field_27165);
    public static final GhostBlock GHOST_DRIPSTONE_BLOCK = registerGhost("ghost_dripstone_block", class_2246.field_28049);

    public static final GhostBlock GHOST_NETHER_BRICKS = registerGhost("ghost_nether_bricks", class_2246.field_10266);
    public static final GhostBlock GHOST_RED_NETHER_BRICKS = registerGhost("ghost_red_nether_bricks", class_2246.field_9986);
    public static final GhostBlock GHOST_CRACKED_NETHER_BRICKS = registerGhost("ghost_cracked_nether_bricks", class_2246.field_23867);
    public static final GhostBlock GHOST_CHISELED_NETHER_BRICKS = registerGhost("ghost_chiseled_nether_bricks", class_2246.field_23866);
    public static final GhostBlock GHOST_BLACKSTONE = registerGhost("ghost_blackstone", class_2246.field_23869);
    public static final GhostBlock GHOST_POLISHED_BLACKSTONE = registerGhost("ghost_polished_blackstone", class_2246.field_23873);
    public static final GhostBlock GHOST_POLISHED_BLACKSTONE_BRICKS = registerGhost("ghost_polished_blackstone_bricks", class_2246.field_23874);
    public static final GhostBlock GHOST_GILDED_BLACKSTONE = registerGhost("ghost_gilded_blackstone", class_2246.field_23880);

    public static final GhostBlock GHOST_SANDSTONE = registerGhost("ghost_sandstone", class_2246.field_9979);
    public static final GhostBlock GHOST_SMOOTH_SANDSTONE = registerGhost("ghost_smooth_sandstone", class_2246.field_10467);
    public static final GhostBlock GHOST_CUT_SANDSTONE = registerGhost("ghost_cut_sandstone", class_2246.field_10361);
    public static final GhostBlock GHOST_CHISELED_SANDSTONE = registerGhost("ghost_chiseled_sandstone", class_2246.field_10292);
    public static final GhostBlock GHOST_RED_SANDSTONE = registerGhost("ghost_red_sandstone", class_2246.field_10344);
    public static final GhostBlock GHOST_SMOOTH_RED_SANDSTONE = registerGhost("ghost_smooth_red_sandstone", class_2246.field_10483);
    public static final GhostBlock GHOST_CUT_RED_SANDSTONE = registerGhost("ghost_cut_red_sandstone", class_2246.field_10518);
    public static final GhostBlock GHOST_CHISELED_RED_SANDSTONE = registerGhost("ghost_chiseled_red_sandstone", class_2246.field_10117);

    public static final GhostBlock GHOST_END_STONE = registerGhost("ghost_end_stone", class_2246.field_10471);
    public static final GhostBlock GHOST_END_STONE_BRICKS = registerGhost("ghost_end_stone_bricks", class_2246.field_10462);
    public static final GhostBlock GHOST_PRISMARINE = registerGhost("ghost_prismarine", class_2246.field_10135);
    public static final GhostBlock GHOST_PRISMARINE_BRICKS = registerGhost("ghost_prismarine_bricks", class_2246.field_10006);
    public static final GhostBlock GHOST_DARK_PRISMARINE = registerGhost("ghost_dark_prismarine", class_2246.field_10297);

    public static final GhostBlock GHOST_OBSIDIAN = registerGhost("ghost_obsidian", class_2246.field_10540);
    public static final GhostBlock GHOST_CRYING_OBSIDIAN = registerGhost("ghost_crying_obsidian", class_2246.field_22423);

    public static final GhostBlock GHOST_TERRACOTTA = registerGhost("ghost_terracotta", class_2246.field_10415);
    public static final GhostBlock GHOST_PURPUR_BLOCK = registerGhost("ghost_purpur_block", class_2246.field_10286);

    public static final GhostBlock GHOST_OAK_PLANKS = registerGhost("ghost_oak_planks", class_2246.field_10161);
    public static final GhostBlock GHOST_SPRUCE_PLANKS = registerGhost("ghost_spruce_planks", class_2246.field_9975);
    public static final GhostBlock GHOST_BIRCH_PLANKS = registerGhost("ghost_birch_planks", class_2246.field_10148);
    public static final GhostBlock GHOST_JUNGLE_PLANKS = registerGhost("ghost_jungle_planks", class_2246.field_10334);
    public static final GhostBlock GHOST_ACACIA_PLANKS = registerGhost("ghost_acacia_planks", class_2246.field_10218);
    public static final GhostBlock GHOST_DARK_OAK_PLANKS = registerGhost("ghost_dark_oak_planks", class_2246.field_10075);
    public static final GhostBlock GHOST_MANGROVE_PLANKS = registerGhost("ghost_mangrove_planks", class_2246.field_37577);
    public static final GhostBlock GHOST_CHERRY_PLANKS = registerGhost("ghost_cherry_planks", class_2246.field_42751);
    public static final GhostBlock GHOST_BAMBOO_PLANKS = registerGhost("ghost_bamboo_planks", class_2246.field_40294);
    public static final GhostBlock GHOST_BAMBOO_MOSAIC = registerGhost("ghost_bamboo_mosaic", class_2246.field_40295);
    public static final GhostBlock GHOST_CRIMSON_PLANKS = registerGhost("ghost_crimson_planks", class_2246.field_22126);
    public static final GhostBlock GHOST_WARPED_PLANKS = registerGhost("ghost_warped_planks", class_2246.field_22127);

    /**
     * Declared after all ghost fields because registerGhost does not touch it. It must stay above
     * the first registerCollapsing call, or add would hit a null list during class initialization.
     * Entries appear in the order the COLLAPSING_ and CRUMBLING_ fields are declared.
     */
    public static final List<CollapsingFloorBlock> COLLAPSING_FLOOR_BLOCKS = new ArrayList<>();

    /**
     * registerCollapsing builds the block from its base with CollapsingFloorBlock.create,
     * registers it with an item, then appends it to COLLAPSING_FLOOR_BLOCKS. Several bases here,
     * such as field_10340 and field_10445, were already given to registerGhost above. On this path
     * that causes no repeated key, because no registry keyed by base block is involved, only the
     * list.
     */
    public static final CollapsingFloorBlock COLLAPSING_STONE = registerCollapsing("collapsing_stone", class_2246.field_10340);
    public static final CollapsingFloorBlock COLLAPSING_COBBLESTONE = registerCollapsing("collapsing_cobblestone", class_2246.field_10445);
    public static final CollapsingFloorBlock COLLAPSING_MOSSY_COBBLESTONE = registerCollapsing("collapsing_mossy_cobblestone", class_2246.field_9989);
    public static final CollapsingFloorBlock COLLAPSING_STONE_BRICKS = registerCollapsing("collapsing_stone_bricks", class_2246.field_10056);
    public static final CollapsingFloorBlock COLLAPSING_CRACKED_STONE_BRICKS = registerCollapsing("collapsing_cracked_stone_bricks", class_2246.field_10416);
    public static final CollapsingFloorBlock COLLAPSING_MOSSY_STONE_BRICKS = registerCollapsing("collapsing_mossy_stone_bricks", class_2246.field_10065);

    public static final CollapsingFloorBlock COLLAPSING_DEEPSLATE = registerCollapsing("collapsing_deepslate", class_2246.field_28888);
    public static final CollapsingFloorBlock COLLAPSING_COBBLED_DEEPSLATE = registerCollapsing("collapsing_cobbled_deepslate", class_2246.field_29031);
    public static final CollapsingFloorBlock COLLAPSING_DEEPSLATE_BRICKS = registerCollapsing("collapsing_deepslate_bricks", class_2246.field_28900);
    public static final CollapsingFloorBlock COLLAPSING_DEEPSLATE_TILES = registerCollapsing("collapsing_deepslate_tiles", class_2246.field_28896);

    public static final CollapsingFloorBlock COLLAPSING_OAK_PLANKS = registerCollapsing("collapsing_oak_planks", class_2246.field_10161);
    public static final CollapsingFloorBlock COLLAPSING_SPRUCE_PLANKS = registerCollapsing("collapsing_spruce_planks", class_2246.field_9975);
    public static final CollapsingFloorBlock COLLAPSING_BIRCH_PLANKS = registerCollapsing("collapsing_birch_planks", class_2246.field_10148);
    public static final CollapsingFloorBlock COLLAPSING_DARK_OAK_PLANKS = registerCollapsing("collapsing_dark_oak_planks", class_2246.field_10075);

    public static final CollapsingFloorBlock COLLAPSING_NETHER_BRICKS = registerCollapsing("collapsing_nether_bricks", class_2246.field_10266);
    public static final CollapsingFloorBlock COLLAPSING_SANDSTONE = registerCollapsing("collapsing_sandstone", class_2246.field_9979);
    public static final CollapsingFloorBlock COLLAPSING_BLACKSTONE = registerCollapsing("collapsing_blackstone", class_2246.field_23869);

    /**
     * The CRUMBLING_ fields use the same helper and factory as the COLLAPSING_ ones, and mostly
     * the same bases: crumbling_stone and collapsing_stone both pass field_10340. In this class
     * they differ only by the name given to registerWithItem. Both groups land in one
     * COLLAPSING_FLOOR_BLOCKS list, so getCollapsingFloorBlocks returns 17 collapsing entries
     * followed by 14 crumbling ones, 31 in all.
     */
    public static final CollapsingFloorBlock CRUMBLING_STONE = registerCollapsing("crumbling_stone", class_2246.field_10340);
    public static final CollapsingFloorBlock CRUMBLING_COBBLESTONE = registerCollapsing("crumbling_cobblestone", class_2246.field_10445);
    public static final CollapsingFloorBlock CRUMBLING_STONE_BRICKS = registerCollapsing("crumbling_stone_bricks", class_2246.field_10056);
    public static final CollapsingFloorBlock CRUMBLING_CRACKED_STONE_BRICKS = registerCollapsing("crumbling_cracked_stone_bricks", class_2246.field_10416);
    public static final CollapsingFloorBlock CRUMBLING_MOSSY_STONE_BRICKS = registerCollapsing("crumbling_mossy_stone_bricks", class_2246.field_10065);
    public static final CollapsingFloorBlock CRUMBLING_DEEPSLATE = registerCollapsing("crumbling_deepslate", class_2246.field_28888);
    public static final CollapsingFloorBlock CRUMBLING_COBBLED_DEEPSLATE = registerCollapsing("crumbling_cobbled_deepslate", class_2246.field_29031);
    public static final CollapsingFloorBlock CRUMBLING_DEEPSLATE_BRICKS = registerCollapsing("crumbling_deepslate_bricks", class_2246.field_28900);
    public static final CollapsingFloorBlock CRUMBLING_OAK_PLANKS = registerCollapsing("crumbling_oak_planks", class_2246.field_10161);
    public static final CollapsingFloorBlock CRUMBLING_SPRUCE_PLANKS = registerCollapsing("crumbling_spruce_planks", class_2246.field_9975);
    public static final CollapsingFloorBlock CRUMBLING_DARK_OAK_PLANKS = registerCollapsing("crumbling_dark_oak_planks", class_2246.field_10075);
    public static final CollapsingFloorBlock CRUMBLING_NETHER_BRICKS = registerCollapsing("crumbling_nether_bricks", class_2246.field_10266);
    public static final CollapsingFloorBlock CRUMBLING_SANDSTONE = registerCollapsing("crumbling_sandstone", class_2246.field_9979);
    public static final CollapsingFloorBlock CRUMBLING_BLACKSTONE = registerCollapsing("crumbling_blackstone", class_2246.field_23869);

    /**
     * Appended to by registerSpikes. For the same initialization-order reason as the lists before
     * it, it must stay above FLOOR_SPIKES.
     */
    public static final List<FloorSpikesBlock> FLOOR_SPIKES_BLOCKS = new ArrayList<>();

    /**
     * Each spike field passes a base block and a SpikeType, and FloorSpikesBlock.create receives
     * both. FLOOR_SPIKES, WALL_SPIKES and IRON_FLOOR_SPIKES all pass field_10085 with
     * SpikeType.IRON, so their arguments are identical and only their names, and hence ids,
     * differ.
     */
    public static final FloorSpikesBlock FLOOR_SPIKES = registerSpikes("floor_spikes", class_2246.field_10085, FloorSpikesBlock.SpikeType.IRON);
    public static final FloorSpikesBlock WALL_SPIKES = registerSpikes("wall_spikes", class_2246.field_10085, FloorSpikesBlock.SpikeType.IRON);
    public static final FloorSpikesBlock IRON_FLOOR_SPIKES = registerSpikes("iron_floor_spikes", class_2246.field_10085, FloorSpikesBlock.SpikeType.IRON);
    /**
     * From here the base changes along with the type: COPPER uses field_27119, FLAMING uses
     * field_22108 and DIAMOND uses field_10201. The two POISON fields keep field_10085.
     */
    public static final FloorSpikesBlock COPPER_FLOOR_SPIKES = registerSpikes("copper_floor_spikes", class_2246.field_27119, FloorSpikesBlock.SpikeType.COPPER);
    public static final FloorSpikesBlock POISON_FLOOR_SPIKES = registerSpikes("poison_floor_spikes", class_2246.field_10085, FloorSpikesBlock.SpikeType.POISON);
    public static final FloorSpikesBlock POISON_WALL_SPIKES = registerSpikes("poison_wall_spikes", class_2246.field_10085, FloorSpikesBlock.SpikeType.POISON);
    public static final FloorSpikesBlock FLAMING_FLOOR_SPIKES = registerSpikes("flaming_floor_spikes", class_2246.field_22108, FloorSpikesBlock.SpikeType.FLAMING);
    public static final FloorSpikesBlock DIAMOND_FLOOR_SPIKES = registerSpikes("diamond_floor_spikes", class_2246.field_10201, FloorSpikesBlock.SpikeType.DIAMOND);
    /**
     * WITHER_FLOOR_SPIKES and OBSIDIAN_FLOOR_SPIKES both pass field_10540 with SpikeType.WITHER,
     * so both are created from identical arguments. With these, FLOOR_SPIKES_BLOCKS ends with 10
     * entries.
     */
    public static final FloorSpikesBlock WITHER_FLOOR_SPIKES = registerSpikes("wither_floor_spikes", class_2246.field_10540, FloorSpikesBlock.SpikeType.WITHER);
    public static final FloorSpikesBlock OBSIDIAN_FLOOR_SPIKES = registerSpikes("obsidian_floor_spikes", class_2246.field_10540, FloorSpikesBlock.SpikeType.WITHER);

    /**
     * Filled by registerPlate in declaration order, and it must precede the first plate field.
     * Unlike the collapsing, spike, chest and dart lists, this class gives it no array getter; it
     * is read directly, for example by PRESSURE_PLATES.size() in register().
     */
    public static final List<CamouflagedPressurePlateBlock> PRESSURE_PLATES = new ArrayList<>();

    /**
     * Plates take a third argument, a class_8177 field passed straight to
     * CamouflagedPressurePlateBlock.create. Several names form pairs with identical arguments:
     * camouflaged_stone_plate and camouflaged_stone_pressure_plate both pass field_10340 with
     * field_42821. Each member of such a pair is a separate registration under its own id.
     */
    public static final CamouflagedPressurePlateBlock CAMOUFLAGED_STONE_PLATE = registerPlate("camouflaged_stone_plate", class_2246.field_10340, class_8177.field_42821);
    public static final CamouflagedPressurePlateBlock CAMOUFLAGED_STONE_PRESSURE_PLATE = registerPlate("camouflaged_stone_pressure_plate", class_2246.field_10340, class_8177.field_42821);
    public static final CamouflagedPressurePlateBlock CAMOUFLAGED_COBBLESTONE_PLATE = registerPlate("camouflaged_cobblestone_plate", class_2246.field_10445, class_8177.field_42821);
    public static final CamouflagedPressurePlateBlock CAMOUFLAGED_COBBLESTONE_PRESSURE_PLATE = registerPlate("camouflaged_cobblestone_pressure_plate", class_2246.field_10445, class_8177.field_42821);
    public static final CamouflagedPressurePlateBlock CAMOUFLAGED_STONE_BRICK_PLATE = registerPlate("camouflaged_stone_brick_plate", class_2246.field_10056, class_8177.field_42821);
    public static final CamouflagedPressurePlateBlock CAMOUFLAGED_STONE_BRICK_PRESSURE_PLATE = registerPlate("camouflaged_stone_brick_pressure_plate", class_2246.field_10056, class_8177.field_42821);
    public static final CamouflagedPressurePlateBlock CAMOUFLAGED_MOSSY_STONE_BRICK_PLATE = registerPlate("camouflaged_mossy_stone_brick_plate", class_2246.field_10065, class_8177.field_42821);

    public static final CamouflagedPressurePlateBlock CAMOUFLAGED_DEEPSLATE_PLATE = registerPlate("camouflaged_deepslate_plate", class_2246.field_28888, class_8177.field_42821);
    public static final CamouflagedPressurePlateBlock CAMOUFLAGED_DEEPSLATE_PRESSURE_PLATE = registerPlate("camouflaged_deepslate_pressure_plate", class_2246.field_28888, class_8177.field_42821);
    public static final CamouflagedPressurePlateBlock CAMOUFLAGED_COBBLED_DEEPSLATE_PLATE = registerPlate("camouflaged_cobbled_deepslate_plate", class_2246.field_29031, class_8177.field_42821);
    public static final CamouflagedPressurePlateBlock CAMOUFLAGED_DEEPSLATE_BRICK_PLATE = registerPlate("camouflaged_deepslate_brick_plate", class_2246.field_28900, class_8177.field_42821);

    public static final CamouflagedPressurePlateBlock CAMOUFLAGED_GRANITE_PLATE = registerPlate("camouflaged_granite_plate", class_2246.field_10474, class_8177.field_42821);
    public static final CamouflagedPressurePlateBlock CAMOUFLAGED_DIORITE_PLATE = registerPlate("camouflaged_diorite_plate", class_2246.field_10508, class_8177.field_42821);
    public static final CamouflagedPressurePlateBlock CAMOUFLAGED_ANDESITE_PLATE = registerPlate("camouflaged_andesite_plate", class_2246.field_10115, class_8177.field_42821);

    /**
     * Here the class_8177 argument starts to vary. The oak plates pass field_42823, the spruce
     * plates field_42824 and the dark oak plates field_42829, while every other plate in this
     * class passes field_42821. registerPlate derives neither argument from the other, so a new
     * plate needs both its base block and this value chosen explicitly.
     */
    public static final CamouflagedPressurePlateBlock CAMOUFLAGED_OAK_PLATE = registerPlate("camouflaged_oak_plate", class_2246.field_10161, class_8177.field_42823);
    public static final CamouflagedPressurePlateBlock CAMOUFLAGED_OAK_PLANK_PLATE = registerPlate("camouflaged_oak_plank_plate", class_2246.field_10161, class_8177.field_42823);
    public static final CamouflagedPressurePlateBlock CAMOUFLAGED_OAK_PLANKS_PRESSURE_PLATE = registerPlate("camouflaged_oak_planks_pressure_plate", class_2246.field_10161, class_8177.field_42823);

    public static final CamouflagedPressurePlateBlock CAMOUFLAGED_SPRUCE_PLATE = registerPlate("camouflaged_spruce_plate", class_2246.field_9975, class_8177.field_42824);
    public static final CamouflagedPressurePlateBlock CAMOUFLAGED_SPRUCE_PLANK_PLATE = registerPlate("camouflaged_spruce_plank_plate", class_2246.field_9975, class_8177.field_42824);

    public static final CamouflagedPressurePlateBlock CAMOUFLAGED_DARK_OAK_PLATE = registerPlate("camouflaged_dark_oak_plate", class_2246.field_10075, class_8177.field_42829);
    public static final CamouflagedPressurePlateBlock CAMOUFLAGED_DARK_OAK_PLANK_PLATE = registerPlate("camouflaged_dark_oak_plank_plate", class_2246.field_10075, class_8177.field_42829);

    public static final CamouflagedPressurePlateBlock CAMOUFLAGED_NETHER_BRICK_PLATE = registerPlate("camouflaged_nether_brick_plate", class_2246.field_10266, class_8177.field_42821);
    public static final CamouflagedPressurePlateBlock CAMOUFLAGED_NETHER_BRICK_PRESSURE_PLATE = registerPlate("camouflaged_nether_brick_pressure_plate", class_2246.field_10266, class_8177.field_42821);

    public static final CamouflagedPressurePlateBlock CAMOUFLAGED_SANDSTONE_PLATE = registerPlate("camouflaged_sandstone_plate", class_2246.field_9979, class_8177.field_42821);
    public static final CamouflagedPressurePlateBlock CAMOUFLAGED_SANDSTONE_PRESSURE_PLATE = registerPlate("camouflaged_sandstone_pressure_plate", class_2246.field_9979, class_8177.field_42821);

    public static final CamouflagedPressurePlateBlock CAMOUFLAGED_BLACKSTONE_PLATE = registerPlate("camouflaged_blackstone_plate", class_2246.field_23869, class_8177.field_42821);

    /**
     * Shared by registerStoneButton and registerWoodButton, so stone and wood buttons sit in one
     * list in declaration order. Like the other lists, it must be declared before the first button
     * field.
     */
    public static final List<HiddenSecretButtonBlock> BUTTONS = new ArrayList<>();

    /**
     * registerStoneButton calls HiddenSecretButtonBlock.createStone with the base. The three
     * buttons here all pass field_10340, so they are created from the same argument and differ
     * only by id.
     */
    public static final HiddenSecretButtonBlock HIDDEN_STONE_BUTTON = registerStoneButton("hidden_stone_button", class_2246.field_10340);
    public static final HiddenSecretButtonBlock HIDDEN_PEBBLE_BUTTON = registerStoneButton("hidden_pebble_button", class_2246.field_10340);
    public static final HiddenSecretButtonBlock CAMOUFLAGED_STONE_BUTTON = registerStoneButton("camouflaged_stone_button", class_2246.field_10340);

    public static final HiddenSecretButtonBlock HIDDEN_COBBLESTONE_BUTTON = registerStoneButton("hidden_cobblestone_button", class_2246.field_10445);
    public static final HiddenSecretButtonBlock CAMOUFLAGED_COBBLESTONE_BUTTON = registerStoneButton("camouflaged_cobblestone_button", class_2246.field_10445);

    public static final HiddenSecretButtonBlock HIDDEN_STONE_BRICK_BUTTON = registerStoneButton("hidden_stone_brick_button", class_2246.field_10056);
    public static final HiddenSecretButtonBlock HIDDEN_MORTAR_BUTTON = registerStoneButton("hidden_mortar_button", class_2246.field_10056);
    public static final HiddenSecretButtonBlock CAMOUFLAGED_STONE_BRICK_BUTTON = registerStoneButton("camouflaged_stone_brick_button", class_2246.field_10056);

    public static final HiddenSecretButtonBlock HIDDEN_BRICK_BUTTON = registerStoneButton("hidden_brick_button", class_2246.field_10104);

    public static final HiddenSecretButtonBlock HIDDEN_MOSSY_STONE_BUTTON = registerStoneButton("hidden_mossy_stone_button", class_2246.field_10065);
    public static final HiddenSecretButtonBlock CAMOUFLAGED_MOSSY_STONE_BUTTON = registerStoneButton("camouflaged_mossy_stone_button", class_2246.field_10065);

    public static final HiddenSecretButtonBlock HIDDEN_DEEPSLATE_BUTTON = registerStoneButton("hidden_deepslate_button", class_2246.field_28888);
    public static final HiddenSecretButtonBlock CAMOUFLAGED_DEEPSLATE_BUTTON = registerStoneButton("camouflaged_deepslate_button", class_2246.field_28888);

    /**
     * Only the oak and spruce buttons use registerWoodButton, which calls createWood instead of
     * createStone. The helper and the target list are otherwise the same, so the factory is the
     * one thing that separates a wood button from a stone one here.
     */
    public static final HiddenSecretButtonBlock HIDDEN_OAK_BUTTON = registerWoodButton("hidden_oak_button", class_2246.field_10161);
    public static final HiddenSecretButtonBlock HIDDEN_OAK_PLANKS_BUTTON = registerWoodButton("hidden_oak_planks_button", class_2246.field_10161);
    public static final HiddenSecretButtonBlock CAMOUFLAGED_OAK_BUTTON = registerWoodButton("camouflaged_oak_button", class_2246.field_10161);

    public static final HiddenSecretButtonBlock HIDDEN_SPRUCE_BUTTON = registerWoodButton("hidden_spruce_button", class_2246.field_9975);
    public static final HiddenSecretButtonBlock CAMOUFLAGED_SPRUCE_BUTTON = registerWoodButton("camouflaged_spruce_button", class_2246.field_9975);

    /**
     * The nether brick buttons switch back to registerStoneButton. After them BUTTONS holds 20
     * entries, 15 created through createStone and 5 through createWood.
     */
    public static final HiddenSecretButtonBlock HIDDEN_NETHER_BRICK_BUTTON = registerStoneButton("hidden_nether_brick_button", class_2246.field_10266);
    public static final HiddenSecretButtonBlock CAMOUFLAGED_NETHER_BRICK_BUTTON = registerStoneButton("camouflaged_nether_brick_button", class_2246.field_10266);

    /**
     * Filled by registerChest, and its array form comes from getMimicChestBlocks.
     */
    public static final List<TrappedMimicChestBlock> MIMIC_CHEST_BLOCKS = new ArrayList<>();

    /**
     * All five chests pass the same base, field_10034; only the MimicChestVariant differs.
     * DISGUISED_TRAPPED and DUNGEON_MIMIC are each used by two names and CURSED_RELIC by one, so
     * pairs like trapped_mimic_chest and disguised_trapped_chest come from identical arguments.
     */
    public static final TrappedMimicChestBlock DISGUISED_TRAPPED_CHEST = registerChest("disguised_trapped_chest", class_2246.field_10034, TrappedMimicChestBlock.MimicChestVariant.DISGUISED_TRAPPED);
    public static final TrappedMimicChestBlock TRAPPED_MIMIC_CHEST = registerChest("trapped_mimic_chest", class_2246.field_10034, TrappedMimicChestBlock.MimicChestVariant.DISGUISED_TRAPPED);
    public static final TrappedMimicChestBlock DUNGEON_MIMIC_CHEST = registerChest("dungeon_mimic_chest", class_2246.field_10034, TrappedMimicChestBlock.MimicChestVariant.DUNGEON_MIMIC);
    public static final TrappedMimicChestBlock MIMIC_CHEST = registerChest("mimic_chest", class_2246.field_10034, TrappedMimicChestBlock.MimicChestVariant.DUNGEON_MIMIC);
    public static final TrappedMimicChestBlock CURSED_TREASURE_CHEST = registerChest("cursed_treasure_chest", class_2246.field_10034, TrappedMimicChestBlock.MimicChestVariant.CURSED_RELIC);

    /**
     * Filled by registerDartTrap and exposed as an array by getConcealedDartTrapBlocks. As with
     * the lists above, it must be declared before its first use.
     */
    public static final List<ConcealedDartTrapBlock> CONCEALED_DART_TRAP_BLOCKS = new ArrayList<>();

    /**
     * ConcealedDartTrapBlock.create receives only a base block. CONCEALED_DART_TRAP and
     * CONCEALED_FLAME_TRAP both pass field_10056, so they are built from the same argument and
     * differ only by name.
     */
    public static final ConcealedDartTrapBlock CONCEALED_DART_TRAP = registerDartTrap("concealed_dart_trap", class_2246.field_10056);
    public static final ConcealedDartTrapBlock CONCEALED_FLAME_TRAP = registerDartTrap("concealed_flame_trap", class_2246.field_10056);
    public static final ConcealedDartTrapBlock TRIPWIRE_RUNE_NODE = registerDartTrap("tripwire_rune_node", class_2246.field_10340);
    public static final ConcealedDartTrapBlock CONCEALED_DEEPSLATE_DART_TRAP = registerDartTrap("concealed_deepslate_dart_trap", class_2246.field_28900);
    public static final ConcealedDartTrapBlock CONCEALED_COBBLESTONE_DART_TRAP = registerDartTrap("concealed_cobblestone_dart_trap", class_2246.field_10445);

    /**
     * From here on, blocks go through registerWithItem directly. Each gets an entry in BLOCKS and
     * an item, but is added to no family list and never handed to GhostBlockRegistry. None of them
     * appear in the get...Blocks arrays or in the per-family counts logged by register(). The
     * block is built by its own static factory before the registration call sees it.
     */
    public static final SecretTorchLeverBlock SECRET_TORCH_LEVER =
            registerWithItem("secret_torch_lever", SecretTorchLeverBlock.createTorch());

    public static final SecretTorchLeverBlock SECRET_SOUL_TORCH_LEVER =
            registerWithItem("secret_soul_torch_lever", SecretTorchLeverBlock.createSoulTorch());

    public static final BoobyTrappedTorchBlock BOOBY_TRAPPED_TORCH =
            registerWithItem("booby_trapped_torch", BoobyTrappedTorchBlock.create());

    /**
     * The factory takes a base block. The deepslate flame jet below differs only in passing
     * field_28904 instead of field_10552.
     */
    public static final FlameJetTrapBlock FLAME_JET_TRAP =
            registerWithItem("flame_jet_trap", FlameJetTrapBlock.create(class_2246.field_10552));

    public static final FlameJetTrapBlock DEEPSLATE_FLAME_JET_TRAP =
            registerWithItem("deepslate_flame_jet_trap", FlameJetTrapBlock.create(class_2246.field_28904));

    public static final PoisonGasVentBlock POISON_GAS_VENT =
            registerWithItem("poison_gas_vent", PoisonGasVentBlock.create(class_2246.field_10065));

    public static final PoisonGasVentBlock DEEPSLATE_POISON_GAS_VENT =
            registerWithItem("deepslate_poison_gas_vent", PoisonGasVentBlock.create(class_2246.field_28896));

    public static final FoolsOreBlock FOOLS_DIAMOND_ORE =
            registerWithItem("fools_diamond_ore", FoolsOreBlock.create(class_2246.field_10442));

    public static final FoolsOreBlock FOOLS_GOLD_ORE =
            registerWithItem("fools_gold_ore", FoolsOreBlock.create(class_2246.field_10571));

    public static final FoolsOreBlock FOOLS_DEEPSLATE_DIAMOND_ORE =
            registerWithItem("fools_deepslate_diamond_ore", FoolsOreBlock.create(class_2246.field_29029));

    public static final SpringLoadedChestBlock SPRING_LOADED_CHEST =
            registerWithItem("spring_loaded_chest", SpringLoadedChestBlock.create(class_2246.field_10161));

    public static final SpringLoadedChestBlock DARK_OAK_SPRING_LOADED_CHEST =
            registerWithItem("dark_oak_spring_loaded_chest", SpringLoadedChestBlock.create(class_2246.field_10075));

    /**
     * The ONE_WAY_GHOST_ fields bypass registerGhost. This class therefore never hands them to
     * GhostBlockRegistry, unlike the GHOST_ fields with the same bases above; they exist only in
     * BLOCKS and as items.
     */
    public static final OneWayGhostBlock ONE_WAY_GHOST_STONE =
            registerWithItem("one_way_ghost_stone", OneWayGhostBlock.create(class_2246.field_10340));

    public static final OneWayGhostBlock ONE_WAY_GHOST_COBBLESTONE =
            registerWithItem("one_way_ghost_cobblestone", OneWayGhostBlock.create(class_2246.field_10445));

    public static final OneWayGhostBlock ONE_WAY_GHOST_DEEPSLATE =
            registerWithItem("one_way_ghost_deepslate", OneWayGhostBlock.create(class_2246.field_28900));

    public static final OneWayGhostBlock ONE_WAY_GHOST_MOSSY_STONE_BRICKS =
            registerWithItem("one_way_ghost_mossy_stone_bricks", OneWayGhostBlock.create(class_2246.field_10065));

    public static final OneWayGhostBlock ONE_WAY_GHOST_CRACKED_STONE_BRICKS =
            registerWithItem("one_way_ghost_cracked_stone_bricks", OneWayGhostBlock.create(class_2246.field_10416));

    public static final OneWayGhostBlock ONE_WAY_GHOST_CHISELED_STONE_BRICKS =
            registerWithItem("one_way_ghost_chiseled_stone_bricks", OneWayGhostBlock.create(class_2246.field_10552));

    public static final OneWayGhostBlock ONE_WAY_GHOST_DEEPSLATE_TILES =
            registerWithItem("one_way_ghost_deepslate_tiles", OneWayGhostBlock.create(class_2246.field_28896));

    public static final OneWayGhostBlock ONE_WAY_GHOST_POLISHED_DEEPSLATE =
            registerWithItem("one_way_ghost_polished_deepslate", OneWayGhostBlock.create(class_2246.field_28892));

    public static final OneWayGhostBlock ONE_WAY_GHOST_NETHER_BRICKS =
            registerWithItem("one_way_ghost_nether_bricks", OneWayGhostBlock.create(class_2246.field_10266));

    public static final OneWayGhostBlock ONE_WAY_GHOST_RED_NETHER_BRICKS =
            registerWithItem("one_way_ghost_red_nether_bricks", OneWayGhostBlock.create(class_2246.field_9986));

    public static final OneWayGhostBlock ONE_WAY_GHOST_BLACKSTONE =
            registerWithItem("one_way_ghost_blackstone", OneWayGhostBlock.create(class_2246.field_23869));

    public static final OneWayGhostBlock ONE_WAY_GHOST_POLISHED_BLACKSTONE =
            registerWithItem("one_way_ghost_polished_blackstone", OneWayGhostBlock.create(class_2246.field_23874));

    public static final OneWayGhostBlock ONE_WAY_GHOST_SANDSTONE =
            registerWithItem("one_way_ghost_sandstone", OneWayGhostBlock.create(class_2246.field_9979));

    public static final OneWayGhostBlock ONE_WAY_GHOST_RED_SANDSTONE =
            registerWithItem("one_way_ghost_red_sandstone", OneWayGhostBlock.create(class_2246.field_10344));

    public static final OneWayGhostBlock ONE_WAY_GHOST_END_STONE_BRICKS =
            registerWithItem("one_way_ghost_end_stone_bricks", OneWayGhostBlock.create(class_2246.field_10462));

    public static final MirageFloorBlock MIRAGE_FLOOR =
            registerWithItem("mirage_floor", MirageFloorBlock.create());

    public static final ElectricShockGrateBlock ELECTRIC_SHOCK_GRATE =
            registerWithItem("electric_shock_grate", ElectricShockGrateBlock.create());

    public static final LaunchPadTrapBlock LAUNCH_PAD_TRAP =
            registerWithItem("launch_pad_trap", LaunchPadTrapBlock.create(class_2246.field_10056));

    public static final QuicksandBlock QUICKSAND =
            registerWithItem("quicksand", QuicksandBlock.create());

    public static final CryoFrostTrapBlock CRYO_FROST_TRAP =
            registerWithItem("cryo_frost_trap", CryoFrostTrapBlock.create());

    public static final SecretBookcaseLeverBlock SECRET_BOOKCASE_LEVER =
            registerWithItem("secret_bookcase_lever",
                    SecretBookcaseLeverBlock.create());

    public static final IdolPedestalBlock IDOL_PEDESTAL =
            registerWithItem("idol_pedestal",
                    IdolPedestalBlock.create(class_2246.field_10552));

    /**
     * This field is built by the same SecretTorchLeverBlock.createTorch() call as
     * SECRET_TORCH_LEVER. BOOBY_TRAPPED_SOUL_TORCH below uses the same
     * BoobyTrappedTorchBlock.create() as BOOBY_TRAPPED_TORCH. Each is registered under its own
     * name.
     */
    public static final SecretTorchLeverBlock SECRET_REDSTONE_TORCH_LEVER =
            registerWithItem("secret_redstone_torch_lever",
                    SecretTorchLeverBlock.createTorch());

    public static final BoobyTrappedTorchBlock BOOBY_TRAPPED_SOUL_TORCH =
            registerWithItem("booby_trapped_soul_torch",
                    BoobyTrappedTorchBlock.create());

    /**
     * SecretLanternSwitchBlock.create takes a boolean: false for the wall lantern switch and true
     * for the soul lantern switch. This pair of fields is the only place in this class where that
     * flag is set.
     */
    public static final SecretLanternSwitchBlock SECRET_WALL_LANTERN_SWITCH =
            registerWithItem("secret_wall_lantern_switch",
                    SecretLanternSwitchBlock.create(false));

    public static final SecretLanternSwitchBlock SECRET_SOUL_LANTERN_SWITCH =
            registerWithItem("secret_soul_lantern_switch",
                    SecretLanternSwitchBlock.create(true));

    public static final SpinningBladeTrapBlock SPINNING_BLADE_TRAP =
            registerWithItem("spinning_blade_trap",
                    SpinningBladeTrapBlock.create());

    public static final AcidPoolBlock ACID_POOL =
            registerWithItem("acid_pool",
                    AcidPoolBlock.create());

    public static final MagmaSpurtTrapBlock MAGMA_SPURT_TRAP =
            registerWithItem("magma_spurt_trap",
                    MagmaSpurtTrapBlock.create());

    public static final MagneticAttractorTrapBlock MAGNETIC_ATTRACTOR_TRAP =
            registerWithItem("magnetic_attractor_trap",
                    MagneticAttractorTrapBlock.create());

    public static final RepulsorShockwaveBlock REPULSOR_SHOCKWAVE_BLOCK =
            registerWithItem("repulsor_shockwave_block",
                    RepulsorShockwaveBlock.create());

    public static final SonicScreechTrapBlock SONIC_SCREECH_TRAP =
            registerWithItem("sonic_screech_trap",
                    SonicScreechTrapBlock.create());

    /**
     * The three urns share one factory and differ only by the UrnType constant passed in.
     */
    public static final DungeonBreakableUrnBlock SILVERFISH_NEST_URN =
            registerWithItem("silverfish_nest_urn",
                    DungeonBreakableUrnBlock.create(DungeonBreakableUrnBlock.UrnType.SILVERFISH));

    public static final DungeonBreakableUrnBlock POISON_DART_URN =
            registerWithItem("poison_dart_urn",
                    DungeonBreakableUrnBlock.create(DungeonBreakableUrnBlock.UrnType.POISON));

    public static final DungeonBreakableUrnBlock EXPLOSIVE_POWDER_URN =
            registerWithItem("explosive_powder_urn",
                    DungeonBreakableUrnBlock.create(DungeonBreakableUrnBlock.UrnType.EXPLOSIVE));

    /**
     * These fools ores are built like the three declared earlier, each from a single base block
     * passed to FoolsOreBlock.create. They sit in no list, so code that needs all fools ores has
     * no collection here to iterate.
     */
    public static final FoolsOreBlock FOOLS_EMERALD_ORE =
            registerWithItem("fools_emerald_ore",
                    FoolsOreBlock.create(class_2246.field_10013));

    public static final FoolsOreBlock FOOLS_LAPIS_ORE =
            registerWithItem("fools_lapis_ore",
                    FoolsOreBlock.create(class_2246.field_10090));

    public static final FoolsOreBlock FOOLS_REDSTONE_ORE =
            registerWithItem("fools_redstone_ore",
                    FoolsOreBlock.create(class_2246.field_10080));

    public static final FoolsOreBlock FOOLS_NETHER_QUARTZ_ORE =
            registerWithItem("fools_nether_quartz_ore",
                    FoolsOreBlock.create(class_2246.field_10213));

    public static final FoolsOreBlock FOOLS_ANCIENT_DEBRIS =
            registerWithItem("fools_ancient_debris",
                    FoolsOreBlock.create(class_2246.field_22109));

    public static final FoolsOreBlock FOOLS_COPPER_ORE =
            registerWithItem("fools_copper_ore",
                    FoolsOreBlock.create(class_2246.field_27120));

    public static final FoolsOreBlock FOOLS_IRON_ORE =
            registerWithItem("fools_iron_ore",
                    FoolsOreBlock.create(class_2246.field_10212));

    public static final FoolsOreBlock FOOLS_AMETHYST_CLUSTER =
            registerWithItem("fools_amethyst_cluster",
                    FoolsOreBlock.create(class_2246.field_27159));

    public static final GaleVentBlock GALE_VENT =
            registerWithItem("gale_vent",
                    GaleVentBlock.create());

    public static final DirectionalGustBlock DIRECTIONAL_GUST_BLOCK =
            registerWithItem("directional_gust_block",
                    DirectionalGustBlock.create());

    public static final SteamGeyserBlock STEAM_GEYSER =
            registerWithItem("steam_geyser",
                    SteamGeyserBlock.create());

    public static final MagmaGeyserBlock MAGMA_GEYSER =
            registerWithItem("magma_geyser",
                    MagmaGeyserBlock.create());

    public static final MudGeyserBlock MUD_GEYSER =
            registerWithItem("mud_geyser",
                    MudGeyserBlock.create());

    public static final BouncySporeShroomBlock BOUNCY_SPORE_SHROOM =
            registerWithItem("bouncy_spore_shroom",
                    BouncySporeShroomBlock.create());

    public static final MomentumRunwayBlock MOMENTUM_RUNWAY_BLOCK =
            registerWithItem("momentum_runway_block",
                    MomentumRunwayBlock.create());

    public static final SinkingSiltBlock SINKING_SILT_BLOCK =
            registerWithItem("sinking_silt_block",
                    SinkingSiltBlock.create());

    public static final GlacialPermafrostBlock GLACIAL_PERMAFROST_BLOCK =
            registerWithItem("glacial_permafrost_block",
                    GlacialPermafrostBlock.create());

    public static final BioluminescentGlowcapBlock GLOWSPORE_BLOOM_BLOCK =
            registerWithItem("glowspore_bloom_block",
                    BioluminescentGlowcapBlock.create());

    public static final EchoResonanceBlock ECHO_RESONANCE_BLOCK =
            registerWithItem("echo_resonance_block",
                    EchoResonanceBlock.create());

    /**
     * Every helper below ends in this method. It derives the id through
     * AdventureExtraBlocksMod.id, records the block in BLOCKS, then returns whatever
     * class_2378.method_10230 returns for class_7923.field_41175, the id and the block. The
     * generic T keeps the concrete block type, so callers need no cast. The returned object, not
     * the argument, is what callers store in fields and lists.
     */
    public static <T extends class_2248> T register(String name, T block) {
        class_2960 id = AdventureExtraBlocksMod.id(name);
        BLOCKS.put(id, block);
        // BLOCKS is written before this call, so if the call throws, the map already holds the
        // entry for this id.
        return class_2378.method_10230(class_7923.field_41175, id, block);
    }

    /**
     * Calls register first, then builds a class_1747 from the registered block and a new
     * FabricItemSettings. It passes that item to ModItems.register under the same name, so block
     * and item share one name. The item wraps the object register returned, which is also what
     * this method returns.
     */
    public static <T extends class_2248> T registerWithItem(String name, T block) {
        T registered = register(name, block);
        ModItems.register(name, new class_1747(registered, new FabricItemSettings()));
        return registered;
    }

    /**
     * Order matters here. The block is registered first, and only then does GhostBlockRegistry get
     * the pair (vanillaBlock, registered), so it maps the base block to the same instance the
     * field holds. vanillaBlock serves twice: once to create the ghost and once as the registry
     * key.
     */
    public static GhostBlock registerGhost(String name, class_2248 vanillaBlock) {
        GhostBlock ghostBlock = GhostBlock.create(vanillaBlock);
        GhostBlock registered = registerWithItem(name, ghostBlock);
        GhostBlockRegistry.register(vanillaBlock, registered);
        return registered;
    }

    /**
     * Same shape as the other family helpers: create from base, registerWithItem, append the
     * registered instance, return it. The add comes last, so an exception inside registerWithItem
     * leaves the list unchanged.
     */
    public static CollapsingFloorBlock registerCollapsing(String name, class_2248 vanillaBlock) {
        CollapsingFloorBlock block = CollapsingFloorBlock.create(vanillaBlock);
        CollapsingFloorBlock registered = registerWithItem(name, block);
        COLLAPSING_FLOOR_BLOCKS.add(registered);
        return registered;
    }

    /**
     * Forwards baseBlock and spikeType to FloorSpikesBlock.create without checking them. The
     * registered instance is what goes into FLOOR_SPIKES_BLOCKS.
     */
    public static FloorSpikesBlock registerSpikes(String name, class_2248 baseBlock, FloorSpikesBlock.SpikeType spikeType) {
        FloorSpikesBlock block = FloorSpikesBlock.create(baseBlock, spikeType);
        FloorSpikesBlock registered = registerWithItem(name, block);
        FLOOR_SPIKES_BLOCKS.add(registered);
        return registered;
    }

    /**
     * The class_8177 argument passes unchanged to CamouflagedPressurePlateBlock.create; nothing
     * here relates it to baseBlock.
     */
    public static CamouflagedPressurePlateBlock registerPlate(String name, class_2248 baseBlock, class_8177 blockSetType) {
        CamouflagedPressurePlateBlock block = CamouflagedPressurePlateBlock.create(baseBlock, blockSetType);
        CamouflagedPressurePlateBlock registered = registerWithItem(name, block);
        PRESSURE_PLATES.add(registered);
        return registered;
    }

    /**
     * Differs from registerWoodButton only in calling createStone instead of createWood; both
     * append to BUTTONS.
     */
    public static HiddenSecretButtonBlock registerStoneButton(String name, class_2248 baseBlock) {
        HiddenSecretButtonBlock block = HiddenSecretButtonBlock.createStone(baseBlock);
        HiddenSecretButtonBlock registered = registerWithItem(name, block);
        BUTTONS.add(registered);
        return registered;
    }

    public static HiddenSecretButtonBlock registerWoodButton(String name, class_2248 baseBlock) {
        HiddenSecretButtonBlock block = HiddenSecretButtonBlock.createWood(baseBlock);
        HiddenSecretButtonBlock registered = registerWithItem(name, block);
        BUTTONS.add(registered);
        return registered;
    }

    /**
     * The variant passes straight to TrappedMimicChestBlock.create together with the base, and the
     * registered chest is appended to MIMIC_CHEST_BLOCKS.
     */
    public static TrappedMimicChestBlock registerChest(String name, class_2248 baseBlock,
                                                        TrappedMimicChestBlock.MimicChestVariant variant) {
        TrappedMimicChestBlock block = TrappedMimicChestBlock.create(baseBlock, variant);
        TrappedMimicChestBlock registered = registerWithItem(name, block);
        MIMIC_CHEST_BLOCKS.add(registered);
        return registered;
    }

    /**
     * Single-argument counterpart of the family helpers above, appending to
     * CONCEALED_DART_TRAP_BLOCKS.
     */
    public static ConcealedDartTrapBlock registerDartTrap(String name, class_2248 baseBlock) {
        ConcealedDartTrapBlock block = ConcealedDartTrapBlock.create(baseBlock);
        ConcealedDartTrapBlock registered = registerWithItem(name, block);
        CONCEALED_DART_TRAP_BLOCKS.add(registered);
        return registered;
    }

    /**
     * Each getter copies its list into a new class_2248 array on every call, in list order, which
     * is field declaration order. Passing new class_2248[0] lets toArray allocate an array of the
     * right length; for COLLAPSING_FLOOR_BLOCKS that is 31 elements. The caller may change the
     * returned array without affecting the list. Calling a getter first also triggers class
     * initialization, so the list is never seen half-built from outside.
     */
    public static class_2248[] getCollapsingFloorBlocks() {
        return COLLAPSING_FLOOR_BLOCKS.toArray(new class_2248[0]);
    }

    public static class_2248[] getFloorSpikesBlocks() {
        return FLOOR_SPIKES_BLOCKS.toArray(new class_2248[0]);
    }

    public static class_2248[] getMimicChestBlocks() {
        return MIMIC_CHEST_BLOCKS.toArray(new class_2248[0]);
    }

    public static class_2248[] getConcealedDartTrapBlocks() {
        return CONCEALED_DART_TRAP_BLOCKS.toArray(new class_2248[0]);
    }

    /**
     * Despite the name, this registers nothing. All blocks were already registered by the static
     * field initializers, which Java runs before any static method of this class can execute. It
     * only reports counts at debug level, and calling it again logs the same numbers again.
     */
    public static void register() {
        // The message has eight {} placeholders and eight arguments, filled in order. With the
        // fields above, the list-based counts are 31 collapsing, 10 spikes, 26 plates, 20 buttons,
        // 5 chests and 5 dart traps. The first number is BLOCKS.size(), the count of distinct ids,
        // and the ghost number comes from GhostBlockRegistry.
        AdventureExtraBlocksMod.LOGGER.debug(
                "Registering DalsaVik Traps blocks (Loaded {} blocks, {} ghost blocks, {} collapsing, {} spikes, {} plates, {} buttons, {} chests, {} dart traps)",
                BLOCKS.size(),
                GhostBlockRegistry.getAllGhostBlocks().size(),
                COLLAPSING_FLOOR_BLOCKS.size(),
                FLOOR_SPIKES_BLOCKS.size(),
                PRESSURE_PLATES.size(),
                BUTTONS.size(),
                MIMIC_CHEST_BLOCKS.size(),
                CONCEALED_DART_TRAP_BLOCKS.size()
        );
    }

    /**
     * Calling any static method of ModBlocks first forces class initialization, so this call runs
     * every field initializer above and then logs through register(). Reading any ModBlocks field
     * earlier would have triggered the same initialization, in which case this call only logs.
     */
    public static void initialize() {
        register();
    }
}
