/*
 * Renders GlacierHowlerEntity through RealmGeoEntityRenderer with a new GlacierHowlerModel, sets
 * the inherited field_4673 to 0.9 and adds GeckoLib's AutoGlowingGeoLayer as an extra glow pass
 * over the model.
 */
package net.dalsavik.realm.client.renderer;

import net.dalsavik.realm.client.model.GlacierHowlerModel;
import net.dalsavik.realm.entity.GlacierHowlerEntity;
import net.minecraft.class_5617;

import software.bernie.geckolib.renderer.layer.AutoGlowingGeoLayer;

public class GlacierHowlerRenderer extends RealmGeoEntityRenderer<GlacierHowlerEntity> {
    public GlacierHowlerRenderer(class_5617.class_5618 renderManager) {
        super(renderManager, new GlacierHowlerModel());
        this.field_4673 = 0.9f;
        this.addRenderLayer(new AutoGlowingGeoLayer<>(this));
    }
}
