/*
 * Creates the GeckoLib renderer for ChronoSentinelEntity around a new ChronoSentinelModel with an
 * auto-glowing layer.
 */
package net.dalsavik.realm.client.renderer;

import net.dalsavik.realm.client.model.ChronoSentinelModel;
import net.dalsavik.realm.entity.ChronoSentinelEntity;
import net.minecraft.class_5617;

import software.bernie.geckolib.renderer.layer.AutoGlowingGeoLayer;

public class ChronoSentinelRenderer extends RealmGeoEntityRenderer<ChronoSentinelEntity> {
    public ChronoSentinelRenderer(class_5617.class_5618 renderManager) {
        super(renderManager, new ChronoSentinelModel());
        // Assigned after super, so 0.8f is the value this renderer uses in place of any default.
        this.field_4673 = 0.8f;
        this.addRenderLayer(new AutoGlowingGeoLayer<>(this));
    }
}
