/*
 * Draws a left-anchored info card for the living entity the scanner is aimed at, taking its text
 * from a MobTaxonomyDatabase dossier and its health, armor and speed live from the entity.
 * render() lays the card out top to bottom with one running y cursor, curY, so each row's position
 * depends on the heights added by the rows above it. The three private helpers each draw one part:
 * the corner brackets, the animated wave in the header, and word wrapping for the behaviour notes.
 * Only the background, border and bracket colours are scaled by the fade alpha. The footer reads
 * ScannerStateManager to choose between a catalogued line and a scan percentage.
 */
package net.dalsavik.scanner.client.render;

import java.util.ArrayList;
import java.util.List;

import net.dalsavik.scanner.client.ScannerStateManager;
import net.dalsavik.scanner.client.data.MobTaxonomyDatabase;
import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_327;
import net.minecraft.class_332;
import net.minecraft.class_3532;
import net.minecraft.class_5134;

public class MobAnalysisCard {
    // Cyberpunk Neon Palette
    private static final int BG_COLOR = 0xCC06141D;       // Translucent dark sleek cyan
    private static final int BORDER_CYAN = 0xFF00E5FF;    // Bright neon cyan
    private static final int BORDER_DIM = 0x88005577;     // Faded blue
    private static final int TEXT_WHITE = 0xFFFFFFFF;
    private static final int TEXT_CYAN = 0xFF80D8FF;      // Soft holographic blue
    private static final int TEXT_YELLOW = 0xFFFFD700;    // Ecology gold
    private static final int TEXT_RED = 0xFFFF5252;       // Hazard level vibrant red
    private static final int TEXT_GREEN = 0xFF69F0AE;     // Docile calm electric mint
    private static final int TEXT_GRAY = 0xFF90A4AE;

    /**
     * Called every frame by the visor overlay with the current fade alpha. The card's size is
     * fixed at 230 by 225 px and its top is centred on the screen, so with a 480 px tall screen
     * cardY = (480 - 225) / 2 = 127.
     */
    public static void render(class_332 context, class_327 textRenderer, class_1297 entity, int screenWidth, int screenHeight, float alpha) {
        if (!(entity instanceof class_1309 livingEntity)) return; // Dossier only compiles for living creatures

        MobTaxonomyDatabase.MobDossier dossier = MobTaxonomyDatabase.getDossier(entity);

        // Anchor dossier panel on the left middle side of the screen
        int cardWidth = 230;
        int cardHeight = 225;
        int cardX = 25;
        int cardY = (screenHeight - cardHeight) / 2;

        int animAlpha = (int) (alpha * 255.0f);
        // Skips the whole card while it is almost fully faded, for example alpha 0.015 gives (int)
        // 3.8 = 3.
        if (animAlpha <= 4) return;

        // Each palette colour keeps its RGB and has its own alpha byte scaled by the fade. With
        // alpha 0.5 the background gets (int) (204 * 0.5) = 102, or 0x66, and the clamp keeps the
        // byte within 0 to 255.
        int bg = (class_3532.method_15340((int) (0xCC * alpha), 0, 255) << 24) | (BG_COLOR & 0x00FFFFFF);
        int border = (class_3532.method_15340((int) (0xFF * alpha), 0, 255) << 24) | (BORDER_CYAN & 0x00FFFFFF);
        int borderDim = (class_3532.method_15340((int) (0x88 * alpha), 0, 255) << 24) | (BORDER_DIM & 0x00FFFFFF);

        // 1. Core Background
        context.method_25294(cardX, cardY, cardX + cardWidth, cardY + cardHeight, bg);
        context.method_49601(cardX, cardY, cardWidth, cardHeight, borderDim);

        // 2. Tech Corner Brackets
        drawTechCorners(context, cardX, cardY, cardWidth, cardHeight, border);

        // 3. Header Panel (Common Name)
        int headerHeight = 22;
        context.method_25294(cardX + 1, cardY + 1, cardX + cardWidth - 1, cardY + headerHeight, 0x4400E5FF);
        context.method_25292(cardX, cardX + cardWidth - 1, cardY + headerHeight, border);
        
        String commonName = entity.method_5477().getString().toUpperCase();
        context.method_51433(textRenderer, "FAUNA // " + commonName, cardX + 8, cardY + 6, TEXT_CYAN, false);

        // 4. Vector Waveform Scanner (Scrolling scanner line)
        renderVectorOscilloscope(context, cardX + cardWidth - 55, cardY + 7, 45, 9, border);

        // 5. Core Scientific Specs (Sub-header)
        int curY = cardY + 28;
        // curY starts 28 px below the card top, just under the 22 px header, and each row adds its
        // own spacing to it.
        context.method_51433(textRenderer, "» " + dossier.scientificName, cardX + 8, curY, TEXT_YELLOW, false);
        curY += 12;
        context.method_51433(textRenderer, dossier.classification, cardX + 8, curY, TEXT_CYAN, false);
        curY += 14;

        // Horizontal divide
        context.method_25292(cardX + 6, cardX + cardWidth - 6, curY, borderDim);
        curY += 6;

        // 6. Real-Time Stat Readout
        float health = livingEntity.method_6032();
        float maxHealth = livingEntity.method_6063();
        // Dividing by at least 1 avoids a zero or near-zero maximum health, and the clamp keeps
        // the ratio in 0 to 1 even when current health is above the maximum.
        float healthRatio = class_3532.method_15363(health / Math.max(1.0f, maxHealth), 0.0f, 1.0f);

        String healthText = String.format("VITAL INTEGRITY: %.1f / %.1f", health, maxHealth);
        context.method_51433(textRenderer, healthText, cardX + 8, curY, TEXT_WHITE, false);
        curY += 10;

        // Vital Integrity Progress Bar
        int barWidth = cardWidth - 16;
        int barHeight = 6;
        int barX = cardX + 8;
        
        // Background bar track
        context.method_25294(barX, curY, barX + barWidth, curY + barHeight, 0xFF1B2A32);
        
        // Fill bar graphic
        int fillWidth = (int) (barWidth * healthRatio);
        // The fill colour depends on the health ratio: above 0.5 it is green, above 0.25 it is
        // yellow, and at 0.25 or below it is red. For 15 of 20 health the ratio is 0.75, so the
        // bar is green and filled (int) (214 * 0.75) = 160 px.
        int barColor = healthRatio > 0.5f ? 0xFF00E676 : (healthRatio > 0.25f ? 0xFFFFD600 : 0xFFFF1744);
        context.method_25294(barX, curY, barX + fillWidth, curY + barHeight, barColor);
        
        // The outline is drawn after the fill so that the fill never covers it.
        context.method_49601(barX, curY, barWidth, barHeight, 0xFF37474F);
        curY += 12;

        // Threat category display
        int threatColor = switch (dossier.threatLevel) {
            case "LOW" -> TEXT_GREEN;
            case "MODERATE" -> TEXT_YELLOW;
            case "HIGH", "EXTREME", "APEX HAZARD", "APEX BOSS" -> TEXT_RED;
            default -> TEXT_CYAN;
        };
        context.method_51433(textRenderer, "THREAT LEVEL: " + dossier.threatLevel, cardX + 8, curY, threatColor, false);
        curY += 11;

        // Armor & Speed stats
        int armor = livingEntity.method_6096();
        double speed = livingEntity.method_26825(class_5134.field_23719);
        context.method_51433(textRenderer, String.format("ARMOR: %d  |  VELOCITY: %.2f b/s", armor, speed), cardX + 8, curY, TEXT_GRAY, false);
        curY += 13;

        // 7. Biology & Ethology Area
        context.method_25292(cardX + 6, cardX + cardWidth - 6, curY, borderDim);
        curY += 6;

        context.method_51433(textRenderer, "BEHAVIORAL ECOLOGY:", cardX + 8, curY, TEXT_CYAN, false);
        curY += 10;

        // Wrap description notes
        List<String> wrappedBio = wrapText(textRenderer, dossier.behaviorNotes, cardWidth - 16);
        // Draws at most three wrapped lines of notes, and any text beyond that is not shown, which
        // keeps the rows below at a bounded height.
        for (int i = 0; i < Math.min(3, wrappedBio.size()); i++) {
            context.method_51433(textRenderer, wrappedBio.get(i), cardX + 8, curY, TEXT_WHITE, false);
            curY += 9;
        }

        curY += 4;
        context.method_51433(textRenderer, "DIET: " + dossier.diet, cardX + 8, curY, TEXT_GRAY, false);
        curY += 10;
        context.method_51433(textRenderer, "YIELD: " + dossier.drops, cardX + 8, curY, TEXT_GRAY, false);
        curY += 10;
        context.method_51433(textRenderer, "WEAKNESS: " + dossier.vulnerabilities, cardX + 8, curY, TEXT_YELLOW, false);
        curY += 13;

        // Footer Progress/Discovery check
        context.method_25292(cardX + 6, cardX + cardWidth - 6, curY, border);
        curY += 5;

        boolean cataloged = ScannerStateManager.isTargetCatalogued();
        if (cataloged) {
            context.method_51433(textRenderer, "✔ CATALOGUED IN ATLAS ARCHIVE", cardX + 8, curY, TEXT_GREEN, false);
        } else {
            float progress = ScannerStateManager.getScanProgress();
            // The scan progress, expected in 0 to 1, is shown as a truncated percentage, so 0.456
            // becomes 45%.
            String scanStr = String.format("ANALYZING... %d%%", (int) (progress * 100));
            context.method_51433(textRenderer, scanStr, cardX + 8, curY, TEXT_YELLOW, false);
        }
    }

    /**
     * Draws a row of one-pixel dots that form a sine wave, with its phase shifted by the shared
     * animation tick counter so that it scrolls. With width 45 and height 9, dx goes 0, 2, ..., 42
     * (22 dots), and the amplitude of 9 / 2.5 = 3.6 becomes at most 3 px either side of midY once
     * cast to int.
     */
    private static void renderVectorOscilloscope(class_332 context, int x, int y, int width, int height, int color) {
        float anim = ScannerStateManager.getAnimationTicks();
        int midY = y + height / 2;

        // Draw basic mathematical scrolling waveform
        for (int dx = 0; dx < width - 1; dx += 2) {
            float wave = (float) Math.sin(dx * 0.4f + anim * 0.2f) * (height / 2.5f);
            int py = midY + (int) wave;
            context.method_25294(x + dx, py, x + dx + 1, py + 1, color);
        }
    }

    /**
     * Draws four L-shaped brackets with 7 px arms, one on each card corner. They are offset 2 px
     * outside the card rectangle so that they frame its border instead of covering it.
     */
    private static void drawTechCorners(class_332 context, int x, int y, int w, int h, int color) {
        int len = 7;
        context.method_25292(x - 2, x + len, y - 2, color);
        context.method_25301(x - 2, y - 2, y + len, color);

        context.method_25292(x + w - len, x + w + 1, y - 2, color);
        context.method_25301(x + w + 1, y - 2, y + len, color);

        context.method_25292(x - 2, x + len, y + h + 1, color);
        context.method_25301(x - 2, y + h - len, y + h + 1, color);

        context.method_25292(x + w - len, x + w + 1, y + h + 1, color);
        context.method_25301(x + w + 1, y + h - len, y + h + 1, color);
    }

    /**
     * Wraps text greedily by pixel width. Words are split on single spaces and added to the
     * current line while the measured width stays within maxWidth. A word that would overflow
     * starts a new line, and a single word wider than maxWidth ends up alone on a line without
     * being split.
     */
    private static List<String> wrapText(class_327 textRenderer, String text, int maxWidth) {
        List<String> lines = new ArrayList<>();
        String[] words = text.split(" ");
        StringBuilder currentLine = new StringBuilder();

        for (String word : words) {
            String testLine = currentLine.isEmpty() ? word : currentLine + " " + word;
            if (textRenderer.method_1727(testLine) <= maxWidth) {
                currentLine.append(currentLine.isEmpty() ? "" : " ").append(word);
            } else {
                if (!currentLine.isEmpty()) {
                    lines.add(currentLine.toString());
                }
                currentLine = new StringBuilder(word);
            }
        }
        // Adds the last partly filled line, which the loop never adds itself.
        if (!currentLine.isEmpty()) {
            lines.add(currentLine.toString());
        }
        return lines;
    }
}
