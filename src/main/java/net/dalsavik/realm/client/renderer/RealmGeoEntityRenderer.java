/*
 * Shared base for realm GeckoLib mobs: each frame it reads an optional entity scale, applies it
 * around the inherited GeckoLib draw, then draws the health bar, while subclasses just supply a
 * model.
 */
package net.dalsavik.realm.client.renderer;

import net.dalsavik.cosmicrpg.client.MobHealthBarRenderer;
import net.dalsavik.cosmicrpg.mob.mutation.RpgScaleAccessor;
import net.minecraft.class_1308;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_5617;

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.model.GeoModel;
import software.bernie.geckolib.renderer.GeoEntityRenderer;

/**
 * Base renderer for GeckoLib mobs that applies the RPG scale, hides the name label
 * and draws the mob health bar.
 *
 * @param <T> Mob entity type that is also a GeoEntity
 */
public abstract class RealmGeoEntityRenderer<T extends class_1308 & GeoEntity>
        extends GeoEntityRenderer<T> {

    protected RealmGeoEntityRenderer(class_5617.class_5618 manager, GeoModel<T> model) {
        super(manager, model);
    }

    /**
     * False for every entity, whatever its state; no subclass shown overrides it.
     */
    @Override
    public boolean method_3921(T entity) {
        return false;
    }

    @Override
    public void method_3936(T entity, float entityYaw, float partialTick, class_4587 poseStack,
                            class_4597 bufferSource, int packedLight) {
        float scale = 1.0f;
        if (entity instanceof RpgScaleAccessor) {
            scale = ((RpgScaleAccessor) entity).getRpgScale();
        }

        poseStack.method_22903();
        // Entities without RpgScaleAccessor keep 1.0 and are skipped; 1.5 scales all three axes by
        // 1.5, while 1.0005 or 0.005 fail the check and draw at model size.
        if (scale > 0.01f && Math.abs(scale - 1.0f) > 0.001f) {
            poseStack.method_22905(scale, scale, scale);
        }
        super.method_3936(entity, entityYaw, partialTick, poseStack, bufferSource, packedLight);
        poseStack.method_22909();

        // Placed after method_22909 and the scaled super call, and given the same pose stack,
        // buffers and light.
        MobHealthBarRenderer.render(entity, poseStack, bufferSource, packedLight);
    }
}
