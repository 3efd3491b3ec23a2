/*
 * Switches the whole overlay between two looks each frame, based on the player's current state:
 * ambush-ready when sneaking or nearly motionless, and shimmering otherwise. A single boolean
 * picks the vignette tint, the bracket color, the reticle size and color, and the message and its
 * color, so every part changes together. Unlike the top-aligned status lines elsewhere, the
 * message sits 28 px below the screen center, under the reticle.
 */
package net.dalsavik.invisibility.client.render.overlay;

import com.mojang.blaze3d.systems.RenderSystem;

import net.minecraft.class_1657;
import net.minecraft.class_310;
import net.minecraft.class_332;

/**
 * Renderer visualizing the Predator Chameleon Camouflage,
 * showing an ambush target crosshair and camouflage shimmer overlay.
 */
public class ChameleonOverlayRenderer extends BaseOverlayRenderer {

    @Override
    public void render(class_332 context, class_310 client, class_1657 player, int width, int height, float alpha, float animTime, float tickDelta) {
        RenderSystem.enableBlend();
        RenderSystem.defaultBlendFunc();

        boolean isSneaking = player.method_5715();
        boolean isStill = player.method_18798().method_37268() < 0.001;
        // Either condition alone is enough; the value from method_37268 only has to fall under
        // 0.001 for the player to count as still.
        boolean ambushReady = isSneaking || isStill;

        int r = ambushReady ? 20 : 60;
        int g = ambushReady ? 110 : 90;
        int b = ambushReady ? 30 : 20;

        drawVignette(context, width, height, r, g, b, alpha * 0.75f, 45);

        // The not-ready frame uses a lower alpha, 140 instead of 220, so it reads as dimmer.
        int frameColor = ambushReady ? (((int) (alpha * 220) << 24) | 0x76FF03) : (((int) (alpha * 140) << 24) | 0xCCD62E);
        drawCornerBrackets(context, width, height, 28, 2, frameColor);

        // Render dynamic center aim crosshair to indicate Ambush valid states
        int cx = width / 2;
        int cy = height / 2;
        // Each arm runs from 4 px off center out to reticleSize, so the arms are 8 px long when
        // ready and 18 px otherwise, each 2 px thick, leaving an empty 8 px gap in the middle.
        int reticleSize = ambushReady ? 12 : 22;
        int reticleColor = ambushReady ? (((int) (alpha * 240) << 24) | 0xFFD700) : (((int) (alpha * 120) << 24) | 0x889955);

        // Left line
        context.method_25294(cx - reticleSize, cy - 1, cx - 4, cy + 1, reticleColor);
        // Right line
        context.method_25294(cx + 4, cy - 1, cx + reticleSize, cy + 1, reticleColor);
        // Top line
        context.method_25294(cx - 1, cy - reticleSize, cx + 1, cy - 4, reticleColor);
        // Bottom line
        context.method_25294(cx - 1, cy + 4, cx + 1, cy + reticleSize, reticleColor);

        String msg = ambushReady ? "🎯 AMBUSH STRIKE PRIMED (+150% CRIT DAMAGE)" : "◎ CAMOUFLAGE SHIMMER (SNEAK OR STAND STILL TO CLOAK)";
        int tw = client.field_1772.method_1727(msg);
        int textColor = ambushReady ? (((int) (alpha * 240) << 24) | 0x76FF03) : (((int) (alpha * 160) << 24) | 0xE0E080);
        // The text baseline sits at cy + 28, which places it just below the longest reticle arm of
        // 22 px.
        context.method_51433(client.field_1772, msg, (width - tw) / 2, cy + 28, textColor, true);
    }
}
