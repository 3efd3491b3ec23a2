/*
 * Renders the spark mite with its GeckoLib model and adds an auto-glowing layer that draws the
 * model's glowmask texture at full brightness.
 */
package net.dalsavik.realm.client.renderer;

import net.dalsavik.realm.client.model.SparkMiteModel;
import net.dalsavik.realm.entity.SparkMiteEntity;
import net.minecraft.class_5617;

import software.bernie.geckolib.renderer.layer.AutoGlowingGeoLayer;

public class SparkMiteRenderer extends RealmGeoEntityRenderer<SparkMiteEntity> {
    public SparkMiteRenderer(class_5617.class_5618 renderManager) {
        super(renderManager, new SparkMiteModel());
        // Shadow radius under the entity, the smallest in this set.
        this.field_4673 = 0.25f;
        this.addRenderLayer(new AutoGlowingGeoLayer<>(this));
    }
}
