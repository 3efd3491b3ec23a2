/*
 * Gives GeckoLib fixed geometry, texture and animation locations for VerdantStalkerEntity, all
 * keyed on the verdant_stalker stem under dalsavik_realm.
 */
package net.dalsavik.realm.client.model;

import net.dalsavik.realm.entity.VerdantStalkerEntity;
import net.minecraft.class_2960;

import software.bernie.geckolib.model.GeoModel;

public class VerdantStalkerModel extends GeoModel<VerdantStalkerEntity> {
    /**
     * Every instance resolves to the same files because all three getters ignore the animatable
     * parameter.
     */
    @Override public class_2960 getModelResource(VerdantStalkerEntity animatable)
        { return new class_2960("dalsavik_realm", "geo/verdant_stalker.geo.json"); }
    @Override public class_2960 getTextureResource(VerdantStalkerEntity animatable)
        { return new class_2960("dalsavik_realm", "textures/entity/verdant_stalker.png"); }
    @Override public class_2960 getAnimationResource(VerdantStalkerEntity animatable)
        { return new class_2960("dalsavik_realm", "animations/verdant_stalker.animation.json"); }
}
