/*
 * Draws a SpellEngineMineEntity as a runic ring at its base in the additive glow buffer, coloured
 * from its archetype's school palette, and then runs the base renderer. The larger arming and
 * trigger rings come from ClientSpellVisualHandler, not from here.
 */
package net.dalsavik.spellengine.client.renderer;

import net.dalsavik.spellengine.client.geometry.SpellMeshRenderer;
import net.dalsavik.spellengine.client.pipeline.SpellRenderLayers;
import net.dalsavik.spellengine.entity.SpellEngineMineEntity;
import net.minecraft.class_4588;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2960;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_5617;
import net.minecraft.class_897;

/**
 * Draws the mine as a small spinning rune circle on the ground in its archetype's palette.
 */
@Environment(EnvType.CLIENT)
public class MineEntityRenderer extends class_897<SpellEngineMineEntity> {

    public MineEntityRenderer(class_5617.class_5618 ctx) {
        super(ctx);
    }

    @Override
    public void method_3936(SpellEngineMineEntity entity, float yaw, float tickDelta,
                            class_4587 matrices, class_4597 vertexConsumers, int light) {
        float time = entity.field_6012 + tickDelta;
        float[] p = SpellRenderLayers.getSchoolPalette(entity.getArchetype());
        class_4588 consumer = vertexConsumers.getBuffer(SpellRenderLayers.getAdditiveGlow());

        matrices.method_22903();
        // Just above the ground so the ring does not flicker into it.
        matrices.method_22904(0.0, 0.02, 0.0);
        // The clock argument is time times 0.05, so it advances by 1.0 every 20 ticks. Every other
        // argument is a constant, so all mines draw the same ring apart from colour.
        SpellMeshRenderer.drawRunicGroundRing(matrices, consumer, 0.6f, 0.12f, time * 0.05f, 6, p[0], p[1], p[2], 0.9f);
        matrices.method_22909();
        super.method_3936(entity, yaw, tickDelta, matrices, vertexConsumers, light);
    }

    // Drawn from meshes only; no texture.
    @Override
    public class_2960 method_3931(SpellEngineMineEntity entity) {
        return null;
    }
}
