/*
 * Sets up DreadKnightEntity rendering. RealmGeoEntityRenderer gets a new DreadKnightModel,
 * field_4673 is set to 0.8f, and a glow layer is added.
 */
package net.dalsavik.realm.client.renderer;

import net.dalsavik.realm.client.model.DreadKnightModel;
import net.dalsavik.realm.entity.DreadKnightEntity;
import net.minecraft.class_5617;

import software.bernie.geckolib.renderer.layer.AutoGlowingGeoLayer;

public class DreadKnightRenderer extends RealmGeoEntityRenderer<DreadKnightEntity> {
    public DreadKnightRenderer(class_5617.class_5618 renderManager) {
        super(renderManager, new DreadKnightModel());
        this.field_4673 = 0.8f;
        // The layer draws a glowmask variant of the model's texture over the normal render.
        this.addRenderLayer(new AutoGlowingGeoLayer<>(this));
    }
}
