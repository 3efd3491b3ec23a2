/*
 * A one-card variant of the frame. It keeps all of CardDisplayBlock's use, placement and drop
 * handling and only swaps the block entity and the two card hooks.
 */
package net.dalsavik.ancientcards.block;

import net.dalsavik.ancientcards.block.entity.GoldenCardDisplayBlockEntity;
import net.minecraft.class_1799;
import net.minecraft.class_2338;
import net.minecraft.class_2586;
import net.minecraft.class_2680;
import net.minecraft.class_4970;

/**
 * The golden frame: like the card showcase frame, but it holds and shows a single card.
 */
public class GoldenCardDisplayBlock extends CardDisplayBlock {

    public GoldenCardDisplayBlock(class_4970.class_2251 settings) {
        super(settings);
    }

    @Override
    public class_2586 method_10123(class_2338 pos, class_2680 state) {
        return new GoldenCardDisplayBlockEntity(pos, state);
    }

    @Override
    protected boolean insertCard(class_2586 be, class_1799 card) {
        // A frame that already holds a card refuses the insert. The base class then opens the
        // screen, and the held card is not used up.
        if (be instanceof GoldenCardDisplayBlockEntity display && !display.hasCard()) {
            // Stores a one-card copy, so the held stack is shrunk separately by the caller.
            display.setCard(card.method_46651(1));
            return true;
        }
        return false;
    }

    @Override
    protected class_1799 takeCard(class_2586 be) {
        return be instanceof GoldenCardDisplayBlockEntity display ? display.removeCard() : class_1799.field_8037;
    }
}
