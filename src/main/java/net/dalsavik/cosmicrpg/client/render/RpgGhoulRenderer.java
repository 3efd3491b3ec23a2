/*
 * Draws the ghoul entity by handing the shared RpgGeoEntityRenderer a new GhoulGeoModel and a
 * value of 0.6 for each renderer instance.
 */
package net.dalsavik.cosmicrpg.client.render;

import net.dalsavik.cosmicrpg.client.model.GhoulGeoModel;
import net.dalsavik.cosmicrpg.client.renderer.RpgGeoEntityRenderer;
import net.dalsavik.cosmicrpg.mob.archetype.zombie.RpgGhoulEntity;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_5617;

@Environment(EnvType.CLIENT)
public class RpgGhoulRenderer extends RpgGeoEntityRenderer<RpgGhoulEntity> {
    public RpgGhoulRenderer(class_5617.class_5618 ctx) {
        super(ctx, new GhoulGeoModel(), 0.6F);
    }
}
