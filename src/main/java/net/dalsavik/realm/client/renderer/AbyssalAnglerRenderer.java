/*
 * Builds the GeckoLib renderer for AbyssalAnglerEntity from a new AbyssalAnglerModel, adds a
 * glowing layer and pins the reported texture to one file.
 */
package net.dalsavik.realm.client.renderer;

import net.dalsavik.realm.client.model.AbyssalAnglerModel;
import net.dalsavik.realm.entity.AbyssalAnglerEntity;
import net.minecraft.class_2960;
import net.minecraft.class_5617;

import software.bernie.geckolib.renderer.layer.AutoGlowingGeoLayer;

public class AbyssalAnglerRenderer extends RealmGeoEntityRenderer<AbyssalAnglerEntity> {
    public AbyssalAnglerRenderer(class_5617.class_5618 renderManager) {
        super(renderManager, new AbyssalAnglerModel());
        // Assigned after super returns, so 0.9f replaces whatever the base constructor left in
        // field_4673.
        this.field_4673 = 0.9f;
        // The layer is handed this renderer, so it works from the texture returned by the override
        // below.
        this.addRenderLayer(new AutoGlowingGeoLayer<>(this));
    }
    /**
     * Ignores the animatable and returns abyssal_angler.png for every instance.
     */
    @Override public class_2960 getTextureLocation(AbyssalAnglerEntity animatable) {
        return new class_2960("dalsavik_realm", "textures/entity/abyssal_angler.png");
    }
}
