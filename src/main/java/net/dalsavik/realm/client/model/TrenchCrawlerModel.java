/*
 * Hands GeckoLib the fixed trench_crawler geometry, texture and animation locations for
 * TrenchCrawlerEntity, all as class_2960 values under dalsavik_realm.
 */
package net.dalsavik.realm.client.model;

import net.dalsavik.realm.entity.TrenchCrawlerEntity;
import net.minecraft.class_2960;

import software.bernie.geckolib.model.GeoModel;

public class TrenchCrawlerModel extends GeoModel<TrenchCrawlerEntity> {
    @Override
    public class_2960 getModelResource(TrenchCrawlerEntity object) {
        return new class_2960("dalsavik_realm", "geo/trench_crawler.geo.json");
    }
    @Override
    public class_2960 getTextureResource(TrenchCrawlerEntity object) {
        return new class_2960("dalsavik_realm", "textures/entity/trench_crawler.png");
    }
    @Override
    public class_2960 getAnimationResource(TrenchCrawlerEntity animatable) {
        return new class_2960("dalsavik_realm", "animations/trench_crawler.animation.json");
    }
}
