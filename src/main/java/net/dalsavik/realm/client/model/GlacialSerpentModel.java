/*
 * Gives GeckoLib fixed asset locations for GlacialSerpentEntity. Each getter constructs a
 * class_2960 from the "dalsavik_realm" namespace and a path, without consulting the entity.
 */
package net.dalsavik.realm.client.model;

import net.dalsavik.realm.entity.GlacialSerpentEntity;
import net.minecraft.class_2960;

import software.bernie.geckolib.model.GeoModel;

public class GlacialSerpentModel extends GeoModel<GlacialSerpentEntity> {
    @Override public class_2960 getModelResource(GlacialSerpentEntity animatable) { return new class_2960("dalsavik_realm", "geo/glacial_serpent.geo.json"); }
    /**
     * A misspelled texture path here still compiles; the error only shows when the texture is
     * loaded.
     */
    @Override public class_2960 getTextureResource(GlacialSerpentEntity animatable) { return new class_2960("dalsavik_realm", "textures/entity/glacial_serpent.png"); }
    @Override public class_2960 getAnimationResource(GlacialSerpentEntity animatable) { return new class_2960("dalsavik_realm", "animations/glacial_serpent.animation.json"); }
}
