/*
 * Draws the scanner visor HUD on top of the game each frame. It fades everything with the alpha
 * from ScannerStateManager and skips drawing when the visor is hidden or there is no player or
 * world. render() draws its layers in a fixed order: optional scanlines and vignette, corner
 * labels, the compass and position header, and the centre reticle. It then adds a target card,
 * entities taking priority over blocks, with an optional elbow line joining the reticle to that
 * card, and last a timed discovery banner. All target, progress, zoom and animation values are
 * read from ScannerStateManager, and the card position used for the line repeats the card layout
 * numbers written here.
 */
package net.dalsavik.scanner.client.render;

import net.dalsavik.scanner.client.ScannerStateManager;
import net.dalsavik.scanner.client.config.ScannerConfig;
import net.dalsavik.scanner.client.data.AtlasDataManager;
import net.dalsavik.scanner.item.ScannerTier;
import net.minecraft.class_1297;
import net.minecraft.class_1657;
import net.minecraft.class_2338;
import net.minecraft.class_310;
import net.minecraft.class_327;
import net.minecraft.class_332;
import net.minecraft.class_3532;
import net.minecraft.class_638;

public class VisorHudOverlay {
    private static final int CYAN_NEON = 0xFF00E5FF;
    private static final int CYAN_DIM = 0x6600E5FF;
    private static final int TEXT_WHITE = 0xFFFFFFFF;
    private static final int TEXT_CYAN = 0xFF80D8FF;
    private static final int TEXT_GOLD = 0xFFFFD700;
    private static final int TEXT_GREEN = 0xFF69F0AE;

    /**
     * Entry point for the HUD each frame. The tickDelta parameter is not read here, because
     * animation timing comes from ScannerStateManager's tick counter and the banner uses the wall
     * clock.
     */
    public static void render(class_332 context, float tickDelta) {
        float alpha = ScannerStateManager.getVisorAlpha();
        if (alpha <= 0.01f) return; // Skip rendering if visor is completely put away

        class_310 client = class_310.method_1551();
        // The header reads the player's position and the biome at that position, so the HUD draws
        // nothing until both the player and the world exist.
        if (client.field_1724 == null || client.field_1687 == null) return;

        int width = context.method_51421();
        int height = context.method_51443();
        class_327 textRenderer = client.field_1772;

        // 1. CRT Scanlines & Vignette Overlay
        if (ScannerConfig.showScanlines) {
            renderScanlines(context, width, height, alpha);
        }

        // 2. Corner Frame Indicators
        renderScreenCorners(context, textRenderer, width, height, alpha);

        // 3. Upper Dashboard (Compass, Coordinates, Biome, Magnification)
        renderTopHeader(context, textRenderer, client.field_1724, client.field_1687, width, alpha);

        // 4. Central Radar Reticle & Lock-On Metrics
        int centerX = width / 2;
        int centerY = height / 2;
        renderCenterReticle(context, textRenderer, centerX, centerY, alpha);

        // 5. Panels & Connective Vector Graphics based on targeting
        class_1297 targetMob = ScannerStateManager.getTargetedEntity();
        class_2338 targetBlock = ScannerStateManager.getTargetedBlockPos();

        // A targeted entity takes priority, and the block card is only drawn when there is no
        // entity and both a block position and a block state are present.
        if (targetMob != null) {
            MobAnalysisCard.render(context, textRenderer, targetMob, width, height, alpha);
            if (ScannerConfig.showVectorConnectingLines) {
                // Draw vector tether line pointing from center to side card (which is anchored on the left)
                int cardX = 25;
                int cardWidth = 230;
                int targetX = cardX + cardWidth;
                // Points the line at the card's right edge (25 + 230 = 255), 15 px below its top.
                // The top is derived from the 225 px height used by MobAnalysisCard.
                int cardY = (height - 225) / 2 + 15;
                renderVectorConnector(context, centerX, centerY, targetX, cardY, alpha, CYAN_NEON);
            }
        } else if (targetBlock != null && ScannerStateManager.getTargetedBlockState() != null) {
            BlockAnalysisCard.render(context, textRenderer, targetBlock, ScannerStateManager.getTargetedBlockState(), width, height, alpha);
            if (ScannerConfig.showVectorConnectingLines) {
                // Tether to block info card on left side of center
                int cardX = 25;
                int cardWidth = 230;
                int targetX = cardX + cardWidth;
                // Same as the mob line, but centred using a card height of 220 and drawn in amber
                // instead of cyan.
                int cardY = (height - 220) / 2 + 15;
                renderVectorConnector(context, centerX, centerY, targetX, cardY, alpha, 0xFFFFAB00);
            }
        }

        // 6. Overlay banner for notifications (Discovery Computed)
        renderDiscoveryBanner(context, textRenderer, width, height);
    }

    private static void renderScanlines(class_332 context, int width, int height, float alpha) {
        // The scanline alpha is at most 12 out of 255. Below a visor alpha of 1/12 it rounds down
        // to 0 and this whole layer is skipped, vignette included.
        int lineAlpha = (int) (12 * alpha); // very subtle
        if (lineAlpha <= 0) return;
        int color = (lineAlpha << 24) | 0x00E5FF;

        // Horizontal alternating LCD scans
        for (int y = 0; y < height; y += 4) {
            context.method_25294(0, y, width, y + 1, color);
        }

        // Vignette darkened corners/edges using translucent borders
        int vignette = (int) (22 * alpha);
        int vColor = (vignette << 24) | 0x001020;
        // Four 18 px translucent strips along the edges. Where they overlap at the corners the
        // colour is applied twice, so the corners come out darker than the edges.
        context.method_25294(0, 0, width, 18, vColor); // Top
        context.method_25294(0, height - 18, width, height, vColor); // Bottom
        context.method_25294(0, 0, 18, height, vColor); // Left
        context.method_25294(width - 18, 0, width, height, vColor); // Right
    }

    private static void renderScreenCorners(class_332 context, class_327 textRenderer, int width, int height, float alpha) {
        ScannerTier tier = ScannerStateManager.getCurrentTier();
        // Both top brackets and labels use the accent colour of the current scanner tier, while
        // the bottom ones use fixed cyan.
        int tierColor = applyAlpha(tier.accentColor, alpha);
        int color = applyAlpha(CYAN_NEON, alpha);

        int margin = 16;
        int len = 28;

        // 1. Top-Left Corner (Tier select/Optical details)
        context.method_25292(margin, margin + len, margin, tierColor);
        context.method_25301(margin, margin, margin + len, tierColor);
        context.method_51433(textRenderer, "OPTICAL // " + tier.displayName.toUpperCase(), margin + 6, margin + 6, tierColor, false);

        // 2. Top-Right Corner (Tier Classification)
        context.method_25292(width - margin - len, width - margin, margin, tierColor);
        context.method_25301(width - margin, margin, margin + len, tierColor);
        String classStr = tier.classification;
        // Right-aligned labels are placed by measuring their width, so they end 4 px inside the
        // right margin whatever the text length.
        context.method_51433(textRenderer, classStr, width - margin - textRenderer.method_1727(classStr) - 4, margin + 6, applyAlpha(TEXT_CYAN, alpha), false);

        // 3. Bottom-Left Corner (Controls keys display)
        context.method_25292(margin, margin + len, height - margin, color);
        context.method_25301(margin, height - margin - len, height - margin, color);
        String controlsStr = "RADAR // [R] PING   [J] ATLAS   [Z] ZOOM";
        context.method_51433(textRenderer, controlsStr, margin + 6, height - margin - 14, applyAlpha(TEXT_CYAN, alpha), false);

        // 4. Bottom-Right Corner (Scanner Data index)
        context.method_25292(width - margin - len, width - margin, height - margin, color);
        context.method_25301(width - margin, height - margin - len, height - margin, color);
        
        // The counter adds discovered species and discovered blocks into a single total.
        int totalScanned = AtlasDataManager.getDiscoveredSpecies().size() + AtlasDataManager.getDiscoveredBlocks().size();
        String catalogStr = String.format("CODEX // %d RECORDED", totalScanned);
        context.method_51433(textRenderer, catalogStr, width - margin - textRenderer.method_1727(catalogStr) - 4, height - margin - 14, applyAlpha(TEXT_CYAN, alpha), false);
    }

    private static void renderTopHeader(class_332 context, class_327 textRenderer, class_1657 player, class_638 world, int width, float alpha) {
        int headerY = 12;

        // Compass calculating direction
        float yaw = class_3532.method_15393(player.method_36454() + 180.0f);
        if (yaw < 0) yaw += 360;
        int degrees = (int) yaw;
        String compassDir = getCompassDirection(degrees);

        String compassStr = String.format("▲ %03d° // %s ▲", degrees, compassDir);
        int compassWidth = textRenderer.method_1727(compassStr);
        int centerX = width / 2;

        context.method_51433(textRenderer, compassStr, centerX - compassWidth / 2, headerY, applyAlpha(TEXT_CYAN, alpha), false);

        // Heading Tick marks line body bar
        int tickWidth = 60;
        context.method_25292(centerX - tickWidth, centerX + tickWidth, headerY + 11, applyAlpha(CYAN_DIM, alpha));
        // A short 4 px tick at the exact centre marks the current heading on the 120 px bar.
        context.method_25294(centerX, headerY + 10, centerX + 1, headerY + 14, applyAlpha(CYAN_NEON, alpha));

        // Position grid telemetry
        class_2338 blockPos = player.method_24515();
        String coordStr = String.format("POS: [X:%d Y:%d Z:%d]", blockPos.method_10263(), blockPos.method_10264(), blockPos.method_10260());
        context.method_51433(textRenderer, coordStr, 40, headerY, applyAlpha(TEXT_WHITE, alpha), false);

        // Biome Telemetry
        String biomeName = world.method_23753(blockPos).method_40230().map(key -> key.method_29177().method_12832().replace('_', ' ').toUpperCase()).orElse("UNKNOWN");
        String biomeStr = "BIOME: " + biomeName;
        context.method_51433(textRenderer, biomeStr, width - 40 - textRenderer.method_1727(biomeStr), headerY, applyAlpha(TEXT_CYAN, alpha), false);

        // Optical Mag display (below compass)
        float mag = ScannerStateManager.getZoomMagnification();
        String magStr = String.format("MAG: [%.1fx]", mag);
        context.method_51433(textRenderer, magStr, centerX - textRenderer.method_1727(magStr) / 2, headerY + 16, applyAlpha(TEXT_GOLD, alpha), false);
    }

    private static void renderCenterReticle(class_332 context, class_327 textRenderer, int cx, int cy, float alpha) {
        float anim = ScannerStateManager.getAnimationTicks();
        int color = applyAlpha(CYAN_NEON, alpha);
        int dimColor = applyAlpha(CYAN_DIM, alpha);

        // Radar Center Target Lock-On brackets (tighten when a target is locked)
        boolean hasTarget = ScannerStateManager.getTargetedEntity() != null || ScannerStateManager.getTargetedBlockPos() != null;
        // The brackets sit 14 px from the centre while an entity or block is targeted and 20 px
        // otherwise, so they visibly close in on a lock.
        int reticleSize = hasTarget ? 14 : 20;

        // Scanning brackets matching tactical visor aesthetics
        context.method_25292(cx - reticleSize, cx - reticleSize + 6, cy - reticleSize, color);
        context.method_25301(cx - reticleSize, cy - reticleSize, cy - reticleSize + 6, color);

        context.method_25292(cx + reticleSize - 6, cx + reticleSize, cy - reticleSize, color);
        context.method_25301(cx + reticleSize, cy - reticleSize, cy - reticleSize + 6, color);

        context.method_25292(cx - reticleSize, cx - reticleSize + 6, cy + reticleSize, color);
        context.method_25301(cx - reticleSize, cy + reticleSize - 6, cy + reticleSize, color);

        context.method_25292(cx + reticleSize - 6, cx + reticleSize, cy + reticleSize, color);
        context.method_25301(cx + reticleSize, cy + reticleSize - 6, cy + reticleSize, color);

        // Target center pip
        context.method_25294(cx - 1, cy - 1, cx + 2, cy + 2, hasTarget ? 0xFFFF0055 : color);

        // Distance and progress labels under reticle
        if (hasTarget) {
            double dist = ScannerStateManager.getTargetDistance();
            String distStr = String.format("%.1fm", dist);
            context.method_51433(textRenderer, distStr, cx - textRenderer.method_1727(distStr) / 2, cy + reticleSize + 8, applyAlpha(TEXT_WHITE, alpha), false);

            // Scan loading bar element
            float progress = ScannerStateManager.getScanProgress();
            // The loading bar is only shown while the scan is incomplete, so it disappears once
            // progress reaches 1.
            if (progress < 1.0f) {
                int pBarWidth = 40;
                int pBarHeight = 3;
                int px = cx - pBarWidth / 2;
                int py = cy + reticleSize + 20;

                context.method_25294(px, py, px + pBarWidth, py + pBarHeight, 0x88112233);
                context.method_25294(px, py, px + (int) (pBarWidth * progress), py + pBarHeight, CYAN_NEON);
                context.method_49601(px, py, pBarWidth, pBarHeight, 0xFF005577);
            }
        }
    }

    /**
     * Draws a three-segment line from the reticle to a card edge: a horizontal run, a diagonal of
     * single-pixel steps, and a horizontal run into targetX. A white dot moves along it. Every x
     * offset is mirrored depending on which side of the start point the target lies.
     */
    private static void renderVectorConnector(class_332 context, int startX, int startY, int targetX, int targetY, float alpha, int color) {
        int shadedColor = applyAlpha(color, alpha);
        
        int nodeX = targetX < startX ? startX - 24 : startX + 18;
        int lineStartX = targetX < startX ? startX - 24 : startX + 24;
        
        // 1. Origin node bracket (rendered near the radar reticle)
        context.method_49601(nodeX, startY - 3, 6, 6, shadedColor);
        
        // 2. Dynamic Flow-Chart Elbow connection segments
        int midX = targetX < startX ? startX - 50 : startX + 50; // Midpoint pivot X
        int endElbowX = targetX < startX ? midX - 25 : midX + 25;
        
        // Horizontal fly-out from origin bracket
        context.method_25292(Math.min(lineStartX, midX), Math.max(lineStartX, midX), startY, shadedColor);
        
        // Vertical elbow diagonal/pivot connection line
        // Step-based line drawing matching mathematics
        int absElbowDx = Math.abs(endElbowX - midX);
        int elbowDy = targetY - startY;
        
        for (int step = 0; step <= absElbowDx; step++) {
            int stepX = midX + (targetX < startX ? -step : step);
            int stepY = startY + (int) (((float) step / (float) absElbowDx) * elbowDy);
            context.method_25294(stepX, stepY, stepX + 1, stepY + 1, shadedColor);
        }
        
        // Horizontal connect elbow to the side card bracket
        context.method_25292(Math.min(endElbowX, targetX), Math.max(endElbowX, targetX), targetY, shadedColor);

        // 3. Mechanical Scrolling Data Packet flux markers (Flowing dots)
        // Progresses seamlessly along ALL segments of the elbow chart
        float anim = ScannerStateManager.getAnimationTicks();
        // The dot loops every 40 animation ticks. For anim = 50, phase = 10 / 40 = 0.25, which is
        // in the first segment with subT = 0.25 / 0.35 ≈ 0.71.
        float phase = (anim % 40.0f) / 40.0f; // 40-tick loop speed
        
        int pulseX, pulseY;
        // The loop is split into three parts: 35% on the first horizontal run, 35% on the diagonal
        // and 30% on the last run. Within each part, subT is rescaled to 0 to 1 for the
        // interpolation.
        if (phase < 0.35f) {
            // Horizontal Fly-out phase
            float subT = phase / 0.35f;
            pulseX = class_3532.method_48781(subT, lineStartX, midX);
            pulseY = startY;
        } else if (phase < 0.70f) {
            // Diagonal pivot connection traversal phase
            float subT = (phase - 0.35f) / 0.35f;
            pulseX = class_3532.method_48781(subT, midX, endElbowX);
            pulseY = class_3532.method_48781(subT, startY, targetY);
        } else {
            // Horizontal tether feed into panel border phase
            float subT = (phase - 0.70f) / 0.30f;
            pulseX = class_3532.method_48781(subT, endElbowX, targetX);
            pulseY = targetY;
        }
        
        context.method_25294(pulseX - 1, pulseY - 1, pulseX + 2, pulseY + 2, 0xFFFFFFFF);
    }

    private static void renderDiscoveryBanner(class_332 context, class_327 textRenderer, int width, int height) {
        // A notification time far in the past, or one never set, gives an elapsed time above 4000
        // ms, so no banner is drawn.
        long timeSinceDiscovery = System.currentTimeMillis() - ScannerStateManager.getDiscoveryNotificationTime();
        long duration = 4000L; // 4 Seconds banner longevity

        if (timeSinceDiscovery > duration) return;

        // Smooth slide-in/slide-out and fade out
        float fade = 1.0f;
        // The banner fades in over the first 500 ms, stays fully visible until 3000 ms, and fades
        // out linearly until 4000 ms. The clamp keeps the fade value within 0 to 1.
        if (timeSinceDiscovery < 500L) {
            fade = timeSinceDiscovery / 500.0f;
        } else if (timeSinceDiscovery > 3000L) {
            fade = 1.0f - (timeSinceDiscovery - 3000L) / 1000.0f;
        }
        fade = class_3532.method_15363(fade, 0.0f, 1.0f);

        int bannerWidth = 280;
        int bannerHeight = 36;
        int bannerX = (width - bannerWidth) / 2;
        // The fade also drives the position: at 0 the top is at -36, just off screen, and at 1 it
        // is at y 35. The banner therefore slides down as it fades in and back up as it fades out.
        int bannerY = class_3532.method_48781(fade, -bannerHeight, 35); // Slide down from top

        int bg = applyAlpha(0xEE0B1A24, fade);
        int border = applyAlpha(TEXT_GOLD, fade);

        context.method_25294(bannerX, bannerY, bannerX + bannerWidth, bannerY + bannerHeight, bg);
        context.method_49601(bannerX, bannerY, bannerWidth, bannerHeight, border);

        String title = "★ DISCOVERY REGISTERED ★";
        context.method_51433(textRenderer, title, bannerX + (bannerWidth - textRenderer.method_1727(title)) / 2, bannerY + 6, applyAlpha(TEXT_GOLD, fade), false);

        long earned = ScannerStateManager.getLastDiscoveredUnits();
        // When no units were earned, the second line shows "CATALOGUED" instead of a units amount.
        String subtitle = ScannerStateManager.getLastDiscoveredName().toUpperCase() +
                (earned > 0 ? "  |  +" + earned + " UNITS" : "  |  CATALOGUED");
        context.method_51433(textRenderer, subtitle, bannerX + (bannerWidth - textRenderer.method_1727(subtitle)) / 2, bannerY + 20, applyAlpha(TEXT_WHITE, fade), false);
    }

    /**
     * Splits the heading into eight 45° sectors, each centred on its compass point and bounded at
     * odd midpoints. North covers 338–359 and 0–22, so for example 100 gives "E" and 340 gives
     * "N".
     */
    private static String getCompassDirection(int degrees) {
        // North is 0 / 360
        if (degrees < 23 || degrees >= 338) return "N";
        if (degrees < 68) return "NE";
        if (degrees < 113) return "E";
        if (degrees < 158) return "SE";
        if (degrees < 203) return "S";
        if (degrees < 248) return "SW";
        if (degrees < 293) return "W";
        return "NW";
    }

    private static int applyAlpha(int color, float alpha) {
        // Multiplies the colour's own alpha byte by the fade instead of replacing it, so
        // translucent colours stay relatively faint. CYAN_DIM's 0x66 (102) at alpha 0.5 becomes
        // 51. The mask is needed because >> extends the sign bit on colours whose top byte is 0x80
        // or above.
        int newAlpha = class_3532.method_15340((int) (((color >> 24) & 0xFF) * alpha), 0, 255);
        return (newAlpha << 24) | (color & 0x00FFFFFF);
    }
}
