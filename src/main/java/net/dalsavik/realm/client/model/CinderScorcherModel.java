package net.dalsavik.realm.client.model;

import net.dalsavik.realm.entity.CinderScorcherEntity;
import net.minecraft.class_2960;

import software.bernie.geckolib.model.GeoModel;

/**
 * Hands GeckoLib the cinder scorcher's geo, texture and animation paths under dalsavik_realm. Each
 * call makes a new identifier whose path never depends on the entity, so all scorchers render from
 * the same assets.
 */
public class CinderScorcherModel extends GeoModel<CinderScorcherEntity> {
    @Override public class_2960 getModelResource(CinderScorcherEntity animatable) { return new class_2960("dalsavik_realm", "geo/cinder_scorcher.geo.json"); }
    @Override public class_2960 getTextureResource(CinderScorcherEntity animatable) { return new class_2960("dalsavik_realm", "textures/entity/cinder_scorcher.png"); }
    @Override public class_2960 getAnimationResource(CinderScorcherEntity animatable) { return new class_2960("dalsavik_realm", "animations/cinder_scorcher.animation.json"); }
}
