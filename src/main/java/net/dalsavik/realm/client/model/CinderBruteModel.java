package net.dalsavik.realm.client.model;

import net.dalsavik.realm.entity.CinderBruteEntity;
import net.minecraft.class_2960;

import software.bernie.geckolib.model.GeoModel;

/**
 * Supplies the cinder brute's geo, texture and animation locations to GeckoLib from
 * dalsavik_realm. The entity argument goes unused and identifiers are rebuilt per call, so all
 * brutes share a single look.
 */
public class CinderBruteModel extends GeoModel<CinderBruteEntity> {
    @Override public class_2960 getModelResource(CinderBruteEntity animatable) { return new class_2960("dalsavik_realm", "geo/cinder_brute.geo.json"); }
    @Override public class_2960 getTextureResource(CinderBruteEntity animatable) { return new class_2960("dalsavik_realm", "textures/entity/cinder_brute.png"); }
    @Override public class_2960 getAnimationResource(CinderBruteEntity animatable) { return new class_2960("dalsavik_realm", "animations/cinder_brute.animation.json"); }
}
