/*
 * Resolves GeckoLib resources for FrostDrakeEntity by building class_2960 values from the
 * "dalsavik_realm" namespace and fixed paths under geo/, textures/entity/ and animations/.
 */
package net.dalsavik.realm.client.model;

import net.dalsavik.realm.entity.FrostDrakeEntity;
import net.minecraft.class_2960;

import software.bernie.geckolib.model.GeoModel;

public class FrostDrakeModel extends GeoModel<FrostDrakeEntity> {
    /**
     * A new class_2960 is built on every call rather than cached in a field.
     */
    @Override public class_2960 getModelResource(FrostDrakeEntity animatable) { return new class_2960("dalsavik_realm", "geo/frost_drake.geo.json"); }
    @Override public class_2960 getTextureResource(FrostDrakeEntity animatable) { return new class_2960("dalsavik_realm", "textures/entity/frost_drake.png"); }
    @Override public class_2960 getAnimationResource(FrostDrakeEntity animatable) { return new class_2960("dalsavik_realm", "animations/frost_drake.animation.json"); }
}
