package net.dalsavik.realm.client.model;

import net.dalsavik.realm.entity.RunicGolemGuardianEntity;
import net.minecraft.class_2960;

import software.bernie.geckolib.model.GeoModel;

/**
 * Resource paths are fixed strings under dalsavik_realm; renaming or moving an asset file
 * means updating the matching string in this class too.
 */
public class RunicGolemGuardianModel extends GeoModel<RunicGolemGuardianEntity> {
    @Override
    public class_2960 getModelResource(RunicGolemGuardianEntity animatable) {
        return new class_2960("dalsavik_realm", "geo/runic_golem_guardian.geo.json");
    }

    @Override
    public class_2960 getTextureResource(RunicGolemGuardianEntity animatable) {
        return new class_2960("dalsavik_realm", "textures/entity/runic_golem_guardian.png");
    }

    @Override
    public class_2960 getAnimationResource(RunicGolemGuardianEntity animatable) {
        return new class_2960("dalsavik_realm", "animations/runic_golem_guardian.animation.json");
    }
}
