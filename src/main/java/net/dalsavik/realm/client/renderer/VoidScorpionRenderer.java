/*
 * Renders the Void Scorpion via the shared realm GeckoLib base with its own model and an
 * auto-glowing layer.
 */
package net.dalsavik.realm.client.renderer;

import net.dalsavik.realm.client.model.VoidScorpionModel;
import net.dalsavik.realm.entity.VoidScorpionEntity;
import net.minecraft.class_5617;

import software.bernie.geckolib.renderer.layer.AutoGlowingGeoLayer;

/**
 * GeckoLib renderer for Void Scorpion.
 */
public class VoidScorpionRenderer extends RealmGeoEntityRenderer<VoidScorpionEntity> {

    public VoidScorpionRenderer(class_5617.class_5618 manager) {
        super(manager, new VoidScorpionModel());
        // Set after super, so 0.8F replaces the field_4673 value left by the base.
        this.field_4673 = 0.8F;
        this.addRenderLayer(new AutoGlowingGeoLayer<>(this));
    }
}
