/*
 * Maps GlacialBearEntity to its GeckoLib model, texture and animation files, returning constant
 * locations in the "dalsavik_realm" namespace on every call.
 */
package net.dalsavik.realm.client.model;

import net.dalsavik.realm.entity.GlacialBearEntity;
import net.minecraft.class_2960;

import software.bernie.geckolib.model.GeoModel;

public class GlacialBearModel extends GeoModel<GlacialBearEntity> {
    @Override public class_2960 getModelResource(GlacialBearEntity animatable) { return new class_2960("dalsavik_realm", "geo/glacial_bear.geo.json"); }
    @Override public class_2960 getTextureResource(GlacialBearEntity animatable) { return new class_2960("dalsavik_realm", "textures/entity/glacial_bear.png"); }
    /**
     * The animation path shares the glacial_bear base name used by the other two getters.
     */
    @Override public class_2960 getAnimationResource(GlacialBearEntity animatable) { return new class_2960("dalsavik_realm", "animations/glacial_bear.animation.json"); }
}
