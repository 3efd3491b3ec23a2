/*
 * Sets up FrostboundRevenantEntity rendering. RealmGeoEntityRenderer receives a new
 * FrostboundRevenantModel, field_4673 becomes 0.7f, and a glow layer is attached.
 */
package net.dalsavik.realm.client.renderer;

import net.dalsavik.realm.client.model.FrostboundRevenantModel;
import net.dalsavik.realm.entity.FrostboundRevenantEntity;
import net.minecraft.class_5617;

import software.bernie.geckolib.renderer.layer.AutoGlowingGeoLayer;

public class FrostboundRevenantRenderer extends RealmGeoEntityRenderer<FrostboundRevenantEntity> {
    public FrostboundRevenantRenderer(class_5617.class_5618 renderManager) {
        super(renderManager, new FrostboundRevenantModel());
        this.field_4673 = 0.7f;
        // The layer draws the revenant texture's glowmask counterpart as an extra pass over the
        // model.
        this.addRenderLayer(new AutoGlowingGeoLayer<>(this));
    }
}
