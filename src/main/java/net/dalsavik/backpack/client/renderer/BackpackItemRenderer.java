/*
 * GeckoLib item renderer for the backpack that colors the model by the stack being drawn and has a
 * second pre-render path for the worn backpack. A static flag, set by BackpackFeatureRenderer
 * around its render call, chooses between the normal item pre-render and a path that keeps the
 * incoming pose. Because the flag is static, it applies to every instance of this renderer while
 * it is set.
 */
package net.dalsavik.backpack.client.renderer;

import net.dalsavik.backpack.AdventureBackpackMod;
import net.dalsavik.backpack.client.model.BackpackGeoModel;
import net.dalsavik.backpack.item.BackpackColor;
import net.dalsavik.backpack.item.BackpackItem;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1799;
import net.minecraft.class_2960;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_4597;

import org.joml.Matrix4f;

import software.bernie.geckolib.cache.object.BakedGeoModel;
import software.bernie.geckolib.renderer.GeoItemRenderer;

@Environment(EnvType.CLIENT)
public class BackpackItemRenderer extends GeoItemRenderer<BackpackItem> {

    // True only while BackpackFeatureRenderer calls render() for a player's worn backpack.
    // When false, regular item pre-rendering applies, as for the item in hand,
    // item frames, dropped items, etc.
    public static boolean isWornRender = false;

    public BackpackItemRenderer() {
        super(new BackpackGeoModel());
    }

    /**
     * The cast holds because the constructor always passes a BackpackGeoModel.
     */
    public BackpackGeoModel getBackpackGeoModel() {
        return (BackpackGeoModel) getGeoModel();
    }

    @Override
    public void preRender(class_4587 matrices, BackpackItem animatable, BakedGeoModel model,
                              class_4597 bufferSource, class_4588 buffer, boolean isReRender,
                              float partialTick, int packedLight, int packedOverlay,
                              float red, float green, float blue, float alpha) {
        if (isWornRender) {
            // Worn backpack: keep the caller's pose and only apply the render scale,
            // skipping the default item pre-render transforms.
            this.itemRenderTranslations = new Matrix4f(matrices.method_23760().method_23761());
            // Only the configured scaleWidth and scaleHeight are applied on this path.
            scaleModelForRender(this.scaleWidth, this.scaleHeight, matrices, animatable, model,
                    isReRender, partialTick, packedLight, packedOverlay);
        } else {
            super.preRender(matrices, animatable, model, bufferSource, buffer, isReRender,
                    partialTick, packedLight, packedOverlay, red, green, blue, alpha);
        }
    }

    @Override
    public class_2960 getTextureLocation(BackpackItem animatable) {
        // Same color-to-path rule as the model and armor renderer; with no current stack the
        // parent's lookup is used.
        class_1799 stack = this.getCurrentItemStack();
        if (stack != null && !stack.method_7960()) {
            BackpackColor color = BackpackItem.getColor(stack);
            return new class_2960(AdventureBackpackMod.MOD_ID, "textures/models/backpack_" + color.getId() + ".png");
        }
        return super.getTextureLocation(animatable);
    }
}
