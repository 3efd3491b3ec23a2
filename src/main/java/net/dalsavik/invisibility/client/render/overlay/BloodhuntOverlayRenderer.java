/*
 * Draws a red overlay whose strength follows a heartbeat. One beat value, derived from animTime,
 * drives both the vignette strength and the spacing of a four-tick reticle at the screen center.
 * The single bloodRed color is reused for the corner brackets, the reticle and the status text, so
 * all three pulse together.
 */
package net.dalsavik.invisibility.client.render.overlay;

import com.mojang.blaze3d.systems.RenderSystem;

import net.minecraft.class_1657;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_3532;

public class BloodhuntOverlayRenderer extends BaseOverlayRenderer {

    @Override
    public void render(class_332 context, class_310 client, class_1657 player, int width, int height, float alpha, float animTime, float tickDelta) {
        RenderSystem.enableBlend();
        RenderSystem.defaultBlendFunc();

        // Pulsating blood-red heartbeat wave
        float cycle = (animTime * 3.5f) % 6.2831855f;
        // cycle wraps animTime * 3.5 into one turn of 2π, and doubling it gives two waves per turn
        // before the result goes through method_15363.
        float beat1 = class_3532.method_15363((float) Math.sin(cycle * 2.0f), 0.0f, 1.0f);
        float heartbeatPulse = 0.8f + 0.35f * beat1;
        drawVignette(context, width, height, 180, 10, 15, Math.min(1.0f, alpha * 0.9f * heartbeatPulse), 60);

        // heartbeatPulse can exceed 1, so the alpha byte is capped; with beat1 at 1 the pulse is
        // 1.15, and alpha 1 would otherwise give 240 * 1.15 = 276, past what fits in a byte.
        int bloodRed = (Math.min((int) (alpha * 240 * heartbeatPulse), 255) << 24) | 0xFF1744;

        // Red corner reticle brackets
        drawCornerBrackets(context, width, height, 32, 2, bloodRed);

        // Render a radar-like center scanner reticle
        int cx = width / 2;
        int cy = height / 2;
        // Ticks push outward with the beat: spread is 14 px when beat1 is 0 and 20 px when it is
        // 1. Each tick is 6 px long and 1 px thick.
        int spread = (int) (14 + beat1 * 6);

        context.method_25294(cx - spread - 6, cy, cx - spread, cy + 1, bloodRed);
        context.method_25294(cx + spread, cy, cx + spread + 6, cy + 1, bloodRed);
        context.method_25294(cx, cy - spread - 6, cx + 1, cy - spread, bloodRed);
        context.method_25294(cx, cy + spread, cx + 1, cy + spread + 6, bloodRed);

        String status = "♦ PREDATOR BLOODHUNT: THERMAL SIGHT ACTIVE ♦";
        int tw = client.field_1772.method_1727(status);
        context.method_51433(client.field_1772, status, (width - tw) / 2, 18, bloodRed, true);
    }
}
