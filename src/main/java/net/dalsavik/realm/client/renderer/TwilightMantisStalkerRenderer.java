/*
 * Renders the Twilight Mantis Stalker through the shared realm base with its own model and an
 * auto-glowing layer.
 */
package net.dalsavik.realm.client.renderer;

import net.dalsavik.realm.client.model.TwilightMantisStalkerModel;
import net.dalsavik.realm.entity.TwilightMantisStalkerEntity;
import net.minecraft.class_5617;

import software.bernie.geckolib.renderer.layer.AutoGlowingGeoLayer;

/**
 * GeckoLib renderer for Twilight Mantis Stalker.
 */
public class TwilightMantisStalkerRenderer extends RealmGeoEntityRenderer<TwilightMantisStalkerEntity> {

    public TwilightMantisStalkerRenderer(class_5617.class_5618 manager) {
        super(manager, new TwilightMantisStalkerModel());
        // Runs after super, so 0.7F replaces whatever value the base left in field_4673.
        this.field_4673 = 0.7F;
        this.addRenderLayer(new AutoGlowingGeoLayer<>(this));
    }
}
