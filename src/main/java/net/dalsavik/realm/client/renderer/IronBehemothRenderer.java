/*
 * Renders IronBehemothEntity through RealmGeoEntityRenderer with a new IronBehemothModel, sets
 * field_4673 to 1.0, the largest value these sibling renderers use, and adds GeckoLib's
 * AutoGlowingGeoLayer glow pass.
 */
package net.dalsavik.realm.client.renderer;

import net.dalsavik.realm.client.model.IronBehemothModel;
import net.dalsavik.realm.entity.IronBehemothEntity;
import net.minecraft.class_5617;

import software.bernie.geckolib.renderer.layer.AutoGlowingGeoLayer;

public class IronBehemothRenderer extends RealmGeoEntityRenderer<IronBehemothEntity> {
    public IronBehemothRenderer(class_5617.class_5618 renderManager) {
        super(renderManager, new IronBehemothModel());
        this.field_4673 = 1.0f;
        this.addRenderLayer(new AutoGlowingGeoLayer<>(this));
    }
}
