/*
 * Renders the void sprite with its GeckoLib model and adds an auto-glowing layer that draws the
 * model's glowmask texture at full brightness.
 */
package net.dalsavik.realm.client.renderer;

import net.dalsavik.realm.client.model.VoidSpriteModel;
import net.dalsavik.realm.entity.VoidSpriteEntity;
import net.minecraft.class_5617;

import software.bernie.geckolib.renderer.layer.AutoGlowingGeoLayer;

public class VoidSpriteRenderer extends RealmGeoEntityRenderer<VoidSpriteEntity> {
    public VoidSpriteRenderer(class_5617.class_5618 renderManager) {
        super(renderManager, new VoidSpriteModel());
        // Small 0.3 shadow radius.
        this.field_4673 = 0.3f;
        this.addRenderLayer(new AutoGlowingGeoLayer<>(this));
    }
}
