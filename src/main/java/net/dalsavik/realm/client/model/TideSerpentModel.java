/*
 * Supplies fixed tide_serpent geometry, texture and animation locations in dalsavik_realm for
 * TideSerpentEntity to GeckoLib.
 */
package net.dalsavik.realm.client.model;

import net.dalsavik.realm.entity.TideSerpentEntity;
import net.minecraft.class_2960;

import software.bernie.geckolib.model.GeoModel;

public class TideSerpentModel extends GeoModel<TideSerpentEntity> {
    /**
     * The parameter is named object in two getters and animatable in the third. The name has no
     * effect because none of the getters reads it.
     */
    @Override public class_2960 getModelResource(TideSerpentEntity object) { return new class_2960("dalsavik_realm", "geo/tide_serpent.geo.json"); }
    @Override public class_2960 getTextureResource(TideSerpentEntity object) { return new class_2960("dalsavik_realm", "textures/entity/tide_serpent.png"); }
    @Override public class_2960 getAnimationResource(TideSerpentEntity animatable) { return new class_2960("dalsavik_realm", "animations/tide_serpent.animation.json"); }
}
