package net.dalsavik.realm.client.model;

import net.dalsavik.realm.entity.AegisWardenEntity;
import net.minecraft.class_2960;

import software.bernie.geckolib.model.GeoModel;

/**
 * Points GeckoLib at the aegis warden's geo, texture and animation files under dalsavik_realm.
 * Each call returns a new identifier for a fixed path, and the entity is never consulted, so
 * wardens share one look.
 */
public class AegisWardenModel extends GeoModel<AegisWardenEntity> {
    @Override public class_2960 getModelResource(AegisWardenEntity animatable) { return new class_2960("dalsavik_realm", "geo/aegis_warden.geo.json"); }
    @Override public class_2960 getTextureResource(AegisWardenEntity animatable) { return new class_2960("dalsavik_realm", "textures/entity/aegis_warden.png"); }
    @Override public class_2960 getAnimationResource(AegisWardenEntity animatable) { return new class_2960("dalsavik_realm", "animations/aegis_warden.animation.json"); }
}
