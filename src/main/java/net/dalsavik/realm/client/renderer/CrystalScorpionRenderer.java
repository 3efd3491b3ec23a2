/*
 * Sets up rendering for CrystalScorpionEntity. The superclass gets a fresh CrystalScorpionModel,
 * field_4673 becomes 1.0f, and an AutoGlowingGeoLayer is attached.
 */
package net.dalsavik.realm.client.renderer;

import net.dalsavik.realm.client.model.CrystalScorpionModel;
import net.dalsavik.realm.entity.CrystalScorpionEntity;
import net.minecraft.class_5617;

import software.bernie.geckolib.renderer.layer.AutoGlowingGeoLayer;

public class CrystalScorpionRenderer extends RealmGeoEntityRenderer<CrystalScorpionEntity> {
    public CrystalScorpionRenderer(class_5617.class_5618 renderManager) {
        super(renderManager, new CrystalScorpionModel());
        // This is set after super because Java runs the superclass constructor first, so 1.0f
        // replaces any earlier value.
        this.field_4673 = 1.0f;
        this.addRenderLayer(new AutoGlowingGeoLayer<>(this));
    }
}
