/*
 * Names the GeckoLib model, texture and animation for ObsidianBasiliskEntity. Each is a class_2960
 * built fresh from the "dalsavik_realm" namespace and a literal path.
 */
package net.dalsavik.realm.client.model;

import net.dalsavik.realm.entity.ObsidianBasiliskEntity;
import net.minecraft.class_2960;

import software.bernie.geckolib.model.GeoModel;

public class ObsidianBasiliskModel extends GeoModel<ObsidianBasiliskEntity> {
    @Override public class_2960 getModelResource(ObsidianBasiliskEntity animatable) { return new class_2960("dalsavik_realm", "geo/obsidian_basilisk.geo.json"); }
    /**
     * A single texture serves every basilisk, because the animatable passed in is not consulted.
     */
    @Override public class_2960 getTextureResource(ObsidianBasiliskEntity animatable) { return new class_2960("dalsavik_realm", "textures/entity/obsidian_basilisk.png"); }
    @Override public class_2960 getAnimationResource(ObsidianBasiliskEntity animatable) { return new class_2960("dalsavik_realm", "animations/obsidian_basilisk.animation.json"); }
}
