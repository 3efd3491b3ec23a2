/*
 * Renders MirageSandScytheEntity through RealmGeoEntityRenderer with a new MirageSandScytheModel,
 * sets the inherited field_4673 to 0.8 and adds GeckoLib's AutoGlowingGeoLayer as an extra glow
 * pass over the model.
 */
package net.dalsavik.realm.client.renderer;

import net.dalsavik.realm.client.model.MirageSandScytheModel;
import net.dalsavik.realm.entity.MirageSandScytheEntity;
import net.minecraft.class_5617;

import software.bernie.geckolib.renderer.layer.AutoGlowingGeoLayer;

public class MirageSandScytheRenderer extends RealmGeoEntityRenderer<MirageSandScytheEntity> {
    public MirageSandScytheRenderer(class_5617.class_5618 renderManager) {
        super(renderManager, new MirageSandScytheModel());
        this.field_4673 = 0.8f;
        this.addRenderLayer(new AutoGlowingGeoLayer<>(this));
    }
}
