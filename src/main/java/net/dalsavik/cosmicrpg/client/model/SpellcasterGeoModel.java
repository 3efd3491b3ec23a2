/*
 * Resolves each spellcaster's dalsavik_rpg model, texture and animation from one slug picked by
 * its variant. All three files for a caster share that base name and differ only in folder and
 * suffix.
 */
package net.dalsavik.cosmicrpg.client.model;

import net.dalsavik.cosmicrpg.mob.archetype.caster.RpgSpellcasterEntity;
import net.dalsavik.cosmicrpg.mob.archetype.caster.SpellcasterVariant;
import net.minecraft.class_2960;

import software.bernie.geckolib.model.GeoModel;

/**
 * Geo model wiring for RPG spellcasters.
 */
public class SpellcasterGeoModel extends GeoModel<RpgSpellcasterEntity> {
    private String getVariantSlug(RpgSpellcasterEntity caster) {
        SpellcasterVariant variant = caster.getSpellcasterVariant();
        if (variant == SpellcasterVariant.CRYOMANCER) {
            return "caster_cryomancer";
        }
        if (variant == SpellcasterVariant.STORM_CALLER) {
            return "caster_storm_caller";
        }
        if (variant == SpellcasterVariant.VOID_PRIEST) {
            return "caster_void_priest";
        }
        if (variant == SpellcasterVariant.NECROMANCER) {
            return "caster_necromancer";
        }
        if (variant == SpellcasterVariant.ARCANE_WEAVER) {
            return "caster_arcanist";       // assets file: caster_arcanist.geo.json
        }
        // Reached for every variant not named above and for a null variant, so a new variant
        // renders as a pyromancer until it gets its own branch.
        return "caster_pyromancer";
    }

    @Override
    public class_2960 getModelResource(RpgSpellcasterEntity caster) {
        // Example: a CRYOMANCER caster yields geo/caster_cryomancer.geo.json,
        // textures/entity/caster_cryomancer.png and animations/caster_cryomancer.animation.json.
        return new class_2960("dalsavik_rpg", "geo/" + getVariantSlug(caster) + ".geo.json");
    }

    @Override
    public class_2960 getTextureResource(RpgSpellcasterEntity caster) {
        return new class_2960("dalsavik_rpg", "textures/entity/" + getVariantSlug(caster) + ".png");
    }

    @Override
    public class_2960 getAnimationResource(RpgSpellcasterEntity caster) {
        return new class_2960("dalsavik_rpg", "animations/" + getVariantSlug(caster) + ".animation.json");
    }
}
