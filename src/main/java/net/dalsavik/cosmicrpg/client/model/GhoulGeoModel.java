/*
 * Maps each ghoul to one asset base name by its zombie variant, then builds the model, texture and
 * animation locations from that name. For a given variant, the three resource methods therefore
 * agree. Every file for a variant must share that base name under dalsavik_rpg.
 */
package net.dalsavik.cosmicrpg.client.model;

import net.dalsavik.cosmicrpg.mob.archetype.zombie.RpgGhoulEntity;
import net.dalsavik.cosmicrpg.mob.archetype.zombie.ZombieVariant;
import net.minecraft.class_2960;

import software.bernie.geckolib.model.GeoModel;

/**
 * Geo model wiring for RPG ghouls.
 */
public class GhoulGeoModel extends GeoModel<RpgGhoulEntity> {
    /**
     * Variants not tested below fall through to ghoul_plague, and so does a null variant, because
     * == matches none of them. Two of the slugs begin with zombie_ rather than ghoul_.
     */
    private String getVariantSlug(RpgGhoulEntity ghoul) {
        ZombieVariant variant = ghoul.getZombieVariant();
        if (variant == ZombieVariant.ABYSSAL_JUGGERNAUT) {
            return "zombie_abyssal_juggernaut";
        }
        if (variant == ZombieVariant.BLOODFORGED_BERSERKER) {
            return "zombie_bloodforged";
        }
        if (variant == ZombieVariant.CRYPT_STALKER) {
            return "ghoul_crypt_stalker";
        }
        if (variant == ZombieVariant.FROST_REVENANT) {
            return "ghoul_frost_revenant";
        }
        return "ghoul_plague";
    }

    @Override
    public class_2960 getModelResource(RpgGhoulEntity ghoul) {
        // For FROST_REVENANT this yields geo/ghoul_frost_revenant.geo.json.
        return new class_2960("dalsavik_rpg", "geo/" + getVariantSlug(ghoul) + ".geo.json");
    }

    @Override
    public class_2960 getTextureResource(RpgGhoulEntity ghoul) {
        return new class_2960("dalsavik_rpg", "textures/entity/" + getVariantSlug(ghoul) + ".png");
    }

    @Override
    public class_2960 getAnimationResource(RpgGhoulEntity ghoul) {
        return new class_2960("dalsavik_rpg", "animations/" + getVariantSlug(ghoul) + ".animation.json");
    }
}
