package net.dalsavik.realm.client.model;

import net.dalsavik.realm.entity.VoidArbiterEntity;
import net.minecraft.class_2960;

import software.bernie.geckolib.model.GeoModel;

/**
 * GeckoLib calls these getters to locate assets. The three file names must all exist under the
 * dalsavik_realm namespace, or rendering fails.
 */
public class VoidArbiterModel extends GeoModel<VoidArbiterEntity> {
    @Override public class_2960 getModelResource(VoidArbiterEntity animatable)
        { return new class_2960("dalsavik_realm", "geo/void_arbiter.geo.json"); }
    @Override public class_2960 getTextureResource(VoidArbiterEntity animatable)
        { return new class_2960("dalsavik_realm", "textures/entity/void_arbiter.png"); }
    @Override public class_2960 getAnimationResource(VoidArbiterEntity animatable)
        { return new class_2960("dalsavik_realm", "animations/void_arbiter.animation.json"); }
}
