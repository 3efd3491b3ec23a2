/*
 * Supplies GeckoLib with the model, texture and animation locations for SoulReaperEntity as
 * constant class_2960 values in the "dalsavik_realm" namespace.
 */
package net.dalsavik.realm.client.model;

import net.dalsavik.realm.entity.SoulReaperEntity;
import net.minecraft.class_2960;

import software.bernie.geckolib.model.GeoModel;

public class SoulReaperModel extends GeoModel<SoulReaperEntity> {
    @Override public class_2960 getModelResource(SoulReaperEntity animatable) { return new class_2960("dalsavik_realm", "geo/soul_reaper.geo.json"); }
    /**
     * This class gives soul reapers only one texture, because the animatable argument is never
     * used to pick another.
     */
    @Override public class_2960 getTextureResource(SoulReaperEntity animatable) { return new class_2960("dalsavik_realm", "textures/entity/soul_reaper.png"); }
    @Override public class_2960 getAnimationResource(SoulReaperEntity animatable) { return new class_2960("dalsavik_realm", "animations/soul_reaper.animation.json"); }
}
