/*
 * Builds FrostDrakeEntity's renderer on RealmGeoEntityRenderer with a new FrostDrakeModel, then
 * sets field_4673 to 1.0f and adds a glow layer.
 */
package net.dalsavik.realm.client.renderer;

import net.dalsavik.realm.client.model.FrostDrakeModel;
import net.dalsavik.realm.entity.FrostDrakeEntity;
import net.minecraft.class_5617;

import software.bernie.geckolib.renderer.layer.AutoGlowingGeoLayer;

public class FrostDrakeRenderer extends RealmGeoEntityRenderer<FrostDrakeEntity> {
    public FrostDrakeRenderer(class_5617.class_5618 renderManager) {
        super(renderManager, new FrostDrakeModel());
        this.field_4673 = 1.0f;
        // The layer draws the glowmask counterpart of the drake's texture over the base render.
        this.addRenderLayer(new AutoGlowingGeoLayer<>(this));
    }
}
