/*
 * Renders the bear mount through GeckoLib using a BearMountModel plus an auto-glowing layer. The
 * model is drawn at 1.2 times size on each axis, slightly larger than the 1.15 used for the bat
 * mount.
 */
package net.dalsavik.mounts.client.render;

import net.dalsavik.mounts.entity.BearMountEntity;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2960;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_5617;

import software.bernie.geckolib.renderer.GeoEntityRenderer;
import software.bernie.geckolib.renderer.layer.AutoGlowingGeoLayer;

@Environment(EnvType.CLIENT)
public class BearMountRenderer extends GeoEntityRenderer<BearMountEntity> {
    public BearMountRenderer(class_5617.class_5618 ctx) {
        super(ctx, new BearMountModel());
        this.field_4673 = 0.9F;
        // The glow layer is added once at construction and is drawn after the base model on each
        // render.
        this.addRenderLayer(new AutoGlowingGeoLayer<>(this));
    }

    @Override
    public class_2960 getTextureLocation(BearMountEntity animatable) {
        // Uses the model's variant lookup so the renderer and the model always agree on the
        // texture.
        return this.model.getTextureResource(animatable);
    }

    @Override
    public void method_3936(BearMountEntity entity, float entityYaw, float partialTick,
                            class_4587 poseStack, class_4597 bufferSource, int packedLight) {
        // The push and pop around the inherited render keep the 1.2 scale local to this bear.
        // Removing the pop would leak the scale to whatever is drawn next.
        poseStack.method_22903();
        poseStack.method_22905(1.2F, 1.2F, 1.2F);
        super.method_3936(entity, entityYaw, partialTick, poseStack, bufferSource, packedLight);
        poseStack.method_22909();
    }
}
