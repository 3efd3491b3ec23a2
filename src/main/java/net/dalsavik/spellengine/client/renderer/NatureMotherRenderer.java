/*
 * Draws a SpellEngineNatureMotherEntity as two nested spheres that breathe in size and turn
 * slowly, in the additive glow buffer, and then runs the base renderer. The outer sphere takes
 * palette entries 0 to 2 and the inner one entries 3 to 5, so the archetype's palette must hold at
 * least six values.
 */
package net.dalsavik.spellengine.client.renderer;

import net.dalsavik.spellengine.client.geometry.SpellMeshRenderer;
import net.dalsavik.spellengine.client.pipeline.SpellRenderLayers;
import net.dalsavik.spellengine.entity.SpellEngineNatureMotherEntity;
import net.minecraft.class_4588;
import net.minecraft.class_7833;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2960;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_5617;
import net.minecraft.class_897;

/**
 * Draws the spore mother's pulsing seed pod in its archetype's palette.
 */
@Environment(EnvType.CLIENT)
public class NatureMotherRenderer extends class_897<SpellEngineNatureMotherEntity> {

    public NatureMotherRenderer(class_5617.class_5618 ctx) {
        super(ctx);
    }

    @Override
    public void method_3936(SpellEngineNatureMotherEntity entity, float yaw, float tickDelta,
                            class_4587 matrices, class_4597 vertexConsumers, int light) {
        float time = entity.field_6012 + tickDelta;
        // sin swings between -1 and 1, so pulse stays between 0.92 and 1.08, and at 0.3 radians
        // per tick one breath lasts about 21 ticks.
        float pulse = 1.0f + 0.08f * (float) Math.sin(time * 0.3f);
        float[] p = SpellRenderLayers.getSchoolPalette(entity.getArchetype());
        class_4588 consumer = vertexConsumers.getBuffer(SpellRenderLayers.getAdditiveGlow());

        matrices.method_22903();
        // At 6 degrees per tick the pod makes one full turn every 60 ticks, which is three
        // seconds.
        matrices.method_22907(class_7833.field_40716.rotationDegrees(time * 6.0f));
        // With pulse at its extremes, the outer radius runs from about 0.35 to 0.41 and the inner
        // one from about 0.20 to 0.24.
        SpellMeshRenderer.drawSphere(matrices, consumer, 0.38f * pulse, 8, 12, p[0], p[1], p[2], 0.85f);
        SpellMeshRenderer.drawSphere(matrices, consumer, 0.22f * pulse, 6, 10, p[3], p[4], p[5], 0.9f);
        matrices.method_22909();
        super.method_3936(entity, yaw, tickDelta, matrices, vertexConsumers, light);
    }

    // Drawn from meshes only; no texture.
    @Override
    public class_2960 method_3931(SpellEngineNatureMotherEntity entity) {
        return null;
    }
}
