/*
 * Points GeckoLib at the geometry, texture and animation files for MirageSpecterEntity. Each
 * getter returns a fresh constant location on every call.
 */
package net.dalsavik.realm.client.model;

import net.dalsavik.realm.entity.MirageSpecterEntity;
import net.minecraft.class_2960;

import software.bernie.geckolib.model.GeoModel;

public class MirageSpecterModel extends GeoModel<MirageSpecterEntity> {
    @Override public class_2960 getModelResource(MirageSpecterEntity animatable) { return new class_2960("dalsavik_realm", "geo/mirage_specter.geo.json"); }
    @Override public class_2960 getTextureResource(MirageSpecterEntity animatable) { return new class_2960("dalsavik_realm", "textures/entity/mirage_specter.png"); }
    /**
     * The animations/ folder and the .animation.json suffix are both spelled out in the path
     * string.
     */
    @Override public class_2960 getAnimationResource(MirageSpecterEntity animatable) { return new class_2960("dalsavik_realm", "animations/mirage_specter.animation.json"); }
}
