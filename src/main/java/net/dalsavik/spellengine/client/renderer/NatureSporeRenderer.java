/*
 * Draws a SpellEngineSporeThornEntity as one small crystalline octahedron in the additive glow
 * buffer and then runs the base renderer. No scale is applied, so every thorn draws at the same
 * size.
 */
package net.dalsavik.spellengine.client.renderer;

import net.dalsavik.spellengine.client.geometry.SpellMeshRenderer;
import net.dalsavik.spellengine.client.pipeline.SpellRenderLayers;
import net.dalsavik.spellengine.entity.SpellEngineSporeThornEntity;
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
 * Draws a spore thorn as a small spinning green crystal.
 */
@Environment(EnvType.CLIENT)
public class NatureSporeRenderer extends class_897<SpellEngineSporeThornEntity> {

    public NatureSporeRenderer(class_5617.class_5618 ctx) {
        super(ctx);
    }

    @Override
    public void method_3936(SpellEngineSporeThornEntity entity, float yaw, float tickDelta,
                            class_4587 matrices, class_4597 vertexConsumers, int light) {
        float time = entity.field_6012 + tickDelta;
        class_4588 consumer = vertexConsumers.getBuffer(SpellRenderLayers.getAdditiveGlow());

        matrices.method_22903();
        // At 20 degrees per tick the thorn makes a full turn every 18 ticks, the fastest spin of
        // the spell renderers here.
        matrices.method_22907(class_7833.field_40716.rotationDegrees(time * 20.0f));
        // Colour 0.45, 0.9, 0.2 at alpha 0.9 is a literal green, so the archetype has no effect on
        // thorns.
        SpellMeshRenderer.drawCrystallineOctahedron(matrices, consumer, 0.08f, 0.22f, 0.45f, 0.9f, 0.2f, 0.9f);
        matrices.method_22909();
        super.method_3936(entity, yaw, tickDelta, matrices, vertexConsumers, light);
    }

    // Drawn from meshes only; no texture.
    @Override
    public class_2960 method_3931(SpellEngineSporeThornEntity entity) {
        return null;
    }
}
