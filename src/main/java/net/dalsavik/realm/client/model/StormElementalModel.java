/*
 * Points GeckoLib at StormElementalEntity's model, texture and animation files. Each getter builds
 * a new class_2960 for a constant path, independent of the entity.
 */
package net.dalsavik.realm.client.model;

import net.dalsavik.realm.entity.StormElementalEntity;
import net.minecraft.class_2960;

import software.bernie.geckolib.model.GeoModel;

public class StormElementalModel extends GeoModel<StormElementalEntity> {
    @Override public class_2960 getModelResource(StormElementalEntity animatable) { return new class_2960("dalsavik_realm", "geo/storm_elemental.geo.json"); }
    @Override public class_2960 getTextureResource(StormElementalEntity animatable) { return new class_2960("dalsavik_realm", "textures/entity/storm_elemental.png"); }
    /**
     * The animation file must carry the storm_elemental base name with the .animation.json suffix
     * shown here.
     */
    @Override public class_2960 getAnimationResource(StormElementalEntity animatable) { return new class_2960("dalsavik_realm", "animations/storm_elemental.animation.json"); }
}
