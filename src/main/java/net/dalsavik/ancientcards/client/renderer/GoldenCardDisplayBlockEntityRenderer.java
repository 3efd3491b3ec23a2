/*
 * Draws the single card held by a golden display block, centered on the block's face and turned to
 * follow its FACING property. It follows the same transform sequence as the regular display
 * renderer, except that it uses no grid offsets and scales by 0.52 instead of 0.18. Nothing is
 * drawn while the entity reports no card.
 */
package net.dalsavik.ancientcards.client.renderer;

import net.dalsavik.ancientcards.block.GoldenCardDisplayBlock;
import net.dalsavik.ancientcards.block.entity.GoldenCardDisplayBlockEntity;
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
public class GoldenCardDisplayBlockEntityRenderer implements class_827<GoldenCardDisplayBlockEntity> {

    /**
     * Keeps no state, so the context argument is ignored.
     */
    public GoldenCardDisplayBlockEntityRenderer(class_5614.class_5615 ctx) {
    }

    @Override
    public void method_3569(GoldenCardDisplayBlockEntity entity, float tickDelta, class_4587 matrices, class_4597 vertexConsumers, int light, int overlay) {
        // getCard is only read after this check, so the renderer never draws an empty stack.
        if (!entity.hasCard()) return;

        class_2350 facing = entity.method_11010().method_11654(GoldenCardDisplayBlock.FACING);
        float rotationY = 0.0F;
        // Uses the same facing-to-rotation mapping as the regular display renderer, so both kinds
        // of display face the same way.
        switch (facing) {
            case field_11035 -> rotationY = 0.0F;
            case field_11043 -> rotationY = 180.0F;
            case field_11034 -> rotationY = 90.0F;
            case field_11039 -> rotationY = 270.0F;
            default -> rotationY = 0.0F;
        }

        class_310 client = class_310.method_1551();
        class_1799 card = entity.getCard();

        // Pushed here and popped after the item render, so the transform changes stay local to
        // this call.
        matrices.method_22903();
        // Move to the block center
        matrices.method_22904(0.5, 0.5, 0.5);
        // Turn to match the block's facing
        matrices.method_22907(class_7833.field_40716.rotationDegrees(rotationY));

        // Move just off the wall face to avoid clipping
        matrices.method_22904(0.0, 0.0, -0.42);

        // Larger than the cards on the regular display
        matrices.method_22905(0.52f, 0.52f, 0.52f);

        // Rotate the item 90 degrees around X
        matrices.method_22907(class_7833.field_40714.rotationDegrees(90.0F));

        // Center the model's origin
        matrices.method_22904(-0.5, 0.0, -0.625);

        // The item is drawn with the block's light and overlay, and with the entity's world.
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

        // Restores the matrix state that was pushed before the transforms.
        matrices.method_22909();
    }
}
