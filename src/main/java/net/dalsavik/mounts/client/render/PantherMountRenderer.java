/*
 * Draws the panther mount through GeckoLib with PantherMountModel, scaled to 115% and with an
 * auto-glowing layer. The texture comes from the model, so base rendering and the glow layer agree
 * on the variant.
 */
package net.dalsavik.mounts.client.render;

import net.dalsavik.mounts.entity.PantherMountEntity;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2960;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_5617;

import software.bernie.geckolib.renderer.GeoEntityRenderer;
import software.bernie.geckolib.renderer.layer.AutoGlowingGeoLayer;

@Environment(EnvType.CLIENT)
public class PantherMountRenderer extends GeoEntityRenderer<PantherMountEntity> {

    public PantherMountRenderer(class_5617.class_5618 ctx) {
        super(ctx, new PantherMountModel());
        // Shadow radius.
        this.field_4673 = 0.9f;
        this.addRenderLayer(new AutoGlowingGeoLayer<>(this));
    }

    @Override
    public class_2960 getTextureLocation(PantherMountEntity animatable) {
        return this.model.getTextureResource(animatable);
    }

    @Override
    public void method_3936(PantherMountEntity entity,
                            float entityYaw,
                            float partialTick,
                            class_4587 poseStack,
                            class_4597 bufferSource,
                            int packedLight) {
        // Each push is matched by the pop after the superclass draws, so the enlargement stays
        // local to this entity's draw.
        poseStack.method_22903();
        // Uniform factor on all axes: the model keeps its shape and grows by 15% in each
        // direction.
        poseStack.method_22905(1.15f, 1.15f, 1.15f);
        super.method_3936(entity, entityYaw, partialTick, poseStack, bufferSource, packedLight);
        poseStack.method_22909();
    }

}
