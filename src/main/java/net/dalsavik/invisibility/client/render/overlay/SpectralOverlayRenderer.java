/*
 * Draws a cyan overlay with a pulsing vignette, eighteen wisps rising along the left and right
 * edges, corner brackets and a centered label. Wisps climb at one of four speeds chosen by index,
 * restart after covering 80 percent of the screen height, and fade as they rise.
 */
package net.dalsavik.invisibility.client.render.overlay;

import com.mojang.blaze3d.systems.RenderSystem;

import net.minecraft.class_1657;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_3532;

public class SpectralOverlayRenderer extends BaseOverlayRenderer {

    @Override
    public void render(class_332 context, class_310 client, class_1657 player, int width, int height, float alpha, float animTime, float tickDelta) {
        RenderSystem.enableBlend();
        RenderSystem.defaultBlendFunc();

        float pulse = 0.85f + 0.15f * class_3532.method_15374(animTime * 2.5f);
        drawVignette(context, width, height, 0, 180, 210, alpha * 0.7f * pulse, 50);

        // Floating cyan soul wisps rising from bottom
        int wispCount = 18;
        for (int i = 0; i < wispCount; i++) {
            float seed = (i * 43.17f);
            // By i % 4, the speed cycles through 25, 33, 41 and 49 px per unit of animTime.
            float speed = 25.0f + (i % 4) * 8.0f;
            // Wrapping at 0.8 * height keeps y in the lower four fifths, so a wisp restarts at the
            // bottom before reaching the top fifth.
            float y = height - ((animTime * speed + seed) % (height * 0.8f));
            float sway = (float) Math.sin(animTime * 2.0f + i) * 16.0f;
            // Even wisps sit near the left edge and odd ones near the right, up to width / 4 in
            // from a 20 px margin, then sway ±16 px.
            float x = (i % 2 == 0) ? (20 + (i * 12) % (width / 4) + sway) : (width - 20 - (i * 12) % (width / 4) + sway);

            // The fraction 1 − climbed / (0.8 * height) drops from 1 at the bottom to near 0 at
            // the wrap height; method_15363 is then applied with 0.1 and 0.9 before scaling by
            // alpha.
            float wispAlpha = class_3532.method_15363(1.0f - (height - y) / (height * 0.8f), 0.1f, 0.9f) * alpha;
            int wispColor = (int) (wispAlpha * 180) << 24 | 0x80F4FF; // Cyan ghostly soul color
            
            context.method_25294((int) x, (int) y, (int) x + 3, (int) y + 6, wispColor);
        }

        // The brackets and the label share the same pulse, so they brighten together with the
        // vignette.
        int cornerColor = ((int) (alpha * 190 * pulse) << 24) | 0x00E5FF;
        drawCornerBrackets(context, width, height, 32, 2, cornerColor);

        String label = "✦ SPIRIT PLANE: INCORPOREAL & DRIFTING ✦";
        int tw = client.field_1772.method_1727(label);
        int textColor = ((int) (alpha * 200 * pulse) << 24) | 0x80F4FF;
        context.method_51433(client.field_1772, label, (width - tw) / 2, 18, textColor, true);
    }
}
