/*
 * Returns the fixed GeckoLib model, texture and animation locations for SunkenJuggernautEntity,
 * each a new class_2960 in the dalsavik_realm namespace.
 */
package net.dalsavik.realm.client.model;

import net.dalsavik.realm.entity.SunkenJuggernautEntity;
import net.minecraft.class_2960;

import software.bernie.geckolib.model.GeoModel;

public class SunkenJuggernautModel extends GeoModel<SunkenJuggernautEntity> {
    @Override
    public class_2960 getModelResource(SunkenJuggernautEntity entity) {
        return new class_2960("dalsavik_realm", "geo/sunken_juggernaut.geo.json");
    }

    @Override
    public class_2960 getTextureResource(SunkenJuggernautEntity entity) {
        return new class_2960("dalsavik_realm", "textures/entity/sunken_juggernaut.png");
    }

    @Override
    public class_2960 getAnimationResource(SunkenJuggernautEntity entity) {
        return new class_2960("dalsavik_realm", "animations/sunken_juggernaut.animation.json");
    }
}
