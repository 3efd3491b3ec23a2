/*
 * Draws the cards held in a display block's eight slots as a grid of two rows by four columns,
 * turned to follow the block's FACING property. The renderer framework calls method_3569 with the
 * entity and the current matrices, light and overlay. It returns early when the entity reports no
 * cards and skips each empty slot. Each drawn card gets its own push/pop of the matrix stack, so
 * one slot's offsets never carry into the next.
 */
package net.dalsavik.ancientcards.client.renderer;

import net.dalsavik.ancientcards.block.CardDisplayBlock;
import net.dalsavik.ancientcards.block.entity.CardDisplayBlockEntity;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1799;
import net.minecraft.class_2350;
import net.minecraft.class_310;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_5614;
import net.minecraft.class_7833;
import net.minecraft.class_811;
import net.minecraft.class_827;

@Environment(EnvType.CLIENT)
public class CardDisplayBlockEntityRenderer implements class_827<CardDisplayBlockEntity> {

    /**
     * Keeps no state, so the context argument is ignored.
     */
    public CardDisplayBlockEntityRenderer(class_5614.class_5615 ctx) {
    }

    @Override
    public void method_3569(CardDisplayBlockEntity entity, float tickDelta, class_4587 matrices, class_4597 vertexConsumers, int light, int overlay) {
        // Returning here skips the facing lookup and client fetch when every slot is empty.
        if (!entity.hasAnyCard()) return;

        class_2350 facing = entity.method_11010().method_11654(CardDisplayBlock.FACING);
        // Each of the four listed facings maps to a quarter turn about Y. The default branch
        // covers any other value and leaves the cards unrotated.
        float rotationY = 0.0F;
        switch (facing) {
            case field_11035 -> rotationY = 0.0F;
            case field_11043 -> rotationY = 180.0F;
            case field_11034 -> rotationY = 90.0F;
            case field_11039 -> rotationY = 270.0F;
            default -> rotationY = 0.0F;
        }

        class_310 client = class_310.method_1551();

        // Columns are spaced 0.16 apart and centered on the block. Row 0 sits 0.12 above center
        // and row 1 sits 0.12 below it.
        float[] uOffsets = {-0.24f, -0.08f, 0.08f, 0.24f};
        float[] vOffsets = {0.12f, -0.12f};

        for (int r = 0; r < 2; r++) {
            for (int c = 0; c < 4; c++) {
                // Slots are numbered row by row: slot 5 gives r=1, c=1, which places the card at
                // u=-0.08, v=-0.12.
                int slotIndex = c + r * 4;
                class_1799 card = entity.getCard(slotIndex);
                // The continue comes before the push, so skipped slots need no matching pop.
                if (card.method_7960()) continue;

                matrices.method_22903();
                // Move to the block center
                matrices.method_22904(0.5, 0.5, 0.5);
                // Turn to match the block's facing
                matrices.method_22907(class_7833.field_40716.rotationDegrees(rotationY));
                // Move to the card's grid slot, just off the wall frame
                matrices.method_22904(uOffsets[c], vOffsets[r], -0.42);
                // Scale down to card slot size
                matrices.method_22905(0.18f, 0.18f, 0.18f);
                // Rotate the item 90 degrees around X
                matrices.method_22907(class_7833.field_40714.rotationDegrees(90.0F));
                // Center the item model on its origin
                matrices.method_22904(-0.5, 0.0, -0.625);

                // Uses the block's own light and overlay values, so the cards are lit like the
                // display they sit on.
                client.method_1480().method_23178(
                        card,
                        class_811.field_4315,
                        light,
                        overlay,
                        matrices,
                        vertexConsumers,
                        entity.method_10997(),
                        0
                );

                // Pops the state pushed above so the next slot starts again from the block's
                // origin.
                matrices.method_22909();
            }
        }
    }
}
