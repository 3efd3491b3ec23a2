package net.dalsavik.realm.client.model;

import net.dalsavik.realm.entity.AbyssalStalkerEntity;
import net.minecraft.class_2960;

import software.bernie.geckolib.model.GeoModel;

/**
 * Hands GeckoLib the abyssal stalker's geo, texture and animation files in the dalsavik_realm
 * namespace. The identifiers are rebuilt on each call with unchanging paths, so every stalker uses
 * one shared set of assets.
 */
public class AbyssalStalkerModel extends GeoModel<AbyssalStalkerEntity> {
    @Override public class_2960 getModelResource(AbyssalStalkerEntity animatable) { return new class_2960("dalsavik_realm", "geo/abyssal_stalker.geo.json"); }
    @Override public class_2960 getTextureResource(AbyssalStalkerEntity animatable) { return new class_2960("dalsavik_realm", "textures/entity/abyssal_stalker.png"); }
    @Override public class_2960 getAnimationResource(AbyssalStalkerEntity animatable) { return new class_2960("dalsavik_realm", "animations/abyssal_stalker.animation.json"); }
}
