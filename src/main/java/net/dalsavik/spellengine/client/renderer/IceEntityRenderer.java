/*
 * Draws a SpellEngineIceEntity as one crystalline octahedron in the additive glow buffer and then
 * runs the base renderer. The octahedron is scaled by getProjectileScale, turned by the entity's
 * age and coloured from the first three entries of its archetype's school palette, at alpha 0.9.
 */
package net.dalsavik.spellengine.client.renderer;

import net.dalsavik.spellengine.client.geometry.SpellMeshRenderer;
import net.dalsavik.spellengine.client.pipeline.SpellRenderLayers;
import net.dalsavik.spellengine.entity.SpellEngineIceEntity;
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
 * Draws the comet's spinning ice crystal in its archetype's palette, sized by the projectile scale.
 */
@Environment(EnvType.CLIENT)
public class IceEntityRenderer extends class_897<SpellEngineIceEntity> {

    public IceEntityRenderer(class_5617.class_5618 ctx) {
        super(ctx);
    }

    @Override
    public void method_3936(SpellEngineIceEntity entity, float yaw, float tickDelta,
                            class_4587 matrices, class_4597 vertexConsumers, int light) {
        float scale = entity.getProjectileScale();
        float time = entity.field_6012 + tickDelta;
        float[] p = SpellRenderLayers.getSchoolPalette(entity.getArchetype());
        class_4588 consumer = vertexConsumers.getBuffer(SpellRenderLayers.getAdditiveGlow());

        matrices.method_22903();
        // The scale and spin sit between method_22903 and method_22909, so they are gone again by
        // the time super.method_3936 runs.
        matrices.method_22905(scale, scale, scale);
        // At 15 degrees per tick the crystal turns once every 24 ticks, a little faster than the
        // fireball's 30.
        matrices.method_22907(class_7833.field_40716.rotationDegrees(time * 15.0f));
        SpellMeshRenderer.drawCrystallineOctahedron(matrices, consumer, 0.22f, 0.38f, p[0], p[1], p[2], 0.9f);
        matrices.method_22909();
        super.method_3936(entity, yaw, tickDelta, matrices, vertexConsumers, light);
    }

    // Drawn from meshes only; no texture.
    @Override
    public class_2960 method_3931(SpellEngineIceEntity entity) {
        return null;
    }
}
