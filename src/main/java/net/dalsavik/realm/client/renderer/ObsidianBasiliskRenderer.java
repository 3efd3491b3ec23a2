/*
 * Renders ObsidianBasiliskEntity through RealmGeoEntityRenderer with a new ObsidianBasiliskModel,
 * sets field_4673 to 1.0, the largest value among these sibling renderers, and adds GeckoLib's
 * AutoGlowingGeoLayer glow pass.
 */
package net.dalsavik.realm.client.renderer;

import net.dalsavik.realm.client.model.ObsidianBasiliskModel;
import net.dalsavik.realm.entity.ObsidianBasiliskEntity;
import net.minecraft.class_5617;

import software.bernie.geckolib.renderer.layer.AutoGlowingGeoLayer;

public class ObsidianBasiliskRenderer extends RealmGeoEntityRenderer<ObsidianBasiliskEntity> {
    public ObsidianBasiliskRenderer(class_5617.class_5618 renderManager) {
        super(renderManager, new ObsidianBasiliskModel());
        this.field_4673 = 1.0f;
        this.addRenderLayer(new AutoGlowingGeoLayer<>(this));
    }
}
