package net.dalsavik.realm.client.model;

import net.dalsavik.realm.entity.AstralWatcherEntity;
import net.minecraft.class_2960;

import software.bernie.geckolib.model.GeoModel;

/**
 * Returns the astral watcher's fixed geo, texture and animation locations to GeckoLib from
 * dalsavik_realm. The entity argument is ignored and a new identifier is built per call, so every
 * watcher shares these files.
 */
public class AstralWatcherModel extends GeoModel<AstralWatcherEntity> {
    @Override public class_2960 getModelResource(AstralWatcherEntity animatable) { return new class_2960("dalsavik_realm", "geo/astral_watcher.geo.json"); }
    @Override public class_2960 getTextureResource(AstralWatcherEntity animatable) { return new class_2960("dalsavik_realm", "textures/entity/astral_watcher.png"); }
    @Override public class_2960 getAnimationResource(AstralWatcherEntity animatable) { return new class_2960("dalsavik_realm", "animations/astral_watcher.animation.json"); }
}
