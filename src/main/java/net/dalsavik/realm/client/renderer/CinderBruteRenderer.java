/*
 * Renders CinderBruteEntity through a new CinderBruteModel, adds an auto-glowing layer and reports
 * one fixed texture.
 */
package net.dalsavik.realm.client.renderer;

import net.dalsavik.realm.client.model.CinderBruteModel;
import net.dalsavik.realm.entity.CinderBruteEntity;
import net.minecraft.class_2960;
import net.minecraft.class_5617;

import software.bernie.geckolib.renderer.layer.AutoGlowingGeoLayer;

public class CinderBruteRenderer extends RealmGeoEntityRenderer<CinderBruteEntity> {
    public CinderBruteRenderer(class_5617.class_5618 renderManager) {
        super(renderManager, new CinderBruteModel());
        // 0.9f is set after the superclass constructor, so it is the value that stays.
        this.field_4673 = 0.9f;
        this.addRenderLayer(new AutoGlowingGeoLayer<>(this));
    }
    /**
     * Returns cinder_brute.png for every brute, as the animatable is never read.
     */
    @Override public class_2960 getTextureLocation(CinderBruteEntity animatable) {
        return new class_2960("dalsavik_realm", "textures/entity/cinder_brute.png");
    }
}
