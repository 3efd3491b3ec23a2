/*
 * Draws the Void Gazer via the realm GeckoLib base, adding an auto-glowing layer to its model.
 */
package net.dalsavik.realm.client.renderer;

import net.dalsavik.realm.client.model.VoidGazerModel;
import net.dalsavik.realm.entity.VoidGazerEntity;
import net.minecraft.class_5617;

import software.bernie.geckolib.renderer.layer.AutoGlowingGeoLayer;

/**
 * GeckoLib renderer for Void Gazer.
 */
public class VoidGazerRenderer extends RealmGeoEntityRenderer<VoidGazerEntity> {

    public VoidGazerRenderer(class_5617.class_5618 manager) {
        super(manager, new VoidGazerModel());
        // 0.5F is the smallest field_4673 value among these renderers, and setting it after super
        // makes it stick.
        this.field_4673 = 0.5F;
        this.addRenderLayer(new AutoGlowingGeoLayer<>(this));
    }
}
