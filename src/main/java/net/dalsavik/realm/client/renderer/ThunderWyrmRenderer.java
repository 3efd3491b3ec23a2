/*
 * Draws the Thunder Wyrm via the realm GeckoLib base, which scales it and draws its health bar,
 * plus an auto-glowing layer.
 */
package net.dalsavik.realm.client.renderer;

import net.dalsavik.realm.client.model.ThunderWyrmModel;
import net.dalsavik.realm.entity.ThunderWyrmEntity;
import net.minecraft.class_5617;

import software.bernie.geckolib.renderer.layer.AutoGlowingGeoLayer;

/**
 * GeckoLib renderer for Thunder Wyrm.
 */
public class ThunderWyrmRenderer extends RealmGeoEntityRenderer<ThunderWyrmEntity> {

    public ThunderWyrmRenderer(class_5617.class_5618 manager) {
        super(manager, new ThunderWyrmModel());
        // 0.9F is assigned after super, overriding field_4673.
        this.field_4673 = 0.9F;
        this.addRenderLayer(new AutoGlowingGeoLayer<>(this));
    }
}
