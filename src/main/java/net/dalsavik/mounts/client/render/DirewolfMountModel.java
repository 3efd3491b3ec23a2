/*
 * Tells GeckoLib where the direwolf mount's geometry, animation and texture files are, and makes
 * its head bone follow the entity's gaze. The model and animation locations are constant. The
 * texture is picked from the entity's variant string, which can select one of two alternate skins,
 * frost or shadow, or fall back to the default. Each frame, the inherited animation pass runs
 * first and the head rotation is applied over it.
 */
package net.dalsavik.mounts.client.render;

import net.dalsavik.mounts.entity.DirewolfMountEntity;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2960;

import software.bernie.geckolib.constant.DataTickets;
import software.bernie.geckolib.core.animatable.model.CoreGeoBone;
import software.bernie.geckolib.core.animation.AnimationState;
import software.bernie.geckolib.model.GeoModel;
import software.bernie.geckolib.model.data.EntityModelData;

@Environment(EnvType.CLIENT)
public class DirewolfMountModel extends GeoModel<DirewolfMountEntity> {
    private static final class_2960 MODEL_RES   = new class_2960("dalsavik_mounts", "geo/direwolf_mount.geo.json");
    private static final class_2960 ANIM_RES    = new class_2960("dalsavik_mounts", "animations/direwolf_mount.animation.json");
    private static final class_2960 DEFAULT_TEX = new class_2960("dalsavik_mounts", "textures/entity/mount/direwolf_mount.png");

    @Override public class_2960 getModelResource(DirewolfMountEntity animatable)    { return MODEL_RES; }
    @Override public class_2960 getAnimationResource(DirewolfMountEntity animatable){ return ANIM_RES;   }
    /**
     * Frost is checked before shadow, and both checks ignore case. Any other value, including
     * null, reaches DEFAULT_TEX, since the literals are the receivers of equalsIgnoreCase.
     */
    @Override public class_2960 getTextureResource(DirewolfMountEntity animatable) {
        String variant = animatable.getVariant();
        if      ("frost".equalsIgnoreCase(variant))  return new class_2960("dalsavik_mounts", "textures/entity/mount/frost_direwolf_mount.png");
        else if ("shadow".equalsIgnoreCase(variant)) return new class_2960("dalsavik_mounts", "textures/entity/mount/shadow_direwolf_mount.png");
        return DEFAULT_TEX;
    }

    @Override
    public void setCustomAnimations(DirewolfMountEntity animatable, long instanceId, AnimationState<DirewolfMountEntity> animationState) {
        // The inherited pass runs before the head is set so that these rotations are the final
        // ones for that bone.
        super.setCustomAnimations(animatable, instanceId, animationState);
        CoreGeoBone head = this.getAnimationProcessor().getBone("head");
        // Look-tracking is skipped if the geometry has no head bone or the frame carries no entity
        // model data.
        if (head != null) {
            EntityModelData entityData = (EntityModelData)animationState.getData(DataTickets.ENTITY_MODEL_DATA);
            if (entityData != null) {
                // Converted from degrees to radians and damped to 65%. A 30° pitch gives about
                // 0.34 rad, and a 90° yaw gives about 1.02 rad.
                head.setRotX(entityData.headPitch() * (float)(Math.PI / 180.0) * 0.65F);
                head.setRotY(entityData.netHeadYaw() * (float)(Math.PI / 180.0) * 0.65F);
            }
        }
    }
}
