/*
 * Resolves GeckoLib resources for NetherCoreGolemEntity to fixed paths in the "dalsavik_realm"
 * namespace. None of the getters look at the entity they are given.
 */
package net.dalsavik.realm.client.model;

import net.dalsavik.realm.entity.NetherCoreGolemEntity;
import net.minecraft.class_2960;

import software.bernie.geckolib.model.GeoModel;

public class NetherCoreGolemModel extends GeoModel<NetherCoreGolemEntity> {
    /**
     * The paired animation file can only move the bones defined in this geometry.
     */
    @Override public class_2960 getModelResource(NetherCoreGolemEntity animatable) { return new class_2960("dalsavik_realm", "geo/nether_core_golem.geo.json"); }
    @Override public class_2960 getTextureResource(NetherCoreGolemEntity animatable) { return new class_2960("dalsavik_realm", "textures/entity/nether_core_golem.png"); }
    @Override public class_2960 getAnimationResource(NetherCoreGolemEntity animatable) { return new class_2960("dalsavik_realm", "animations/nether_core_golem.animation.json"); }
}
