package net.dalsavik.realm.client.model;

import net.dalsavik.realm.entity.DreadKnightEntity;
import net.minecraft.class_2960;

import software.bernie.geckolib.model.GeoModel;

/**
 * Gives GeckoLib the dread knight's geo, texture and animation locations in the dalsavik_realm
 * namespace. The entity argument is ignored and a new identifier is built per call, so all knights
 * share these files.
 */
public class DreadKnightModel extends GeoModel<DreadKnightEntity> {
    @Override public class_2960 getModelResource(DreadKnightEntity animatable) { return new class_2960("dalsavik_realm", "geo/dread_knight.geo.json"); }
    @Override public class_2960 getTextureResource(DreadKnightEntity animatable) { return new class_2960("dalsavik_realm", "textures/entity/dread_knight.png"); }
    @Override public class_2960 getAnimationResource(DreadKnightEntity animatable) { return new class_2960("dalsavik_realm", "animations/dread_knight.animation.json"); }
}
