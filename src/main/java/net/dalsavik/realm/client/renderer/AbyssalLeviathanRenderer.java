/*
 * Sets up the GeckoLib renderer for AbyssalLeviathanEntity with a new AbyssalLeviathanModel and an
 * auto-glowing layer.
 */
package net.dalsavik.realm.client.renderer;

import net.dalsavik.realm.client.model.AbyssalLeviathanModel;
import net.dalsavik.realm.entity.AbyssalLeviathanEntity;
import net.minecraft.class_5617;

import software.bernie.geckolib.renderer.layer.AutoGlowingGeoLayer;

public class AbyssalLeviathanRenderer extends RealmGeoEntityRenderer<AbyssalLeviathanEntity> {
    public AbyssalLeviathanRenderer(class_5617.class_5618 renderManager) {
        super(renderManager, new AbyssalLeviathanModel());
        // At 3.5f this is the largest field_4673 among these renderers, about four times the 0.8f
        // to 0.9f most of them use.
        this.field_4673 = 3.5f;
        this.addRenderLayer(new AutoGlowingGeoLayer<>(this));
    }
}
