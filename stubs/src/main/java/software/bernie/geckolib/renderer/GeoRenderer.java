// Stand-in for GeckoLib 4: GeoRenderer, what every GeckoLib renderer shares. Nothing is drawn.
package software.bernie.geckolib.renderer;

import java.util.List;

import net.minecraft.class_1921;
import net.minecraft.class_2960;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_4597;

import software.bernie.geckolib.cache.object.BakedGeoModel;
import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.model.GeoModel;
import software.bernie.geckolib.renderer.layer.GeoRenderLayer;

public interface GeoRenderer<T extends GeoAnimatable> {
    GeoModel<T> getGeoModel();

    List<GeoRenderLayer<T>> getRenderLayers();

    class_2960 getTextureLocation(T animatable);

    /** Sets up the pose before the model is drawn; isReRender is true when a layer draws the model again. */
    default void preRender(class_4587 poseStack, T animatable, BakedGeoModel model, class_4597 bufferSource, class_4588 buffer,
                           boolean isReRender, float partialTick, int packedLight, int packedOverlay,
                           float red, float green, float blue, float alpha) {
    }

    /** Draws the model once more with another render type (for a layer), in its own pose push. */
    default void reRender(BakedGeoModel model, class_4587 poseStack, class_4597 bufferSource, T animatable, class_1921 renderType,
                          class_4588 buffer, float partialTick, int packedLight, int packedOverlay,
                          float red, float green, float blue, float alpha) {
        poseStack.method_22903();
        // GeckoLib's reRender also calls actuallyRender and postRender; this stub runs only
        // preRender, so a layer's render type draws nothing more.
        preRender(poseStack, animatable, model, bufferSource, buffer, true, partialTick, packedLight, packedOverlay, red, green, blue, alpha);
        poseStack.method_22909();
    }

    /** Scales width (x and z) and height (y), on the first pass only. */
    default void scaleModelForRender(float widthScale, float heightScale, class_4587 poseStack, T animatable, BakedGeoModel model,
                                     boolean isReRender, float partialTick, int packedLight, int packedOverlay) {
        if (!isReRender && (widthScale != 1 || heightScale != 1)) {
            poseStack.method_22905(widthScale, heightScale, widthScale);
        }
    }

    /** One frame: preRender, then each render layer in the order added, inside one pose push. */
    default void defaultRender(class_4587 poseStack, T animatable, class_4597 bufferSource, BakedGeoModel model,
                               float partialTick, int packedLight, int packedOverlay) {
        poseStack.method_22903();
        class_1921 renderType = class_1921.method_23578(getTextureLocation(animatable));
        class_4588 buffer = bufferSource.getBuffer(renderType);
        // GeckoLib's defaultRender also fires the pre- and post-render events, draws the bones
        // through actuallyRender and then runs postRender and renderFinal; this stub runs only
        // preRender and the layers, with a white, opaque color.
        preRender(poseStack, animatable, model, bufferSource, buffer, false, partialTick, packedLight, packedOverlay, 1, 1, 1, 1);
        for (GeoRenderLayer<T> layer : getRenderLayers()) {
            layer.render(poseStack, animatable, model, renderType, bufferSource, buffer, partialTick, packedLight, packedOverlay);
        }
        poseStack.method_22909();
    }
}
