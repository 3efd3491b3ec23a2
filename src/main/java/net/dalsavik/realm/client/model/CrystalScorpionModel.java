package net.dalsavik.realm.client.model;

import net.dalsavik.realm.entity.CrystalScorpionEntity;
import net.minecraft.class_2960;

import software.bernie.geckolib.model.GeoModel;

/**
 * Points GeckoLib at the crystal scorpion's geo, texture and animation files in the dalsavik_realm
 * namespace. The paths ignore the entity passed in and a new identifier comes from each call, so
 * every scorpion shares these assets.
 */
public class CrystalScorpionModel extends GeoModel<CrystalScorpionEntity> {
    @Override public class_2960 getModelResource(CrystalScorpionEntity animatable) { return new class_2960("dalsavik_realm", "geo/crystal_scorpion.geo.json"); }
    @Override public class_2960 getTextureResource(CrystalScorpionEntity animatable) { return new class_2960("dalsavik_realm", "textures/entity/crystal_scorpion.png"); }
    @Override public class_2960 getAnimationResource(CrystalScorpionEntity animatable) { return new class_2960("dalsavik_realm", "animations/crystal_scorpion.animation.json"); }
}
