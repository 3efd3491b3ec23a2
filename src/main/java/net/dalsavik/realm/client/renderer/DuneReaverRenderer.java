/*
 * Builds the DuneReaverEntity renderer from a new DuneReaverModel, then assigns 0.8f to field_4673
 * and adds a glow layer.
 */
package net.dalsavik.realm.client.renderer;

import net.dalsavik.realm.client.model.DuneReaverModel;
import net.dalsavik.realm.entity.DuneReaverEntity;
import net.minecraft.class_5617;

import software.bernie.geckolib.renderer.layer.AutoGlowingGeoLayer;

public class DuneReaverRenderer extends RealmGeoEntityRenderer<DuneReaverEntity> {
    public DuneReaverRenderer(class_5617.class_5618 renderManager) {
        super(renderManager, new DuneReaverModel());
        this.field_4673 = 0.8f;
        // Passing this lets the layer draw using this renderer's model and texture lookup.
        this.addRenderLayer(new AutoGlowingGeoLayer<>(this));
    }
}
