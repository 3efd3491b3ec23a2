/*
 * Renders GlacialSerpentEntity through RealmGeoEntityRenderer with a new GlacialSerpentModel, sets
 * the inherited field_4673 to 0.9 and adds GeckoLib's AutoGlowingGeoLayer as an extra glow pass
 * over the model.
 */
package net.dalsavik.realm.client.renderer;

import net.dalsavik.realm.client.model.GlacialSerpentModel;
import net.dalsavik.realm.entity.GlacialSerpentEntity;
import net.minecraft.class_5617;

import software.bernie.geckolib.renderer.layer.AutoGlowingGeoLayer;

public class GlacialSerpentRenderer extends RealmGeoEntityRenderer<GlacialSerpentEntity> {
    public GlacialSerpentRenderer(class_5617.class_5618 renderManager) {
        super(renderManager, new GlacialSerpentModel());
        this.field_4673 = 0.9f;
        this.addRenderLayer(new AutoGlowingGeoLayer<>(this));
    }
}
