/*
 * Draws the turtle mount through GeckoLib with TurtleMountModel, with an auto-glowing layer. It is
 * scaled by 1.2 rather than the 1.15 used for the dolphin, fox and panther mounts. The texture
 * comes from the model so that the variant choice is shared.
 */
package net.dalsavik.mounts.client.render;

import net.dalsavik.mounts.entity.TurtleMountEntity;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2960;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_5617;

import software.bernie.geckolib.renderer.GeoEntityRenderer;
import software.bernie.geckolib.renderer.layer.AutoGlowingGeoLayer;

@Environment(EnvType.CLIENT)
public class TurtleMountRenderer extends GeoEntityRenderer<TurtleMountEntity> {

    public TurtleMountRenderer(class_5617.class_5618 ctx) {
        super(ctx, new TurtleMountModel());
        // Shadow radius.
        this.field_4673 = 0.9f;
        this.addRenderLayer(new AutoGlowingGeoLayer<>(this));
    }

    @Override
    public class_2960 getTextureLocation(TurtleMountEntity animatable) {
        return this.model.getTextureResource(animatable);
    }

    @Override
    public void method_3936(TurtleMountEntity entity,
                            float entityYaw,
                            float partialTick,
                            class_4587 poseStack,
                            class_4597 bufferSource,
                            int packedLight) {
        // The push and the pop after the superclass draws keep the 1.2 scale local to this entity.
        poseStack.method_22903();
        // A uniform 1.2 factor makes a 1-block shell 1.2 blocks across while keeping its
        // proportions.
        poseStack.method_22905(1.2f, 1.2f, 1.2f);
        super.method_3936(entity, entityYaw, partialTick, poseStack, bufferSource, packedLight);
        poseStack.method_22909();
    }

}
