/*
 * Maps ToxicGrubEntity to constant GeckoLib geometry, texture and animation locations, each a
 * class_2960 in the dalsavik_realm namespace.
 */
package net.dalsavik.realm.client.model;

import net.dalsavik.realm.entity.ToxicGrubEntity;
import net.minecraft.class_2960;

import software.bernie.geckolib.model.GeoModel;

public class ToxicGrubModel extends GeoModel<ToxicGrubEntity> {
    @Override
    public class_2960 getModelResource(ToxicGrubEntity object) {
        return new class_2960("dalsavik_realm", "geo/toxic_grub.geo.json");
    }
    @Override
    public class_2960 getTextureResource(ToxicGrubEntity object) {
        return new class_2960("dalsavik_realm", "textures/entity/toxic_grub.png");
    }
    @Override
    public class_2960 getAnimationResource(ToxicGrubEntity animatable) {
        return new class_2960("dalsavik_realm", "animations/toxic_grub.animation.json");
    }
}
