/*
 * Creates the GeckoLib renderer for AegisWardenEntity with a new AegisWardenModel and an
 * auto-glowing layer.
 */
package net.dalsavik.realm.client.renderer;

import net.dalsavik.realm.client.model.AegisWardenModel;
import net.dalsavik.realm.entity.AegisWardenEntity;
import net.minecraft.class_5617;

import software.bernie.geckolib.renderer.layer.AutoGlowingGeoLayer;

public class AegisWardenRenderer extends RealmGeoEntityRenderer<AegisWardenEntity> {
    public AegisWardenRenderer(class_5617.class_5618 renderManager) {
        super(renderManager, new AegisWardenModel());
        // 1.2f sits above the 0.8f to 0.9f most of these renderers use and below the leviathan's
        // 3.5f.
        this.field_4673 = 1.2f;
        this.addRenderLayer(new AutoGlowingGeoLayer<>(this));
    }
}
