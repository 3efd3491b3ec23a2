/*
 * Supplies GeckoLib with the geometry, animation and texture locations for the turtle mount, and
 * adds head tracking. Geometry and animation are fixed. The texture is the ancient version only
 * for the "ancient" variant. After the base call, setCustomAnimations turns the "head" bone to
 * follow the entity's look at 65% of its angle, provided the bone and the entity model data exist.
 */
package net.dalsavik.mounts.client.render;

import net.dalsavik.mounts.entity.TurtleMountEntity;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2960;

import software.bernie.geckolib.constant.DataTickets;
import software.bernie.geckolib.core.animatable.model.CoreGeoBone;
import software.bernie.geckolib.core.animation.AnimationState;
import software.bernie.geckolib.model.GeoModel;
import software.bernie.geckolib.model.data.EntityModelData;

@Environment(EnvType.CLIENT)
public class TurtleMountModel extends GeoModel<TurtleMountEntity> {

    private static final class_2960 MODEL_RES =
            new class_2960("dalsavik_mounts", "geo/turtle_mount.geo.json");
    private static final class_2960 ANIM_RES =
            new class_2960("dalsavik_mounts", "animations/turtle_mount.animation.json");

    /**
     * Chosen for any variant except "ancient", including null.
     */
    private static final class_2960 DEFAULT_TEX =
            new class_2960("dalsavik_mounts", "textures/entity/mount/turtle_mount.png");

    @Override
    public class_2960 getModelResource(TurtleMountEntity animatable) {
        return MODEL_RES;
    }

    @Override
    public class_2960 getTextureResource(TurtleMountEntity animatable) {
        String v = animatable.getVariant();
        // The comparison ignores case and, with the literal first, treats a null variant as no
        // match rather than throwing.
        if ("ancient".equalsIgnoreCase(v)) {
            return new class_2960("dalsavik_mounts", "textures/entity/mount/ancient_turtle_mount.png");
        }
        return DEFAULT_TEX;
    }

    @Override
    public class_2960 getAnimationResource(TurtleMountEntity animatable) {
        return ANIM_RES;
    }

    @Override
    public void setCustomAnimations(TurtleMountEntity animatable, long instanceId,
                                    AnimationState<TurtleMountEntity> animationState) {
        super.setCustomAnimations(animatable, instanceId, animationState);
        // A geometry without a bone named "head" yields null here, and head tracking is then
        // skipped.
        CoreGeoBone head = getAnimationProcessor().getBone("head");
        if (head != null) {
            // When the state has no entity model data, the head rotation is left as it was.
            EntityModelData emd = animationState.getData(DataTickets.ENTITY_MODEL_DATA);
            if (emd != null) {
                // For example, a 60° pitch becomes 1.047 rad × 0.65 ≈ 0.681 rad (about 39°).
                head.setRotX(emd.headPitch() * ((float) Math.PI / 180F) * 0.65f);
                head.setRotY(emd.netHeadYaw() * ((float) Math.PI / 180F) * 0.65f);
            }
        }
    }
}
