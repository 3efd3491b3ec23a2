/*
 * Renders MirageSpecterEntity through RealmGeoEntityRenderer with a new MirageSpecterModel, sets
 * field_4673 to 0.6, the smallest value among these sibling renderers, and adds GeckoLib's
 * AutoGlowingGeoLayer glow pass.
 */
package net.dalsavik.realm.client.renderer;

import net.dalsavik.realm.client.model.MirageSpecterModel;
import net.dalsavik.realm.entity.MirageSpecterEntity;
import net.minecraft.class_5617;

import software.bernie.geckolib.renderer.layer.AutoGlowingGeoLayer;

public class MirageSpecterRenderer extends RealmGeoEntityRenderer<MirageSpecterEntity> {
    public MirageSpecterRenderer(class_5617.class_5618 renderManager) {
        super(renderManager, new MirageSpecterModel());
        this.field_4673 = 0.6f;
        this.addRenderLayer(new AutoGlowingGeoLayer<>(this));
    }
}
