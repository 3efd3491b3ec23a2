/*
 * Tells GeckoLib where the boar mount's geometry, animation and texture files are, and turns its
 * head bone toward the direction the entity looks. The model and animation paths are fixed. The
 * texture is chosen by the entity's variant string, and a war variant selects its own skin. Each
 * frame, the base animation logic runs first and the head rotation is written on top.
 */
package net.dalsavik.mounts.client.render;

import net.dalsavik.mounts.entity.BoarMountEntity;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2960;

import software.bernie.geckolib.constant.DataTickets;
import software.bernie.geckolib.core.animatable.model.CoreGeoBone;
import software.bernie.geckolib.core.animation.AnimationState;
import software.bernie.geckolib.model.GeoModel;
import software.bernie.geckolib.model.data.EntityModelData;

@Environment(EnvType.CLIENT)
public class BoarMountModel extends GeoModel<BoarMountEntity> {
    private static final class_2960 MODEL_RES   = new class_2960("dalsavik_mounts", "geo/boar_mount.geo.json");
    private static final class_2960 ANIM_RES    = new class_2960("dalsavik_mounts", "animations/boar_mount.animation.json");
    private static final class_2960 DEFAULT_TEX = new class_2960("dalsavik_mounts", "textures/entity/mount/boar_mount.png");

    @Override public class_2960 getModelResource(BoarMountEntity animatable)    { return MODEL_RES; }
    @Override public class_2960 getAnimationResource(BoarMountEntity animatable){ return ANIM_RES;   }
    /**
     * Only "war", in any letter case, picks the alternate skin. Every other value, including null,
     * returns DEFAULT_TEX.
     */
    @Override public class_2960 getTextureResource(BoarMountEntity animatable) {
        String variant = animatable.getVariant();
        if ("war".equalsIgnoreCase(variant))
            return new class_2960("dalsavik_mounts", "textures/entity/mount/war_boar_mount.png");
        return DEFAULT_TEX;
    }

    @Override
    public void setCustomAnimations(BoarMountEntity animatable, long instanceId, AnimationState<BoarMountEntity> animationState) {
        // Running the base pass first means the head rotations set below are not overwritten later
        // in this method.
        super.setCustomAnimations(animatable, instanceId, animationState);
        CoreGeoBone head = this.getAnimationProcessor().getBone("head");
        // The head is left as the base pass set it if the geometry lacks a head bone or no entity
        // data is attached.
        if (head != null) {
            EntityModelData entityData = (EntityModelData)animationState.getData(DataTickets.ENTITY_MODEL_DATA);
            if (entityData != null) {
                // Degrees become radians and are damped to 65%. A net yaw of −60° becomes about
                // −0.68 rad, roughly −39°.
                head.setRotX(entityData.headPitch() * (float)(Math.PI / 180.0) * 0.65F);
                head.setRotY(entityData.netHeadYaw() * (float)(Math.PI / 180.0) * 0.65F);
            }
        }
    }
}
