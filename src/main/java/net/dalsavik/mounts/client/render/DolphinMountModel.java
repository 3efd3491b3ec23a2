/*
 * Supplies GeckoLib with the geometry, animation and texture locations for the dolphin mount, and
 * adds head tracking. Geometry and animation are fixed constants in the "dalsavik_mounts"
 * namespace. The texture is chosen per entity from its variant string. During animation GeckoLib
 * calls setCustomAnimations, which turns the "head" bone toward where the entity is looking.
 */
package net.dalsavik.mounts.client.render;

import net.dalsavik.mounts.entity.DolphinMountEntity;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2960;

import software.bernie.geckolib.constant.DataTickets;
import software.bernie.geckolib.core.animatable.model.CoreGeoBone;
import software.bernie.geckolib.core.animation.AnimationState;
import software.bernie.geckolib.model.GeoModel;
import software.bernie.geckolib.model.data.EntityModelData;

@Environment(EnvType.CLIENT)
public class DolphinMountModel extends GeoModel<DolphinMountEntity> {

    private static final class_2960 MODEL_RES =
            new class_2960("dalsavik_mounts", "geo/dolphin_mount.geo.json");
    private static final class_2960 ANIM_RES =
            new class_2960("dalsavik_mounts", "animations/dolphin_mount.animation.json");

    /**
     * Returned for every variant except "pink", including a null or unknown variant.
     */
    private static final class_2960 DEFAULT_TEX =
            new class_2960("dalsavik_mounts", "textures/entity/mount/dolphin_mount.png");

    @Override
    public class_2960 getModelResource(DolphinMountEntity animatable) {
        return MODEL_RES;
    }

    @Override
    public class_2960 getTextureResource(DolphinMountEntity animatable) {
        String v = animatable.getVariant();
        // The literal is the receiver, so a null variant compares false and falls back to
        // DEFAULT_TEX instead of throwing; case is ignored, so "Pink" also matches.
        if ("pink".equalsIgnoreCase(v)) {
            return new class_2960("dalsavik_mounts", "textures/entity/mount/pink_dolphin_mount.png");
        }
        return DEFAULT_TEX;
    }

    @Override
    public class_2960 getAnimationResource(DolphinMountEntity animatable) {
        return ANIM_RES;
    }

    @Override
    public void setCustomAnimations(DolphinMountEntity animatable, long instanceId,
                                    AnimationState<DolphinMountEntity> animationState) {
        super.setCustomAnimations(animatable, instanceId, animationState);
        // getBone gives null when the loaded geometry has no bone named "head", and the guard then
        // skips head tracking rather than failing.
        CoreGeoBone head = getAnimationProcessor().getBone("head");
        if (head != null) {
            // The state may carry no entity model data; the head then keeps the rotation it
            // already had this frame.
            EntityModelData emd = animationState.getData(DataTickets.ENTITY_MODEL_DATA);
            if (emd != null) {
                // Degrees become radians and only 65% of the look angle is kept: a 30° pitch gives
                // 30 × π/180 ≈ 0.524 rad × 0.65 ≈ 0.340 rad (about 19.5°).
                head.setRotX(emd.headPitch() * ((float) Math.PI / 180F) * 0.65f);
                head.setRotY(emd.netHeadYaw() * ((float) Math.PI / 180F) * 0.65f);
            }
        }
    }
}
