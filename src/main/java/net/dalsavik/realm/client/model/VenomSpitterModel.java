/*
 * Maps VenomSpitterEntity to its three GeckoLib asset files in dalsavik_realm: geometry under geo,
 * texture under textures/entity, animation under animations.
 */
package net.dalsavik.realm.client.model;

import net.dalsavik.realm.entity.VenomSpitterEntity;
import net.minecraft.class_2960;

import software.bernie.geckolib.model.GeoModel;

public class VenomSpitterModel extends GeoModel<VenomSpitterEntity> {
    /**
     * Returns a new class_2960 per call rather than a cached one; the entity passed in has no
     * effect on the result.
     */
    @Override public class_2960 getModelResource(VenomSpitterEntity animatable)
        { return new class_2960("dalsavik_realm", "geo/venom_spitter.geo.json"); }
    @Override public class_2960 getTextureResource(VenomSpitterEntity animatable)
        { return new class_2960("dalsavik_realm", "textures/entity/venom_spitter.png"); }
    @Override public class_2960 getAnimationResource(VenomSpitterEntity animatable)
        { return new class_2960("dalsavik_realm", "animations/venom_spitter.animation.json"); }
}
