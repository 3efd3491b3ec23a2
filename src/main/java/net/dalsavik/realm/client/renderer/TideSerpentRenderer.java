/*
 * Renders the tide serpent with its GeckoLib model and adds an auto-glowing layer that draws the
 * model's glowmask texture at full brightness.
 */
package net.dalsavik.realm.client.renderer;

import net.dalsavik.realm.client.model.TideSerpentModel;
import net.dalsavik.realm.entity.TideSerpentEntity;
import net.minecraft.class_5617;

import software.bernie.geckolib.renderer.layer.AutoGlowingGeoLayer;

public class TideSerpentRenderer extends RealmGeoEntityRenderer<TideSerpentEntity> {
    public TideSerpentRenderer(class_5617.class_5618 renderManager) {
        super(renderManager, new TideSerpentModel());
        // Shadow radius of one block, set after super so it sticks.
        this.field_4673 = 1.0f;
        this.addRenderLayer(new AutoGlowingGeoLayer<>(this));
    }
}
