/*
 * Renders DuneScorcherEntity via RealmGeoEntityRenderer and a fresh DuneScorcherModel, setting
 * field_4673 to 0.7f and attaching an AutoGlowingGeoLayer.
 */
package net.dalsavik.realm.client.renderer;

import net.dalsavik.realm.client.model.DuneScorcherModel;
import net.dalsavik.realm.entity.DuneScorcherEntity;
import net.minecraft.class_5617;

import software.bernie.geckolib.renderer.layer.AutoGlowingGeoLayer;

public class DuneScorcherRenderer extends RealmGeoEntityRenderer<DuneScorcherEntity> {
    public DuneScorcherRenderer(class_5617.class_5618 renderManager) {
        super(renderManager, new DuneScorcherModel());
        // This is assigned after super because Java runs the superclass constructor first, so 0.7f
        // is the value that remains.
        this.field_4673 = 0.7f;
        this.addRenderLayer(new AutoGlowingGeoLayer<>(this));
    }
}
