package net.dalsavik.realm.client.model;

import net.dalsavik.realm.entity.DeepTrenchAnglerEntity;
import net.minecraft.class_2960;

import software.bernie.geckolib.model.GeoModel;

/**
 * Returns the deep trench angler's geo, texture and animation paths to GeckoLib under
 * dalsavik_realm. New identifiers are made per call with fixed paths and no use of the entity, so
 * every instance shares one look.
 */
public class DeepTrenchAnglerModel extends GeoModel<DeepTrenchAnglerEntity> {
    @Override public class_2960 getModelResource(DeepTrenchAnglerEntity animatable) { return new class_2960("dalsavik_realm", "geo/deep_trench_angler.geo.json"); }
    @Override public class_2960 getTextureResource(DeepTrenchAnglerEntity animatable) { return new class_2960("dalsavik_realm", "textures/entity/deep_trench_angler.png"); }
    @Override public class_2960 getAnimationResource(DeepTrenchAnglerEntity animatable) { return new class_2960("dalsavik_realm", "animations/deep_trench_angler.animation.json"); }
}
