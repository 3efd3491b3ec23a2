/*
 * Maps ObsidianGolemEntity to its GeckoLib assets, returning one fixed location per asset kind.
 * All golems therefore share geometry, skin and animations.
 */
package net.dalsavik.realm.client.model;

import net.dalsavik.realm.entity.ObsidianGolemEntity;
import net.minecraft.class_2960;

import software.bernie.geckolib.model.GeoModel;

public class ObsidianGolemModel extends GeoModel<ObsidianGolemEntity> {
    /**
     * The path follows the geo/<name>.geo.json layout that every model getter in these classes
     * uses.
     */
    @Override public class_2960 getModelResource(ObsidianGolemEntity animatable) { return new class_2960("dalsavik_realm", "geo/obsidian_golem.geo.json"); }
    @Override public class_2960 getTextureResource(ObsidianGolemEntity animatable) { return new class_2960("dalsavik_realm", "textures/entity/obsidian_golem.png"); }
    @Override public class_2960 getAnimationResource(ObsidianGolemEntity animatable) { return new class_2960("dalsavik_realm", "animations/obsidian_golem.animation.json"); }
}
