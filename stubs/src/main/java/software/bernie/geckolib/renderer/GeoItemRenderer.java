// Stand-in for GeckoLib 4: GeoItemRenderer, renders an item stack with a GeoModel. Nothing is drawn.
package software.bernie.geckolib.renderer;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_2960;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_4597;
import net.minecraft.class_756;
import net.minecraft.class_811;

import org.joml.Matrix4f;

import software.bernie.geckolib.cache.object.BakedGeoModel;
import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.core.animation.AnimationState;
import software.bernie.geckolib.model.GeoModel;
import software.bernie.geckolib.renderer.layer.GeoRenderLayer;

public class GeoItemRenderer<T extends class_1792 & GeoAnimatable> extends class_756 implements GeoRenderer<T> {
    protected final GeoModel<T> model;
    protected final List<GeoRenderLayer<T>> renderLayers = new ArrayList<>();
    protected class_1799 currentItemStack;
    protected T animatable;
    protected float scaleWidth = 1;
    protected float scaleHeight = 1;
    /** The pose of the last first-pass preRender. */
    protected Matrix4f itemRenderTranslations = new Matrix4f();

    public GeoItemRenderer(GeoModel<T> model) {
        this.model = model;
    }

    @Override
    public GeoModel<T> getGeoModel() {
        return this.model;
    }

    @Override
    public List<GeoRenderLayer<T>> getRenderLayers() {
        return this.renderLayers;
    }

    public GeoItemRenderer<T> addRenderLayer(GeoRenderLayer<T> renderLayer) {
        this.renderLayers.add(renderLayer);
        return this;
    }

    @Override
    public class_2960 getTextureLocation(T animatable) {
        return this.model.getTextureResource(animatable);
    }

    /** The stack being rendered now. */
    public class_1799 getCurrentItemStack() {
        return this.currentItemStack;
    }

    /** Keeps the pose, scales the model, and on the first pass moves it to the middle of the item's block space. */
    @Override
    public void preRender(class_4587 poseStack, T animatable, BakedGeoModel model, class_4597 bufferSource, class_4588 buffer,
                          boolean isReRender, float partialTick, int packedLight, int packedOverlay,
                          float red, float green, float blue, float alpha) {
        this.itemRenderTranslations = new Matrix4f(poseStack.method_23760().method_23761());
        scaleModelForRender(this.scaleWidth, this.scaleHeight, poseStack, animatable, model, isReRender, partialTick, packedLight, packedOverlay);
        if (!isReRender) {
            poseStack.method_46416(0.5F, 0.5F, 0.5F);
        }
    }

    /**
     * One frame for the stack: its item is the animatable (all stacks of an item share instance 0);
     * runs the controllers, then preRender and the layers.
     */
    @Override
    @SuppressWarnings("unchecked")
    public void method_3166(class_1799 stack, class_811 transformType, class_4587 poseStack, class_4597 bufferSource, int packedLight, int packedOverlay) {
        this.animatable = (T) stack.method_7909();
        this.currentItemStack = stack;
        BakedGeoModel bakedModel = this.model.getBakedModel(this.model.getModelResource(this.animatable));
        // GeckoLib takes the instance id from the stack (GeoItem.getId), so stacks animate apart;
        // this stub always passes 0.
        this.model.handleAnimations(this.animatable, 0, new AnimationState<>(this.animatable, false));
        // GeckoLib draws the GUI perspective through its own lighting path and adds the
        // enchantment glint; this stub ignores transformType and renders every perspective the
        // same way.
        defaultRender(poseStack, this.animatable, bufferSource, bakedModel, 0, packedLight, packedOverlay);
    }
}
