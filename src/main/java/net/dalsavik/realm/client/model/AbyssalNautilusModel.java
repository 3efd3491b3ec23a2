package net.dalsavik.realm.client.model;

import net.dalsavik.realm.entity.AbyssalNautilusEntity;
import net.minecraft.class_2960;

import software.bernie.geckolib.model.GeoModel;

/**
 * Supplies the abyssal nautilus's geo, texture and animation locations to GeckoLib in the
 * dalsavik_realm namespace. The paths are fixed and the entity argument goes unused, so no
 * instance can get a different model or texture.
 */
public class AbyssalNautilusModel extends GeoModel<AbyssalNautilusEntity> {
    @Override public class_2960 getModelResource(AbyssalNautilusEntity animatable) { return new class_2960("dalsavik_realm", "geo/abyssal_nautilus.geo.json"); }
    @Override public class_2960 getTextureResource(AbyssalNautilusEntity animatable) { return new class_2960("dalsavik_realm", "textures/entity/abyssal_nautilus.png"); }
    @Override public class_2960 getAnimationResource(AbyssalNautilusEntity animatable) { return new class_2960("dalsavik_realm", "animations/abyssal_nautilus.animation.json"); }
}
