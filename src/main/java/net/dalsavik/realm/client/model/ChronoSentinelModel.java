package net.dalsavik.realm.client.model;

import net.dalsavik.realm.entity.ChronoSentinelEntity;
import net.minecraft.class_2960;

import software.bernie.geckolib.model.GeoModel;

/**
 * Gives GeckoLib the chrono sentinel's fixed geo, texture and animation locations under
 * dalsavik_realm. A new identifier is made on each call with the same path, so every sentinel
 * renders and animates from one set of files.
 */
public class ChronoSentinelModel extends GeoModel<ChronoSentinelEntity> {
    @Override public class_2960 getModelResource(ChronoSentinelEntity animatable) { return new class_2960("dalsavik_realm", "geo/chrono_sentinel.geo.json"); }
    @Override public class_2960 getTextureResource(ChronoSentinelEntity animatable) { return new class_2960("dalsavik_realm", "textures/entity/chrono_sentinel.png"); }
    @Override public class_2960 getAnimationResource(ChronoSentinelEntity animatable) { return new class_2960("dalsavik_realm", "animations/chrono_sentinel.animation.json"); }
}
