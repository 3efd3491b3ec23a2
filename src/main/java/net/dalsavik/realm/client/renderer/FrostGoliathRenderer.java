/*
 * Renders FrostGoliathEntity through RealmGeoEntityRenderer using a fresh FrostGoliathModel, with
 * field_4673 set to 0.7f and an AutoGlowingGeoLayer added.
 */
package net.dalsavik.realm.client.renderer;

import net.dalsavik.realm.client.model.FrostGoliathModel;
import net.dalsavik.realm.entity.FrostGoliathEntity;
import net.minecraft.class_5617;

import software.bernie.geckolib.renderer.layer.AutoGlowingGeoLayer;

public class FrostGoliathRenderer extends RealmGeoEntityRenderer<FrostGoliathEntity> {
    public FrostGoliathRenderer(class_5617.class_5618 renderManager) {
        super(renderManager, new FrostGoliathModel());
        // This must come after super, which Java requires first; 0.7f then replaces any value set
        // during superclass construction.
        this.field_4673 = 0.7f;
        this.addRenderLayer(new AutoGlowingGeoLayer<>(this));
    }
}
