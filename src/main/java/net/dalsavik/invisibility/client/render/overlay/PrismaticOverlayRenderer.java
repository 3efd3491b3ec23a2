/*
 * Draws a frame whose colors cycle over time, plus pulsing corner brackets and a centered status
 * line. Instead of drawVignette, it draws twelve nested rings, each 2 px thick, with a hue from
 * class_3532.method_15369 and an alpha that falls off toward the center.
 */
package net.dalsavik.invisibility.client.render.overlay;

import com.mojang.blaze3d.systems.RenderSystem;

import net.minecraft.class_1657;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_3532;

/**
 * Renderer visualizing the Prismatic Decoy camouflage with shimmering facetted panes.
 */
public class PrismaticOverlayRenderer extends BaseOverlayRenderer {

    @Override
    public void render(class_332 context, class_310 client, class_1657 player, int width, int height, float alpha, float animTime, float tickDelta) {
        RenderSystem.enableBlend();
        RenderSystem.defaultBlendFunc();

        // Prismatic shimmering, refracting outer borders
        int bands = 12;
        for (int i = 0; i < bands; i++) {
            // Each ring's hue is offset by i / 12, and the whole set shifts by 0.4 per unit of
            // animTime. The modulo keeps hue in 0..1: animTime 2 with i = 6 gives 0.8 + 0.5 = 1.3,
            // which wraps to 0.3.
            float hue = (animTime * 0.4f + (float)i / bands) % 1.0f;
            int rgb = class_3532.method_15369(hue, 0.8f, 1.0f);
            // Alpha falls linearly from 0.45 times alpha on the outer ring down to a twelfth of
            // that on the innermost ring.
            float stepAlpha = (1.0f - (float)i / bands) * alpha * 0.45f;
            // Masking rgb to its low 24 bits stops anything in its top byte from mixing into the
            // computed alpha.
            int color = (int) (stepAlpha * 255) << 24 | (rgb & 0xFFFFFF);
            
            // Rings step 3 px inward but are only 2 px thick, leaving a 1 px gap between
            // neighbors.
            int inset = i * 3;
            // Top segment
            context.method_25294(inset, inset, width - inset, inset + 2, color);
            // Bottom segment
            context.method_25294(inset, height - inset - 2, width - inset, height - inset, color);
            // Left segment
            context.method_25294(inset, inset, inset + 2, height - inset, color);
            // Right segment
            context.method_25294(width - inset - 2, inset, width - inset, height - inset, color);
        }

        // Dynamic faceted diamonds on the borders
        float facetPulse = 0.8f + 0.2f * class_3532.method_15374(animTime * 3.0f);
        // facetPulse scales only the bracket alpha; the status text keeps a steady alpha of 220
        // times alpha.
        int facetColor = ((int) (alpha * 190 * facetPulse) << 24) | 0xFF80EB;
        
        drawCornerBrackets(context, width, height, 36, 3, facetColor);

        String status = "❖ PRISMATIC MIRAGE: REFRACTIVE DECOY PRIMED ❖";
        int tw = client.field_1772.method_1727(status);
        int textColor = ((int) (alpha * 220) << 24) | 0xFFD0F0;
        context.method_51433(client.field_1772, status, (width - tw) / 2, 18, textColor, true);
    }
}
