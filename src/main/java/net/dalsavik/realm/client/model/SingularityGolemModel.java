/*
 * Resolves the SingularityGolemEntity model, texture and animation to fixed class_2960 locations
 * in the dalsavik_realm namespace for GeckoLib.
 */
package net.dalsavik.realm.client.model;

import net.dalsavik.realm.entity.SingularityGolemEntity;
import net.minecraft.class_2960;

import software.bernie.geckolib.model.GeoModel;

public class SingularityGolemModel extends GeoModel<SingularityGolemEntity> {

    @Override
    public class_2960 getModelResource(SingularityGolemEntity entity) {
        return new class_2960("dalsavik_realm", "geo/singularity_golem.geo.json");
    }

    @Override
    public class_2960 getTextureResource(SingularityGolemEntity entity) {
        return new class_2960("dalsavik_realm", "textures/entity/singularity_golem.png");
    }

    @Override
    public class_2960 getAnimationResource(SingularityGolemEntity entity) {
        return new class_2960("dalsavik_realm", "animations/singularity_golem.animation.json");
    }
}
