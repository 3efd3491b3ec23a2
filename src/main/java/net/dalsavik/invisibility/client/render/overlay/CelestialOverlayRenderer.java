/*
 * Draws a gold-tinted overlay with a pulsing vignette, twenty-four drifting star specks, corner
 * brackets and a centered status line. Each star's base position comes from fixed trig of its
 * index, so the field keeps one layout from frame to frame and only scrolls and twinkles as
 * animTime advances.
 */
package net.dalsavik.invisibility.client.render.overlay;

import com.mojang.blaze3d.systems.RenderSystem;

import net.minecraft.class_1657;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_3532;

public class CelestialOverlayRenderer extends BaseOverlayRenderer {

    @Override
    public void render(class_332 context, class_310 client, class_1657 player, int width, int height, float alpha, float animTime, float tickDelta) {
        RenderSystem.enableBlend();
        RenderSystem.defaultBlendFunc();

        float pulse = 0.85f + 0.15f * class_3532.method_15374(animTime * 2.0f);
        drawVignette(context, width, height, 180, 140, 40, alpha * 0.7f * pulse, 45);

        // Floating stardust particles
        int stars = 24;
        for (int i = 0; i < stars; i++) {
            // Use predictable starfield coordinate rendering
            float seedX = (float) Math.sin(i * 123.4f) * 0.5f + 0.5f;
            // sin and cos of the index are mapped into 0..1 to give each star a fixed spot; for
            // example, i = 0 gives seedX 0.5 and seedY 1.0.
            float seedY = (float) Math.cos(i * 567.8f) * 0.5f + 0.5f;

            float x = seedX * width;
            // Adding animTime * 12 moves stars down the screen, and the modulo wraps them back to
            // the top.
            float y = (seedY * height + animTime * 12.0f) % height;

            float twinkle = (float) Math.sin(animTime * 4.0f + i) * 0.5f + 0.5f;
            // twinkle stays in 0..1, so each star's alpha byte runs from 0 up to 220 times alpha,
            // with a phase offset by i so the stars do not blink in step.
            int starAlpha = (int) (alpha * twinkle * 220);
            int starColor = (starAlpha << 24) | 0xFFF8DC; // Celestial cream stardust white

            context.method_25294((int) x, (int) y, (int) x + 2, (int) y + 2, starColor);
        }

        // The pulsed gold is shared by the brackets and the status text.
        int gold = ((int) (alpha * 200 * pulse) << 24) | 0xFFD700;
        drawCornerBrackets(context, width, height, 30, 2, gold);

        String status = "✧ CELESTIAL VEIL: STARDUST BLESSING & HEALING ✧";
        int tw = client.field_1772.method_1727(status);
        context.method_51433(client.field_1772, status, (width - tw) / 2, 18, gold, true);
    }
}
