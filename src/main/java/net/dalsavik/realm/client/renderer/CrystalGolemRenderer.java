/*
 * Renders CrystalGolemEntity through RealmGeoEntityRenderer with a new CrystalGolemModel, then
 * sets field_4673 to 0.7f and adds a glow layer.
 */
package net.dalsavik.realm.client.renderer;

import net.dalsavik.realm.client.model.CrystalGolemModel;
import net.dalsavik.realm.entity.CrystalGolemEntity;
import net.minecraft.class_5617;

import software.bernie.geckolib.renderer.layer.AutoGlowingGeoLayer;

public class CrystalGolemRenderer extends RealmGeoEntityRenderer<CrystalGolemEntity> {
    public CrystalGolemRenderer(class_5617.class_5618 renderManager) {
        super(renderManager, new CrystalGolemModel());
        this.field_4673 = 0.7f;
        // AutoGlowingGeoLayer draws the texture's glowmask counterpart at full brightness over the
        // model.
        this.addRenderLayer(new AutoGlowingGeoLayer<>(this));
    }
}
