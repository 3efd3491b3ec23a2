/*
 * Builds and registers the mod's items and its creative item group. Each static item field goes
 * through register, which appends the item to ALL_ITEMS and also puts it in the item registry, so
 * ALL_ITEMS ends up holding the 21 items in declaration order. ITEM_GROUP lists that list followed
 * by two block items from ModCardBlocks, and initialize registers the group. Calling initialize
 * also forces this class, and with it every item, to load first.
 */
package net.dalsavik.ancientcards.item;

import java.util.ArrayList;
import java.util.List;

import net.dalsavik.ancientcards.block.ModCardBlocks;
import net.dalsavik.ancientcards.card.CardCategory;
import net.dalsavik.ancientcards.structure.CardStructureTier;
import net.dalsavik.ancientcards.structure.InstantStructurePresets;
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
 * Items are registered during class initialisation, in field declaration order, under the
 * dalsavik_cards namespace.
 */
public class ModCardItems {

    /**
     * This must stay declared above every register call: static fields initialise top to bottom,
     * and a register call placed earlier would find the list still null.
     */
    public static final List<class_1792> ALL_ITEMS = new ArrayList<>();

    /**
     * BoosterPackItem uses this item to build each drawn card stack.
     */
    public static final class_1792 COLLECTIBLE_CARD = register("collectible_card", new CollectibleCardItem(new class_1792.class_1793()));
    public static final class_1792 BLANK_CARD = register("blank_card", new BlankCardItem(new class_1792.class_1793()));
    public static final class_1792 CARD_ALBUM = register("card_album", new CardAlbumItem(new class_1792.class_1793()));

    /**
     * There is one booster per CardCategory constant listed here, and each item keeps its category
     * for draws and tooltips.
     */
    public static final class_1792 BOOSTER_AGONIZING_ABYSS = register("agonizing_abyss_booster", new BoosterPackItem(CardCategory.AGONIZING_ABYSS, new class_1792.class_1793()));
    public static final class_1792 BOOSTER_FAMOUS_FOODSTUFF = register("famous_foodstuff_booster", new BoosterPackItem(CardCategory.FAMOUS_FOODSTUFF, new class_1792.class_1793()));
    public static final class_1792 BOOSTER_FANTASTIC_FAUNA = register("fantastic_fauna_booster", new BoosterPackItem(CardCategory.FANTASTIC_FAUNA, new class_1792.class_1793()));
    public static final class_1792 BOOSTER_FASCINATING_FLORA = register("fascinating_flora_booster", new BoosterPackItem(CardCategory.FASCINATING_FLORA, new class_1792.class_1793()));
    public static final class_1792 BOOSTER_GRINDY_GEAR = register("grindy_gear_booster", new BoosterPackItem(CardCategory.GRINDY_GEAR, new class_1792.class_1793()));
    public static final class_1792 BOOSTER_INTEGRAL_INTERIOR = register("integral_interior_booster", new BoosterPackItem(CardCategory.INTEGRAL_INTERIOR, new class_1792.class_1793()));
    public static final class_1792 BOOSTER_OPULENT_OCEANS = register("opulent_oceans_booster", new BoosterPackItem(CardCategory.OPULENT_OCEANS, new class_1792.class_1793()));
    public static final class_1792 BOOSTER_TINKERS_TOOLBOX = register("tinkers_toolbox_booster", new BoosterPackItem(CardCategory.TINKERS_TOOLBOX, new class_1792.class_1793()));
    public static final class_1792 BOOSTER_TYPICAL_TREASURES = register("typical_treasures_booster", new BoosterPackItem(CardCategory.TYPICAL_TREASURES, new class_1792.class_1793()));

    // STRUCTURE CARDS
    public static final class_1792 MICRO_STRUCTURE_CARD = register("micro_structure_card", new StructureCardItem(CardStructureTier.MICRO, new class_1792.class_1793()));
    public static final class_1792 ARCHITECT_STRUCTURE_CARD = register("architect_structure_card", new StructureCardItem(CardStructureTier.ARCHITECT, new class_1792.class_1793()));
    public static final class_1792 COLOSSUS_STRUCTURE_CARD = register("colossus_structure_card", new StructureCardItem(CardStructureTier.COLOSSUS, new class_1792.class_1793()));
    public static final class_1792 SINGULARITY_STRUCTURE_CARD = register("singularity_structure_card", new StructureCardItem(CardStructureTier.SINGULARITY, new class_1792.class_1793()));

    // INSTANT 5x5 STRUCTURE CARDS
    public static final class_1792 INSTANT_OUTPOST_CARD = register("instant_outpost_card", new InstantStructureCardItem(InstantStructurePresets.PresetType.OUTPOST, new class_1792.class_1793()));
    public static final class_1792 INSTANT_BUNKER_CARD = register("instant_bunker_card", new InstantStructureCardItem(InstantStructurePresets.PresetType.BUNKER, new class_1792.class_1793()));
    public static final class_1792 INSTANT_FORGE_CARD = register("instant_forge_card", new InstantStructureCardItem(InstantStructurePresets.PresetType.FORGE, new class_1792.class_1793()));
    public static final class_1792 INSTANT_VAULT_CARD = register("instant_vault_card", new InstantStructureCardItem(InstantStructurePresets.PresetType.VAULT, new class_1792.class_1793()));
    public static final class_1792 INSTANT_WATCHTOWER_CARD = register("instant_watchtower_card", new InstantStructureCardItem(InstantStructurePresets.PresetType.WATCHTOWER, new class_1792.class_1793()));

    /**
     * The group key uses the same namespace as the items, with the path cards_group.
     */
    public static final class_5321<class_1761> ITEM_GROUP_KEY = class_5321.method_29179(class_7924.field_44688, new class_2960("dalsavik_cards", "cards_group"));

    /**
     * The icon is supplied lazily, and the entries callback reads ALL_ITEMS only when the group's
     * contents are built, by which time every item field has been initialised.
     */
    public static final class_1761 ITEM_GROUP = FabricItemGroup.builder()
            .method_47320(() -> new class_1799(ModCardItems.CARD_ALBUM))
            .method_47321(class_2561.method_43470("Ancient Cards & Collectibles").method_27692(class_124.field_1065))
            .method_47317((context, entries) -> {
                for (class_1792 item : ALL_ITEMS) {
                    entries.method_45421(item);
                }
                // The two display-frame block items come after the registered items, so they sit
                // at the end of the group.
                entries.method_45421(ModCardBlocks.CARD_DISPLAY_FRAME_ITEM);
                entries.method_45421(ModCardBlocks.GOLDEN_CARD_DISPLAY_FRAME_ITEM);
            })
            .method_47324();

    /**
     * Any call here first runs this class's static initialiser, so all items are registered before
     * the group.
     */
    public static void initialize() {
        class_2378.method_39197(class_7923.field_44687, ITEM_GROUP_KEY, ITEM_GROUP);
    }

    /**
     * The field receives whatever the registry call returns, while the list holds the instance
     * that was passed in.
     */
    private static class_1792 register(String name, class_1792 item) {
        ALL_ITEMS.add(item);
        return class_2378.method_10230(class_7923.field_41178, new class_2960("dalsavik_cards", name), item);
    }
}
