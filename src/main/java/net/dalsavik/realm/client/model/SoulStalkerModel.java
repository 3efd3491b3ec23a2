/*
 * Maps SoulStalkerEntity to its GeckoLib geometry, texture and animation files, returning a new
 * class_2960 in the dalsavik_realm namespace on every call.
 */
package net.dalsavik.realm.client.model;

import net.dalsavik.realm.entity.SoulStalkerEntity;
import net.minecraft.class_2960;

import software.bernie.geckolib.model.GeoModel;

public class SoulStalkerModel extends GeoModel<SoulStalkerEntity> {
    @Override
    public class_2960 getModelResource(SoulStalkerEntity animatable) {
        return new class_2960("dalsavik_realm", "geo/soul_stalker.geo.json");
    }

    @Override
    public class_2960 getTextureResource(SoulStalkerEntity animatable) {
        return new class_2960("dalsavik_realm", "textures/entity/soul_stalker.png");
    }

    @Override
    public class_2960 getAnimationResource(SoulStalkerEntity animatable) {
        return new class_2960("dalsavik_realm", "animations/soul_stalker.animation.json");
    }
}
