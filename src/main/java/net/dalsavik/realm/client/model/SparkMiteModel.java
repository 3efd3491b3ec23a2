/*
 * Gives GeckoLib fixed spark_mite geometry, texture and animation locations for SparkMiteEntity,
 * all in the dalsavik_realm namespace.
 */
package net.dalsavik.realm.client.model;

import net.dalsavik.realm.entity.SparkMiteEntity;
import net.minecraft.class_2960;

import software.bernie.geckolib.model.GeoModel;

public class SparkMiteModel extends GeoModel<SparkMiteEntity> {
    @Override
    public class_2960 getModelResource(SparkMiteEntity animatable) {
        return new class_2960("dalsavik_realm", "geo/spark_mite.geo.json");
    }

    @Override
    public class_2960 getTextureResource(SparkMiteEntity animatable) {
        return new class_2960("dalsavik_realm", "textures/entity/spark_mite.png");
    }

    @Override
    public class_2960 getAnimationResource(SparkMiteEntity animatable) {
        return new class_2960("dalsavik_realm", "animations/spark_mite.animation.json");
    }
}
