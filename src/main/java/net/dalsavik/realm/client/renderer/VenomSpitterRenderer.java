/*
 * Draws the Venom Spitter through the shared realm base, adding an auto-glowing layer over its
 * GeckoLib model.
 */
package net.dalsavik.realm.client.renderer;

import net.dalsavik.realm.client.model.VenomSpitterModel;
import net.dalsavik.realm.entity.VenomSpitterEntity;
import net.minecraft.class_5617;

import software.bernie.geckolib.renderer.layer.AutoGlowingGeoLayer;

/**
 * GeckoLib renderer for Venom Spitter.
 */
public class VenomSpitterRenderer extends RealmGeoEntityRenderer<VenomSpitterEntity> {

    public VenomSpitterRenderer(class_5617.class_5618 manager) {
        super(manager, new VenomSpitterModel());
        // 0.8F is assigned after super, so it, not the base value, ends up in field_4673.
        this.field_4673 = 0.8F;
        this.addRenderLayer(new AutoGlowingGeoLayer<>(this));
    }
}
