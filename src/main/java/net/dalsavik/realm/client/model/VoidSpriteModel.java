/*
 * Maps VoidSpriteEntity to constant GeckoLib geometry, texture and animation locations, each built
 * as a class_2960 in dalsavik_realm.
 */
package net.dalsavik.realm.client.model;

import net.dalsavik.realm.entity.VoidSpriteEntity;
import net.minecraft.class_2960;

import software.bernie.geckolib.model.GeoModel;

public class VoidSpriteModel extends GeoModel<VoidSpriteEntity> {
    @Override
    public class_2960 getModelResource(VoidSpriteEntity object) {
        return new class_2960("dalsavik_realm", "geo/void_sprite.geo.json");
    }

    @Override
    public class_2960 getTextureResource(VoidSpriteEntity object) {
        return new class_2960("dalsavik_realm", "textures/entity/void_sprite.png");
    }

    @Override
    public class_2960 getAnimationResource(VoidSpriteEntity animatable) {
        return new class_2960("dalsavik_realm", "animations/void_sprite.animation.json");
    }
}
