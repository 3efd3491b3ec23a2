/*
 * Draws the wyrd drake mount through GeckoLib with WyrdDrakeMountModel, with an auto-glowing
 * layer. It uses a larger shadow and a larger scale (1.3) than the other mount renderers shown.
 * The texture is asked from the model, so the gilded or default choice applies to both base
 * rendering and glow.
 */
package net.dalsavik.mounts.client.render;

import net.dalsavik.mounts.entity.WyrdDrakeMountEntity;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2960;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_5617;

import software.bernie.geckolib.renderer.GeoEntityRenderer;
import software.bernie.geckolib.renderer.layer.AutoGlowingGeoLayer;

@Environment(EnvType.CLIENT)
public class WyrdDrakeMountRenderer extends GeoEntityRenderer<WyrdDrakeMountEntity> {

    public WyrdDrakeMountRenderer(class_5617.class_5618 ctx) {
        super(ctx, new WyrdDrakeMountModel());
        // Shadow radius, larger here at 1.15 to match the bigger draw scale.
        this.field_4673 = 1.15f;
        this.addRenderLayer(new AutoGlowingGeoLayer<>(this)); // glow layer
    }

    @Override
    public class_2960 getTextureLocation(WyrdDrakeMountEntity animatable) {
        return this.model.getTextureResource(animatable);
    }

    @Override
    public void method_3936(WyrdDrakeMountEntity entity,
                            float entityYaw,
                            float partialTick,
                            class_4587 poseStack,
                            class_4597 bufferSource,
                            int packedLight) {
        // The push and the matching pop after the superclass draws keep the 1.3 scale off later
        // draws on this stack.
        poseStack.method_22903();
        // A uniform 1.3 factor turns a 2-block model into 2.6 blocks in every direction.
        poseStack.method_22905(1.3f, 1.3f, 1.3f);
        super.method_3936(entity, entityYaw, partialTick, poseStack, bufferSource, packedLight);
        poseStack.method_22909();
    }
}
