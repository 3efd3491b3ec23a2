/*
 * Points GeckoLib at the storm_colossus geometry, texture and animation files for
 * StormColossusEntity, each as a constant class_2960 under dalsavik_realm.
 */
package net.dalsavik.realm.client.model;

import net.dalsavik.realm.entity.StormColossusEntity;
import net.minecraft.class_2960;

import software.bernie.geckolib.model.GeoModel;

public class StormColossusModel extends GeoModel<StormColossusEntity> {
    @Override
    public class_2960 getModelResource(StormColossusEntity animatable) {
        return new class_2960("dalsavik_realm", "geo/storm_colossus.geo.json");
    }

    @Override
    public class_2960 getTextureResource(StormColossusEntity animatable) {
        return new class_2960("dalsavik_realm", "textures/entity/storm_colossus.png");
    }

    @Override
    public class_2960 getAnimationResource(StormColossusEntity animatable) {
        return new class_2960("dalsavik_realm", "animations/storm_colossus.animation.json");
    }
}
