/*
 * Renders the trench crawler with its GeckoLib model and adds an auto-glowing layer that draws the
 * model's glowmask texture at full brightness.
 */
package net.dalsavik.realm.client.renderer;

import net.dalsavik.realm.client.model.TrenchCrawlerModel;
import net.dalsavik.realm.entity.TrenchCrawlerEntity;
import net.minecraft.class_5617;

import software.bernie.geckolib.renderer.layer.AutoGlowingGeoLayer;

public class TrenchCrawlerRenderer extends RealmGeoEntityRenderer<TrenchCrawlerEntity> {
    public TrenchCrawlerRenderer(class_5617.class_5618 renderManager) {
        super(renderManager, new TrenchCrawlerModel());
        // Shadow radius of 0.8, set after super so it sticks.
        this.field_4673 = 0.8f;
        this.addRenderLayer(new AutoGlowingGeoLayer<>(this));
    }
}
