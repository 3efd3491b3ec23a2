/*
 * Names the GeckoLib geometry, texture and animation for StormBasiliskEntity, returning one fixed
 * class_2960 per asset in the "dalsavik_realm" namespace.
 */
package net.dalsavik.realm.client.model;

import net.dalsavik.realm.entity.StormBasiliskEntity;
import net.minecraft.class_2960;

import software.bernie.geckolib.model.GeoModel;

public class StormBasiliskModel extends GeoModel<StormBasiliskEntity> {
    /**
     * Renaming storm_basilisk.geo.json means editing this literal, because the compiler does not
     * check that the file exists.
     */
    @Override public class_2960 getModelResource(StormBasiliskEntity animatable) { return new class_2960("dalsavik_realm", "geo/storm_basilisk.geo.json"); }
    @Override public class_2960 getTextureResource(StormBasiliskEntity animatable) { return new class_2960("dalsavik_realm", "textures/entity/storm_basilisk.png"); }
    @Override public class_2960 getAnimationResource(StormBasiliskEntity animatable) { return new class_2960("dalsavik_realm", "animations/storm_basilisk.animation.json"); }
}
