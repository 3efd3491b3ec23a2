/*
 * Constructs the renderer for AbyssalSkimmerEntity around a new AbyssalSkimmerModel and attaches
 * GeckoLib's auto-glowing layer.
 */
package net.dalsavik.realm.client.renderer;

import net.dalsavik.realm.client.model.AbyssalSkimmerModel;
import net.dalsavik.realm.entity.AbyssalSkimmerEntity;
import net.minecraft.class_5617;

import software.bernie.geckolib.renderer.layer.AutoGlowingGeoLayer;

public class AbyssalSkimmerRenderer extends RealmGeoEntityRenderer<AbyssalSkimmerEntity> {
    public AbyssalSkimmerRenderer(class_5617.class_5618 renderManager) {
        super(renderManager, new AbyssalSkimmerModel());
        // Uses 0.9f, assigned after super so the base constructor cannot overwrite it.
        this.field_4673 = 0.9f;
        this.addRenderLayer(new AutoGlowingGeoLayer<>(this));
    }
}
