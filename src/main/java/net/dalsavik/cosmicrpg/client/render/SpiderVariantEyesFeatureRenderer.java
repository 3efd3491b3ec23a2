package net.dalsavik.cosmicrpg.client.render;

import net.dalsavik.cosmicrpg.mob.archetype.spider.ShootingSpiderEntity;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1921;
import net.minecraft.class_2960;
import net.minecraft.class_3883;
import net.minecraft.class_3887;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_4597;
import net.minecraft.class_4608;
import net.minecraft.class_611;

/**
 * Feature renderer that adds glowing eyes overlay on top of the base spider texture.
 * Uses variant-specific eye textures.
 */
@Environment(EnvType.CLIENT)
public class SpiderVariantEyesFeatureRenderer extends class_3887<ShootingSpiderEntity, class_611<ShootingSpiderEntity>> {

    public SpiderVariantEyesFeatureRenderer(class_3883<ShootingSpiderEntity, class_611<ShootingSpiderEntity>> context) {
        super(context);
    }

    /**
     * Draws the context's model a second time over the base pass, using the variant's eye texture.
     */
    @Override
    public void method_4199(class_4587 matrices, class_4597 vertexConsumers, int light,
                            ShootingSpiderEntity entity, float limbAngle, float limbDistance,
                            float tickDelta, float animationProgress, float headYaw, float headPitch) {
        class_2960 eyesTexture = entity.getSpiderVariant().getEyesTexture();

        // Variants without an eye texture draw no overlay at all.
        if (eyesTexture != null) {
            // Use an emissive eyes render layer so eyes glow
            class_1921 renderLayer = class_1921.method_23026(eyesTexture);
            // The incoming light argument is ignored, so the eyes look the same in any lighting.
            // White at alpha 1.0 leaves the texture untinted.
            class_4588 vertexConsumer = vertexConsumers.getBuffer(renderLayer);

            // Render with a fixed bright light value to make eyes glow
            // Access the model via method_17165()
            this.method_17165().method_2828(matrices, vertexConsumer, 15728640,
                    class_4608.field_21444, 1.0F, 1.0F, 1.0F, 1.0F);
        }
    }
}
