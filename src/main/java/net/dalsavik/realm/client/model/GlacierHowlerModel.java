/*
 * Points GeckoLib at GlacierHowlerEntity's geometry, texture and animation. The locations are
 * constant class_2960 values, so every howler looks and moves the same.
 */
package net.dalsavik.realm.client.model;

import net.dalsavik.realm.entity.GlacierHowlerEntity;
import net.minecraft.class_2960;

import software.bernie.geckolib.model.GeoModel;

public class GlacierHowlerModel extends GeoModel<GlacierHowlerEntity> {
    /**
     * The folder geo/ and the extension .geo.json are both part of the literal path.
     */
    @Override public class_2960 getModelResource(GlacierHowlerEntity animatable) { return new class_2960("dalsavik_realm", "geo/glacier_howler.geo.json"); }
    @Override public class_2960 getTextureResource(GlacierHowlerEntity animatable) { return new class_2960("dalsavik_realm", "textures/entity/glacier_howler.png"); }
    @Override public class_2960 getAnimationResource(GlacierHowlerEntity animatable) { return new class_2960("dalsavik_realm", "animations/glacier_howler.animation.json"); }
}
