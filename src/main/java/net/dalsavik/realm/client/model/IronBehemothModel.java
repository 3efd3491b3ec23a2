/*
 * Resolves IronBehemothEntity's GeckoLib model, texture and animation resources to fixed files
 * under the "dalsavik_realm" namespace, building a new class_2960 on each call.
 */
package net.dalsavik.realm.client.model;

import net.dalsavik.realm.entity.IronBehemothEntity;
import net.minecraft.class_2960;

import software.bernie.geckolib.model.GeoModel;

public class IronBehemothModel extends GeoModel<IronBehemothEntity> {
    @Override public class_2960 getModelResource(IronBehemothEntity animatable) { return new class_2960("dalsavik_realm", "geo/iron_behemoth.geo.json"); }
    /**
     * The texture lives in textures/entity/, while the geometry and animations sit in their own
     * top-level folders.
     */
    @Override public class_2960 getTextureResource(IronBehemothEntity animatable) { return new class_2960("dalsavik_realm", "textures/entity/iron_behemoth.png"); }
    @Override public class_2960 getAnimationResource(IronBehemothEntity animatable) { return new class_2960("dalsavik_realm", "animations/iron_behemoth.animation.json"); }
}
