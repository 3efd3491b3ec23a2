/*
 * Supplies GeckoLib with MirageSandScytheEntity's asset locations. Each override builds a
 * class_2960 for a fixed file in the "dalsavik_realm" namespace and ignores the entity.
 */
package net.dalsavik.realm.client.model;

import net.dalsavik.realm.entity.MirageSandScytheEntity;
import net.minecraft.class_2960;

import software.bernie.geckolib.model.GeoModel;

public class MirageSandScytheModel extends GeoModel<MirageSandScytheEntity> {
    @Override public class_2960 getModelResource(MirageSandScytheEntity animatable) { return new class_2960("dalsavik_realm", "geo/mirage_sand_scythe.geo.json"); }
    /**
     * Renaming the texture PNG means editing this literal too, because nothing links the two at
     * compile time.
     */
    @Override public class_2960 getTextureResource(MirageSandScytheEntity animatable) { return new class_2960("dalsavik_realm", "textures/entity/mirage_sand_scythe.png"); }
    @Override public class_2960 getAnimationResource(MirageSandScytheEntity animatable) { return new class_2960("dalsavik_realm", "animations/mirage_sand_scythe.animation.json"); }
}
