/*
 * Chooses the asset base name for a knight skeleton from its skeleton variant and turns it into
 * dalsavik_rpg model, texture and animation locations. All three methods use the same helper, so a
 * given variant's files always come from the same base name.
 */
package net.dalsavik.cosmicrpg.client.model;

import net.dalsavik.cosmicrpg.mob.archetype.skeleton.RpgKnightSkeletonEntity;
import net.dalsavik.cosmicrpg.mob.archetype.skeleton.SkeletonVariant;
import net.minecraft.class_2960;

import software.bernie.geckolib.model.GeoModel;

public class KnightSkeletonGeoModel extends GeoModel<RpgKnightSkeletonEntity> {
    private String getVariantSlug(RpgKnightSkeletonEntity skeleton) {
        SkeletonVariant variant = skeleton.getSkeletonVariant();
        if (variant == SkeletonVariant.DREAD_EXECUTIONER) {
            return "skeleton_dread_executioner";
        }
        if (variant == SkeletonVariant.GRAVE_CLEAVER) {
            return "skeleton_grave_cleaver";
        }
        if (variant == SkeletonVariant.PHANTOM_DUELIST) {
            return "skeleton_phantom_duelist";
        }
        // BONE_SNIPER and LICH_KNIGHT share one set of assets, so changing this slug changes both.
        if (variant == SkeletonVariant.BONE_SNIPER || variant == SkeletonVariant.LICH_KNIGHT) {
            return "skeleton_bone_sniper";
        }
        // Any other variant gets the vanguard assets, and so does a null one, since == on null
        // matches none of the tests above.
        return "skeleton_bone_vanguard";
    }

    @Override
    public class_2960 getModelResource(RpgKnightSkeletonEntity skeleton) {
        return new class_2960("dalsavik_rpg", "geo/" + getVariantSlug(skeleton) + ".geo.json");
    }

    @Override
    public class_2960 getTextureResource(RpgKnightSkeletonEntity skeleton) {
        return new class_2960("dalsavik_rpg", "textures/entity/" + getVariantSlug(skeleton) + ".png");
    }

    @Override
    public class_2960 getAnimationResource(RpgKnightSkeletonEntity skeleton) {
        return new class_2960("dalsavik_rpg", "animations/" + getVariantSlug(skeleton) + ".animation.json");
    }
}
