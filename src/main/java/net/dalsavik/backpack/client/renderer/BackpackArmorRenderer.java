/*
 * Armor renderer that draws the backpack with its own BackpackGeoModel and picks the texture from
 * the color of the stack being rendered.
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

import software.bernie.geckolib.cache.object.GeoBone;
import software.bernie.geckolib.renderer.GeoArmorRenderer;

@Environment(EnvType.CLIENT)
public class BackpackArmorRenderer extends GeoArmorRenderer<BackpackItem> {

    public BackpackArmorRenderer() {
        super(new BackpackGeoModel());
    }

    /**
     * Prefers the armorBody bone and falls back to body; returns null when the model has neither,
     * so callers must check.
     */
    public GeoBone getBodyBone() {
        // Return armorBody bone if it exists in the model, otherwise return 'body'
        return this.model.getBone("armorBody").or(() -> this.model.getBone("body")).orElse(null);
    }

    @Override
    public class_2960 getTextureLocation(BackpackItem animatable) {
        class_1799 stack = this.getCurrentStack();
        // Uses the same color-to-path rule as the model; with no stack it defers to the parent
        // renderer's lookup.
        if (stack != null && !stack.method_7960()) {
            BackpackColor color = BackpackItem.getColor(stack);
            return new class_2960(AdventureBackpackMod.MOD_ID, "textures/models/backpack_" + color.getId() + ".png");
        }
        return super.getTextureLocation(animatable);
    }
}
