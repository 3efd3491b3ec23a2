/*
 * Tells GeckoLib where to load the verdant_spore_strider geometry, texture and animation for
 * VerdantSporeStriderEntity, using fixed paths inside dalsavik_realm.
 */
package net.dalsavik.realm.client.model;

import net.dalsavik.realm.entity.VerdantSporeStriderEntity;
import net.minecraft.class_2960;

import software.bernie.geckolib.model.GeoModel;

public class VerdantSporeStriderModel extends GeoModel<VerdantSporeStriderEntity> {
    /**
     * Nothing here checks that the file exists; the string is passed on exactly as written, so a
     * typo in the stem is not caught by this class.
     */
    @Override public class_2960 getModelResource(VerdantSporeStriderEntity animatable)
        { return new class_2960("dalsavik_realm", "geo/verdant_spore_strider.geo.json"); }
    @Override public class_2960 getTextureResource(VerdantSporeStriderEntity animatable)
        { return new class_2960("dalsavik_realm", "textures/entity/verdant_spore_strider.png"); }
    @Override public class_2960 getAnimationResource(VerdantSporeStriderEntity animatable)
        { return new class_2960("dalsavik_realm", "animations/verdant_spore_strider.animation.json"); }
}
