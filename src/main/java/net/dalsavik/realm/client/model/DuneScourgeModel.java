/*
 * Gives GeckoLib the asset locations for DuneScourgeEntity. Each is a new class_2960 in the
 * "dalsavik_realm" namespace, created per call and independent of the entity.
 */
package net.dalsavik.realm.client.model;

import net.dalsavik.realm.entity.DuneScourgeEntity;
import net.minecraft.class_2960;

import software.bernie.geckolib.model.GeoModel;

public class DuneScourgeModel extends GeoModel<DuneScourgeEntity> {
    /**
     * The animation file below keys its tracks on the bone names in this geometry file.
     */
    @Override public class_2960 getModelResource(DuneScourgeEntity animatable) { return new class_2960("dalsavik_realm", "geo/dune_scourge.geo.json"); }
    @Override public class_2960 getTextureResource(DuneScourgeEntity animatable) { return new class_2960("dalsavik_realm", "textures/entity/dune_scourge.png"); }
    @Override public class_2960 getAnimationResource(DuneScourgeEntity animatable) { return new class_2960("dalsavik_realm", "animations/dune_scourge.animation.json"); }
}
