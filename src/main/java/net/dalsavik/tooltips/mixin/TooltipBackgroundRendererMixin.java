/*
 * Replaces class_8002's render with SciFiTooltipRenderer.render, passing the same box and z, while
 * custom tooltips are enabled and the layout is not VANILLA. Otherwise the vanilla body runs.
 */
package net.dalsavik.tooltips.mixin;

import net.dalsavik.tooltips.client.SciFiTooltipRenderer;
import net.dalsavik.tooltips.client.config.TooltipConfig;
import net.dalsavik.tooltips.client.config.TooltipLayout;
import net.minecraft.class_332;
import net.minecraft.class_8002;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Neutralises the vanilla tooltip background so our custom renderer owns the pixels.
 */
@Mixin(class_8002.class)
public class TooltipBackgroundRendererMixin {

    @Inject(method = "render", at = @At("HEAD"), cancellable = true)
    private static void analysisTooltips$render(class_332 context, int x, int y, int width, int height, int z, CallbackInfo ci) {
        if (!TooltipConfig.enabled || TooltipConfig.layout == TooltipLayout.VANILLA) return;

        SciFiTooltipRenderer.render(context, x, y, width, height, z);
        // Skips the vanilla background so only the custom one is drawn.
        ci.cancel();
    }
}
