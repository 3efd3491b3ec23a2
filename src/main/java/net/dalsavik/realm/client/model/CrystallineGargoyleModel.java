package net.dalsavik.realm.client.model;

import net.dalsavik.realm.entity.CrystallineGargoyleEntity;
import net.minecraft.class_2960;

import software.bernie.geckolib.model.GeoModel;

/**
 * Returns the crystalline gargoyle's geo, texture and animation locations to GeckoLib from
 * dalsavik_realm. Each getter builds a new identifier for a path that never varies with the
 * entity, so all gargoyles render from the same model, texture and animations.
 */
public class CrystallineGargoyleModel extends GeoModel<CrystallineGargoyleEntity> {
    @Override public class_2960 getModelResource(CrystallineGargoyleEntity animatable) { return new class_2960("dalsavik_realm", "geo/crystalline_gargoyle.geo.json"); }
    @Override public class_2960 getTextureResource(CrystallineGargoyleEntity animatable) { return new class_2960("dalsavik_realm", "textures/entity/crystalline_gargoyle.png"); }
    @Override public class_2960 getAnimationResource(CrystallineGargoyleEntity animatable) { return new class_2960("dalsavik_realm", "animations/crystalline_gargoyle.animation.json"); }
}
