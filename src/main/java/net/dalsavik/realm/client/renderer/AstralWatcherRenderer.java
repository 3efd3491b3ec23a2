/*
 * Sets up the AstralWatcherEntity renderer around a new AstralWatcherModel and adds GeckoLib's
 * auto-glowing layer.
 */
package net.dalsavik.realm.client.renderer;

import net.dalsavik.realm.client.model.AstralWatcherModel;
import net.dalsavik.realm.entity.AstralWatcherEntity;
import net.minecraft.class_5617;

import software.bernie.geckolib.renderer.layer.AutoGlowingGeoLayer;

public class AstralWatcherRenderer extends RealmGeoEntityRenderer<AstralWatcherEntity> {
    public AstralWatcherRenderer(class_5617.class_5618 renderManager) {
        super(renderManager, new AstralWatcherModel());
        // 0.8f is assigned once the superclass constructor has run, so it replaces any earlier
        // value.
        this.field_4673 = 0.8f;
        this.addRenderLayer(new AutoGlowingGeoLayer<>(this));
    }
}
