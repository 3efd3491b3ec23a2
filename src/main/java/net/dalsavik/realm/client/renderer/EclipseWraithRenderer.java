/*
 * Renders EclipseWraithEntity through RealmGeoEntityRenderer with EclipseWraithModel, assigning
 * 0.6f to field_4673 and adding an AutoGlowingGeoLayer.
 */
package net.dalsavik.realm.client.renderer;

import net.dalsavik.realm.client.model.EclipseWraithModel;
import net.dalsavik.realm.entity.EclipseWraithEntity;
import net.minecraft.class_5617;

import software.bernie.geckolib.renderer.layer.AutoGlowingGeoLayer;

public class EclipseWraithRenderer extends RealmGeoEntityRenderer<EclipseWraithEntity> {
    public EclipseWraithRenderer(class_5617.class_5618 renderManager) {
        super(renderManager, new EclipseWraithModel());
        // This is set after super so it replaces any value the superclass constructor left; 0.6f
        // matches DreadSpecterRenderer.
        this.field_4673 = 0.6f;
        this.addRenderLayer(new AutoGlowingGeoLayer<>(this));
    }
}
