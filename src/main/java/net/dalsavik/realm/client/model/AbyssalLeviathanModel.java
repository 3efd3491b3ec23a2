package net.dalsavik.realm.client.model;

import net.dalsavik.realm.entity.AbyssalLeviathanEntity;
import net.minecraft.class_2960;

import software.bernie.geckolib.model.GeoModel;

/**
 * Supplies the abyssal leviathan's geo, texture and animation locations to GeckoLib from the
 * dalsavik_realm namespace. Every call returns a newly built identifier with the same path, so
 * every leviathan uses one model and one texture.
 */
public class AbyssalLeviathanModel extends GeoModel<AbyssalLeviathanEntity> {
    @Override public class_2960 getModelResource(AbyssalLeviathanEntity animatable) { return new class_2960("dalsavik_realm", "geo/abyssal_leviathan.geo.json"); }
    @Override public class_2960 getTextureResource(AbyssalLeviathanEntity animatable) { return new class_2960("dalsavik_realm", "textures/entity/abyssal_leviathan.png"); }
    @Override public class_2960 getAnimationResource(AbyssalLeviathanEntity animatable) { return new class_2960("dalsavik_realm", "animations/abyssal_leviathan.animation.json"); }
}
