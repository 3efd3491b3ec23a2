/*
 * Draws a purple overlay with a vignette, a row of thirty-six animated bars near the bottom, and a
 * centered status line. Each bar's height comes from the product of two waves of animTime at
 * index-shifted phases, so the row moves like a scrolling waveform.
 */
package net.dalsavik.invisibility.client.render.overlay;

import com.mojang.blaze3d.systems.RenderSystem;

import net.minecraft.class_1657;
import net.minecraft.class_310;
import net.minecraft.class_332;

public class SonicOverlayRenderer extends BaseOverlayRenderer {

    @Override
    public void render(class_332 context, class_310 client, class_1657 player, int width, int height, float alpha, float animTime, float tickDelta) {
        RenderSystem.enableBlend();
        RenderSystem.defaultBlendFunc();

        drawVignette(context, width, height, 22, 14, 52, alpha * 0.85f, 50);

        // Draw scrolling horizontal audio waveform frequency-curves
        int barCount = 36;
        int barWidth = 4;
        // The bars spread across the width minus a 60 px margin on each side. At width 480,
        // spacing is 360 / 36 = 10, leaving 6 px between 4 px bars. Integer division drops the
        // remainder, so the row can end short of the right margin.
        int spacing = (width - 120) / barCount;
        int startX = 60;
        int baseY = height - 24;

        for (int i = 0; i < barCount; i++) {
            float wave1 = (float) Math.sin(animTime * 4.0f + i * 0.35f);
            float wave2 = (float) Math.cos(animTime * 2.5f - i * 0.2f);
            // The absolute value keeps bars growing upward from baseY, 24 px above the bottom,
            // with heights from 3 to 19 px.
            float barHeight = Math.abs(wave1 * wave2) * 16.0f + 3.0f;

            int barAlpha = (int) (alpha * 190);
            int barColor = (barAlpha << 24) | 0x7C4DFF; // Amethyst purple sound pulses

            int x = startX + i * spacing;
            context.method_25294(x, (int) (baseY - barHeight), x + barWidth, baseY, barColor);
        }

        String label = "≋ SONIC DAMPENER: 0 HZ ACOUSTIC SILENCE (WARDEN BLIND) ≋";
        int tw = client.field_1772.method_1727(label);
        int textColor = ((int) (alpha * 210) << 24) | 0xB388FF;
        context.method_51433(client.field_1772, label, (width - tw) / 2, 18, textColor, true);
    }
}
