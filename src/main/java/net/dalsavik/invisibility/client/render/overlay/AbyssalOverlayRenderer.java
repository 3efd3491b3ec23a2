/*
 * Draws a blue-green overlay each call: a pulsing vignette through the inherited drawVignette,
 * sixteen bubbles climbing the outer quarters of the screen, six overlapping bands along the top
 * edge, and a centered status line. The caller's alpha scales every color's top byte. animTime
 * drives all motion, so the same animTime always gives the same frame.
 */
package net.dalsavik.invisibility.client.render.overlay;

import com.mojang.blaze3d.systems.RenderSystem;

import net.minecraft.class_1657;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_3532;

public class AbyssalOverlayRenderer extends BaseOverlayRenderer {

    @Override
    public void render(class_332 context, class_310 client, class_1657 player, int width, int height, float alpha, float animTime, float tickDelta) {
        RenderSystem.enableBlend();
        RenderSystem.defaultBlendFunc();

        // Calming blue wave pulse
        float wavePulse = 0.85f + 0.15f * class_3532.method_15374(animTime * 2.2f);
        // wavePulse scales only the vignette's strength while its tint stays fixed; with alpha 1
        // the outermost band peaks at 0.8 times wavePulse.
        drawVignette(context, width, height, 0, 75, 120, alpha * 0.8f * wavePulse, 55);

        // Draw rising underwater bubbles
        int bubbleCount = 16;
        for (int i = 0; i < bubbleCount; i++) {
            float seedX = (float) Math.sin(i * 37.1f) * 0.5f + 0.5f;
            // Left side or right side placement
            float x = (i % 2 == 0) ? seedX * (width * 0.25f) : (width - seedX * (width * 0.25f));
            // The modulo sends a bubble back to the bottom once it has climbed a full screen
            // height, and the i * 45 term staggers them, so at animTime 0 bubble 2 starts 90 px
            // above the bottom.
            float y = height - ((animTime * 35.0f + i * 45.0f) % height);
            // Clamped so a negative alpha never wraps into an opaque color
            float bubbleAlpha = Math.max(0.0f, 0.3f + 0.7f * (float) Math.sin(animTime * 3.0f + i)) * alpha;
            int bubbleColor = ((int) (bubbleAlpha * 180) << 24) | 0x80D8FF; // Aqua bubbles
            context.method_25294((int) x, (int) y, (int) x + 3, (int) y + 3, bubbleColor);
        }

        // Refracted Water Surface Ripple lines
        int rippleBands = 6;
        for (int i = 0; i < rippleBands; i++) {
            float ripple = (float) Math.sin(animTime * 3.0f + i * 1.2f) * 6.0f;
            int h = (int) (14 + ripple);
            int color = ((int) (alpha * 90) << 24) | 0x00E5FF;
            // Every band starts at the top-left corner with a height between 8 and 20, so the
            // bands overlap and the stacked alpha is densest nearest the top edge.
            context.method_25294(0, 0, width, h, color);
        }

        String status = "≈ LEVIATHAN ABYSSAL SHROUD: AQUATIC CAMOUFLAGE ≈";
        int tw = client.field_1772.method_1727(status);
        int textColor = ((int) (alpha * 220) << 24) | 0x80D8FF;
        // Subtracting the measured width and halving centers the line, which is drawn at a fixed y
        // of 18.
        context.method_51433(client.field_1772, status, (width - tw) / 2, 18, textColor, true);
    }
}
