/*
 * Adds no drawing of its own for SpellEngineThunderEntity and overrides only method_3931, which
 * returns null. What the player sees comes from the ThunderArcVisualInstance that
 * ClientSpellVisualHandler.bindToEntity spawns for THUNDER_ARC, together with the entity, maxAge
 * and archetype.
 */
package net.dalsavik.spellengine.client.renderer;

import net.dalsavik.spellengine.entity.SpellEngineThunderEntity;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2960;
import net.minecraft.class_5617;
import net.minecraft.class_897;

/**
 * The bolt is drawn whole by its bound ThunderArcVisualInstance (core, trails and glow), so this
 * renderer keeps the base drawing only.
 */
@Environment(EnvType.CLIENT)
public class ThunderEntityRenderer extends class_897<SpellEngineThunderEntity> {

    public ThunderEntityRenderer(class_5617.class_5618 ctx) {
        super(ctx);
    }

    // No texture: the visual instance draws meshes.
    @Override
    public class_2960 method_3931(SpellEngineThunderEntity entity) {
        return null;
    }
}
