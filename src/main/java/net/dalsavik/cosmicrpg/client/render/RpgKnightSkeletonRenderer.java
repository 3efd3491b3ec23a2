/*
 * Draws the knight skeleton through the shared RpgGeoEntityRenderer, passing a new
 * KnightSkeletonGeoModel and 0.5, which is smaller than the ghoul's 0.6 and the spider's 0.7.
 */
package net.dalsavik.cosmicrpg.client.render;

import net.dalsavik.cosmicrpg.client.model.KnightSkeletonGeoModel;
import net.dalsavik.cosmicrpg.client.renderer.RpgGeoEntityRenderer;
import net.dalsavik.cosmicrpg.mob.archetype.skeleton.RpgKnightSkeletonEntity;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_5617;

@Environment(EnvType.CLIENT)
public class RpgKnightSkeletonRenderer extends RpgGeoEntityRenderer<RpgKnightSkeletonEntity> {
    public RpgKnightSkeletonRenderer(class_5617.class_5618 ctx) {
        super(ctx, new KnightSkeletonGeoModel(), 0.5F);
    }
}
