/*
 * Renders DreadSpecterEntity through RealmGeoEntityRenderer using DreadSpecterModel, with
 * field_4673 at 0.6f and an AutoGlowingGeoLayer on top.
 */
package net.dalsavik.realm.client.renderer;

import net.dalsavik.realm.client.model.DreadSpecterModel;
import net.dalsavik.realm.entity.DreadSpecterEntity;
import net.minecraft.class_5617;

import software.bernie.geckolib.renderer.layer.AutoGlowingGeoLayer;

public class DreadSpecterRenderer extends RealmGeoEntityRenderer<DreadSpecterEntity> {
    public DreadSpecterRenderer(class_5617.class_5618 renderManager) {
        super(renderManager, new DreadSpecterModel());
        // At 0.6f, this is the smallest field_4673 value among these renderers, shared with
        // EclipseWraithRenderer.
        this.field_4673 = 0.6f;
        this.addRenderLayer(new AutoGlowingGeoLayer<>(this));
    }
}
