/*
 * Tells GeckoLib where ScorchedChimeraEntity's model, texture and animations live. Each getter
 * ignores its argument and returns a constant class_2960 in the "dalsavik_realm" namespace.
 */
package net.dalsavik.realm.client.model;

import net.dalsavik.realm.entity.ScorchedChimeraEntity;
import net.minecraft.class_2960;

import software.bernie.geckolib.model.GeoModel;

public class ScorchedChimeraModel extends GeoModel<ScorchedChimeraEntity> {
    /**
     * The bone names in this geometry file must line up with the tracks in the chimera's animation
     * file.
     */
    @Override public class_2960 getModelResource(ScorchedChimeraEntity animatable) { return new class_2960("dalsavik_realm", "geo/scorched_chimera.geo.json"); }
    @Override public class_2960 getTextureResource(ScorchedChimeraEntity animatable) { return new class_2960("dalsavik_realm", "textures/entity/scorched_chimera.png"); }
    @Override public class_2960 getAnimationResource(ScorchedChimeraEntity animatable) { return new class_2960("dalsavik_realm", "animations/scorched_chimera.animation.json"); }
}
