/*
 * Draws the Solar Drake with its GeckoLib model through the shared realm base and adds an
 * auto-glowing layer.
 */
package net.dalsavik.realm.client.renderer;

import net.dalsavik.realm.client.model.SolarDrakeModel;
import net.dalsavik.realm.entity.SolarDrakeEntity;
import net.minecraft.class_5617;

import software.bernie.geckolib.renderer.layer.AutoGlowingGeoLayer;

/**
 * GeckoLib renderer for Solar Drake.
 */
public class SolarDrakeRenderer extends RealmGeoEntityRenderer<SolarDrakeEntity> {

    public SolarDrakeRenderer(class_5617.class_5618 manager) {
        super(manager, new SolarDrakeModel());
        // Assigned after super, so this 0.9F replaces the base's field_4673 value.
        this.field_4673 = 0.9F;
        this.addRenderLayer(new AutoGlowingGeoLayer<>(this));
    }
}
