/*
 * Names the GeckoLib assets for FrostboundRevenantEntity. Each override ignores its argument and
 * returns a class_2960 for a fixed file under the "dalsavik_realm" namespace.
 */
package net.dalsavik.realm.client.model;

import net.dalsavik.realm.entity.FrostboundRevenantEntity;
import net.minecraft.class_2960;

import software.bernie.geckolib.model.GeoModel;

public class FrostboundRevenantModel extends GeoModel<FrostboundRevenantEntity> {
    /**
     * Because the animatable is unused, every revenant shares this single geometry file regardless
     * of its state.
     */
    @Override public class_2960 getModelResource(FrostboundRevenantEntity animatable) { return new class_2960("dalsavik_realm", "geo/frostbound_revenant.geo.json"); }
    @Override public class_2960 getTextureResource(FrostboundRevenantEntity animatable) { return new class_2960("dalsavik_realm", "textures/entity/frostbound_revenant.png"); }
    @Override public class_2960 getAnimationResource(FrostboundRevenantEntity animatable) { return new class_2960("dalsavik_realm", "animations/frostbound_revenant.animation.json"); }
}
