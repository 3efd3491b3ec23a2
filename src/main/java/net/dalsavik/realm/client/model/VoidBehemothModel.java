/*
 * Returns the constant GeckoLib geometry, texture and animation locations for VoidBehemothEntity,
 * each a new class_2960 in the dalsavik_realm namespace.
 */
package net.dalsavik.realm.client.model;

import net.dalsavik.realm.entity.VoidBehemothEntity;
import net.minecraft.class_2960;

import software.bernie.geckolib.model.GeoModel;

public class VoidBehemothModel extends GeoModel<VoidBehemothEntity> {
    @Override
    public class_2960 getModelResource(VoidBehemothEntity animatable) {
        return new class_2960("dalsavik_realm", "geo/void_behemoth.geo.json");
    }

    @Override
    public class_2960 getTextureResource(VoidBehemothEntity animatable) {
        return new class_2960("dalsavik_realm", "textures/entity/void_behemoth.png");
    }

    @Override
    public class_2960 getAnimationResource(VoidBehemothEntity animatable) {
        return new class_2960("dalsavik_realm", "animations/void_behemoth.animation.json");
    }
}
