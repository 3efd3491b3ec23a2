/*
 * Points GeckoLib at SolarDrakeEntity's geometry, texture and animation files through three
 * constant paths in the "dalsavik_realm" namespace.
 */
package net.dalsavik.realm.client.model;

import net.dalsavik.realm.entity.SolarDrakeEntity;
import net.minecraft.class_2960;

import software.bernie.geckolib.model.GeoModel;

public class SolarDrakeModel extends GeoModel<SolarDrakeEntity> {
    @Override public class_2960 getModelResource(SolarDrakeEntity animatable) { return new class_2960("dalsavik_realm", "geo/solar_drake.geo.json"); }
    @Override public class_2960 getTextureResource(SolarDrakeEntity animatable) { return new class_2960("dalsavik_realm", "textures/entity/solar_drake.png"); }
    /**
     * A new class_2960 is built on each call, but always for the same path, so the results are
     * interchangeable across entities.
     */
    @Override public class_2960 getAnimationResource(SolarDrakeEntity animatable) { return new class_2960("dalsavik_realm", "animations/solar_drake.animation.json"); }
}
