/*
 * Supplies GeckoLib with the geometry, texture and animation locations for RunicAnomalyEntity.
 * Each location is a class_2960 built from the dalsavik_realm namespace and a fixed path.
 */
package net.dalsavik.realm.client.model;

import net.dalsavik.realm.entity.RunicAnomalyEntity;
import net.minecraft.class_2960;

import software.bernie.geckolib.model.GeoModel;

public class RunicAnomalyModel extends GeoModel<RunicAnomalyEntity> {
    @Override
    public class_2960 getModelResource(RunicAnomalyEntity animatable) {
        return new class_2960("dalsavik_realm", "geo/runic_anomaly.geo.json");
    }

    @Override
    public class_2960 getTextureResource(RunicAnomalyEntity animatable) {
        return new class_2960("dalsavik_realm", "textures/entity/runic_anomaly.png");
    }

    @Override
    public class_2960 getAnimationResource(RunicAnomalyEntity animatable) {
        return new class_2960("dalsavik_realm", "animations/runic_anomaly.animation.json");
    }
}
