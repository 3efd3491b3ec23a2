// Stand-in for GeckoLib 4: AutoGlowingGeoLayer, draws the model again full-bright with the "_glowmask" texture.
package software.bernie.geckolib.renderer.layer;

import net.minecraft.class_1921;
import net.minecraft.class_2960;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_4597;

import software.bernie.geckolib.cache.object.BakedGeoModel;
import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.renderer.GeoRenderer;

public class AutoGlowingGeoLayer<T extends GeoAnimatable> extends GeoRenderLayer<T> {
    public AutoGlowingGeoLayer(GeoRenderer<T> renderer) {
        super(renderer);
    }

    /** The renderer's texture with "_glowmask" before ".png", e.g. textures/entity/x.png gives textures/entity/x_glowmask.png. */
    protected class_2960 getTextureResource(T animatable) {
        class_2960 texture = this.renderer.getTextureLocation(animatable);
        String path = texture.method_12832();
        int dot = path.endsWith(".png") ? path.length() - 4 : path.length();
        return new class_2960(texture.method_12836(), path.substring(0, dot) + "_glowmask" + path.substring(dot));
    }

    @Override
    public void render(class_4587 poseStack, T animatable, BakedGeoModel bakedModel, class_1921 renderType,
                       class_4597 bufferSource, class_4588 buffer, float partialTick, int packedLight, int packedOverlay) {
        // GeckoLib gets this render type through AutoGlowingTexture, which bakes the glowmask into
        // its own emissive texture; this stub builds the render type straight from the derived
        // path.
        class_1921 emissiveType = class_1921.method_23026(getTextureResource(animatable));
        this.renderer.reRender(bakedModel, poseStack, bufferSource, animatable, emissiveType, bufferSource.getBuffer(emissiveType),
                partialTick, 15728640, packedOverlay, 1.0F, 1.0F, 1.0F, 1.0F);
    }
}
