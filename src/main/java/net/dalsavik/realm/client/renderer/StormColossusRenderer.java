/*
 * Renders the storm colossus with its GeckoLib model and adds an auto-glowing layer that draws the
 * model's glowmask texture at full brightness.
 */
package net.dalsavik.realm.client.renderer;

import net.dalsavik.realm.client.model.StormColossusModel;
import net.dalsavik.realm.entity.StormColossusEntity;
import net.minecraft.class_5617;

import software.bernie.geckolib.renderer.layer.AutoGlowingGeoLayer;

public class StormColossusRenderer extends RealmGeoEntityRenderer<StormColossusEntity> {
    public StormColossusRenderer(class_5617.class_5618 renderManager) {
        super(renderManager, new StormColossusModel());
        // A wide 1.3 shadow radius to match the model's footprint.
        this.field_4673 = 1.3f;
        this.addRenderLayer(new AutoGlowingGeoLayer<>(this));
    }
}
