/*
 * Registers the card blocks, their block items and their block entity types in the game registries
 * under the dalsavik_cards namespace. All of this runs in static initialisers, in field order,
 * when the class is first loaded. Blocks must be registered before the items and block entity
 * types that refer to them. The gateway block gets no item and sends a server player back through
 * CardDimensionManager when used.
 */
package net.dalsavik.ancientcards.block;

import net.dalsavik.ancientcards.block.entity.CardDisplayBlockEntity;
import net.dalsavik.ancientcards.block.entity.GoldenCardDisplayBlockEntity;
import net.dalsavik.ancientcards.structure.CardDimensionManager;
import net.fabricmc.fabric.api.object.builder.v1.block.FabricBlockSettings;
import net.fabricmc.fabric.api.object.builder.v1.block.entity.FabricBlockEntityTypeBuilder;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1657;
import net.minecraft.class_1747;
import net.minecraft.class_1792;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2378;
import net.minecraft.class_2591;
import net.minecraft.class_2680;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_3965;
import net.minecraft.class_7923;

/**
 * The card blocks, their items and block entity types, registered under dalsavik_cards when the
 * class loads. The frame items join the card item group; the gateway monolith has no item, it is
 * only placed in the pocket dimension.
 */
public class ModCardBlocks {

    public static final CardDisplayBlock CARD_DISPLAY_FRAME = registerBlock("card_display_frame",
            new CardDisplayBlock(FabricBlockSettings.copyOf(class_2246.field_10161).nonOpaque()));
    public static final GoldenCardDisplayBlock GOLDEN_CARD_DISPLAY_FRAME = registerBlock("golden_card_display_frame",
            new GoldenCardDisplayBlock(FabricBlockSettings.copyOf(class_2246.field_10205).nonOpaque()));

    /**
     * The exit of a pocket sanctuary: using it syncs the sanctuary back into its card and returns
     * the player. Unbreakable, and glowing.
     */
    public static final class_2248 CARD_GATEWAY = registerBlock("card_gateway",
            new class_2248(FabricBlockSettings.copyOf(class_2246.field_10540).strength(-1.0F, 3600000.0F).luminance(12)) {
                @Override
                public class_1269 method_9534(class_2680 state, class_1937 world, class_2338 pos, class_1657 player, class_1268 hand, class_3965 hit) {
                    // Only the server moves the player. On the client the use just reports
                    // success.
                    if (!world.method_8608() && player instanceof class_3222 serverPlayer) {
                        CardDimensionManager.exitPocketDimension(serverPlayer);
                    }
                    return class_1269.field_5812;
                }
            });

    public static final class_1792 CARD_DISPLAY_FRAME_ITEM = registerItem("card_display_frame",
            new class_1747(CARD_DISPLAY_FRAME, new class_1792.class_1793()));
    public static final class_1792 GOLDEN_CARD_DISPLAY_FRAME_ITEM = registerItem("golden_card_display_frame",
            new class_1747(GOLDEN_CARD_DISPLAY_FRAME, new class_1792.class_1793()));

    /**
     * Each type is bound to its single valid block. Both are built after the block fields above,
     * so they must stay below them.
     */
    public static final class_2591<CardDisplayBlockEntity> CARD_DISPLAY_BLOCK_ENTITY = class_2378.method_10230(
            class_7923.field_41181, new class_2960("dalsavik_cards", "card_display"),
            FabricBlockEntityTypeBuilder.create(CardDisplayBlockEntity::new, CARD_DISPLAY_FRAME).build(null));
    public static final class_2591<GoldenCardDisplayBlockEntity> GOLDEN_CARD_DISPLAY_BLOCK_ENTITY = class_2378.method_10230(
            class_7923.field_41181, new class_2960("dalsavik_cards", "golden_card_display"),
            FabricBlockEntityTypeBuilder.create(GoldenCardDisplayBlockEntity::new, GOLDEN_CARD_DISPLAY_FRAME).build(null));

    /** Loading the class runs the registrations above. */
    public static void initialize() {
    }

    private static <T extends class_2248> T registerBlock(String name, T block) {
        return class_2378.method_10230(class_7923.field_41175, new class_2960("dalsavik_cards", name), block);
    }

    private static class_1792 registerItem(String name, class_1792 item) {
        return class_2378.method_10230(class_7923.field_41178, new class_2960("dalsavik_cards", name), item);
    }
}
