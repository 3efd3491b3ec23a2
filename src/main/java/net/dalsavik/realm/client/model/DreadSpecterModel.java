/*
 * Supplies GeckoLib with the three asset locations for DreadSpecterEntity. Each one is built as a
 * new class_2960 under the "dalsavik_realm" namespace on every call.
 */
package net.dalsavik.realm.client.model;

import net.dalsavik.realm.entity.DreadSpecterEntity;
import net.minecraft.class_2960;

import software.bernie.geckolib.model.GeoModel;

public class DreadSpecterModel extends GeoModel<DreadSpecterEntity> {
    /**
     * The entity argument is ignored, so every specter shares this one geometry file.
     */
    @Override public class_2960 getModelResource(DreadSpecterEntity animatable) { return new class_2960("dalsavik_realm", "geo/dread_specter.geo.json"); }
    @Override public class_2960 getTextureResource(DreadSpecterEntity animatable) { return new class_2960("dalsavik_realm", "textures/entity/dread_specter.png"); }
    @Override public class_2960 getAnimationResource(DreadSpecterEntity animatable) { return new class_2960("dalsavik_realm", "animations/dread_specter.animation.json"); }
}
