/*
 * Tells GeckoLib which geometry, texture and animation files belong to MagmaCarapaceCrabEntity.
 * All three are constant class_2960 paths in the "dalsavik_realm" namespace, built per call.
 */
package net.dalsavik.realm.client.model;

import net.dalsavik.realm.entity.MagmaCarapaceCrabEntity;
import net.minecraft.class_2960;

import software.bernie.geckolib.model.GeoModel;

public class MagmaCarapaceCrabModel extends GeoModel<MagmaCarapaceCrabEntity> {
    /**
     * The file name separates words with underscores, matching the magma_carapace_crab base name
     * in the texture and animation paths.
     */
    @Override public class_2960 getModelResource(MagmaCarapaceCrabEntity animatable) { return new class_2960("dalsavik_realm", "geo/magma_carapace_crab.geo.json"); }
    @Override public class_2960 getTextureResource(MagmaCarapaceCrabEntity animatable) { return new class_2960("dalsavik_realm", "textures/entity/magma_carapace_crab.png"); }
    @Override public class_2960 getAnimationResource(MagmaCarapaceCrabEntity animatable) { return new class_2960("dalsavik_realm", "animations/magma_carapace_crab.animation.json"); }
}
