package net.dalsavik.mobarmor.client;

import java.util.Optional;

import net.dalsavik.mobarmor.compiler.MobArmorModelCache;
import net.dalsavik.mobarmor.item.MobArmorItem;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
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
 * Renders the per-mob glowmask texture on top of the base armor texture as a
 * separate glowing layer. The glowmask is optional — mobs without one are
 * skipped silently.
 *
 * <p>Re-invokes the renderer against the same baked model, using the
 * glowmask render layer and its buffer from the buffer source.
 */
@Environment(EnvType.CLIENT)
public class MobArmorGlowLayer extends GeoRenderLayer<MobArmorItem> {

    public MobArmorGlowLayer(GeoRenderer<MobArmorItem> renderer) {
        super(renderer);
    }

    @Override
    public void render(class_4587 poseStack, MobArmorItem animatable, BakedGeoModel bakedModel,
                       class_1921 renderType, class_4597 bufferSource, class_4588 buffer,
                       float partialTick, int packedLight, int packedOverlay) {
        // Only a MobArmorGeoModel can supply the mob id from its stored stack. With any other
        // model, no glow is drawn.
        if (!(this.getGeoModel() instanceof MobArmorGeoModel mobModel)) return;
        String mobId = mobModel.resolveActiveMobId(animatable);
        Optional<class_2960> glowOpt = MobArmorModelCache.resolveGlowmask(mobId);
        if (glowOpt.isEmpty()) return;

        // The early returns come before method_22903, so they need no method_22909. Every path
        // past this point must reach the method_22909 at the end.
        poseStack.method_22903();
        // Slight inflate so the glow sits on top of the base without z-fight.
        poseStack.method_22905(1.001F, 1.0005F, 1.001F);

        // The glow render type and buffer are built from the glowmask location. The renderType and
        // buffer passed in are not used.
        class_1921 glowLayer = class_1921.method_23026(glowOpt.get());
        class_4588 glowBuffer = bufferSource.getBuffer(glowLayer);

        // Light, overlay and the four 1.0F colour values are fixed, so the glow ignores
        // packedLight and packedOverlay.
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
