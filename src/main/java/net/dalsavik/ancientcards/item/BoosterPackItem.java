/*
 * Turns a right-click into a pack opening. On the server it spends one pack, draws a configured
 * number of cards from this pack's category through CardRegistry, rolls each card for foil, and
 * gives the resulting stacks to the player, with sounds, particles and a status message. Stack
 * size, card count and foil odds all come from AncientCardsConfig, and the tooltip only describes
 * the pack.
 */
package net.dalsavik.ancientcards.item;

import java.util.List;

import net.dalsavik.ancientcards.card.CardCategory;
import net.dalsavik.ancientcards.card.CardDefinition;
import net.dalsavik.ancientcards.card.CardRegistry;
import net.dalsavik.ancientcards.config.AncientCardsConfig;
import net.minecraft.class_124;
import net.minecraft.class_1268;
import net.minecraft.class_1271;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1836;
import net.minecraft.class_1937;
import net.minecraft.class_2398;
import net.minecraft.class_2561;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_5819;

import org.jetbrains.annotations.Nullable;

public class BoosterPackItem extends class_1792 {

    private final CardCategory category;

    public BoosterPackItem(CardCategory category, class_1792.class_1793 settings) {
        // The config is read once here, so the max stack size is fixed when the item is built and
        // later config changes do not reach it.
        super(settings.method_7889(AncientCardsConfig.get().general.boosterPackMaxStackSize));
        this.category = category;
    }

    public CardCategory getCategory() {
        return category;
    }

    @Override
    public class_1271<class_1799> method_7836(class_1937 world, class_1657 user, class_1268 hand) {
        class_1799 stack = user.method_5998(hand);

        // Only the server-side player path opens the pack; on the client the stack is returned
        // unchanged, so cards are created once.
        if (!world.method_8608() && user instanceof class_3222 player) {
            class_3218 serverWorld = player.method_51469();
            class_5819 rand = serverWorld.method_8409();
            AncientCardsConfig config = AncientCardsConfig.get();

            // Creative players keep the pack; others lose one before any card is drawn.
            if (!player.method_7337()) {
                stack.method_7934(1);
            }

            // Clamped to at least one draw, so a configured 0 or -3 still yields one card, and
            // that single card is the guaranteed-rare slot.
            int cardCount = Math.max(1, config.general.boosterPackCardsCount);
            double foilChance = config.general.foilDropChance;

            for (int i = 0; i < cardCount; i++) {
                // Only the last draw asks for the rare guarantee: with 5 cards, draws 0 to 3 are
                // normal and draw 4 is guaranteed.
                boolean guaranteeRare = (i == cardCount - 1);
                CardDefinition card = CardRegistry.pickRandomCard(category, rand, guaranteeRare);
                // A null pick produces nothing for that slot, so the player can receive fewer
                // cards than cardCount.
                if (card != null) {
                    // A uniform roll in [0, 1) below the chance makes the card foil: 0.05 gives
                    // about one foil in twenty, 0 never gives one, and 1 always does.
                    boolean isFoil = rand.method_43058() < foilChance;
                    class_1799 cardStack = CollectibleCardItem.createCardStack(ModCardItems.COLLECTIBLE_CARD, card.getId(), isFoil);

                    // When the inventory cannot take the card, it is dropped at the player instead
                    // of being lost.
                    if (!player.method_31548().method_7394(cardStack)) {
                        player.method_7328(cardStack, false);
                    }
                }
            }

            // Three sounds are layered at the player's position, each with its own volume and
            // pitch; the null first argument leaves no player out.
            serverWorld.method_43128(
                    null,
                    player.method_23317(), player.method_23318(), player.method_23321(),
                    class_3417.field_34375,
                    class_3419.field_15248, 1.2f, 1.2f
            );
            serverWorld.method_43128(
                    null,
                    player.method_23317(), player.method_23318(), player.method_23321(),
                    class_3417.field_26980,
                    class_3419.field_15248, 1.5f, 1.4f
            );
            serverWorld.method_43128(
                    null,
                    player.method_23317(), player.method_23318(), player.method_23321(),
                    class_3417.field_15195,
                    class_3419.field_15248, 0.8f, 1.2f
            );

            // Two particle bursts, of 25 and 20 particles, rise about 1.2 blocks above the
            // player's feet with slightly different spreads and speeds.
            serverWorld.method_14199(class_2398.field_11248, player.method_23317(), player.method_23318() + 1.2, player.method_23321(), 25, 0.5, 0.5, 0.5, 0.15);
            serverWorld.method_14199(class_2398.field_11207, player.method_23317(), player.method_23318() + 1.2, player.method_23321(), 20, 0.4, 0.4, 0.4, 0.1);

            // The true flag sends this text as an overlay message rather than a chat line.
            player.method_7353(
                class_2561.method_43470("✨ Unpacked ").method_27692(class_124.field_1065)
                    .method_10852(class_2561.method_43470(category.displayName + " Booster Pack").method_27692(category.formatting))
                    .method_10852(class_2561.method_43470(" (5 Cards added to inventory!)").method_27692(class_124.field_1054)),
                true
            );

            return class_1271.method_22427(stack);
        }

        return class_1271.method_22427(stack);
    }

    @Override
    public void method_7851(class_1799 stack, @Nullable class_1937 world, List<class_2561> tooltip, class_1836 context) {
        tooltip.add(class_2561.method_43470("5 Collectible Cards inside!").method_27692(class_124.field_1080));
        tooltip.add(class_2561.method_43470("Category: " + category.displayName).method_27692(category.formatting));
        tooltip.add(class_2561.method_43470("Contains 1 Guaranteed Rare or better!").method_27695(class_124.field_1075, class_124.field_1056));
        tooltip.add(class_2561.method_43470("5% Chance for Holographic Foil ✨").method_27695(class_124.field_1065, class_124.field_1056));
        tooltip.add(class_2561.method_43470(""));
        tooltip.add(class_2561.method_43470("[Right-Click to Open Booster]").method_27692(class_124.field_1054));
        super.method_7851(stack, world, tooltip, context);
    }
}
