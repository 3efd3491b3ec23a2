/*
 * Draws a frosty overlay: a slowly breathing pale vignette, stepped frost brackets in all four
 * corners, and a centered status line. Instead of the inherited drawCornerBrackets, each corner
 * runs five passes that place progressively shorter 3 px strips further from the corner. Every
 * strip shares crystalColor, whose alpha follows the same breathPulse as the vignette.
 */
package net.dalsavik.invisibility.client.render.overlay;

import com.mojang.blaze3d.systems.RenderSystem;

import net.minecraft.class_1657;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_3532;

public class CryoOverlayRenderer extends BaseOverlayRenderer {

    @Override
    public void render(class_332 context, class_310 client, class_1657 player, int width, int height, float alpha, float animTime, float tickDelta) {
        RenderSystem.enableBlend();
        RenderSystem.defaultBlendFunc();

        // Frosty cool blue tint vignette with steady pulse
        float breathPulse = 0.88f + 0.12f * class_3532.method_15374(animTime * 1.8f);
        drawVignette(context, width, height, 130, 215, 255, alpha * 0.85f * breathPulse, 55);

        int crystalColor = ((int) (alpha * 180 * breathPulse) << 24) | 0xDDF6FF;

        // Sharp, brilliant glowing frost corner brackets
        int cornerSize = 40;
        // Top left with diamond accents
        for (int i = 0; i < 5; i++) {
            // len shrinks by 6 each pass (40, 34, 28, 22, 16), while the strip moves 5 px further
            // from the edge, so the strips step inward and get shorter, giving a staircase.
            int len = cornerSize - i * 6;
            context.method_25294(10 + i * 5, 10, 10 + i * 5 + 3, 10 + len, crystalColor);
            context.method_25294(10, 10 + i * 5, 10 + len, 10 + i * 5 + 3, crystalColor);
        }

        // Top right
        for (int i = 0; i < 5; i++) {
            int len = cornerSize - i * 6;
            // The vertical strip starts 12 px from the right edge at i = 0 and steps 5 px left per
            // pass, while the horizontal strip stays flush against the 10 px right margin and
            // grows leftward by len.
            context.method_25294(width - 15 - i * 5, 10, width - 12 - i * 5, 10 + len, crystalColor);
            context.method_25294(width - 10 - len, 10 + i * 5, width - 10, 10 + i * 5 + 3, crystalColor);
        }

        // Bottom left
        for (int i = 0; i < 5; i++) {
            int len = cornerSize - i * 6;
            context.method_25294(10 + i * 5, height - 10 - len, 10 + i * 5 + 3, height - 10, crystalColor);
            // Bottom horizontal strips start 12 px above the bottom edge and climb 5 px each pass,
            // matching the step used for the top corners.
            context.method_25294(10, height - 15 - i * 5, 10 + len, height - 12 - i * 5, crystalColor);
        }

        // Bottom right
        for (int i = 0; i < 5; i++) {
            int len = cornerSize - i * 6;
            // This follows the same offsets as the top-right and bottom-left loops, so all four
            // corners use the same stepping.
            context.method_25294(width - 15 - i * 5, height - 10 - len, width - 12 - i * 5, height - 10, crystalColor);
            context.method_25294(width - 10 - len, height - 15 - i * 5, width - 10, height - 12 - i * 5, crystalColor);
        }

        String temp = "❄ SUBZERO THERMAL SUPPRESSION: -273°C (FROST VEIL) ❄";
        int tw = client.field_1772.method_1727(temp);
        int textColor = ((int) (alpha * 220) << 24) | 0xBAECFF;
        // The text alpha is fixed at 220 times alpha and does not follow breathPulse, unlike the
        // brackets.
        context.method_51433(client.field_1772, temp, (width - tw) / 2, 18, textColor, true);
    }
}
