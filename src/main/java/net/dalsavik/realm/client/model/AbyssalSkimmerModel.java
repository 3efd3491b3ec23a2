package net.dalsavik.realm.client.model;

import net.dalsavik.realm.entity.AbyssalSkimmerEntity;
import net.minecraft.class_2960;

import software.bernie.geckolib.model.GeoModel;

/**
 * Hands GeckoLib the abyssal skimmer's geo, texture and animation paths under dalsavik_realm. Each
 * getter makes a new identifier on every call and ignores the entity, so all skimmers look and
 * animate from the same files.
 */
public class AbyssalSkimmerModel extends GeoModel<AbyssalSkimmerEntity> {
    @Override public class_2960 getModelResource(AbyssalSkimmerEntity animatable) { return new class_2960("dalsavik_realm", "geo/abyssal_skimmer.geo.json"); }
    @Override public class_2960 getTextureResource(AbyssalSkimmerEntity animatable) { return new class_2960("dalsavik_realm", "textures/entity/abyssal_skimmer.png"); }
    @Override public class_2960 getAnimationResource(AbyssalSkimmerEntity animatable) { return new class_2960("dalsavik_realm", "animations/abyssal_skimmer.animation.json"); }
}
