/*
 * Renders GlacialBearEntity through the shared RealmGeoEntityRenderer base with a new
 * GlacialBearModel, sets the inherited field_4673 to 0.7 and adds GeckoLib's AutoGlowingGeoLayer
 * as an extra glow pass.
 */
package net.dalsavik.realm.client.renderer;

import net.dalsavik.realm.client.model.GlacialBearModel;
import net.dalsavik.realm.entity.GlacialBearEntity;
import net.minecraft.class_5617;

import software.bernie.geckolib.renderer.layer.AutoGlowingGeoLayer;

public class GlacialBearRenderer extends RealmGeoEntityRenderer<GlacialBearEntity> {
    public GlacialBearRenderer(class_5617.class_5618 renderManager) {
        super(renderManager, new GlacialBearModel());
        this.field_4673 = 0.7f;
        this.addRenderLayer(new AutoGlowingGeoLayer<>(this));
    }
}
