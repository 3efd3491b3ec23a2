/*
 * Draws a windwall entity as a curved glowing mesh with no texture. The pose is turned by the
 * entity's wall yaw, a buffer is taken from the additive glow layer, and
 * SpellMeshRenderer.drawWindwallMesh builds the geometry from the entity's width, height and
 * curvature and an animation time.
 */
package net.dalsavik.spellengine.client.renderer;

import net.dalsavik.spellengine.client.geometry.SpellMeshRenderer;
import net.dalsavik.spellengine.client.pipeline.SpellRenderLayers;
import net.dalsavik.spellengine.entity.SpellEngineWindwallEntity;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2960;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_4597;
import net.minecraft.class_5617;
import net.minecraft.class_7833;
import net.minecraft.class_897;

/**
 * WindwallEntityRenderer
 * <p>
 * Рисует стену ветра изогнутым мешем в аддитивном слое свечения.
 * Текстура не используется.
 */
@Environment(EnvType.CLIENT)
public class WindwallEntityRenderer extends class_897<SpellEngineWindwallEntity> {

    public WindwallEntityRenderer(class_5617.class_5618 ctx) {
        super(ctx);
    }

    @Override
    public void method_3936(SpellEngineWindwallEntity entity, float yaw, float tickDelta,
                            class_4587 matrices, class_4597 vertexConsumers, int light) {
        // Paired with the method_22909 just before super.method_3936, so the yaw rotation affects
        // only the wall mesh.
        matrices.method_22903();

        // Поворачиваем меш по рысканию стены
        float wallYaw = entity.getWallYaw();
        // The yaw is negated and applied about the axis held in class_7833.field_40716.
        matrices.method_22907(class_7833.field_40716.rotationDegrees(-wallYaw));

        class_4588 consumer = vertexConsumers.getBuffer(
                SpellRenderLayers.getAdditiveGlow()
        );

        // Time grows by 0.12 per tick and is smoothed by tickDelta; age 50 with tickDelta 0.5
        // gives 50.5 × 0.12 = 6.06.
        float time = (entity.getAge() + tickDelta) * 0.12f;

        // Рисуем меш стены в аддитивном слое
        SpellMeshRenderer.drawWindwallMesh(
                matrices, consumer,
                entity.getWallWidth(),
                entity.getWallHeight(),
                entity.getWallCurvature(),
                time,
                0.650f, 0.950f, 1.000f, 0.800f
        );

        matrices.method_22909();
        super.method_3936(entity, yaw, tickDelta, matrices, vertexConsumers, light);
    }

    // Весь визуал задаётся мешем, а не текстурой, поэтому возвращаем null.
    @Override
    public class_2960 method_3931(SpellEngineWindwallEntity entity) {
        return null;
    }
}
