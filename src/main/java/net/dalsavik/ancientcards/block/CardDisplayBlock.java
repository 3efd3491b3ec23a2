/*
 * Defines the wall-hung card frame block. Placement picks FACING, which selects one of four
 * two-pixel-thick outlines against the far side of the block. On the server, a use inserts or
 * takes cards through the insertCard and takeCard hooks, which GoldenCardDisplayBlock overrides.
 * If neither applies, the use falls through to opening the block entity's screen. When the block
 * is replaced by another block, the contents are dropped before the block entity goes away.
 */
package net.dalsavik.ancientcards.block;

import net.dalsavik.ancientcards.block.entity.CardDisplayBlockEntity;
import net.dalsavik.ancientcards.item.CollectibleCardItem;
import net.minecraft.class_1263;
import net.minecraft.class_1264;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1657;
import net.minecraft.class_1750;
import net.minecraft.class_1799;
import net.minecraft.class_1922;
import net.minecraft.class_1937;
import net.minecraft.class_2237;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2464;
import net.minecraft.class_2586;
import net.minecraft.class_265;
import net.minecraft.class_2680;
import net.minecraft.class_2689;
import net.minecraft.class_2741;
import net.minecraft.class_2753;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3726;
import net.minecraft.class_3965;
import net.minecraft.class_4970;

/**
 * A wall frame that shows collectible cards. FACING is the side the cards face; the frame hangs
 * on the opposite side of its block. Using it with a card puts the card in, using it with an
 * empty hand takes the last card back, and sneaking with an empty hand (or using it with anything
 * else) opens the showcase screen. The contents drop when the frame is broken.
 */
public class CardDisplayBlock extends class_2237 {
    public static final class_2753 FACING = class_2741.field_12481;

    /**
     * Each shape is a full 16 by 16 face, 2 pixels deep, on the side opposite FACING. For example,
     * SOUTH_SHAPE spans z from 0 to 2, so the frame hugs the north edge and its cards face south.
     */
    private static final class_265 SOUTH_SHAPE = class_2248.method_9541(0.0, 0.0, 0.0, 16.0, 16.0, 2.0);
    private static final class_265 NORTH_SHAPE = class_2248.method_9541(0.0, 0.0, 14.0, 16.0, 16.0, 16.0);
    private static final class_265 EAST_SHAPE = class_2248.method_9541(0.0, 0.0, 0.0, 2.0, 16.0, 16.0);
    private static final class_265 WEST_SHAPE = class_2248.method_9541(14.0, 0.0, 0.0, 16.0, 16.0, 16.0);

    public CardDisplayBlock(class_4970.class_2251 settings) {
        super(settings);
        // The default state faces south, which is also the outline used for any facing the switch
        // below does not list.
        method_9590(field_10647.method_11664().method_11657(FACING, class_2350.field_11035));
    }

    @Override
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
        builder.method_11667(FACING);
    }

    /** A clicked wall face gives the facing directly; otherwise the frame faces the player. */
    @Override
    public class_2680 method_9605(class_1750 ctx) {
        class_2350 side = ctx.method_8038();
        // Only horizontal faces count. Clicking a floor or ceiling falls to the player-based rule.
        if (side.method_10166().method_10179()) {
            return method_9564().method_11657(FACING, side);
        }
        // Takes the opposite of the player's horizontal facing, so a player looking north places a
        // frame whose cards face south, back toward them.
        return method_9564().method_11657(FACING, ctx.method_8042().method_10153());
    }

    @Override
    public class_265 method_9530(class_2680 state, class_1922 world, class_2338 pos, class_3726 context) {
        return switch (state.method_11654(FACING)) {
            case field_11043 -> NORTH_SHAPE;
            case field_11034 -> EAST_SHAPE;
            case field_11039 -> WEST_SHAPE;
            default -> SOUTH_SHAPE;
        };
    }

    @Override
    public class_2464 method_9604(class_2680 state) {
        return class_2464.field_11458;
    }

    @Override
    public class_2586 method_10123(class_2338 pos, class_2680 state) {
        return new CardDisplayBlockEntity(pos, state);
    }

    @Override
    public class_1269 method_9534(class_2680 state, class_1937 world, class_2338 pos, class_1657 player, class_1268 hand, class_3965 hit) {
        // The client only reports success, and the server does every change. The block entity's
        // update packet then brings clients the new contents.
        if (world.method_8608()) return class_1269.field_5812;
        class_2586 be = world.method_8321(pos);
        class_1799 held = player.method_5998(hand);

        if (held.method_7909() instanceof CollectibleCardItem) {
            if (insertCard(be, held)) {
                // Creative players keep their card, but the display still gets its own one-card
                // copy.
                if (!player.method_7337()) held.method_7934(1);
                world.method_8396(null, pos, class_3417.field_17481, class_3419.field_15245, 1.0F, 1.2F);
                return class_1269.field_5812;
            }
        } else if (held.method_7960() && !player.method_5715()) {
            class_1799 card = takeCard(be);
            if (!card.method_7960()) {
                player.method_31548().method_7398(card);
                world.method_8396(null, pos, class_3417.field_17481, class_3419.field_15245, 1.0F, 0.9F);
                return class_1269.field_5812;
            }
        }

        // Reached when a card would not fit, when an empty hand found no card, when sneaking, or
        // when holding any other item. The method reports success in every case, so the use is
        // always consumed.
        if (be instanceof net.minecraft.class_3908 factory) {
            player.method_17355(factory);
        }
        return class_1269.field_5812;
    }

    /** Puts one copy of the card into the display; false when it is full. */
    protected boolean insertCard(class_2586 be, class_1799 card) {
        // Returns false when the block entity is missing or of another type, the same as when the
        // display is full.
        return be instanceof CardDisplayBlockEntity display && display.addCard(card);
    }

    /** Takes a card out; empty when the display is empty. */
    protected class_1799 takeCard(class_2586 be) {
        return be instanceof CardDisplayBlockEntity display ? display.removeLastCard() : class_1799.field_8037;
    }

    @Override
    public void method_9536(class_2680 state, class_1937 world, class_2338 pos, class_2680 newState, boolean moved) {
        // The check compares blocks, not states, so a change of FACING alone keeps the contents.
        // Super runs after the drop, while the block entity can still be read.
        if (!state.method_27852(newState.method_26204())) {
            class_2586 be = world.method_8321(pos);
            if (be instanceof class_1263 inventory) {
                class_1264.method_5451(world, pos, inventory);
            }
        }
        super.method_9536(state, world, pos, newState, moved);
    }
}
