/*
 * Tells GeckoLib where EclipseWraithEntity's model, skin and animations are stored. All three
 * getters return constants, so the passed entity never changes the result.
 */
package net.dalsavik.realm.client.model;

import net.dalsavik.realm.entity.EclipseWraithEntity;
import net.minecraft.class_2960;

import software.bernie.geckolib.model.GeoModel;

public class EclipseWraithModel extends GeoModel<EclipseWraithEntity> {
    @Override public class_2960 getModelResource(EclipseWraithEntity animatable) { return new class_2960("dalsavik_realm", "geo/eclipse_wraith.geo.json"); }
    /**
     * The textures/ folder and the .png extension are both written out, because the string is used
     * exactly as given.
     */
    @Override public class_2960 getTextureResource(EclipseWraithEntity animatable) { return new class_2960("dalsavik_realm", "textures/entity/eclipse_wraith.png"); }
    @Override public class_2960 getAnimationResource(EclipseWraithEntity animatable) { return new class_2960("dalsavik_realm", "animations/eclipse_wraith.animation.json"); }
}
