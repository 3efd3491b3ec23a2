package net.dalsavik.realm.client.model;

import net.dalsavik.realm.entity.AbyssalGulperEntity;
import net.minecraft.class_2960;

import software.bernie.geckolib.model.GeoModel;

/**
 * Gives GeckoLib the fixed geo, texture and animation paths for the abyssal gulper in the
 * dalsavik_realm namespace. A new identifier is made per call, and the entity argument is ignored,
 * so all gulpers render alike.
 */
public class AbyssalGulperModel extends GeoModel<AbyssalGulperEntity> {
    @Override public class_2960 getModelResource(AbyssalGulperEntity animatable) { return new class_2960("dalsavik_realm", "geo/abyssal_gulper.geo.json"); }
    @Override public class_2960 getTextureResource(AbyssalGulperEntity animatable) { return new class_2960("dalsavik_realm", "textures/entity/abyssal_gulper.png"); }
    @Override public class_2960 getAnimationResource(AbyssalGulperEntity animatable) { return new class_2960("dalsavik_realm", "animations/abyssal_gulper.animation.json"); }
}
