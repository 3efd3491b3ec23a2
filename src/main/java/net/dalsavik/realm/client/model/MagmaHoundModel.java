/*
 * Maps MagmaHoundEntity to its GeckoLib assets. The three getters ignore the entity and return
 * fixed locations in the "dalsavik_realm" namespace.
 */
package net.dalsavik.realm.client.model;

import net.dalsavik.realm.entity.MagmaHoundEntity;
import net.minecraft.class_2960;

import software.bernie.geckolib.model.GeoModel;

public class MagmaHoundModel extends GeoModel<MagmaHoundEntity> {
    @Override public class_2960 getModelResource(MagmaHoundEntity animatable) { return new class_2960("dalsavik_realm", "geo/magma_hound.geo.json"); }
    @Override public class_2960 getTextureResource(MagmaHoundEntity animatable) { return new class_2960("dalsavik_realm", "textures/entity/magma_hound.png"); }
    /**
     * All hounds share this animation file, so this class cannot give different hounds different
     * animation sets.
     */
    @Override public class_2960 getAnimationResource(MagmaHoundEntity animatable) { return new class_2960("dalsavik_realm", "animations/magma_hound.animation.json"); }
}
