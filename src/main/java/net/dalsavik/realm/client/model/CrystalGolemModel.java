package net.dalsavik.realm.client.model;

import net.dalsavik.realm.entity.CrystalGolemEntity;
import net.minecraft.class_2960;

import software.bernie.geckolib.model.GeoModel;

/**
 * Points GeckoLib at the crystal golem's geo, texture and animation files under dalsavik_realm.
 * Every call builds a new identifier for an unchanging path, so all golems look and animate the
 * same way.
 */
public class CrystalGolemModel extends GeoModel<CrystalGolemEntity> {
    @Override public class_2960 getModelResource(CrystalGolemEntity animatable) { return new class_2960("dalsavik_realm", "geo/crystal_golem.geo.json"); }
    @Override public class_2960 getTextureResource(CrystalGolemEntity animatable) { return new class_2960("dalsavik_realm", "textures/entity/crystal_golem.png"); }
    @Override public class_2960 getAnimationResource(CrystalGolemEntity animatable) { return new class_2960("dalsavik_realm", "animations/crystal_golem.animation.json"); }
}
