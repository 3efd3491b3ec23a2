/*
 * Renders the void ray with its GeckoLib model and adds an auto-glowing layer that draws the
 * model's glowmask texture at full brightness.
 */
package net.dalsavik.realm.client.renderer;

import net.dalsavik.realm.client.model.VoidRayModel;
import net.dalsavik.realm.entity.VoidRayEntity;
import net.minecraft.class_5617;

import software.bernie.geckolib.renderer.layer.AutoGlowingGeoLayer;

public class VoidRayRenderer extends RealmGeoEntityRenderer<VoidRayEntity> {
    public VoidRayRenderer(class_5617.class_5618 renderManager) {
        super(renderManager, new VoidRayModel());
        // Shadow radius of one block.
        this.field_4673 = 1.0f;
        this.addRenderLayer(new AutoGlowingGeoLayer<>(this));
    }
}
