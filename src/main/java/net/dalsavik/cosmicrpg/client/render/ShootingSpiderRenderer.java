/*
 * Draws the shooting spider through the shared RpgGeoEntityRenderer with a new SpiderGeoModel and
 * 0.7, the largest value among these Geo renderers.
 */
package net.dalsavik.cosmicrpg.client.render;

import net.dalsavik.cosmicrpg.client.model.SpiderGeoModel;
import net.dalsavik.cosmicrpg.client.renderer.RpgGeoEntityRenderer;
import net.dalsavik.cosmicrpg.mob.archetype.spider.ShootingSpiderEntity;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_5617;

@Environment(EnvType.CLIENT)
public class ShootingSpiderRenderer extends RpgGeoEntityRenderer<ShootingSpiderEntity> {
    public ShootingSpiderRenderer(class_5617.class_5618 ctx) {
        super(ctx, new SpiderGeoModel(), 0.7F);
    }
}
