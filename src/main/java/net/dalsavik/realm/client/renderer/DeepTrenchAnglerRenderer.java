/*
 * Renders DeepTrenchAnglerEntity with a fresh DeepTrenchAnglerModel via RealmGeoEntityRenderer,
 * setting field_4673 to 1.0f and adding an AutoGlowingGeoLayer.
 */
package net.dalsavik.realm.client.renderer;

import net.dalsavik.realm.client.model.DeepTrenchAnglerModel;
import net.dalsavik.realm.entity.DeepTrenchAnglerEntity;
import net.minecraft.class_5617;

import software.bernie.geckolib.renderer.layer.AutoGlowingGeoLayer;

public class DeepTrenchAnglerRenderer extends RealmGeoEntityRenderer<DeepTrenchAnglerEntity> {
    public DeepTrenchAnglerRenderer(class_5617.class_5618 renderManager) {
        super(renderManager, new DeepTrenchAnglerModel());
        // The value 1.0f matches the scorpion and frost drake renderers; the other renderers here
        // use 0.6f to 0.9f.
        this.field_4673 = 1.0f;
        this.addRenderLayer(new AutoGlowingGeoLayer<>(this));
    }
}
