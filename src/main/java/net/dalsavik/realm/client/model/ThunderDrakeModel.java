/*
 * Supplies GeckoLib with ThunderDrakeEntity's geometry, texture and animation locations. Each is a
 * constant class_2960 in the "dalsavik_realm" namespace, built per call.
 */
package net.dalsavik.realm.client.model;

import net.dalsavik.realm.entity.ThunderDrakeEntity;
import net.minecraft.class_2960;

import software.bernie.geckolib.model.GeoModel;

public class ThunderDrakeModel extends GeoModel<ThunderDrakeEntity> {
    /**
     * The animatable is unused, so this geometry applies to every thunder drake no matter its
     * state.
     */
    @Override public class_2960 getModelResource(ThunderDrakeEntity animatable) { return new class_2960("dalsavik_realm", "geo/thunder_drake.geo.json"); }
    @Override public class_2960 getTextureResource(ThunderDrakeEntity animatable) { return new class_2960("dalsavik_realm", "textures/entity/thunder_drake.png"); }
    @Override public class_2960 getAnimationResource(ThunderDrakeEntity animatable) { return new class_2960("dalsavik_realm", "animations/thunder_drake.animation.json"); }
}
