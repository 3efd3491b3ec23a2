/*
 * Supplies the spider mount's GeckoLib geo, animation and texture locations, which are the same
 * for every spider mount. After the normal animation pass, it turns the head bone toward where the
 * entity is looking. The pitch and yaw come from the entity model data in the animation state.
 * They are converted from degrees to radians and scaled to 65 percent.
 */
package net.dalsavik.mounts.client.render;

import net.dalsavik.mounts.entity.SpiderMountEntity;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2960;

import software.bernie.geckolib.constant.DataTickets;
import software.bernie.geckolib.core.animatable.model.CoreGeoBone;
import software.bernie.geckolib.core.animation.AnimationState;
import software.bernie.geckolib.model.GeoModel;
import software.bernie.geckolib.model.data.EntityModelData;

/**
 * Fixed geo, animation and texture files for the spider mount.
 */
@Environment(EnvType.CLIENT)
public class SpiderMountModel extends GeoModel<SpiderMountEntity> {
    /**
     * Built once and shared by every instance, so each getter below returns the same identifier
     * object whatever entity is passed.
     */
    private static final class_2960 MODEL_RES = new class_2960("dalsavik_mounts", "geo/spider_mount.geo.json");
    private static final class_2960 ANIM_RES  = new class_2960("dalsavik_mounts", "animations/spider_mount.animation.json");
    private static final class_2960 TEXTURE   = new class_2960("dalsavik_mounts", "textures/entity/mount/spider_mount.png");

    @Override public class_2960 getModelResource(SpiderMountEntity animatable)     { return MODEL_RES; }
    @Override public class_2960 getAnimationResource(SpiderMountEntity animatable) { return ANIM_RES;  }
    @Override public class_2960 getTextureResource(SpiderMountEntity animatable)   { return TEXTURE;   }

    @Override
    public void setCustomAnimations(SpiderMountEntity animatable, long instanceId, AnimationState<SpiderMountEntity> animationState) {
        // The base animation pass runs first, so the head rotations written below are set after
        // the keyframe pass for this frame.
        super.setCustomAnimations(animatable, instanceId, animationState);
        // Null when the geo file has no bone named "head"; the mount then renders with only its
        // keyframe animation.
        CoreGeoBone head = this.getAnimationProcessor().getBone("head");
        if (head != null) {
            EntityModelData entityData = animationState.getData(DataTickets.ENTITY_MODEL_DATA);
            if (entityData != null) {
                // Degrees to radians, then scaled down: a head pitch of 30 degrees gives 30 ×
                // π/180 ≈ 0.524 rad, times 0.65 ≈ 0.340 rad, about 19.5 degrees of tilt.
                head.setRotX(entityData.headPitch() * (float)(Math.PI / 180.0) * 0.65F);
                head.setRotY(entityData.netHeadYaw() * (float)(Math.PI / 180.0) * 0.65F);
            }
        }
    }
}
