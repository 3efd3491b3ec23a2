/*
 * Draws a SpellEngineBlackHoleEntity as one SpellMeshRenderer relativistic-disc mesh in the
 * additive glow buffer and then lets the base renderer run. The colour comes from the first three
 * entries of the archetype's school palette, at alpha 0.85. The clock joins field_6012 with
 * tickDelta, so the mesh moves smoothly between ticks, and no matrices are changed here.
 */
package net.dalsavik.spellengine.client.renderer;

import net.dalsavik.spellengine.client.geometry.SpellMeshRenderer;
import net.dalsavik.spellengine.client.pipeline.SpellRenderLayers;
import net.dalsavik.spellengine.entity.SpellEngineBlackHoleEntity;
import net.minecraft.class_4588;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2960;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_5617;
import net.minecraft.class_897;

/**
 * Draws the singularity: a dark core inside tilted accretion discs in its archetype's palette.
 */
@Environment(EnvType.CLIENT)
public class BlackHoleEntityRenderer extends class_897<SpellEngineBlackHoleEntity> {

    public BlackHoleEntityRenderer(class_5617.class_5618 ctx) {
        super(ctx);
    }

    @Override
    public void method_3936(SpellEngineBlackHoleEntity entity, float yaw, float tickDelta,
                            class_4587 matrices, class_4597 vertexConsumers, int light) {
        // In seconds, so the discs turn 45 and 30 degrees per second.
        float time = (entity.field_6012 + tickDelta) / 20.0f;
        float[] p = SpellRenderLayers.getSchoolPalette(entity.getArchetype());
        class_4588 consumer = vertexConsumers.getBuffer(SpellRenderLayers.getAdditiveGlow());

        SpellMeshRenderer.drawBlackHoleRelativisticDisc(matrices, consumer, 0.35f, 0.5f, 1.2f, time, p[0], p[1], p[2], 0.85f);
        super.method_3936(entity, yaw, tickDelta, matrices, vertexConsumers, light);
    }

    // Drawn from meshes only; no texture.
    @Override
    public class_2960 method_3931(SpellEngineBlackHoleEntity entity) {
        return null;
    }
}
