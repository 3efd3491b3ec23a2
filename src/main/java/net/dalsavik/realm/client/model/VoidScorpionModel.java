package net.dalsavik.realm.client.model;

import net.dalsavik.realm.entity.VoidScorpionEntity;
import net.minecraft.class_2960;

import software.bernie.geckolib.model.GeoModel;

/**
 * GeckoLib loads geometry, texture and animation from these three paths. Each must point at an
 * existing file under dalsavik_realm.
 */
public class VoidScorpionModel extends GeoModel<VoidScorpionEntity> {
    @Override public class_2960 getModelResource(VoidScorpionEntity animatable)
        { return new class_2960("dalsavik_realm", "geo/void_scorpion.geo.json"); }
    @Override public class_2960 getTextureResource(VoidScorpionEntity animatable)
        { return new class_2960("dalsavik_realm", "textures/entity/void_scorpion.png"); }
    @Override public class_2960 getAnimationResource(VoidScorpionEntity animatable)
        { return new class_2960("dalsavik_realm", "animations/void_scorpion.animation.json"); }
}
