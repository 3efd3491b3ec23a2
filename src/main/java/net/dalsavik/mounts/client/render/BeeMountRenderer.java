/*
 * Renders the bee mount through GeckoLib with a BeeMountModel and a glow layer. The model is
 * enlarged by 1.15 on all three axes for each draw.
 */
package net.dalsavik.mounts.client.render;

import net.dalsavik.mounts.entity.BeeMountEntity;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2960;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_5617;

import software.bernie.geckolib.renderer.GeoEntityRenderer;
import software.bernie.geckolib.renderer.layer.AutoGlowingGeoLayer;

@Environment(EnvType.CLIENT)
public class BeeMountRenderer extends GeoEntityRenderer<BeeMountEntity> {
    public BeeMountRenderer(class_5617.class_5618 ctx) {
        super(ctx, new BeeMountModel());
        this.field_4673 = 0.9F;
        // Registers GeckoLib's auto-glowing layer, which is drawn on top of the base model every
        // frame.
        this.addRenderLayer(new AutoGlowingGeoLayer<>(this));
    }

    @Override
    public class_2960 getTextureLocation(BeeMountEntity animatable) {
        // Delegates to the model so the variant rule for textures lives in one place.
        return this.model.getTextureResource(animatable);
    }

    @Override
    public void method_3936(BeeMountEntity entity, float entityYaw, float partialTick,
                            class_4587 poseStack, class_4597 bufferSource, int packedLight) {
        // Scaling between a push and its matching pop confines the 1.15 factor to this bee's draw.
        // Without the pop, later draws would stay enlarged.
        poseStack.method_22903();
        poseStack.method_22905(1.15F, 1.15F, 1.15F);
        super.method_3936(entity, entityYaw, partialTick, poseStack, bufferSource, packedLight);
        poseStack.method_22909();
    }
}
