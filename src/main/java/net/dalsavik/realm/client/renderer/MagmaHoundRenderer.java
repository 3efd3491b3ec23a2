/*
 * Renders MagmaHoundEntity through RealmGeoEntityRenderer with a new MagmaHoundModel, sets the
 * inherited field_4673 to 0.8 and adds GeckoLib's AutoGlowingGeoLayer as an extra glow pass over
 * the model.
 */
package net.dalsavik.realm.client.renderer;

import net.dalsavik.realm.client.model.MagmaHoundModel;
import net.dalsavik.realm.entity.MagmaHoundEntity;
import net.minecraft.class_5617;

import software.bernie.geckolib.renderer.layer.AutoGlowingGeoLayer;

public class MagmaHoundRenderer extends RealmGeoEntityRenderer<MagmaHoundEntity> {
    public MagmaHoundRenderer(class_5617.class_5618 renderManager) {
        super(renderManager, new MagmaHoundModel());
        this.field_4673 = 0.8f;
        this.addRenderLayer(new AutoGlowingGeoLayer<>(this));
    }
}
