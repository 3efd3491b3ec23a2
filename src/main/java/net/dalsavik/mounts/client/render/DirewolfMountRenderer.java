/*
 * Renders the direwolf mount through GeckoLib with a DirewolfMountModel and an auto-glowing layer.
 * The model is scaled by 1.15 on each axis for every draw.
 */
package net.dalsavik.mounts.client.render;

import net.dalsavik.mounts.entity.DirewolfMountEntity;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2960;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_5617;

import software.bernie.geckolib.renderer.GeoEntityRenderer;
import software.bernie.geckolib.renderer.layer.AutoGlowingGeoLayer;

@Environment(EnvType.CLIENT)
public class DirewolfMountRenderer extends GeoEntityRenderer<DirewolfMountEntity> {
    public DirewolfMountRenderer(class_5617.class_5618 ctx) {
        super(ctx, new DirewolfMountModel());
        this.field_4673 = 0.9F;
        // Registers GeckoLib's auto-glowing layer once, drawn after the base model every frame.
        this.addRenderLayer(new AutoGlowingGeoLayer<>(this));
    }

    @Override
    public class_2960 getTextureLocation(DirewolfMountEntity animatable) {
        // Uses the model's lookup so all three direwolf skins are resolved in one place.
        return this.model.getTextureResource(animatable);
    }

    @Override
    public void method_3936(DirewolfMountEntity entity, float entityYaw, float partialTick,
                            class_4587 poseStack, class_4597 bufferSource, int packedLight) {
        // The 1.15 scale is applied between a push and its matching pop, so only this direwolf is
        // enlarged. Dropping the pop would carry the scale into later draws.
        poseStack.method_22903();
        poseStack.method_22905(1.15F, 1.15F, 1.15F);
        super.method_3936(entity, entityYaw, partialTick, poseStack, bufferSource, packedLight);
        poseStack.method_22909();
    }
}
