/*
 * Renders the bird mount through GeckoLib with a BirdMountModel and an auto-glowing layer. The
 * model is drawn at 1.2 times size on every axis, larger than the 1.15 used for the bat, bee, boar
 * and direwolf.
 */
package net.dalsavik.mounts.client.render;

import net.dalsavik.mounts.entity.BirdMountEntity;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2960;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_5617;

import software.bernie.geckolib.renderer.GeoEntityRenderer;
import software.bernie.geckolib.renderer.layer.AutoGlowingGeoLayer;

@Environment(EnvType.CLIENT)
public class BirdMountRenderer extends GeoEntityRenderer<BirdMountEntity> {
    public BirdMountRenderer(class_5617.class_5618 ctx) {
        super(ctx, new BirdMountModel());
        this.field_4673 = 0.9F;
        // The glow layer is attached once here and drawn after the base model each frame.
        this.addRenderLayer(new AutoGlowingGeoLayer<>(this));
    }

    @Override
    public class_2960 getTextureLocation(BirdMountEntity animatable) {
        // Uses the model's variant lookup so the renderer and the model return the same texture.
        return this.model.getTextureResource(animatable);
    }

    @Override
    public void method_3936(BirdMountEntity entity, float entityYaw, float partialTick,
                            class_4587 poseStack, class_4597 bufferSource, int packedLight) {
        // The 1.2 scale is applied only between this push and the matching pop, so it stays local
        // to this entity. Leaving out the pop would scale later draws too.
        poseStack.method_22903();
        poseStack.method_22905(1.2F, 1.2F, 1.2F);
        super.method_3936(entity, entityYaw, partialTick, poseStack, bufferSource, packedLight);
        poseStack.method_22909();
    }
}
