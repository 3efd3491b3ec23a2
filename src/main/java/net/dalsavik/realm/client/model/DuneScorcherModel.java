/*
 * Maps DuneScorcherEntity to its GeckoLib assets by returning fixed class_2960 locations. No
 * per-entity state is read, so all scorchers render alike.
 */
package net.dalsavik.realm.client.model;

import net.dalsavik.realm.entity.DuneScorcherEntity;
import net.minecraft.class_2960;

import software.bernie.geckolib.model.GeoModel;

public class DuneScorcherModel extends GeoModel<DuneScorcherEntity> {
    @Override public class_2960 getModelResource(DuneScorcherEntity animatable) { return new class_2960("dalsavik_realm", "geo/dune_scorcher.geo.json"); }
    @Override public class_2960 getTextureResource(DuneScorcherEntity animatable) { return new class_2960("dalsavik_realm", "textures/entity/dune_scorcher.png"); }
    /**
     * The geometry, texture and animation paths share the dune_scorcher base name and differ only
     * in folder and extension.
     */
    @Override public class_2960 getAnimationResource(DuneScorcherEntity animatable) { return new class_2960("dalsavik_realm", "animations/dune_scorcher.animation.json"); }
}
