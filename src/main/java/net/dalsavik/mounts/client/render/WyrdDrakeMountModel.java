/*
 * Supplies GeckoLib with the geometry, animation and texture locations for the wyrd drake mount,
 * and adds head tracking. Both textures are held as constants, and the variant picks between them:
 * "gilded" gives the gilded texture, and anything else gives the default. During animation the
 * "head" bone follows the entity's pitch and net head yaw at 65%, when that bone and the entity
 * model data are present.
 */
package net.dalsavik.mounts.client.render;

import net.dalsavik.mounts.entity.WyrdDrakeMountEntity;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2960;

import software.bernie.geckolib.constant.DataTickets;
import software.bernie.geckolib.core.animatable.model.CoreGeoBone;
import software.bernie.geckolib.core.animation.AnimationState;
import software.bernie.geckolib.model.GeoModel;
import software.bernie.geckolib.model.data.EntityModelData;

@Environment(EnvType.CLIENT)
public class WyrdDrakeMountModel extends GeoModel<WyrdDrakeMountEntity> {

    private static final class_2960 MODEL_RES =
            new class_2960("dalsavik_mounts", "geo/wyrd_drake_mount.geo.json");
    private static final class_2960 ANIM_RES =
            new class_2960("dalsavik_mounts", "animations/wyrd_drake_mount.animation.json");

    private static final class_2960 DEFAULT_TEX =
            new class_2960("dalsavik_mounts", "textures/entity/mount/wyrd_drake_mount.png");
    /**
     * Held as a constant, so the gilded branch returns the same instance every call.
     */
    private static final class_2960 ALT_TEX =
            new class_2960("dalsavik_mounts", "textures/entity/mount/gilded_wyrd_drake_mount.png");

    @Override
    public class_2960 getModelResource(WyrdDrakeMountEntity animatable) {
        return MODEL_RES;
    }

    @Override
    public class_2960 getTextureResource(WyrdDrakeMountEntity animatable) {
        String v = animatable.getVariant();
        // Case-insensitive with the literal as receiver: "GILDED" matches, and a null variant
        // falls through to DEFAULT_TEX.
        if ("gilded".equalsIgnoreCase(v)) return ALT_TEX;
        return DEFAULT_TEX;
    }

    @Override
    public class_2960 getAnimationResource(WyrdDrakeMountEntity animatable) {
        return ANIM_RES;
    }

    @Override
    public void setCustomAnimations(WyrdDrakeMountEntity animatable, long instanceId,
                                    AnimationState<WyrdDrakeMountEntity> animationState) {
        super.setCustomAnimations(animatable, instanceId, animationState);
        // Null if the geometry defines no "head" bone; the tracking step is then skipped.
        CoreGeoBone head = getAnimationProcessor().getBone("head");
        if (head != null) {
            // No entity model data in the state means no head rotation is applied this pass.
            EntityModelData emd = animationState.getData(DataTickets.ENTITY_MODEL_DATA);
            if (emd != null) {
                head.setRotX(emd.headPitch() * ((float) Math.PI / 180F) * 0.65f);
                // A 90° net head yaw becomes 1.571 rad × 0.65 ≈ 1.021 rad (about 58.5°), so the
                // head never turns as far as the look itself.
                head.setRotY(emd.netHeadYaw() * ((float) Math.PI / 180F) * 0.65f);
            }
        }
    }
}
