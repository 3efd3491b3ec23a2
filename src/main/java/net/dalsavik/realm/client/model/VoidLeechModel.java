/*
 * Returns constant GeckoLib asset locations for VoidLeechEntity: geometry, texture and animation,
 * each under dalsavik_realm and named void_leech.
 */
package net.dalsavik.realm.client.model;

import net.dalsavik.realm.entity.VoidLeechEntity;
import net.minecraft.class_2960;

import software.bernie.geckolib.model.GeoModel;

public class VoidLeechModel extends GeoModel<VoidLeechEntity> {
    /**
     * The .geo.json and .animation.json suffixes are part of the path string, so the full file
     * name has to match exactly.
     */
    @Override public class_2960 getModelResource(VoidLeechEntity animatable)
        { return new class_2960("dalsavik_realm", "geo/void_leech.geo.json"); }
    @Override public class_2960 getTextureResource(VoidLeechEntity animatable)
        { return new class_2960("dalsavik_realm", "textures/entity/void_leech.png"); }
    @Override public class_2960 getAnimationResource(VoidLeechEntity animatable)
        { return new class_2960("dalsavik_realm", "animations/void_leech.animation.json"); }
}
