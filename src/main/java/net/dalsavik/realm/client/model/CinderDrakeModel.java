package net.dalsavik.realm.client.model;

import net.dalsavik.realm.entity.CinderDrakeEntity;
import net.minecraft.class_2960;

import software.bernie.geckolib.model.GeoModel;

/**
 * Supplies the cinder drake's geo, texture and animation files to GeckoLib in the dalsavik_realm
 * namespace. Paths are fixed and new identifiers are made per call, so every drake uses the same
 * model, texture and animations.
 */
public class CinderDrakeModel extends GeoModel<CinderDrakeEntity> {
    @Override public class_2960 getModelResource(CinderDrakeEntity animatable) { return new class_2960("dalsavik_realm", "geo/cinder_drake.geo.json"); }
    @Override public class_2960 getTextureResource(CinderDrakeEntity animatable) { return new class_2960("dalsavik_realm", "textures/entity/cinder_drake.png"); }
    @Override public class_2960 getAnimationResource(CinderDrakeEntity animatable) { return new class_2960("dalsavik_realm", "animations/cinder_drake.animation.json"); }
}
