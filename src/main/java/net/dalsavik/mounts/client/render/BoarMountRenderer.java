/*
 * Renders the boar mount through GeckoLib using a BoarMountModel plus a glow layer. The whole
 * model is enlarged by 1.15 on every axis at each draw.
 */
package net.dalsavik.mounts.client.render;

import net.dalsavik.mounts.entity.BoarMountEntity;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2960;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_5617;

import software.bernie.geckolib.renderer.GeoEntityRenderer;
import software.bernie.geckolib.renderer.layer.AutoGlowingGeoLayer;

@Environment(EnvType.CLIENT)
public class BoarMountRenderer extends GeoEntityRenderer<BoarMountEntity> {
    public BoarMountRenderer(class_5617.class_5618 ctx) {
        super(ctx, new BoarMountModel());
        this.field_4673 = 0.9F;
        // Adds GeckoLib's auto-glowing layer once, drawn on top of the base model every frame.
        this.addRenderLayer(new AutoGlowingGeoLayer<>(this));
    }

    @Override
    public class_2960 getTextureLocation(BoarMountEntity animatable) {
        // Delegates to the model so the variant-to-texture rule is defined in one place.
        return this.model.getTextureResource(animatable);
    }

    @Override
    public void method_3936(BoarMountEntity entity, float entityYaw, float partialTick,
                            class_4587 poseStack, class_4597 bufferSource, int packedLight) {
        // The push and pop around the inherited render confine the 1.15 scale to this boar.
        // Omitting the pop would leave later entities on the stack enlarged.
        poseStack.method_22903();
        poseStack.method_22905(1.15F, 1.15F, 1.15F);
        super.method_3936(entity, entityYaw, partialTick, poseStack, bufferSource, packedLight);
        poseStack.method_22909();
    }
}
