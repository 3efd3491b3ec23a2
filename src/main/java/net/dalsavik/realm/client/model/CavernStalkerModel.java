package net.dalsavik.realm.client.model;

import net.dalsavik.realm.entity.CavernStalkerEntity;
import net.minecraft.class_2960;

import software.bernie.geckolib.model.GeoModel;

/**
 * Returns the cavern stalker's geo, texture and animation locations to GeckoLib under
 * dalsavik_realm. The paths never depend on the entity, and each call builds a new identifier, so
 * all cavern stalkers render alike.
 */
public class CavernStalkerModel extends GeoModel<CavernStalkerEntity> {
    @Override public class_2960 getModelResource(CavernStalkerEntity animatable) { return new class_2960("dalsavik_realm", "geo/cavern_stalker.geo.json"); }
    @Override public class_2960 getTextureResource(CavernStalkerEntity animatable) { return new class_2960("dalsavik_realm", "textures/entity/cavern_stalker.png"); }
    @Override public class_2960 getAnimationResource(CavernStalkerEntity animatable) { return new class_2960("dalsavik_realm", "animations/cavern_stalker.animation.json"); }
}
