/*
 * Sets up the CinderDrakeEntity renderer with a fresh CinderDrakeModel and GeckoLib's auto-glowing
 * layer.
 */
package net.dalsavik.realm.client.renderer;

import net.dalsavik.realm.client.model.CinderDrakeModel;
import net.dalsavik.realm.entity.CinderDrakeEntity;
import net.minecraft.class_5617;

import software.bernie.geckolib.renderer.layer.AutoGlowingGeoLayer;

public class CinderDrakeRenderer extends RealmGeoEntityRenderer<CinderDrakeEntity> {
    public CinderDrakeRenderer(class_5617.class_5618 renderManager) {
        super(renderManager, new CinderDrakeModel());
        // Placed after super so the 0.9f here is not overwritten by the base constructor.
        this.field_4673 = 0.9f;
        this.addRenderLayer(new AutoGlowingGeoLayer<>(this));
    }
}
