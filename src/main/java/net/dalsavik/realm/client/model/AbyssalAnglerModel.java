package net.dalsavik.realm.client.model;

import net.dalsavik.realm.entity.AbyssalAnglerEntity;
import net.minecraft.class_2960;

import software.bernie.geckolib.model.GeoModel;

/**
 * Gives GeckoLib the geo, texture and animation locations for the abyssal angler under the
 * dalsavik_realm namespace. Each call builds a new identifier, but the paths never depend on the
 * entity, so every angler shares one look.
 */
public class AbyssalAnglerModel extends GeoModel<AbyssalAnglerEntity> {
    @Override public class_2960 getModelResource(AbyssalAnglerEntity animatable) { return new class_2960("dalsavik_realm", "geo/abyssal_angler.geo.json"); }
    @Override public class_2960 getTextureResource(AbyssalAnglerEntity animatable) { return new class_2960("dalsavik_realm", "textures/entity/abyssal_angler.png"); }
    @Override public class_2960 getAnimationResource(AbyssalAnglerEntity animatable) { return new class_2960("dalsavik_realm", "animations/abyssal_angler.animation.json"); }
}
