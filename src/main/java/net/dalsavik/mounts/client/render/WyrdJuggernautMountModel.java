/*
 * Supplies GeckoLib with the geometry, animation and texture locations for the wyrd juggernaut
 * mount, and adds head tracking. The geometry, animation and both textures are constants.
 * getTextureResource returns the adamantine texture only for the "adamantine" variant, in any
 * letter case, and otherwise the default. setCustomAnimations points the "head" bone along the
 * entity's look at 65% of the angle, and skips this when the bone or the entity model data is
 * absent.
 */
package net.dalsavik.mounts.client.render;

import net.dalsavik.mounts.entity.WyrdJuggernautMountEntity;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2960;

import software.bernie.geckolib.constant.DataTickets;
import software.bernie.geckolib.core.animatable.model.CoreGeoBone;
import software.bernie.geckolib.core.animation.AnimationState;
import software.bernie.geckolib.model.GeoModel;
import software.bernie.geckolib.model.data.EntityModelData;

@Environment(EnvType.CLIENT)
public class WyrdJuggernautMountModel extends GeoModel<WyrdJuggernautMountEntity> {

    private static final class_2960 MODEL_RES =
            new class_2960("dalsavik_mounts", "geo/wyrd_juggernaut_mount.geo.json");
    private static final class_2960 ANIM_RES =
            new class_2960("dalsavik_mounts", "animations/wyrd_juggernaut_mount.animation.json");

    private static final class_2960 DEFAULT_TEX =
            new class_2960("dalsavik_mounts", "textures/entity/mount/wyrd_juggernaut_mount.png");
    /**
     * A fixed constant, so every adamantine entity gets the same instance.
     */
    private static final class_2960 ALT_TEX =
            new class_2960("dalsavik_mounts", "textures/entity/mount/adamantine_wyrd_juggernaut_mount.png");

    @Override
    public class_2960 getModelResource(WyrdJuggernautMountEntity animatable) {
        return MODEL_RES;
    }

    @Override
    public class_2960 getTextureResource(WyrdJuggernautMountEntity animatable) {
        String v = animatable.getVariant();
        // A null variant fails this match without an exception, because the literal is the
        // receiver, and leads to DEFAULT_TEX.
        if ("adamantine".equalsIgnoreCase(v)) return ALT_TEX;
        return DEFAULT_TEX;
    }

    @Override
    public class_2960 getAnimationResource(WyrdJuggernautMountEntity animatable) {
        return ANIM_RES;
    }

    @Override
    public void setCustomAnimations(WyrdJuggernautMountEntity animatable, long instanceId,
                                    AnimationState<WyrdJuggernautMountEntity> animationState) {
        super.setCustomAnimations(animatable, instanceId, animationState);
        // Returns null for a geometry without a "head" bone, and the guard then skips tracking.
        CoreGeoBone head = getAnimationProcessor().getBone("head");
        if (head != null) {
            // The entity model data can be absent from the state; the head is then not touched.
            EntityModelData emd = animationState.getData(DataTickets.ENTITY_MODEL_DATA);
            if (emd != null) {
                // Pitch of 10° becomes 0.1745 rad × 0.65 ≈ 0.113 rad, a damped follow of the look
                // direction.
                head.setRotX(emd.headPitch() * ((float) Math.PI / 180F) * 0.65f);
                head.setRotY(emd.netHeadYaw() * ((float) Math.PI / 180F) * 0.65f);
            }
        }
    }
}
