/*
 * Supplies the fixed GeckoLib geometry, texture and animation locations for RuneColossusEntity,
 * building each class_2960 from the "dalsavik_realm" namespace on every call.
 */
package net.dalsavik.realm.client.model;

import net.dalsavik.realm.entity.RuneColossusEntity;
import net.minecraft.class_2960;

import software.bernie.geckolib.model.GeoModel;

public class RuneColossusModel extends GeoModel<RuneColossusEntity> {
    @Override public class_2960 getModelResource(RuneColossusEntity animatable) { return new class_2960("dalsavik_realm", "geo/rune_colossus.geo.json"); }
    /**
     * The texture does not vary by entity, so every colossus uses this single PNG.
     */
    @Override public class_2960 getTextureResource(RuneColossusEntity animatable) { return new class_2960("dalsavik_realm", "textures/entity/rune_colossus.png"); }
    @Override public class_2960 getAnimationResource(RuneColossusEntity animatable) { return new class_2960("dalsavik_realm", "animations/rune_colossus.animation.json"); }
}
