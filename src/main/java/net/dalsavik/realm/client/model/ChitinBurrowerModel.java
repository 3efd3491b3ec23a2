package net.dalsavik.realm.client.model;

import net.dalsavik.realm.entity.ChitinBurrowerEntity;
import net.minecraft.class_2960;

import software.bernie.geckolib.model.GeoModel;

/**
 * Gives GeckoLib the chitin burrower's geo, texture and animation paths in the dalsavik_realm
 * namespace. Each getter ignores the entity and builds a new identifier per call, so no burrower
 * gets its own model or texture.
 */
public class ChitinBurrowerModel extends GeoModel<ChitinBurrowerEntity> {
    @Override public class_2960 getModelResource(ChitinBurrowerEntity animatable) { return new class_2960("dalsavik_realm", "geo/chitin_burrower.geo.json"); }
    @Override public class_2960 getTextureResource(ChitinBurrowerEntity animatable) { return new class_2960("dalsavik_realm", "textures/entity/chitin_burrower.png"); }
    @Override public class_2960 getAnimationResource(ChitinBurrowerEntity animatable) { return new class_2960("dalsavik_realm", "animations/chitin_burrower.animation.json"); }
}
