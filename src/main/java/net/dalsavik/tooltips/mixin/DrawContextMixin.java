/*
 * Hooks class_332 so that tooltips are drawn by SciFiTooltipRenderer. Around drawItemTooltip, the
 * stack is stored in SciFiTooltipContext at entry and cleared at return. Any drawTooltip reached
 * inside that call can therefore see which item it belongs to. drawTooltip itself is taken over at
 * entry.
 */
package net.dalsavik.tooltips.mixin;

import java.util.List;

import net.dalsavik.tooltips.client.SciFiTooltipContext;
import net.dalsavik.tooltips.client.SciFiTooltipRenderer;
import net.dalsavik.tooltips.client.config.TooltipConfig;
import net.dalsavik.tooltips.client.config.TooltipLayout;
import net.minecraft.class_1799;
import net.minecraft.class_327;
import net.minecraft.class_332;
import net.minecraft.class_5684;
import net.minecraft.class_8000;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_332.class)
public class DrawContextMixin {
    @Inject(method = "drawItemTooltip", at = @At("HEAD"))
    private void analysisTooltips$onDrawItemTooltipHead(class_327 textRenderer, class_1799 stack, int x, int y, CallbackInfo ci) {
        SciFiTooltipContext.setCurrentStack(stack);
    }
    @Inject(method = "drawItemTooltip", at = @At("RETURN"))
    private void analysisTooltips$onDrawItemTooltipReturn(class_327 textRenderer, class_1799 stack, int x, int y, CallbackInfo ci) {
        SciFiTooltipContext.clearCurrentStack();
    }

    @Inject(
        method = "drawTooltip(Lnet/minecraft/client/font/TextRenderer;Ljava/util/List;IILnet/minecraft/client/gui/tooltip/TooltipPositioner;)V",
        at = @At("HEAD"),
        cancellable = true
    )
    private void analysisTooltips$drawTooltip(class_327 textRenderer, List<class_5684> components,
                                               int x, int y, class_8000 positioner, CallbackInfo ci) {
        // Null or empty content, a disabled config or the VANILLA layout all fall through to the
        // vanilla body.
        if (components == null || components.isEmpty()) return;
        if (!TooltipConfig.enabled || TooltipConfig.layout == TooltipLayout.VANILLA) return;

        // The double cast lets the mixin refer to the instance it is merged into.
        class_332 self = (class_332)(Object)this;
        SciFiTooltipRenderer.renderFullTooltip(self, textRenderer, components, x, y, positioner);
        // Cancelling after rendering stops the vanilla body from drawing a second tooltip.
        ci.cancel();
    }
}
