/*
 * Points GeckoLib at the geometry, texture and animation files for DreadSpecterEntity's neighbour
 * DuneReaverEntity. Each getter returns a fixed path in the "dalsavik_realm" namespace.
 */
package net.dalsavik.realm.client.model;

import net.dalsavik.realm.entity.DuneReaverEntity;
import net.minecraft.class_2960;

import software.bernie.geckolib.model.GeoModel;

public class DuneReaverModel extends GeoModel<DuneReaverEntity> {
    @Override public class_2960 getModelResource(DuneReaverEntity animatable) { return new class_2960("dalsavik_realm", "geo/dune_reaver.geo.json"); }
    /**
     * The path is a plain string, so renaming the texture file breaks this lookup without any
     * compile error.
     */
    @Override public class_2960 getTextureResource(DuneReaverEntity animatable) { return new class_2960("dalsavik_realm", "textures/entity/dune_reaver.png"); }
    @Override public class_2960 getAnimationResource(DuneReaverEntity animatable) { return new class_2960("dalsavik_realm", "animations/dune_reaver.animation.json"); }
}
