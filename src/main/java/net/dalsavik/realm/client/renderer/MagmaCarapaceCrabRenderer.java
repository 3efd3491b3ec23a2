/*
 * Renders MagmaCarapaceCrabEntity through RealmGeoEntityRenderer with a new
 * MagmaCarapaceCrabModel, sets the inherited field_4673 to 0.9 and adds GeckoLib's
 * AutoGlowingGeoLayer as an extra glow pass over the model.
 */
package net.dalsavik.realm.client.renderer;

import net.dalsavik.realm.client.model.MagmaCarapaceCrabModel;
import net.dalsavik.realm.entity.MagmaCarapaceCrabEntity;
import net.minecraft.class_5617;

import software.bernie.geckolib.renderer.layer.AutoGlowingGeoLayer;

public class MagmaCarapaceCrabRenderer extends RealmGeoEntityRenderer<MagmaCarapaceCrabEntity> {
    public MagmaCarapaceCrabRenderer(class_5617.class_5618 renderManager) {
        super(renderManager, new MagmaCarapaceCrabModel());
        this.field_4673 = 0.9f;
        this.addRenderLayer(new AutoGlowingGeoLayer<>(this));
    }
}
