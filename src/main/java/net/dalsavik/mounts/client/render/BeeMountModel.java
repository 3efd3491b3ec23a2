/*
 * Tells GeckoLib where the bee mount's geometry, animation and texture files are, and turns the
 * head bone toward the entity's look direction. The geometry and animation paths are fixed. The
 * texture follows the entity's variant string, so a nectar variant gets its own image. Every
 * frame, the base animation logic runs first and the head rotation is written afterwards.
 */
package net.dalsavik.mounts.client.render;

import net.dalsavik.mounts.entity.BeeMountEntity;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2960;

import software.bernie.geckolib.constant.DataTickets;
import software.bernie.geckolib.core.animatable.model.CoreGeoBone;
import software.bernie.geckolib.core.animation.AnimationState;
import software.bernie.geckolib.model.GeoModel;
import software.bernie.geckolib.model.data.EntityModelData;

@Environment(EnvType.CLIENT)
public class BeeMountModel extends GeoModel<BeeMountEntity> {
    private static final class_2960 MODEL_RES   = new class_2960("dalsavik_mounts", "geo/bee_mount.geo.json");
    private static final class_2960 ANIM_RES    = new class_2960("dalsavik_mounts", "animations/bee_mount.animation.json");
    private static final class_2960 DEFAULT_TEX = new class_2960("dalsavik_mounts", "textures/entity/mount/bee_mount.png");

    @Override public class_2960 getModelResource(BeeMountEntity animatable)    { return MODEL_RES; }
    @Override public class_2960 getAnimationResource(BeeMountEntity animatable){ return ANIM_RES;   }
    /**
     * Any variant other than "nectar", including null and the empty string, returns DEFAULT_TEX.
     * The comparison ignores case.
     */
    @Override public class_2960 getTextureResource(BeeMountEntity animatable) {
        String variant = animatable.getVariant();
        if ("nectar".equalsIgnoreCase(variant))
            return new class_2960("dalsavik_mounts", "textures/entity/mount/nectar_bee_mount.png");
        return DEFAULT_TEX;
    }

    @Override
    public void setCustomAnimations(BeeMountEntity animatable, long instanceId, AnimationState<BeeMountEntity> animationState) {
        // Calling super first lets the head values written below take precedence for this bone.
        super.setCustomAnimations(animatable, instanceId, animationState);
        CoreGeoBone head = this.getAnimationProcessor().getBone("head");
        // Both null checks let a geometry without a head bone, or a frame without entity data,
        // animate without look-tracking.
        if (head != null) {
            EntityModelData entityData = (EntityModelData)animationState.getData(DataTickets.ENTITY_MODEL_DATA);
            if (entityData != null) {
                // Radians from degrees, then damped to 65% of the full angle. A pitch of −20°
                // becomes −20 × 0.01745 × 0.65 ≈ −0.23 rad.
                head.setRotX(entityData.headPitch() * (float)(Math.PI / 180.0) * 0.65F);
                head.setRotY(entityData.netHeadYaw() * (float)(Math.PI / 180.0) * 0.65F);
            }
        }
    }
}
