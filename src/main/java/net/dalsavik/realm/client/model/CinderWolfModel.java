package net.dalsavik.realm.client.model;

import net.dalsavik.realm.entity.CinderWolfEntity;
import net.minecraft.class_2960;

import software.bernie.geckolib.model.GeoModel;

/**
 * Hands GeckoLib the cinder wolf's geo, texture and animation locations in dalsavik_realm. The
 * entity is never read and identifiers are built anew each call, so every cinder wolf shares one
 * model and texture.
 */
public class CinderWolfModel extends GeoModel<CinderWolfEntity> {
    @Override public class_2960 getModelResource(CinderWolfEntity animatable) { return new class_2960("dalsavik_realm", "geo/cinder_wolf.geo.json"); }
    @Override public class_2960 getTextureResource(CinderWolfEntity animatable) { return new class_2960("dalsavik_realm", "textures/entity/cinder_wolf.png"); }
    @Override public class_2960 getAnimationResource(CinderWolfEntity animatable) { return new class_2960("dalsavik_realm", "animations/cinder_wolf.animation.json"); }
}
