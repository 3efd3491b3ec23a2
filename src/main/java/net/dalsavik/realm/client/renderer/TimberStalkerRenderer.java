/*
 * Renders the timber stalker with its GeckoLib model and adds an auto-glowing layer that draws the
 * model's glowmask texture at full brightness.
 */
package net.dalsavik.realm.client.renderer;

import net.dalsavik.realm.client.model.TimberStalkerModel;
import net.dalsavik.realm.entity.TimberStalkerEntity;
import net.minecraft.class_5617;

import software.bernie.geckolib.renderer.layer.AutoGlowingGeoLayer;

public class TimberStalkerRenderer extends RealmGeoEntityRenderer<TimberStalkerEntity> {
    public TimberStalkerRenderer(class_5617.class_5618 renderManager) {
        super(renderManager, new TimberStalkerModel());
        // Mid-sized 0.65 shadow radius, set after super so it sticks.
        this.field_4673 = 0.65f;
        this.addRenderLayer(new AutoGlowingGeoLayer<>(this));
    }
}
