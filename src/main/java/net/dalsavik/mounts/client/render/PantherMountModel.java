/*
 * Supplies GeckoLib with the geometry, animation and texture locations for the panther mount, and
 * adds head tracking. Only the texture depends on the entity: the "snow" variant selects the snow
 * texture, and anything else gets the default. Each animation pass then points the "head" bone
 * along the entity's pitch and net head yaw, damped to 65%, when that bone and the entity model
 * data are both available.
 */
package net.dalsavik.mounts.client.render;

import net.dalsavik.mounts.entity.PantherMountEntity;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2960;

import software.bernie.geckolib.constant.DataTickets;
import software.bernie.geckolib.core.animatable.model.CoreGeoBone;
import software.bernie.geckolib.core.animation.AnimationState;
import software.bernie.geckolib.model.GeoModel;
import software.bernie.geckolib.model.data.EntityModelData;

@Environment(EnvType.CLIENT)
public class PantherMountModel extends GeoModel<PantherMountEntity> {

    private static final class_2960 MODEL_RES =
            new class_2960("dalsavik_mounts", "geo/panther_mount.geo.json");
    private static final class_2960 ANIM_RES =
            new class_2960("dalsavik_mounts", "animations/panther_mount.animation.json");

    /**
     * Fallback texture for any variant other than "snow", null included.
     */
    private static final class_2960 DEFAULT_TEX =
            new class_2960("dalsavik_mounts", "textures/entity/mount/panther_mount.png");

    @Override
    public class_2960 getModelResource(PantherMountEntity animatable) {
        return MODEL_RES;
    }

    @Override
    public class_2960 getTextureResource(PantherMountEntity animatable) {
        String v = animatable.getVariant();
        // With the literal as receiver, a null variant simply fails the match, and "SNOW" or
        // "Snow" still succeeds.
        if ("snow".equalsIgnoreCase(v)) {
            return new class_2960("dalsavik_mounts", "textures/entity/mount/snow_panther_mount.png");
        }
        return DEFAULT_TEX;
    }

    @Override
    public class_2960 getAnimationResource(PantherMountEntity animatable) {
        return ANIM_RES;
    }

    @Override
    public void setCustomAnimations(PantherMountEntity animatable, long instanceId,
                                    AnimationState<PantherMountEntity> animationState) {
        super.setCustomAnimations(animatable, instanceId, animationState);
        // getBone returns null if the geometry has no "head" bone, and the guard then skips the
        // head code.
        CoreGeoBone head = getAnimationProcessor().getBone("head");
        if (head != null) {
            // The entity model data may be missing from the state; the head then keeps its current
            // pose.
            EntityModelData emd = animationState.getData(DataTickets.ENTITY_MODEL_DATA);
            if (emd != null) {
                // A pitch of −20° becomes −0.349 rad × 0.65 ≈ −0.227 rad, so the head follows the
                // look at 65% strength.
                head.setRotX(emd.headPitch() * ((float) Math.PI / 180F) * 0.65f);
                head.setRotY(emd.netHeadYaw() * ((float) Math.PI / 180F) * 0.65f);
            }
        }
    }

}
