/*
 * Renders the void behemoth with its GeckoLib model and adds an auto-glowing layer that draws the
 * model's glowmask texture at full brightness.
 */
package net.dalsavik.realm.client.renderer;

import net.dalsavik.realm.client.model.VoidBehemothModel;
import net.dalsavik.realm.entity.VoidBehemothEntity;
import net.minecraft.class_5617;

import software.bernie.geckolib.renderer.layer.AutoGlowingGeoLayer;

public class VoidBehemothRenderer extends RealmGeoEntityRenderer<VoidBehemothEntity> {
    public VoidBehemothRenderer(class_5617.class_5618 renderManager) {
        super(renderManager, new VoidBehemothModel());
        // Large 1.2 shadow radius, set after super so it sticks.
        this.field_4673 = 1.2f;
        this.addRenderLayer(new AutoGlowingGeoLayer<>(this));
    }
}
