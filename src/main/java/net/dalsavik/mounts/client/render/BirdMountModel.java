/*
 * Tells GeckoLib where the bird mount's geometry, animation and texture files are, and makes its
 * head bone track the entity's gaze. The model and animation locations are constants. The texture
 * is picked from the entity's variant string, with a scarlet variant mapped to a second skin.
 * After the inherited animation pass runs each frame, the head rotation is set over it.
 */
package net.dalsavik.mounts.client.render;

import net.dalsavik.mounts.entity.BirdMountEntity;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2960;

import software.bernie.geckolib.constant.DataTickets;
import software.bernie.geckolib.core.animatable.model.CoreGeoBone;
import software.bernie.geckolib.core.animation.AnimationState;
import software.bernie.geckolib.model.GeoModel;
import software.bernie.geckolib.model.data.EntityModelData;

@Environment(EnvType.CLIENT)
public class BirdMountModel extends GeoModel<BirdMountEntity> {
    private static final class_2960 MODEL_RES   = new class_2960("dalsavik_mounts", "geo/bird_mount.geo.json");
    private static final class_2960 ANIM_RES    = new class_2960("dalsavik_mounts", "animations/bird_mount.animation.json");
    private static final class_2960 DEFAULT_TEX = new class_2960("dalsavik_mounts", "textures/entity/mount/bird_mount.png");

    @Override public class_2960 getModelResource(BirdMountEntity animatable)    { return MODEL_RES; }
    @Override public class_2960 getAnimationResource(BirdMountEntity animatable){ return ANIM_RES;   }
    /**
     * The literal is the receiver of equalsIgnoreCase, so a null variant yields DEFAULT_TEX
     * instead of throwing. "Scarlet" matches regardless of case.
     */
    @Override public class_2960 getTextureResource(BirdMountEntity animatable) {
        String variant = animatable.getVariant();
        if ("scarlet".equalsIgnoreCase(variant))
            return new class_2960("dalsavik_mounts", "textures/entity/mount/scarlet_bird_mount.png");
        return DEFAULT_TEX;
    }

    @Override
    public void setCustomAnimations(BirdMountEntity animatable, long instanceId, AnimationState<BirdMountEntity> animationState) {
        // The inherited pass goes first so the head rotation written below is the one kept for
        // that bone.
        super.setCustomAnimations(animatable, instanceId, animationState);
        CoreGeoBone head = this.getAnimationProcessor().getBone("head");
        // No rotation is applied when the geometry has no head bone or the frame carries no entity
        // model data.
        if (head != null) {
            EntityModelData entityData = (EntityModelData)animationState.getData(DataTickets.ENTITY_MODEL_DATA);
            if (entityData != null) {
                // The degree angles are converted to radians and scaled by 0.65. For example, a
                // 45° pitch gives 45 × 0.01745 × 0.65 ≈ 0.51 rad, about 29°.
                head.setRotX(entityData.headPitch() * (float)(Math.PI / 180.0) * 0.65F);
                head.setRotY(entityData.netHeadYaw() * (float)(Math.PI / 180.0) * 0.65F);
            }
        }
    }
}
