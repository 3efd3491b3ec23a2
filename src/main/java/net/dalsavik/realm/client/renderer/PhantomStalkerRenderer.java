/*
 * Renders the Phantom Stalker through the shared realm base, which adds RPG scaling and the health
 * bar, plus an auto-glowing layer.
 */
package net.dalsavik.realm.client.renderer;

import net.dalsavik.realm.client.model.PhantomStalkerModel;
import net.dalsavik.realm.entity.PhantomStalkerEntity;
import net.minecraft.class_5617;

import software.bernie.geckolib.renderer.layer.AutoGlowingGeoLayer;

/**
 * GeckoLib renderer for Phantom Stalker.
 */
public class PhantomStalkerRenderer extends RealmGeoEntityRenderer<PhantomStalkerEntity> {

    public PhantomStalkerRenderer(class_5617.class_5618 manager) {
        super(manager, new PhantomStalkerModel());
        // Set after super, so this 0.9F replaces whatever value field_4673 held from the base.
        this.field_4673 = 0.9F;
        this.addRenderLayer(new AutoGlowingGeoLayer<>(this));
    }
}
