/*
 * Tells GeckoLib where the bear mount's geometry, animation and texture files are, and makes its
 * head bone track where the entity looks. The model and animation locations are constants. The
 * texture depends on the entity's variant string, and a polar variant swaps in a separate skin.
 * The inherited animation pass runs each frame before the head rotation is applied on top.
 */
package net.dalsavik.mounts.client.render;

import net.dalsavik.mounts.entity.BearMountEntity;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2960;

import software.bernie.geckolib.constant.DataTickets;
import software.bernie.geckolib.core.animatable.model.CoreGeoBone;
import software.bernie.geckolib.core.animation.AnimationState;
import software.bernie.geckolib.model.GeoModel;
import software.bernie.geckolib.model.data.EntityModelData;

@Environment(EnvType.CLIENT)
public class BearMountModel extends GeoModel<BearMountEntity> {
    private static final class_2960 MODEL_RES   = new class_2960("dalsavik_mounts", "geo/bear_mount.geo.json");
    private static final class_2960 ANIM_RES    = new class_2960("dalsavik_mounts", "animations/bear_mount.animation.json");
    private static final class_2960 DEFAULT_TEX = new class_2960("dalsavik_mounts", "textures/entity/mount/bear_mount.png");

    @Override public class_2960 getModelResource(BearMountEntity animatable)    { return MODEL_RES; }
    @Override public class_2960 getAnimationResource(BearMountEntity animatable){ return ANIM_RES;   }
    /**
     * equalsIgnoreCase is called on the literal, so a null variant simply returns DEFAULT_TEX.
     * "Polar" or "POLAR" still select the polar skin.
     */
    @Override public class_2960 getTextureResource(BearMountEntity animatable) {
        String variant = animatable.getVariant();
        if ("polar".equalsIgnoreCase(variant))
            return new class_2960("dalsavik_mounts", "textures/entity/mount/polar_bear_mount.png");
        return DEFAULT_TEX;
    }

    @Override
    public void setCustomAnimations(BearMountEntity animatable, long instanceId, AnimationState<BearMountEntity> animationState) {
        // The inherited pass must run before the head is set, otherwise it could overwrite these
        // rotations.
        super.setCustomAnimations(animatable, instanceId, animationState);
        CoreGeoBone head = this.getAnimationProcessor().getBone("head");
        // Skipped when the geometry lacks a head bone or the frame has no entity model data
        // attached.
        if (head != null) {
            EntityModelData entityData = (EntityModelData)animationState.getData(DataTickets.ENTITY_MODEL_DATA);
            if (entityData != null) {
                // The look angles are in degrees, so they are converted to radians and scaled by
                // 0.65. A net yaw of 90° becomes about 1.02 rad, roughly 58.5°.
                head.setRotX(entityData.headPitch() * (float)(Math.PI / 180.0) * 0.65F);
                head.setRotY(entityData.netHeadYaw() * (float)(Math.PI / 180.0) * 0.65F);
            }
        }
    }
}
