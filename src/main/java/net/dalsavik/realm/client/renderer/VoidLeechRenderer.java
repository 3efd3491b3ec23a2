/*
 * Renders the Void Leech through the realm base with an auto-glowing layer and a texture fixed in
 * this class.
 */
package net.dalsavik.realm.client.renderer;

import net.dalsavik.realm.client.model.VoidLeechModel;
import net.dalsavik.realm.entity.VoidLeechEntity;
import net.minecraft.class_2960;
import net.minecraft.class_5617;

import software.bernie.geckolib.renderer.layer.AutoGlowingGeoLayer;

/**
 * GeckoLib renderer for Void Leech.
 */
public class VoidLeechRenderer extends RealmGeoEntityRenderer<VoidLeechEntity> {

    public VoidLeechRenderer(class_5617.class_5618 manager) {
        super(manager, new VoidLeechModel());
        this.field_4673 = 0.6F;
        this.addRenderLayer(new AutoGlowingGeoLayer<>(this));
    }

    /**
     * Ignores the entity and returns a new identifier for the same dalsavik_realm path on each
     * call, so all Leeches share one texture.
     */
    @Override
    public class_2960 getTextureLocation(VoidLeechEntity animatable) {
        return new class_2960("dalsavik_realm", "textures/entity/void_leech.png");
    }
}
