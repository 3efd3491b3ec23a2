/*
 * Maps SolarPhoenixEntity to its GeckoLib resources. Each getter returns a fixed location under
 * the "dalsavik_realm" namespace, whatever entity is passed.
 */
package net.dalsavik.realm.client.model;

import net.dalsavik.realm.entity.SolarPhoenixEntity;
import net.minecraft.class_2960;

import software.bernie.geckolib.model.GeoModel;

public class SolarPhoenixModel extends GeoModel<SolarPhoenixEntity> {
    @Override public class_2960 getModelResource(SolarPhoenixEntity animatable) { return new class_2960("dalsavik_realm", "geo/solar_phoenix.geo.json"); }
    /**
     * Keep the geo/ prefix: the path is used exactly as written, and this class adds no folder to
     * it.
     */
    @Override public class_2960 getTextureResource(SolarPhoenixEntity animatable) { return new class_2960("dalsavik_realm", "textures/entity/solar_phoenix.png"); }
    @Override public class_2960 getAnimationResource(SolarPhoenixEntity animatable) { return new class_2960("dalsavik_realm", "animations/solar_phoenix.animation.json"); }
}
