/*
 * Renders ObsidianGolemEntity through RealmGeoEntityRenderer with a new ObsidianGolemModel, sets
 * the inherited field_4673 to 0.7 and adds GeckoLib's AutoGlowingGeoLayer as an extra glow pass
 * over the model.
 */
package net.dalsavik.realm.client.renderer;

import net.dalsavik.realm.client.model.ObsidianGolemModel;
import net.dalsavik.realm.entity.ObsidianGolemEntity;
import net.minecraft.class_5617;

import software.bernie.geckolib.renderer.layer.AutoGlowingGeoLayer;

public class ObsidianGolemRenderer extends RealmGeoEntityRenderer<ObsidianGolemEntity> {
    public ObsidianGolemRenderer(class_5617.class_5618 renderManager) {
        super(renderManager, new ObsidianGolemModel());
        this.field_4673 = 0.7f;
        this.addRenderLayer(new AutoGlowingGeoLayer<>(this));
    }
}
