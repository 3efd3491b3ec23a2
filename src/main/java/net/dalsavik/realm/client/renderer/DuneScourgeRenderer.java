/*
 * Sets up rendering for DuneScourgeEntity with a new DuneScourgeModel, a field_4673 of 0.9f and a
 * glow layer added to the renderer.
 */
package net.dalsavik.realm.client.renderer;

import net.dalsavik.realm.client.model.DuneScourgeModel;
import net.dalsavik.realm.entity.DuneScourgeEntity;
import net.minecraft.class_5617;

import software.bernie.geckolib.renderer.layer.AutoGlowingGeoLayer;

public class DuneScourgeRenderer extends RealmGeoEntityRenderer<DuneScourgeEntity> {
    public DuneScourgeRenderer(class_5617.class_5618 renderManager) {
        super(renderManager, new DuneScourgeModel());
        this.field_4673 = 0.9f;
        // The emissive parts come from the glowmask texture that this layer looks up beside the
        // base texture.
        this.addRenderLayer(new AutoGlowingGeoLayer<>(this));
    }
}
