/*
 * Renders the Soul Reaper via the realm GeckoLib base, which scales it and draws its health bar,
 * plus an auto-glowing layer.
 */
package net.dalsavik.realm.client.renderer;

import net.dalsavik.realm.client.model.SoulReaperModel;
import net.dalsavik.realm.entity.SoulReaperEntity;
import net.minecraft.class_5617;

import software.bernie.geckolib.renderer.layer.AutoGlowingGeoLayer;

/**
 * GeckoLib renderer for Soul Reaper.
 */
public class SoulReaperRenderer extends RealmGeoEntityRenderer<SoulReaperEntity> {

    public SoulReaperRenderer(class_5617.class_5618 manager) {
        super(manager, new SoulReaperModel());
        // 0.8F overrides field_4673 because it runs after super.
        this.field_4673 = 0.8F;
        this.addRenderLayer(new AutoGlowingGeoLayer<>(this));
    }
}
