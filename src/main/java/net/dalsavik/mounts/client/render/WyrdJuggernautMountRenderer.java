/*
 * Draws the juggernaut mount on the client through GeckoLib. WyrdJuggernautMountModel supplies the
 * geometry, the animation and the variant texture, and a glow layer is added on top. Every frame
 * the inherited render call runs inside a pose-stack scale of 1.28, so the mount appears larger
 * than its model file.
 */
package net.dalsavik.mounts.client.render;

import net.dalsavik.mounts.entity.WyrdJuggernautMountEntity;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2960;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_5617;

import software.bernie.geckolib.renderer.GeoEntityRenderer;
import software.bernie.geckolib.renderer.layer.AutoGlowingGeoLayer;

@Environment(EnvType.CLIENT)
public class WyrdJuggernautMountRenderer extends GeoEntityRenderer<WyrdJuggernautMountEntity> {

    public WyrdJuggernautMountRenderer(class_5617.class_5618 context) {
        super(context, new WyrdJuggernautMountModel());
        // This inherited renderer field is set once, at construction; the other mount renderers
        // set it to 1.0f or 0.95f.
        this.field_4673 = 1.2f;
        // GeckoLib's auto-glowing layer draws an extra emissive pass over the base model.
        this.addRenderLayer(new AutoGlowingGeoLayer<>(this));
    }

    @Override
    public class_2960 getTextureLocation(WyrdJuggernautMountEntity animatable) {
        // The texture comes straight from the model, so the renderer and the model pick the same
        // variant texture.
        return this.model.getTextureResource(animatable);
    }

    @Override
    public void method_3936(
            WyrdJuggernautMountEntity entity,
            float entityYaw,
            float partialTick,
            class_4587 poseStack,
            class_4597 bufferSource,
            int packedLight
    ) {
        // The push and pop around the scale keep the 1.28 factor on this entity only. Without
        // them, later draws on the same stack would inherit the enlargement.
        poseStack.method_22903();
        poseStack.method_22905(1.28f, 1.28f, 1.28f);
        super.method_3936(entity, entityYaw, partialTick, poseStack, bufferSource, packedLight);
        poseStack.method_22909();
    }
}
