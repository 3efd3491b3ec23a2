/*
 * Adds no drawing of its own for SpellEnginePoisonEntity and overrides only method_3931, which
 * returns null. What the player sees comes from the PoisonOrbVisualInstance that
 * ClientSpellVisualHandler.bindToEntity spawns for the POISON_ORB kind, which lasts for the maxAge
 * given there.
 */
package net.dalsavik.spellengine.client.renderer;

import net.dalsavik.spellengine.entity.SpellEnginePoisonEntity;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2960;
import net.minecraft.class_5617;
import net.minecraft.class_897;

/**
 * The orb is drawn whole by its bound PoisonOrbVisualInstance (core, trails and glow), so this
 * renderer keeps the base drawing only.
 */
@Environment(EnvType.CLIENT)
public class PoisonEntityRenderer extends class_897<SpellEnginePoisonEntity> {

    public PoisonEntityRenderer(class_5617.class_5618 ctx) {
        super(ctx);
    }

    // No texture: the visual instance draws meshes.
    @Override
    public class_2960 method_3931(SpellEnginePoisonEntity entity) {
        return null;
    }
}
