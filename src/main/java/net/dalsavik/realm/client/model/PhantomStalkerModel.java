/*
 * Gives GeckoLib the asset locations for PhantomStalkerEntity. The three getters return constant
 * paths under the "dalsavik_realm" namespace without reading the entity.
 */
package net.dalsavik.realm.client.model;

import net.dalsavik.realm.entity.PhantomStalkerEntity;
import net.minecraft.class_2960;

import software.bernie.geckolib.model.GeoModel;

public class PhantomStalkerModel extends GeoModel<PhantomStalkerEntity> {
    @Override public class_2960 getModelResource(PhantomStalkerEntity animatable) { return new class_2960("dalsavik_realm", "geo/phantom_stalker.geo.json"); }
    @Override public class_2960 getTextureResource(PhantomStalkerEntity animatable) { return new class_2960("dalsavik_realm", "textures/entity/phantom_stalker.png"); }
    /**
     * Moving the animation JSON to another folder means updating this string, which is not checked
     * at compile time.
     */
    @Override public class_2960 getAnimationResource(PhantomStalkerEntity animatable) { return new class_2960("dalsavik_realm", "animations/phantom_stalker.animation.json"); }
}
