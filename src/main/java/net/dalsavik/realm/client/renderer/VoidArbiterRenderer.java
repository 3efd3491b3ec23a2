/*
 * Renders the Void Arbiter through the shared realm base with its own model and an auto-glowing
 * layer.
 */
package net.dalsavik.realm.client.renderer;

import net.dalsavik.realm.client.model.VoidArbiterModel;
import net.dalsavik.realm.entity.VoidArbiterEntity;
import net.minecraft.class_5617;

import software.bernie.geckolib.renderer.layer.AutoGlowingGeoLayer;

/**
 * GeckoLib renderer for Void Arbiter.
 */
public class VoidArbiterRenderer extends RealmGeoEntityRenderer<VoidArbiterEntity> {

    public VoidArbiterRenderer(class_5617.class_5618 manager) {
        super(manager, new VoidArbiterModel());
        // 2.2F is the largest field_4673 value among these renderers.
        this.field_4673 = 2.2F;
        this.addRenderLayer(new AutoGlowingGeoLayer<>(this));
    }
}
