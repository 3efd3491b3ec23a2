/*
 * Renders the Umbral Wraith via the realm GeckoLib base with its own model and an auto-glowing
 * layer.
 */
package net.dalsavik.realm.client.renderer;

import net.dalsavik.realm.client.model.UmbralWraithModel;
import net.dalsavik.realm.entity.UmbralWraithEntity;
import net.minecraft.class_5617;

import software.bernie.geckolib.renderer.layer.AutoGlowingGeoLayer;

/**
 * GeckoLib renderer for Umbral Wraith.
 */
public class UmbralWraithRenderer extends RealmGeoEntityRenderer<UmbralWraithEntity> {

    public UmbralWraithRenderer(class_5617.class_5618 manager) {
        super(manager, new UmbralWraithModel());
        // field_4673 becomes 0.7F here, overriding the inherited value because this follows super.
        this.field_4673 = 0.7F;
        this.addRenderLayer(new AutoGlowingGeoLayer<>(this));
    }
}
