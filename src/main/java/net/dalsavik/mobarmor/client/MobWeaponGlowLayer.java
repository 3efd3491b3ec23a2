package net.dalsavik.mobarmor.client;

import java.util.Optional;

import net.dalsavik.mobarmor.compiler.MobArmorModelCache;
import net.dalsavik.mobarmor.item.MobEquipmentAnimatable;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1792;
import net.minecraft.class_1921;
import net.minecraft.class_2960;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_4597;
import net.minecraft.class_4608;

import software.bernie.geckolib.cache.object.BakedGeoModel;
import software.bernie.geckolib.renderer.GeoRenderer;
import software.bernie.geckolib.renderer.layer.GeoRenderLayer;

/**
 * Renders the per-mob glowmask texture on top of a weapon model's base
 * texture as a separate glowing layer. Mirrors {@link MobArmorGlowLayer}
 * but operates on the {@code T extends class_1792 &amp; MobEquipmentAnimatable}
 * generic so the same layer type can be wired onto any weapon renderer.
 *
 * <p>Re-invokes the renderer against the same baked model, using the
 * glowmask render layer and its buffer from the buffer source.
 *
 * <p>The glowmask is optional — mobs without one are skipped silently.
 */
@Environment(EnvType.CLIENT)
public class MobWeaponGlowLayer<T extends class_1792 & MobEquipmentAnimatable> extends GeoRenderLayer<T> {

    public MobWeaponGlowLayer(GeoRenderer<T> renderer) {
        super(renderer);
    }

    @Override
    public void render(class_4587 poseStack, T animatable, BakedGeoModel bakedModel,
                       class_1921 renderType, class_4597 bufferSource, class_4588 buffer,
                       float partialTick, int packedLight, int packedOverlay) {
        // The mob id comes straight from the animatable, so this layer works with any GeoModel,
        // unlike MobArmorGlowLayer.
        Optional<class_2960> glowOpt = MobArmorModelCache.resolveGlowmask(animatable.getMobId());
        if (glowOpt.isEmpty()) return;

        // The early return comes before method_22903, so it needs no method_22909. Any path past
        // this point must reach the method_22909 at the end.
        poseStack.method_22903();
        // Slight inflate so the glow sits on top of the base without z-fight.
        poseStack.method_22905(1.001F, 1.0005F, 1.001F);

        // The glow render type and buffer come from the glowmask location. The renderType and
        // buffer passed in are not used.
        class_1921 glowLayer = class_1921.method_23026(glowOpt.get());
        class_4588 glowBuffer = bufferSource.getBuffer(glowLayer);

        // This poseStack already carries the first-pass transforms from preRender. Light, overlay
        // and colour are fixed and ignore packedLight and packedOverlay.
        this.getRenderer().reRender(
                bakedModel, poseStack, bufferSource, animatable, glowLayer, glowBuffer,
                partialTick,
                15728640,
                class_4608.field_21444,
                1.0F, 1.0F, 1.0F, 1.0F
        );

        poseStack.method_22909();
    }
}
