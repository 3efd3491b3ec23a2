/*
 * Hooks the item entity renderer's render method to draw colored floating nameplates. For stacks
 * that LootCrateGroundRenderer accepts, it also draws a crate in place of the item model. At HEAD
 * such a stack gets its crate, its nameplate and the base entity renderer's render, and then the
 * call is cancelled, so neither the item model nor the TAIL hook runs. Every other stack renders
 * normally and the TAIL hook adds the nameplate, so each item is labelled once per frame.
 */
package net.dalsavik.lootbeams.mixin;

import net.dalsavik.lootbeams.client.LootCrateGroundRenderer;
import net.dalsavik.lootbeams.color.LootColorDetector;
import net.dalsavik.lootbeams.config.LootBeamsConfig;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_124;
import net.minecraft.class_1542;
import net.minecraft.class_1799;
import net.minecraft.class_2561;
import net.minecraft.class_327;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_5250;
import net.minecraft.class_5617;
import net.minecraft.class_897;
import net.minecraft.class_916;

import org.joml.Matrix4f;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Environment(EnvType.CLIENT)
@Mixin(class_916.class)
public abstract class ItemEntityRendererMixin extends class_897<class_1542> {
    protected ItemEntityRendererMixin(class_5617.class_5618 ctx) {
        super(ctx);
    }

    @Inject(method = "render(Lnet/minecraft/entity/ItemEntity;FFLnet/minecraft/client/util/math/MatrixStack;Lnet/minecraft/client/render/VertexConsumerProvider;I)V", at = @At("HEAD"), cancellable = true)
    private void renderGroundLootCrate(class_1542 itemEntity, float yaw, float tickDelta, class_4587 matrices, class_4597 vertexConsumers, int light, CallbackInfo ci) {
        class_1799 stack = itemEntity.method_6983();
        if (LootCrateGroundRenderer.shouldRenderAsCrate(stack)) {
            LootCrateGroundRenderer.renderCrate(itemEntity, tickDelta, matrices, vertexConsumers, light);
            drawHolographicNameplateInternal(itemEntity, matrices, vertexConsumers, light);
            // Calls the base class render directly, keeping a step that the cancel below would
            // otherwise skip along with the vanilla item drawing.
            super.method_3936(itemEntity, yaw, tickDelta, matrices, vertexConsumers, light);
            ci.cancel();
        }
    }

    @Inject(method = "render(Lnet/minecraft/entity/ItemEntity;FFLnet/minecraft/client/util/math/MatrixStack;Lnet/minecraft/client/render/VertexConsumerProvider;I)V", at = @At("TAIL"))
    private void renderHolographicNameplate(class_1542 itemEntity, float yaw, float tickDelta, class_4587 matrices, class_4597 vertexConsumers, int light, CallbackInfo ci) {
        drawHolographicNameplateInternal(itemEntity, matrices, vertexConsumers, light);
    }

    @Unique
    private void drawHolographicNameplateInternal(class_1542 itemEntity, class_4587 matrices, class_4597 vertexConsumers, int light) {
        LootBeamsConfig config = LootBeamsConfig.get();
        if (!config.enableHolographicNames) return;

        double distSq = this.field_4676.method_23168(itemEntity);
        double maxDist = config.nameplateRenderDistance;
        // The check compares squared distances, so with the default of 16 the cutoff is 256.
        if (distSq > maxDist * maxDist) return;

        class_1799 stack = itemEntity.method_6983();
        Integer rgb = LootColorDetector.getItemColor(stack);

        // Fall back to the crate's color when the item itself has none
        if (rgb == null && LootCrateGroundRenderer.shouldRenderAsCrate(stack)) {
            rgb = LootCrateGroundRenderer.getCratePrimaryColor(stack);
        }

        if (rgb == null) return;

        int count = stack.method_7947();
        class_5250 displayName = stack.method_7964().method_27661();
        // The suffix appears only for stacks of two or more, so a stack of 12 reads as the name
        // followed by " x12".
        if (count > 1) {
            displayName.method_10852(class_2561.method_43470(" x" + count).method_27692(class_124.field_1080));
        }

        matrices.method_22903();
        matrices.method_22904(0.0, 0.65, 0.0);
        matrices.method_22907(this.field_4676.method_24197());

        // The negative x and y scales flip the text upright in world space. The 0.02 factor maps
        // text pixels to blocks, so 50 pixels of text span one block.
        matrices.method_22905(-0.02f, -0.02f, 0.02f);

        Matrix4f matrix4f = matrices.method_23760().method_23761();
        class_327 textRenderer = this.method_3932();
        // Width is halved in integer math before the cast, so a 61-pixel name starts at -30 and is
        // centred to within a pixel.
        float x = (float) (-textRenderer.method_27525(displayName) / 2);

        // The first pass draws the text over a half-transparent black backdrop (alpha 0x88). The
        // second pass redraws the same text with the other class_6415 mode and no backdrop.
        textRenderer.method_30882(
                displayName, x, 0.0f, rgb, false, matrix4f, vertexConsumers,
                class_327.class_6415.field_33994, 0x88000000, light
        );

        textRenderer.method_30882(
                displayName, x, 0.0f, rgb, false, matrix4f, vertexConsumers,
                class_327.class_6415.field_33993, 0x00000000, light
        );

        // This pop must pair with the push above, and every path past that push reaches it.
        matrices.method_22909();
    }
}
