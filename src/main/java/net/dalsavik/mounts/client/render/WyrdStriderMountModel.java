/*
 * Gives GeckoLib fixed geometry and animation files for the strider mount, and switches to the
 * "obsidian" texture when the entity's variant string matches. After the base animation pass, it
 * rotates the "head" bone to follow the entity's pitch and yaw at 65 percent. The renderer
 * delegates its texture lookup here, keeping the variant rule in this class alone.
 */
package net.dalsavik.mounts.client.render;

import net.dalsavik.mounts.entity.WyrdStriderMountEntity;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2960;

import software.bernie.geckolib.constant.DataTickets;
import software.bernie.geckolib.core.animatable.model.CoreGeoBone;
import software.bernie.geckolib.core.animation.AnimationState;
import software.bernie.geckolib.model.GeoModel;
import software.bernie.geckolib.model.data.EntityModelData;

@Environment(EnvType.CLIENT)
public class WyrdStriderMountModel extends GeoModel<WyrdStriderMountEntity> {

    private static final class_2960 MODEL_RES = new class_2960("dalsavik_mounts", "geo/wyrd_strider_mount.geo.json");
    private static final class_2960 ANIM_RES = new class_2960("dalsavik_mounts", "animations/wyrd_strider_mount.animation.json");
    private static final class_2960 DEFAULT_TEX = new class_2960("dalsavik_mounts", "textures/entity/mount/wyrd_strider_mount.png");
    private static final class_2960 ALT_TEX = new class_2960("dalsavik_mounts", "textures/entity/mount/obsidian_wyrd_strider_mount.png");

    @Override
    public class_2960 getModelResource(WyrdStriderMountEntity animatable) {
        return MODEL_RES;
    }

    @Override
    public class_2960 getTextureResource(WyrdStriderMountEntity animatable) {
        String variant = animatable.getVariant();
        // With the literal as the receiver, a null variant gives false, so the entity gets
        // DEFAULT_TEX. Matching ignores case, so "Obsidian" also picks ALT_TEX.
        if ("obsidian".equalsIgnoreCase(variant)) {
            return ALT_TEX;
        }
        return DEFAULT_TEX;
    }

    @Override
    public class_2960 getAnimationResource(WyrdStriderMountEntity animatable) {
        return ANIM_RES;
    }

    @Override
    public void setCustomAnimations(WyrdStriderMountEntity animatable, long instanceId, AnimationState<WyrdStriderMountEntity> animationState) {
        // Runs the base call before the setRotX and setRotY calls below overwrite the head bone's
        // X and Y rotation for this frame.
        super.setCustomAnimations(animatable, instanceId, animationState);
        CoreGeoBone head = this.getAnimationProcessor().getBone("head");
        // Skips the head turn when the geometry has no "head" bone or the state has no entity
        // model data.
        if (head != null) {
            EntityModelData entityData = animationState.getData(DataTickets.ENTITY_MODEL_DATA);
            if (entityData != null) {
                // Converts degrees to radians at 65 percent strength. For example, a head pitch of
                // -20 gives -20 × 0.01745 × 0.65 ≈ -0.227 rad, about -13 degrees.
                head.setRotX(entityData.headPitch() * ((float) Math.PI / 180f) * 0.65f);
                head.setRotY(entityData.netHeadYaw() * ((float) Math.PI / 180f) * 0.65f);
            }
        }
    }
}
