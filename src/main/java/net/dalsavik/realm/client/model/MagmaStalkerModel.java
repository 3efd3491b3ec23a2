/*
 * Gives GeckoLib the MagmaStalkerEntity model, texture and animation locations as constant
 * class_2960 values under the "dalsavik_realm" namespace.
 */
package net.dalsavik.realm.client.model;

import net.dalsavik.realm.entity.MagmaStalkerEntity;
import net.minecraft.class_2960;

import software.bernie.geckolib.model.GeoModel;

public class MagmaStalkerModel extends GeoModel<MagmaStalkerEntity> {
    /**
     * The passed animatable is never read, so every magma stalker renders from this one geometry
     * file.
     */
    @Override public class_2960 getModelResource(MagmaStalkerEntity animatable) { return new class_2960("dalsavik_realm", "geo/magma_stalker.geo.json"); }
    @Override public class_2960 getTextureResource(MagmaStalkerEntity animatable) { return new class_2960("dalsavik_realm", "textures/entity/magma_stalker.png"); }
    @Override public class_2960 getAnimationResource(MagmaStalkerEntity animatable) { return new class_2960("dalsavik_realm", "animations/magma_stalker.animation.json"); }
}
