/*
 * Builds the GeckoLib renderer for CinderScorcherEntity from a new CinderScorcherModel and adds an
 * auto-glowing layer.
 */
package net.dalsavik.realm.client.renderer;

import net.dalsavik.realm.client.model.CinderScorcherModel;
import net.dalsavik.realm.entity.CinderScorcherEntity;
import net.minecraft.class_5617;

import software.bernie.geckolib.renderer.layer.AutoGlowingGeoLayer;

public class CinderScorcherRenderer extends RealmGeoEntityRenderer<CinderScorcherEntity> {
    public CinderScorcherRenderer(class_5617.class_5618 renderManager) {
        super(renderManager, new CinderScorcherModel());
        // Set once super has returned, so 0.8f replaces any default in field_4673.
        this.field_4673 = 0.8f;
        this.addRenderLayer(new AutoGlowingGeoLayer<>(this));
    }
}
