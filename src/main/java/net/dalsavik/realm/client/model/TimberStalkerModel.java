/*
 * Supplies fixed timber_stalker geometry, texture and animation locations in dalsavik_realm for
 * TimberStalkerEntity to GeckoLib.
 */
package net.dalsavik.realm.client.model;

import net.dalsavik.realm.entity.TimberStalkerEntity;
import net.minecraft.class_2960;

import software.bernie.geckolib.model.GeoModel;

public class TimberStalkerModel extends GeoModel<TimberStalkerEntity> {
    /**
     * Each one-line getter ignores its argument and builds a new class_2960 per call. Every
     * TimberStalkerEntity therefore shares identical assets.
     */
    @Override public class_2960 getModelResource(TimberStalkerEntity object) { return new class_2960("dalsavik_realm", "geo/timber_stalker.geo.json"); }
    @Override public class_2960 getTextureResource(TimberStalkerEntity object) { return new class_2960("dalsavik_realm", "textures/entity/timber_stalker.png"); }
    @Override public class_2960 getAnimationResource(TimberStalkerEntity animatable) { return new class_2960("dalsavik_realm", "animations/timber_stalker.animation.json"); }
}
