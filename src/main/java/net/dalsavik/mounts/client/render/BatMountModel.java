/*
 * Tells GeckoLib where the bat mount's geometry, animation and texture files are, and turns its
 * head bone to follow the entity's gaze. The model and animation locations never change. The
 * texture is chosen per entity from its variant string, so a vampire variant gets its own skin.
 * Each animation frame, the inherited pass runs first and the head rotation is then written on top
 * of it.
 */
package net.dalsavik.mounts.client.render;

import net.dalsavik.mounts.entity.BatMountEntity;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2960;

import software.bernie.geckolib.constant.DataTickets;
import software.bernie.geckolib.core.animatable.model.CoreGeoBone;
import software.bernie.geckolib.core.animation.AnimationState;
import software.bernie.geckolib.model.GeoModel;
import software.bernie.geckolib.model.data.EntityModelData;

@Environment(EnvType.CLIENT)
public class BatMountModel extends GeoModel<BatMountEntity> {
    private static final class_2960 MODEL_RES   = new class_2960("dalsavik_mounts", "geo/bat_mount.geo.json");
    private static final class_2960 ANIM_RES    = new class_2960("dalsavik_mounts", "animations/bat_mount.animation.json");
    private static final class_2960 DEFAULT_TEX = new class_2960("dalsavik_mounts", "textures/entity/mount/bat_mount.png");

    @Override public class_2960 getModelResource(BatMountEntity animatable)    { return MODEL_RES; }
    @Override public class_2960 getAnimationResource(BatMountEntity animatable){ return ANIM_RES;   }
    /**
     * A null or unrecognised variant falls through to DEFAULT_TEX, because equalsIgnoreCase is
     * called on the literal. Case is ignored, so "VAMPIRE" also matches.
     */
    @Override public class_2960 getTextureResource(BatMountEntity animatable) {
        String variant = animatable.getVariant();
        if ("vampire".equalsIgnoreCase(variant))
            return new class_2960("dalsavik_mounts", "textures/entity/mount/vampire_bat_mount.png");
        return DEFAULT_TEX;
    }

    @Override
    public void setCustomAnimations(BatMountEntity animatable, long instanceId, AnimationState<BatMountEntity> animationState) {
        // The base pass runs first so that the head rotations set below overwrite anything it
        // wrote to that bone.
        super.setCustomAnimations(animatable, instanceId, animationState);
        CoreGeoBone head = this.getAnimationProcessor().getBone("head");
        // Nothing is turned if the geometry has no bone named head, or if the frame carries no
        // entity model data.
        if (head != null) {
            EntityModelData entityData = (EntityModelData)animationState.getData(DataTickets.ENTITY_MODEL_DATA);
            if (entityData != null) {
                // Degrees are converted to radians and damped to 65%. For example, a 30° pitch
                // gives 30 × 0.01745 × 0.65 ≈ 0.34 rad, about 19.5°.
                head.setRotX(entityData.headPitch() * (float)(Math.PI / 180.0) * 0.65F);
                head.setRotY(entityData.netHeadYaw() * (float)(Math.PI / 180.0) * 0.65F);
            }
        }
    }
}
