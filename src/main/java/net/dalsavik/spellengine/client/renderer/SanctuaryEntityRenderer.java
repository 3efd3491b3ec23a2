/*
 * Draws the centre of a SpellEngineSanctuaryEntity as one healing-lotus mesh from
 * SpellMeshRenderer in the additive glow buffer, coloured from palette entries 0 to 2 at alpha
 * 0.8, and then runs the base renderer. No matrices are changed here, so the mesh sits at the
 * entity's origin.
 */
package net.dalsavik.spellengine.client.renderer;

import net.dalsavik.spellengine.client.geometry.SpellMeshRenderer;
import net.dalsavik.spellengine.client.pipeline.SpellRenderLayers;
import net.dalsavik.spellengine.entity.SpellEngineSanctuaryEntity;
import net.minecraft.class_4588;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2960;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_5617;
import net.minecraft.class_897;

/**
 * Draws the lotus spring at the sanctuary's centre in its archetype's palette. The healing zone
 * around it is a spell visual spawned by the entity.
 */
@Environment(EnvType.CLIENT)
public class SanctuaryEntityRenderer extends class_897<SpellEngineSanctuaryEntity> {

    public SanctuaryEntityRenderer(class_5617.class_5618 ctx) {
        super(ctx);
    }

    @Override
    public void method_3936(SpellEngineSanctuaryEntity entity, float yaw, float tickDelta,
                            class_4587 matrices, class_4597 vertexConsumers, int light) {
        // Unlike BlackHoleEntityRenderer, this passes the clock in ticks, not divided by 20, so at
        // age 40 with tickDelta 0.5 the mesh gets 40.5.
        float time = entity.field_6012 + tickDelta;
        float[] p = SpellRenderLayers.getSchoolPalette(entity.getArchetype());
        class_4588 consumer = vertexConsumers.getBuffer(SpellRenderLayers.getAdditiveGlow());

        SpellMeshRenderer.drawHealingLotusSpring(matrices, consumer, 1.2f, time, p[0], p[1], p[2], 0.8f);
        super.method_3936(entity, yaw, tickDelta, matrices, vertexConsumers, light);
    }

    // Drawn from meshes only; no texture.
    @Override
    public class_2960 method_3931(SpellEngineSanctuaryEntity entity) {
        return null;
    }
}
