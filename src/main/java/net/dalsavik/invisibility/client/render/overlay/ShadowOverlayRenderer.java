/*
 * Draws a dark overlay that reacts to the light value the player's world returns at the player's
 * position, read fresh every frame. Above 10 the cloak counts as destabilized: the tint warms, the
 * flicker becomes a hard two-level flash, and a warning that shows the light value replaces the
 * status line. Darker spots get a slow, gentle pulse and a dim grey status line instead.
 */
package net.dalsavik.invisibility.client.render.overlay;

import com.mojang.blaze3d.systems.RenderSystem;

import net.minecraft.class_1657;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_3532;

public class ShadowOverlayRenderer extends BaseOverlayRenderer {

    @Override
    public void render(class_332 context, class_310 client, class_1657 player, int width, int height, float alpha, float animTime, float tickDelta) {
        RenderSystem.enableBlend();
        RenderSystem.defaultBlendFunc();

        // Check playing level light level
        int light = player.method_37908().method_22339(player.method_24515());
        // The comparison is strict, so a reading of exactly 10 still counts as stable.
        boolean destabilized = light > 10;

        // High frequency flickered flashing in bright areas
        float flicker;
        if (destabilized) {
            float timeFlicker = class_3532.method_15374(animTime * 18.0f);
            // Destabilized flicker takes only the values 0.3 and 0.8, picked by the sign of a fast
            // wave, so the vignette, the bands and the warning snap between dim and bright instead
            // of fading.
            flicker = timeFlicker > 0 ? 0.3f : 0.8f;
        } else {
            // In darkness, flicker stays near 0.9 and drifts slowly with the method_15374 term.
            flicker = 0.9f + 0.1f * class_3532.method_15374(animTime * 1.5f);
        }

        // Deep shadow tint vignette (dark shades of dark-blue/gray to black)
        int r = destabilized ? 45 : 12;
        int g = destabilized ? 25 : 12;
        int b = destabilized ? 15 : 18;
        
        drawVignette(context, width, height, r, g, b, alpha * 0.95f * flicker, 65);

        // Animated swirling dark mist lines
        int shadowBands = 8;
        for (int i = 0; i < shadowBands; i++) {
            float offset = (float) Math.sin(animTime * 2.0f + i * 0.8f) * 12.0f;
            // Since offset spans ±12, h ranges from 6 to 30 px. Each band is drawn at both the top
            // and the bottom, so the edges darken most where the eight bands overlap.
            int h = (int) (18 + offset);
            int bandColor = ((int) (alpha * 120 * flicker) << 24) | 0x0A0A0C; // Pitched char darkness

            context.method_25294(0, 0, width, h, bandColor);
            context.method_25294(0, height - h, width, height, bandColor);
        }

        if (destabilized) {
            // Warning text under glaring light
            String warn = "⚠ UMBRAL CLOAK DESTABILIZING (LIGHT: " + light + ") ⚠";
            int tw = client.field_1772.method_1727(warn);
            int textColor = ((int) (alpha * 220 * flicker) << 24) | 0xFFAA00; // yellow warning
            context.method_51433(client.field_1772, warn, (width - tw) / 2, 18, textColor, true);
        } else {
            String status = "✧ SHADOW CLOAK ACTIVE (MELTED IN DARKNESS) ✧";
            int tw = client.field_1772.method_1727(status);
            // The stable text ignores flicker, keeping a constant alpha of 150 times alpha.
            int textColor = ((int) (alpha * 150) << 24) | 0x888899;
            context.method_51433(client.field_1772, status, (width - tw) / 2, 18, textColor, true);
        }
    }
}
