/*
 * Points GeckoLib at the geometry, texture and animation files for TwilightMantisStalkerEntity;
 * the three paths differ only in folder and extension around the twilight_mantis_stalker stem.
 */
package net.dalsavik.realm.client.model;

import net.dalsavik.realm.entity.TwilightMantisStalkerEntity;
import net.minecraft.class_2960;

import software.bernie.geckolib.model.GeoModel;

public class TwilightMantisStalkerModel extends GeoModel<TwilightMantisStalkerEntity> {
    /**
     * The animatable argument is never read, so a per-instance variant would need these getters to
     * change.
     */
    @Override public class_2960 getModelResource(TwilightMantisStalkerEntity animatable)
        { return new class_2960("dalsavik_realm", "geo/twilight_mantis_stalker.geo.json"); }
    @Override public class_2960 getTextureResource(TwilightMantisStalkerEntity animatable)
        { return new class_2960("dalsavik_realm", "textures/entity/twilight_mantis_stalker.png"); }
    @Override public class_2960 getAnimationResource(TwilightMantisStalkerEntity animatable)
        { return new class_2960("dalsavik_realm", "animations/twilight_mantis_stalker.animation.json"); }
}
