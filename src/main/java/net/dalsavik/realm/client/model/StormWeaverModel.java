/*
 * Maps StormWeaverEntity to fixed GeckoLib asset locations in the "dalsavik_realm" namespace, so
 * every weaver shares the same geometry, texture and animations.
 */
package net.dalsavik.realm.client.model;

import net.dalsavik.realm.entity.StormWeaverEntity;
import net.minecraft.class_2960;

import software.bernie.geckolib.model.GeoModel;

public class StormWeaverModel extends GeoModel<StormWeaverEntity> {
    @Override public class_2960 getModelResource(StormWeaverEntity animatable) { return new class_2960("dalsavik_realm", "geo/storm_weaver.geo.json"); }
    /**
     * The texture is a single PNG under textures/entity/, used for all storm weavers alike.
     */
    @Override public class_2960 getTextureResource(StormWeaverEntity animatable) { return new class_2960("dalsavik_realm", "textures/entity/storm_weaver.png"); }
    @Override public class_2960 getAnimationResource(StormWeaverEntity animatable) { return new class_2960("dalsavik_realm", "animations/storm_weaver.animation.json"); }
}
