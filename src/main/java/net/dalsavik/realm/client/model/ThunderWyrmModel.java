/*
 * Supplies GeckoLib with the geometry, texture and animation file locations for ThunderWyrmEntity,
 * all under the dalsavik_realm namespace.
 */
package net.dalsavik.realm.client.model;

import net.dalsavik.realm.entity.ThunderWyrmEntity;
import net.minecraft.class_2960;

import software.bernie.geckolib.model.GeoModel;

public class ThunderWyrmModel extends GeoModel<ThunderWyrmEntity> {
    /**
     * Each getter builds a fresh class_2960 on every call and ignores the animatable, so every
     * thunder wyrm shares one set of assets.
     */
    @Override public class_2960 getModelResource(ThunderWyrmEntity animatable)
        { return new class_2960("dalsavik_realm", "geo/thunder_wyrm.geo.json"); }
    @Override public class_2960 getTextureResource(ThunderWyrmEntity animatable)
        { return new class_2960("dalsavik_realm", "textures/entity/thunder_wyrm.png"); }
    @Override public class_2960 getAnimationResource(ThunderWyrmEntity animatable)
        { return new class_2960("dalsavik_realm", "animations/thunder_wyrm.animation.json"); }
}
