/*
 * Resolves the void_gazer geometry, texture and animation paths that GeckoLib needs to build and
 * animate VoidGazerEntity.
 */
package net.dalsavik.realm.client.model;

import net.dalsavik.realm.entity.VoidGazerEntity;
import net.minecraft.class_2960;

import software.bernie.geckolib.model.GeoModel;

public class VoidGazerModel extends GeoModel<VoidGazerEntity> {
    /**
     * The namespace literal is repeated in each getter; editing it in only one would split this
     * entity's assets across namespaces.
     */
    @Override public class_2960 getModelResource(VoidGazerEntity animatable)
        { return new class_2960("dalsavik_realm", "geo/void_gazer.geo.json"); }
    @Override public class_2960 getTextureResource(VoidGazerEntity animatable)
        { return new class_2960("dalsavik_realm", "textures/entity/void_gazer.png"); }
    @Override public class_2960 getAnimationResource(VoidGazerEntity animatable)
        { return new class_2960("dalsavik_realm", "animations/void_gazer.animation.json"); }
}
