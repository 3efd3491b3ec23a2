/*
 * Renders the Spectral Wraith through the realm base with its own model, an auto-glowing layer and
 * a texture fixed in this class.
 */
package net.dalsavik.realm.client.renderer;

import net.dalsavik.realm.client.model.SpectralWraithModel;
import net.dalsavik.realm.entity.SpectralWraithEntity;
import net.minecraft.class_2960;
import net.minecraft.class_5617;

import software.bernie.geckolib.renderer.layer.AutoGlowingGeoLayer;

/**
 * GeckoLib renderer for Spectral Wraith.
 */
public class SpectralWraithRenderer extends RealmGeoEntityRenderer<SpectralWraithEntity> {

    public SpectralWraithRenderer(class_5617.class_5618 manager) {
        super(manager, new SpectralWraithModel());
        this.field_4673 = 0.8F;
        this.addRenderLayer(new AutoGlowingGeoLayer<>(this));
    }

    /**
     * The entity argument is unused; each call returns a fresh identifier for the same
     * dalsavik_realm path, so no Wraith's state changes its texture.
     */
    @Override
    public class_2960 getTextureLocation(SpectralWraithEntity animatable) {
        return new class_2960("dalsavik_realm", "textures/entity/spectral_wraith.png");
    }
}
