/*
 * Resolves SpectralWraithEntity's GeckoLib assets to constant class_2960 locations. All three
 * getters ignore the entity and use the "dalsavik_realm" namespace.
 */
package net.dalsavik.realm.client.model;

import net.dalsavik.realm.entity.SpectralWraithEntity;
import net.minecraft.class_2960;

import software.bernie.geckolib.model.GeoModel;

public class SpectralWraithModel extends GeoModel<SpectralWraithEntity> {
    @Override public class_2960 getModelResource(SpectralWraithEntity animatable) { return new class_2960("dalsavik_realm", "geo/spectral_wraith.geo.json"); }
    /**
     * The texture path includes the entity/ subfolder beneath textures/, so the PNG must sit
     * there.
     */
    @Override public class_2960 getTextureResource(SpectralWraithEntity animatable) { return new class_2960("dalsavik_realm", "textures/entity/spectral_wraith.png"); }
    @Override public class_2960 getAnimationResource(SpectralWraithEntity animatable) { return new class_2960("dalsavik_realm", "animations/spectral_wraith.animation.json"); }
}
