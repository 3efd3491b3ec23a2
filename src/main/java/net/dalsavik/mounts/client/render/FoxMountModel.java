/*
 * Supplies GeckoLib with the geometry, animation and texture locations for the fox mount, and adds
 * head tracking. Geometry and animation never change. The texture switches to the arctic version
 * only for the "arctic" variant. In setCustomAnimations the "head" bone's pitch and yaw are set
 * from the entity's look direction, damped to 65%.
 */
package net.dalsavik.mounts.client.render;

import net.dalsavik.mounts.entity.FoxMountEntity;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2960;

import software.bernie.geckolib.constant.DataTickets;
import software.bernie.geckolib.core.animatable.model.CoreGeoBone;
import software.bernie.geckolib.core.animation.AnimationState;
import software.bernie.geckolib.model.GeoModel;
import software.bernie.geckolib.model.data.EntityModelData;

@Environment(EnvType.CLIENT)
public class FoxMountModel extends GeoModel<FoxMountEntity> {

    private static final class_2960 MODEL_RES =
            new class_2960("dalsavik_mounts", "geo/fox_mount.geo.json");
    private static final class_2960 ANIM_RES =
            new class_2960("dalsavik_mounts", "animations/fox_mount.animation.json");

    /**
     * Used for every variant but "arctic", including null.
     */
    private static final class_2960 DEFAULT_TEX =
            new class_2960("dalsavik_mounts", "textures/entity/mount/fox_mount.png");

    @Override
    public class_2960 getModelResource(FoxMountEntity animatable) {
        return MODEL_RES;
    }

    @Override
    public class_2960 getTextureResource(FoxMountEntity animatable) {
        String variant = animatable.getVariant();
        // Case-insensitive, with the literal as receiver, so "Arctic" matches and a null variant
        // falls back to DEFAULT_TEX without an exception.
        if ("arctic".equalsIgnoreCase(variant)) {
            return new class_2960("dalsavik_mounts", "textures/entity/mount/arctic_fox_mount.png");
        }
        return DEFAULT_TEX;
    }

    @Override
    public class_2960 getAnimationResource(FoxMountEntity animatable) {
        return ANIM_RES;
    }

    @Override
    public void setCustomAnimations(FoxMountEntity animatable, long instanceId,
                                    AnimationState<FoxMountEntity> animationState) {
        super.setCustomAnimations(animatable, instanceId, animationState);
        // Null when the geometry has no "head" bone; head tracking is then skipped.
        CoreGeoBone head = getAnimationProcessor().getBone("head");
        if (head != null) {
            // Without entity model data in the state, the head rotation is left untouched.
            EntityModelData emd = animationState.getData(DataTickets.ENTITY_MODEL_DATA);
            if (emd != null) {
                head.setRotX(emd.headPitch() * ((float) Math.PI / 180F) * 0.65f);
                // Yaw is scaled like pitch: a 45° net head yaw gives 45 × π/180 ≈ 0.785 rad × 0.65
                // ≈ 0.511 rad.
                head.setRotY(emd.netHeadYaw() * ((float) Math.PI / 180F) * 0.65f);
            }
        }
    }
}
