/*
 * Renders the toxic grub with its GeckoLib model and adds an auto-glowing layer that draws the
 * model's glowmask texture at full brightness.
 */
package net.dalsavik.realm.client.renderer;

import net.dalsavik.realm.client.model.ToxicGrubModel;
import net.dalsavik.realm.entity.ToxicGrubEntity;
import net.minecraft.class_5617;

import software.bernie.geckolib.renderer.layer.AutoGlowingGeoLayer;

public class ToxicGrubRenderer extends RealmGeoEntityRenderer<ToxicGrubEntity> {
    public ToxicGrubRenderer(class_5617.class_5618 renderManager) {
        super(renderManager, new ToxicGrubModel());
        // Small 0.4 shadow radius for a low, short model.
        this.field_4673 = 0.4f;
        this.addRenderLayer(new AutoGlowingGeoLayer<>(this));
    }
}
