/*
 * Creates the GeckoLib renderer for AbyssalGulperEntity, backed by a new AbyssalGulperModel and
 * with GeckoLib's auto-glowing layer added.
 */
package net.dalsavik.realm.client.renderer;

import net.dalsavik.realm.client.model.AbyssalGulperModel;
import net.dalsavik.realm.entity.AbyssalGulperEntity;
import net.minecraft.class_5617;

import software.bernie.geckolib.renderer.layer.AutoGlowingGeoLayer;

public class AbyssalGulperRenderer extends RealmGeoEntityRenderer<AbyssalGulperEntity> {
    public AbyssalGulperRenderer(class_5617.class_5618 renderManager) {
        super(renderManager, new AbyssalGulperModel());
        // Set after the super call so it takes effect over any value from the base constructor.
        this.field_4673 = 0.8f;
        this.addRenderLayer(new AutoGlowingGeoLayer<>(this));
    }
}
