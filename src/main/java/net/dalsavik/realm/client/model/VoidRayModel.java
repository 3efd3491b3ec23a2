/*
 * Gives GeckoLib fixed void_ray geometry, texture and animation locations for VoidRayEntity, each
 * a class_2960 under dalsavik_realm.
 */
package net.dalsavik.realm.client.model;

import net.dalsavik.realm.entity.VoidRayEntity;
import net.minecraft.class_2960;

import software.bernie.geckolib.model.GeoModel;

public class VoidRayModel extends GeoModel<VoidRayEntity> {
    @Override
    public class_2960 getModelResource(VoidRayEntity animatable) {
        return new class_2960("dalsavik_realm", "geo/void_ray.geo.json");
    }

    @Override
    public class_2960 getTextureResource(VoidRayEntity animatable) {
        return new class_2960("dalsavik_realm", "textures/entity/void_ray.png");
    }

    @Override
    public class_2960 getAnimationResource(VoidRayEntity animatable) {
        return new class_2960("dalsavik_realm", "animations/void_ray.animation.json");
    }
}
