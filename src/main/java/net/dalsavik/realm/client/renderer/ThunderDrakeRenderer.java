/*
 * Renders the Thunder Drake through the shared realm base with its own GeckoLib model and an
 * auto-glowing layer.
 */
package net.dalsavik.realm.client.renderer;

import net.dalsavik.realm.client.model.ThunderDrakeModel;
import net.dalsavik.realm.entity.ThunderDrakeEntity;
import net.minecraft.class_5617;

import software.bernie.geckolib.renderer.layer.AutoGlowingGeoLayer;

/**
 * GeckoLib renderer for Thunder Drake.
 */
public class ThunderDrakeRenderer extends RealmGeoEntityRenderer<ThunderDrakeEntity> {

    public ThunderDrakeRenderer(class_5617.class_5618 manager) {
        super(manager, new ThunderDrakeModel());
        // Set after super, so 1.0F replaces the field_4673 value left by the base.
        this.field_4673 = 1.0F;
        this.addRenderLayer(new AutoGlowingGeoLayer<>(this));
    }
}
