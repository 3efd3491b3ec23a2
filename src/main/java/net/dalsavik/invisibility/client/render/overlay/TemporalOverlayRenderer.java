/*
 * Draws a translucent full-screen overlay each frame: a vignette, evenly spaced horizontal lines,
 * a bar that sweeps down over time, corner brackets and a centered caption, all scaled by alpha.
 * Blending is enabled first so these partly transparent colors mix with the scene.
 */
package net.dalsavik.invisibility.client.render.overlay;

import com.mojang.blaze3d.systems.RenderSystem;

import net.minecraft.class_1657;
import net.minecraft.class_310;
import net.minecraft.class_332;

public class TemporalOverlayRenderer extends BaseOverlayRenderer {
    @Override
    public void render(class_332 context, class_310 client, class_1657 player, int width, int height, float alpha, float animTime, float tickDelta) {
        RenderSystem.enableBlend();
        RenderSystem.defaultBlendFunc();

        drawVignette(context, width, height, 0, 70, 45, alpha * 0.70f, 40);

        int scanlineSpacing = 4;
        int scanlineAlpha = (int) (alpha * 28);
        // Alpha is packed into the top byte of an ARGB int; at alpha 1.0 the lines get opacity 28
        // of 255, so they stay faint.
        int scanlineColor = (scanlineAlpha << 24) | 0x0000FF88;
        for (int y = 0; y < height; y += scanlineSpacing) {
            context.method_25294(0, y, width, y + 1, scanlineColor);
        }

        // The position cycles over height + 40 pixels shifted by -20, so the bar is off screen for
        // part of each cycle; with height 240 and animTime 2.5, 300 % 280 - 20 = 0 puts it at the
        // top edge.
        float glitchY = ((animTime * 120) % (height + 40)) - 20;
        if (glitchY >= 0 && glitchY < height) {
            int glitchAlpha = (int) (alpha * 55);
            int glitchColor = (glitchAlpha << 24) | 0x0080FFAA;
            context.method_25294(0, (int) glitchY, width, (int) glitchY + 4, glitchColor);
        }

        int cyberGreen = (int) (alpha * 220) << 24 | 0x00E676;
        drawCornerBrackets(context, width, height, 26, 2, cyberGreen);

        String telemetry = "« CHRONO PHASE: DESYNCHRONIZED | SPEED +30% »";
        int tw = client.field_1772.method_1727(telemetry);
        context.method_51433(client.field_1772, telemetry, (width - tw) / 2, 18, cyberGreen, true);
    }
}
