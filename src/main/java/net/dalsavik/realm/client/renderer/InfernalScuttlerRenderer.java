/*
 * Renders InfernalScuttlerEntity through RealmGeoEntityRenderer with a new InfernalScuttlerModel,
 * sets the inherited field_4673 to 0.8 and adds GeckoLib's AutoGlowingGeoLayer as an extra glow
 * pass over the model.
 */
package net.dalsavik.realm.client.renderer;

import net.dalsavik.realm.client.model.InfernalScuttlerModel;
import net.dalsavik.realm.entity.InfernalScuttlerEntity;
import net.minecraft.class_5617;

import software.bernie.geckolib.renderer.layer.AutoGlowingGeoLayer;

public class InfernalScuttlerRenderer extends RealmGeoEntityRenderer<InfernalScuttlerEntity> {
    public InfernalScuttlerRenderer(class_5617.class_5618 renderManager) {
        super(renderManager, new InfernalScuttlerModel());
        this.field_4673 = 0.8f;
        this.addRenderLayer(new AutoGlowingGeoLayer<>(this));
    }
}
