/*
 * GeckoLib model for the backpack that picks its texture from the stack it was last given and
 * poses a hanging lantern bone from state set from outside. Renderers call setCurrentStack and
 * setLanternState before drawing; the values are plain mutable fields, so each stays in effect
 * until the next call, for every draw made with this instance.
 */
package net.dalsavik.backpack.client.model;

import net.dalsavik.backpack.AdventureBackpackMod;
import net.dalsavik.backpack.item.BackpackColor;
import net.dalsavik.backpack.item.BackpackItem;
import net.minecraft.class_1799;
import net.minecraft.class_2960;

import software.bernie.geckolib.core.animatable.model.CoreGeoBone;
import software.bernie.geckolib.core.animation.AnimationState;
import software.bernie.geckolib.model.GeoModel;

public class BackpackGeoModel extends GeoModel<BackpackItem> {

    private static final class_2960 MODEL     = new class_2960(AdventureBackpackMod.MOD_ID, "geo/backpack.geo.json");
    private static final class_2960 ANIMATION = new class_2960(AdventureBackpackMod.MOD_ID, "animations/backpack.animation.json");

    private class_1799 currentStack = class_1799.field_8037; // set by the renderer each frame it is used
    /**
     * Until setLanternState is called, the lantern is hidden and unrotated.
     */
    private boolean   lanternVisible  = false;
    private float     lanternSwingZ   = 0;
    private float     lanternSwingX   = 0;

    public void setCurrentStack(class_1799 s) { this.currentStack = s; }

    public void setLanternState(boolean visible, float swingZ, float swingX) {
        this.lanternVisible = visible;
        this.lanternSwingZ  = swingZ;
        this.lanternSwingX  = swingX;
    }

    @Override
    public void setCustomAnimations(BackpackItem animatable, long instanceId, AnimationState<BackpackItem> animationState) {
        super.setCustomAnimations(animatable, instanceId, animationState);

        // The bone is found by name on each call; a model without a "hanging_lantern" bone simply
        // skips the lantern.
        CoreGeoBone lantern = this.getAnimationProcessor().getBone("hanging_lantern");
        if (lantern != null) {
            lantern.setHidden(!lanternVisible);
            lantern.setRotZ(lanternSwingZ);
            lantern.setRotX(lanternSwingX);
        }
    }

    @Override
    public class_2960 getModelResource(BackpackItem animatable) { return MODEL; }

    @Override
    public class_2960 getTextureResource(BackpackItem animatable) {
        // A null or empty stack falls back to the default texture; otherwise the color id forms
        // the path, so an id of red gives textures/models/backpack_red.png.
        if (currentStack != null && !currentStack.method_7960()) {
            BackpackColor color = BackpackItem.getColor(currentStack);
            return new class_2960(AdventureBackpackMod.MOD_ID, "textures/models/backpack_" + color.getId() + ".png");
        }
        return new class_2960(AdventureBackpackMod.MOD_ID, "textures/models/backpack_default.png");
    }

    @Override
    public class_2960 getAnimationResource(BackpackItem animatable) { return ANIMATION; }
}
