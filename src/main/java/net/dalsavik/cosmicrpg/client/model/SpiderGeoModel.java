/*
 * Picks a spider's dalsavik_rpg model, texture and animation by its spider variant. One helper
 * feeds all three locations, so for a given variant they stay in step.
 */
package net.dalsavik.cosmicrpg.client.model;

import net.dalsavik.cosmicrpg.mob.archetype.spider.ShootingSpiderEntity;
import net.dalsavik.cosmicrpg.mob.archetype.spider.SpiderVariant;
import net.minecraft.class_2960;

import software.bernie.geckolib.model.GeoModel;

/**
 * Provides GeckoLib with the correct model, texture, and animation for each spider variant.
 */
public class SpiderGeoModel extends GeoModel<ShootingSpiderEntity> {

    private String getVariantSlug(ShootingSpiderEntity spider) {
        SpiderVariant variant = spider.getSpiderVariant();
        // Switching on a null enum throws NullPointerException, so a missing variant is sent to
        // the tangleweb assets first.
        if (variant == null) return "spider_tangleweb";
        // With no default branch, this switch expression must name every SpiderVariant constant to
        // compile. SHADOW is the one whose slug, spider_voidlurker, does not follow its constant's
        // name.
        return switch (variant) {
            case VOLCANIC  -> "spider_volcanic";
            case FROSTBITE -> "spider_frostbite";
            case SHADOW    -> "spider_voidlurker";
            case VENOMFANG -> "spider_venomfang";
            case TANGLEWEB -> "spider_tangleweb";
        };
    }

    @Override
    public class_2960 getModelResource(ShootingSpiderEntity spider) {
        return new class_2960("dalsavik_rpg", "geo/" + getVariantSlug(spider) + ".geo.json");
    }

    @Override
    public class_2960 getTextureResource(ShootingSpiderEntity spider) {
        return new class_2960("dalsavik_rpg", "textures/entity/" + getVariantSlug(spider) + ".png");
    }

    @Override
    public class_2960 getAnimationResource(ShootingSpiderEntity spider) {
        return new class_2960("dalsavik_rpg", "animations/" + getVariantSlug(spider) + ".animation.json");
    }
}
