/*
 * Supplies the geometry, texture and animation locations that GeckoLib loads for
 * FrostGoliathEntity. All are in the "dalsavik_realm" namespace and unaffected by which goliath is
 * passed.
 */
package net.dalsavik.realm.client.model;

import net.dalsavik.realm.entity.FrostGoliathEntity;
import net.minecraft.class_2960;

import software.bernie.geckolib.model.GeoModel;

public class FrostGoliathModel extends GeoModel<FrostGoliathEntity> {
    @Override public class_2960 getModelResource(FrostGoliathEntity animatable) { return new class_2960("dalsavik_realm", "geo/frost_goliath.geo.json"); }
    @Override public class_2960 getTextureResource(FrostGoliathEntity animatable) { return new class_2960("dalsavik_realm", "textures/entity/frost_goliath.png"); }
    /**
     * If the animation JSON moves, this path must change to match; the compiler cannot check it.
     */
    @Override public class_2960 getAnimationResource(FrostGoliathEntity animatable) { return new class_2960("dalsavik_realm", "animations/frost_goliath.animation.json"); }
}
