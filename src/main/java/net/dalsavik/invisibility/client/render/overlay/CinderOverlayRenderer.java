/*
 * Draws an orange overlay: a flickering vignette, twenty embers rising and fading, pulsing corner
 * brackets and a centered status line. One emberPulse value drives the vignette and the shared
 * lavaColor, so the brackets and text flicker with it.
 */
package net.dalsavik.invisibility.client.render.overlay;

import com.mojang.blaze3d.systems.RenderSystem;

import net.minecraft.class_1657;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_3532;

public class CinderOverlayRenderer extends BaseOverlayRenderer {

    @Override
    public void render(class_332 context, class_310 client, class_1657 player, int width, int height, float alpha, float animTime, float tickDelta) {
        RenderSystem.enableBlend();
        RenderSystem.defaultBlendFunc();

        // Warm glowing lava ember flicker
        float emberPulse = 0.85f + 0.15f * class_3532.method_15374(animTime * 2.8f);
        drawVignette(context, width, height, 60, 20, 5, alpha * 0.85f * emberPulse, 55);

        // Render rich floating flame particles
        int emberCount = 20;
        for (int i = 0; i < emberCount; i++) {
            float seedX = (float) Math.sin(i * 87.3f) * 0.5f + 0.5f;
            // Each ember has a fixed column chosen by its index and sways ±10 px around it over
            // time.
            float x = seedX * width + (float) Math.sin(animTime * 2.5f + i) * 10.0f;
            // Embers climb at 40 px per unit of animTime, staggered 30 px apart, and the modulo
            // restarts each one at the bottom after a full screen height.
            float y = height - ((animTime * 40.0f + i * 30.0f) % height);
            
            // Fade embers as they crest higher on the screen height
            float sparkAlpha = (1.0f - (height - y) / height) * alpha;
            // sparkAlpha works out to y / height times alpha; with a height of 200, an ember at y
            // 150 shows 0.75 of alpha and fades toward zero as it nears the top.
            int sparkColor = (int) (sparkAlpha * 240) << 24 | 0xFF6D00; // Brimstone orange sparks

            context.method_25294((int) x, (int) y, (int) x + 2, (int) y + 3, sparkColor);
        }

        // lavaColor is used for both the brackets and the status text.
        int lavaColor = ((int) (alpha * 210 * emberPulse) << 24) | 0xFFAB00; // Lava gold
        drawCornerBrackets(context, width, height, 28, 2, lavaColor);

        String status = "♨ BRIMSTONE CINDER MANTLE: VOLCANIC ASH SHROUD ♨";
        int tw = client.field_1772.method_1727(status);
        context.method_51433(client.field_1772, status, (width - tw) / 2, 18, lavaColor, true);
    }
}
