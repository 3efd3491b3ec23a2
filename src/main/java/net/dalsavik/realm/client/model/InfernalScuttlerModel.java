/*
 * Supplies the three GeckoLib asset locations for InfernalScuttlerEntity. Each is a fixed path in
 * the "dalsavik_realm" namespace that does not depend on the entity passed in.
 */
package net.dalsavik.realm.client.model;

import net.dalsavik.realm.entity.InfernalScuttlerEntity;
import net.minecraft.class_2960;

import software.bernie.geckolib.model.GeoModel;

public class InfernalScuttlerModel extends GeoModel<InfernalScuttlerEntity> {
    @Override public class_2960 getModelResource(InfernalScuttlerEntity animatable) { return new class_2960("dalsavik_realm", "geo/infernal_scuttler.geo.json"); }
    @Override public class_2960 getTextureResource(InfernalScuttlerEntity animatable) { return new class_2960("dalsavik_realm", "textures/entity/infernal_scuttler.png"); }
    /**
     * All scuttlers share this animation file, since nothing here reads the animatable.
     */
    @Override public class_2960 getAnimationResource(InfernalScuttlerEntity animatable) { return new class_2960("dalsavik_realm", "animations/infernal_scuttler.animation.json"); }
}
