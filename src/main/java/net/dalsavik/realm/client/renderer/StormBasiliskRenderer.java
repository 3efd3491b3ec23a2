/*
 * Renders the Storm Basilisk via the shared realm GeckoLib base with its own model and an
 * auto-glowing layer.
 */
package net.dalsavik.realm.client.renderer;

import net.dalsavik.realm.client.model.StormBasiliskModel;
import net.dalsavik.realm.entity.StormBasiliskEntity;
import net.minecraft.class_5617;

import software.bernie.geckolib.renderer.layer.AutoGlowingGeoLayer;

/**
 * GeckoLib renderer for Storm Basilisk.
 */
public class StormBasiliskRenderer extends RealmGeoEntityRenderer<StormBasiliskEntity> {

    public StormBasiliskRenderer(class_5617.class_5618 manager) {
        super(manager, new StormBasiliskModel());
        // 1.0F is written after super, replacing whatever the base left in field_4673.
        this.field_4673 = 1.0F;
        this.addRenderLayer(new AutoGlowingGeoLayer<>(this));
    }
}
