package net.dalsavik.realm.client.model;

import net.dalsavik.realm.entity.UmbralWraithEntity;
import net.minecraft.class_2960;

import software.bernie.geckolib.model.GeoModel;

/**
 * All three paths share the dalsavik_realm namespace and the umbral_wraith stem, so renaming
 * this entity's assets means changing all three together.
 */
public class UmbralWraithModel extends GeoModel<UmbralWraithEntity> {
    @Override public class_2960 getModelResource(UmbralWraithEntity animatable)
        { return new class_2960("dalsavik_realm", "geo/umbral_wraith.geo.json"); }
    @Override public class_2960 getTextureResource(UmbralWraithEntity animatable)
        { return new class_2960("dalsavik_realm", "textures/entity/umbral_wraith.png"); }
    @Override public class_2960 getAnimationResource(UmbralWraithEntity animatable)
        { return new class_2960("dalsavik_realm", "animations/umbral_wraith.animation.json"); }
}
