/*
 * Builds the CrystallineGargoyleEntity renderer on RealmGeoEntityRenderer with its own model
 * instance, sets field_4673 to 0.9f and attaches a glow layer.
 */
package net.dalsavik.realm.client.renderer;

import net.dalsavik.realm.client.model.CrystallineGargoyleModel;
import net.dalsavik.realm.entity.CrystallineGargoyleEntity;
import net.minecraft.class_5617;

import software.bernie.geckolib.renderer.layer.AutoGlowingGeoLayer;

public class CrystallineGargoyleRenderer extends RealmGeoEntityRenderer<CrystallineGargoyleEntity> {
    public CrystallineGargoyleRenderer(class_5617.class_5618 renderManager) {
        super(renderManager, new CrystallineGargoyleModel());
        this.field_4673 = 0.9f;
        // Each renderer gets its own AutoGlowingGeoLayer, bound to this renderer through the
        // constructor argument.
        this.addRenderLayer(new AutoGlowingGeoLayer<>(this));
    }
}
