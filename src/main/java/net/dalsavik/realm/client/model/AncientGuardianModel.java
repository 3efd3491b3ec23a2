package net.dalsavik.realm.client.model;

import net.dalsavik.realm.entity.AncientGuardianEntity;
import net.minecraft.class_2960;

import software.bernie.geckolib.model.GeoModel;

/**
 * Points GeckoLib at the ancient guardian's geo, texture and animation files in the dalsavik_realm
 * namespace. New identifiers are made on every call, but the paths never vary, so each guardian
 * renders from the same assets.
 */
public class AncientGuardianModel extends GeoModel<AncientGuardianEntity> {
    @Override public class_2960 getModelResource(AncientGuardianEntity animatable) { return new class_2960("dalsavik_realm", "geo/ancient_guardian.geo.json"); }
    @Override public class_2960 getTextureResource(AncientGuardianEntity animatable) { return new class_2960("dalsavik_realm", "textures/entity/ancient_guardian.png"); }
    @Override public class_2960 getAnimationResource(AncientGuardianEntity animatable) { return new class_2960("dalsavik_realm", "animations/ancient_guardian.animation.json"); }
}
