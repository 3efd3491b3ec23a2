/*
 * Gives GeckoLib the geometry, texture and animation files for SpectralBansheeEntity. Each is
 * resolved to a fixed path in the "dalsavik_realm" namespace and built anew per call.
 */
package net.dalsavik.realm.client.model;

import net.dalsavik.realm.entity.SpectralBansheeEntity;
import net.minecraft.class_2960;

import software.bernie.geckolib.model.GeoModel;

public class SpectralBansheeModel extends GeoModel<SpectralBansheeEntity> {
    @Override public class_2960 getModelResource(SpectralBansheeEntity animatable) { return new class_2960("dalsavik_realm", "geo/spectral_banshee.geo.json"); }
    @Override public class_2960 getTextureResource(SpectralBansheeEntity animatable) { return new class_2960("dalsavik_realm", "textures/entity/spectral_banshee.png"); }
    /**
     * Every banshee plays animations from this one file, since the entity is not consulted.
     */
    @Override public class_2960 getAnimationResource(SpectralBansheeEntity animatable) { return new class_2960("dalsavik_realm", "animations/spectral_banshee.animation.json"); }
}
