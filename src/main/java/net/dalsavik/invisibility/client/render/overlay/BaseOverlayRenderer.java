package net.dalsavik.invisibility.client.render.overlay;

import com.mojang.blaze3d.systems.RenderSystem;

import net.minecraft.class_1657;
import net.minecraft.class_310;
import net.minecraft.class_332;

/**
 * Base helper abstract class for semi-transparent, vignetting,
 * and dynamic HUD layout renderers.
 */
public abstract class BaseOverlayRenderer {

    public abstract void render(class_332 context, class_310 client, class_1657 player, int width, int height, float alpha, float animTime, float tickDelta);

    /**
     * Draw a smooth, gradient-based edge vignette transparent overlay.
     */
    protected void drawVignette(class_332 context, int width, int height, int r, int g, int b, float maxAlpha, int depth) {
        RenderSystem.enableBlend();
        RenderSystem.defaultBlendFunc();

        // Calculate step size for rendering coarse bands
        int bands = Math.min(depth, 36);
        // At most 36 bands, and the inset step is depth / bands in integer math. Example: depth 55
        // gives bands 36 and a 1 px step, so the vignette reaches only 36 px in. A depth of 0 or
        // less draws nothing.
        for (int i = 0; i < bands; i++) {
            float progress = (float) i / bands;
            // Linear fall-off alpha multiplier
            float stepAlpha = (1.0f - progress) * maxAlpha;
            int a = (int) (stepAlpha * 255.0f);
            // Values of zero or below are skipped; a negative a shifted left by 24 would set the
            // top alpha bits.
            if (a <= 0) continue;

            // r, g and b must each be 0–255, or they spill into the neighbouring channels.
            int color = (a << 24) | (r << 16) | (g << 8) | b;

            // Render overlapping frame edges on top, bottom, left, and right
            int inset = i * (depth / bands);
            // Top and bottom span the full width at this inset, while the sides run only from
            // nextInset to height - nextInset. No pixel is covered twice within one band.
            int nextInset = (i + 1) * (depth / bands);

            // Top segment
            context.method_25294(inset, inset, width - inset, nextInset, color);
            // Bottom segment
            context.method_25294(inset, height - nextInset, width - inset, height - inset, color);
            // Left segment
            context.method_25294(inset, nextInset, nextInset, height - nextInset, color);
            // Right segment
            context.method_25294(width - nextInset, nextInset, width - inset, height - nextInset, color);
        }
    }

    /**
     * Draw glowing corner bracket frames.
     */
    protected void drawCornerBrackets(class_332 context, int width, int height, int length, int thickness, int color) {
        // Top left corner
        context.method_25294(10, 10, 10 + length, 10 + thickness, color);
        // Paired with the call above, both cover the thickness-sized square at the corner, 10 px
        // in from each edge. All four corners follow this pattern.
        context.method_25294(10, 10, 10 + thickness, 10 + length, color);

        // Top right corner
        context.method_25294(width - 10 - length, 10, width - 10, 10 + thickness, color);
        context.method_25294(width - 10 - thickness, 10, width - 10, 10 + length, color);

        // Bottom left corner
        context.method_25294(10, height - 10 - thickness, 10 + length, height - 10, color);
        context.method_25294(10, height - 10 - length, 10 + thickness, height - 10, color);

        // Bottom right corner
        context.method_25294(width - 10 - length, height - 10 - thickness, width - 10, height - 10, color);
        context.method_25294(width - 10 - thickness, height - 10 - length, width - 10, height - 10, color);
    }
}
