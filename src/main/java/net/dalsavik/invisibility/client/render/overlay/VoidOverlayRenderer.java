/*
 * Draws a pulsing dark overlay with drifting points and a centered caption, all scaled by alpha,
 * after enabling blending so the translucent fills mix with the scene. One pulse factor drives the
 * vignette, the full-screen tint and the caption opacity together.
 */
package net.dalsavik.invisibility.client.render.overlay;

import com.mojang.blaze3d.systems.RenderSystem;

import net.minecraft.class_1657;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_3532;

public class VoidOverlayRenderer extends BaseOverlayRenderer {
    @Override
    public void render(class_332 context, class_310 client, class_1657 player, int width, int height, float alpha, float animTime, float tickDelta) {
        RenderSystem.enableBlend();
        RenderSystem.defaultBlendFunc();

        float pulse = 0.85f + 0.15f * class_3532.method_15374(animTime * 2.0f);
        drawVignette(context, width, height, 10, 2, 22, alpha * 0.92f * pulse, 70);

        int innerAlpha = (int) (alpha * 40 * pulse);
        context.method_25294(0, 0, width, height, (innerAlpha << 24) | 0x050110);

        int starCount = 24;
        for (int i = 0; i < starCount; i++) {
            // Positions come from sin and cos of the index, so the same 24 points appear every
            // frame; only y moves, at 10 to 30 pixels per animTime unit depending on i % 5,
            // wrapping at height.
            float seedX = (float) Math.sin(i * 91.3f) * 0.5f + 0.5f;
            float seedY = (float) Math.cos(i * 47.7f) * 0.5f + 0.5f;
            float x = seedX * width;
            float y = (seedY * height + animTime * (10 + (i % 5) * 5)) % height;
            // 0.3 + 0.7 times sin ranges from -0.4 to 1.0, and the clamp at zero hides each point
            // for part of its cycle.
            float starAlpha = Math.max(0.0f, 0.3f + 0.7f * (float) Math.sin(animTime * 3 + i)) * alpha;
            int starColor = (int) (starAlpha * 200) << 24 | 0x00CC88FF;
            context.method_25294((int) x, (int) y, (int) x + 2, (int) y + 2, starColor);
        }

        String status = "✦ TRUE INVISIBILITY: COMPLETE ABSENCE ✦";
        int textWidth = client.field_1772.method_1727(status);
        int textX = (width - textWidth) / 2;
        int textColor = (int) (alpha * 180 * pulse) << 24 | 0x00DD99FF;
        context.method_51433(client.field_1772, status, textX, 16, textColor, true);
    }
}
