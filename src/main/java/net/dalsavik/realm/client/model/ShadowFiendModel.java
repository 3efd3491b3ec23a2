/*
 * Tells GeckoLib where the ShadowFiendEntity geometry, texture and animation assets live, as fixed
 * class_2960 locations under dalsavik_realm.
 */
package net.dalsavik.realm.client.model;

import net.dalsavik.realm.entity.ShadowFiendEntity;
import net.minecraft.class_2960;

import software.bernie.geckolib.model.GeoModel;

public class ShadowFiendModel extends GeoModel<ShadowFiendEntity> {
    @Override
    public class_2960 getModelResource(ShadowFiendEntity animatable) {
        return new class_2960("dalsavik_realm", "geo/shadow_fiend.geo.json");
    }

    @Override
    public class_2960 getTextureResource(ShadowFiendEntity animatable) {
        return new class_2960("dalsavik_realm", "textures/entity/shadow_fiend.png");
    }

    @Override
    public class_2960 getAnimationResource(ShadowFiendEntity animatable) {
        return new class_2960("dalsavik_realm", "animations/shadow_fiend.animation.json");
    }
}
