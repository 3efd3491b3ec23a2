/*
 * Draws a fixed 230 by 220 pixel information card for one block position, at the left of the
 * screen and centered vertically. render takes descriptive text from the dossier that
 * BlockAnalysisDatabase returns and live values from the client world. It stacks sections downward
 * by advancing a single curY cursor, so inserting or resizing a section shifts everything below
 * it. The footer reads the scan state from ScannerStateManager. The alpha argument fades the
 * background and frame, while text keeps its fixed colors.
 */
package net.dalsavik.scanner.client.render;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.dalsavik.scanner.client.ScannerStateManager;
import net.dalsavik.scanner.client.data.BlockAnalysisDatabase;
import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.minecraft.class_2769;
import net.minecraft.class_310;
import net.minecraft.class_327;
import net.minecraft.class_332;
import net.minecraft.class_3532;
import net.minecraft.class_7923;

public class BlockAnalysisCard {

    // Holographic Block Card Colors
    private static final int BG_COLOR = 0xCC111812;       // Dark green-slate with 80% alpha
    private static final int BORDER_AMBER = 0xFFFFAB00;
    private static final int BORDER_CYAN = 0xFF00E5FF;
    private static final int BORDER_DIM = 0x88455A64;

    /**
     * These text colors are full-opacity ARGB values and are never scaled by alpha.
     */
    private static final int TEXT_WHITE = 0xFFFFFFFF;
    private static final int TEXT_AMBER = 0xFFFFD54F;
    private static final int TEXT_CYAN = 0xFF80D8FF;
    private static final int TEXT_GREEN = 0xFF69F0AE;
    private static final int TEXT_RED = 0xFFFF5252;
    private static final int TEXT_GRAY = 0xFFB0BEC5;

    public static void render(class_332 context, class_327 textRenderer, class_2338 pos, class_2680 state, int screenWidth, int screenHeight, float alpha) {
        class_310 client = class_310.method_1551();
        // Returns without drawing while the client has no world or player, since both are read
        // below.
        if (client.field_1687 == null || client.field_1724 == null) return;

        BlockAnalysisDatabase.BlockDossier dossier = BlockAnalysisDatabase.getDossier(state, client.field_1687, pos);

        int cardWidth = 230;
        int cardHeight = 220;
        
        // Left-center aligned floating card
        int cardX = 25;
        // For example, a 480-pixel-high screen gives (480 - 220) / 2 = 130.
        int cardY = (screenHeight - cardHeight) / 2;

        int alphaInt = (int) (alpha * 255);
        // Alpha under 5/255, about 0.02, draws nothing; alpha 0.01 gives 2 and returns here.
        if (alphaInt <= 4) return;

        // Each color keeps its RGB part and scales its full-strength alpha (204, 255 or 136) by
        // alpha, clamped to 0..255; at alpha 0.5 the background becomes 0x66111812.
        int bg = (class_3532.method_15340((int) (alpha * 204), 0, 255) << 24) | 0x111812;
        int border = (class_3532.method_15340((int) (alpha * 255), 0, 255) << 24) | 0xFFAB00;
        int borderDim = (class_3532.method_15340((int) (alpha * 136), 0, 255) << 24) | 0x455A64;

        // 1. Background and tech borders
        context.method_25294(cardX, cardY, cardX + cardWidth, cardY + cardHeight, bg);
        // The dim outline sits on the card edge, and drawTechCorners places the brighter brackets
        // just outside it.
        context.method_49601(cardX, cardY, cardWidth, cardHeight, borderDim);
        
        // Draw tech corners
        drawTechCorners(context, cardX, cardY, cardWidth, cardHeight, border);

        // 2. Header
        int headerHeight = 22;
        // The header tint uses a fixed alpha and does not fade with the card.
        context.method_25294(cardX + 1, cardY + 1, cardX + cardWidth - 1, cardY + headerHeight, 0x44FFAB00);
        context.method_25292(cardX, cardX + cardWidth - 1, cardY + headerHeight, border);
        
        String blockName = state.method_26204().method_9518().getString().toUpperCase();
        context.method_51433(textRenderer, "OBJECT // " + blockName, cardX + 8, cardY + 6, TEXT_AMBER, false);

        // curY starts just below the header rule at 22 pixels, and each line below advances it by
        // its own spacing.
        int curY = cardY + 28;

        // 3. Classification & Identifier
        String idStr = class_7923.field_41175.method_10221(state.method_26204()).toString();
        context.method_51433(textRenderer, "» " + idStr, cardX + 8, curY, TEXT_CYAN, false);
        curY += 12;

        context.method_51433(textRenderer, dossier.scientificClass, cardX + 8, curY, TEXT_AMBER, false);
        curY += 14;

        context.method_25292(cardX + 6, cardX + cardWidth - 6, curY, borderDim);
        curY += 6;

        // 4. Core Lattice Metrics
        float hardness = state.method_26214(client.field_1687, pos);
        // Hardness is read for this state at this position in the world, while the blast value
        // comes from the block alone.
        float blastRes = state.method_26204().method_9520();
        
        context.method_51433(textRenderer, String.format("HARDNESS: %.1f  |  BLAST RES: %.1f", hardness, blastRes), cardX + 8, curY, TEXT_WHITE, false);
        curY += 11;

        context.method_51433(textRenderer, "REQUIRED TOOL: " + dossier.requiredTool, cardX + 8, curY, TEXT_GRAY, false);
        curY += 11;

        // Harvest status
        boolean canHarvest = BlockAnalysisDatabase.canPlayerHarvest(state, client.field_1724);
        int harvestColor = canHarvest ? TEXT_GREEN : TEXT_RED;
        String harvestStr = canHarvest ? "HARVEST STATUS: [ ✔ HARVESTABLE ]" : "HARVEST STATUS: [ ✖ INSUFFICIENT TOOL ]";
        context.method_51433(textRenderer, harvestStr, cardX + 8, curY, harvestColor, false);
        curY += 13;

        context.method_25292(cardX + 6, cardX + cardWidth - 6, curY, borderDim);
        curY += 6;

        // 5. Yield & Cycle Matrix
        context.method_51433(textRenderer, "EXPECTED RESOURCE YIELD:", cardX + 8, curY, TEXT_AMBER, false);
        curY += 10;
        context.method_51433(textRenderer, "» " + dossier.expectedYield, cardX + 8, curY, TEXT_WHITE, false);
        curY += 13;

        // 6. Dynamic block states
        int light = state.method_26213();
        // Light comes from the state itself, while the redstone value is queried from the world at
        // pos.
        int power = client.field_1687.method_49804(pos);
        context.method_51433(textRenderer, String.format("LUMINANCE: %d / 15  |  REDSTONE: %d", light, power), cardX + 8, curY, TEXT_CYAN, false);
        curY += 11;

        // 7. Block State Summary
        String stateProps = summarizeBlockState(state);
        // Blocks without properties get no PROPERTIES line and no space reserved for one.
        if (!stateProps.isEmpty()) {
            context.method_51433(textRenderer, "PROPERTIES: " + stateProps, cardX + 8, curY, TEXT_GRAY, false);
            curY += 11;
        }

        // 8. Footnotes
        context.method_25292(cardX + 6, cardX + cardWidth - 6, curY, borderDim);
        curY += 6;

        // Notes wrap to the card width minus 16 pixels of padding (214), and only the first two
        // wrapped lines are drawn, so longer notes are cut.
        List<String> notes = wrapText(textRenderer, dossier.geologicalNotes, cardWidth - 16);
        for (int i = 0; i < Math.min(2, notes.size()); i++) {
            context.method_51433(textRenderer, notes.get(i), cardX + 8, curY, TEXT_GRAY, false);
            curY += 9;
        }

        // 9. Scan status footer
        curY += 3;
        context.method_25292(cardX + 6, cardX + cardWidth - 6, curY, border);
        curY += 5;
        // A catalogued target shows the archived line; otherwise progress is shown as a truncated
        // percentage, so 0.457 shows 45%.
        boolean cataloged = ScannerStateManager.isTargetCatalogued();
        if (cataloged) {
            context.method_51433(textRenderer, "✔ STRUCTURAL DATA ARCHIVED", cardX + 8, curY, TEXT_GREEN, false);
        } else {
            float progress = ScannerStateManager.getScanProgress();
            String scanStr = String.format("ANALYZING LATTICE... %d%%", (int) (progress * 100));
            context.method_51433(textRenderer, scanStr, cardX + 8, curY, TEXT_AMBER, false);
        }
    }

    /**
     * Lists at most the first two properties as name=value joined by ", ", in the map's iteration
     * order, for example "a=1, b=2". Returns an empty string when the state has no properties.
     */
    private static String summarizeBlockState(class_2680 state) {
        java.lang.StringBuilder sb = new java.lang.StringBuilder();
        int count = 0;
        for (Map.Entry<class_2769<?>, Comparable<?>> entry : state.method_11656().entrySet()) {
            if (count > 0) sb.append(", ");
            sb.append(entry.getKey().method_11899()).append("=").append(entry.getValue());
            count++;
            if (count >= 2) break;
        }
        return sb.toString();
    }

    /**
     * Each corner is an L made of one line along each adjoining edge, set 2 pixels outside the
     * card and reaching 7 pixels inward, so the brackets frame the outline without covering it.
     */
    private static void drawTechCorners(class_332 context, int x, int y, int w, int h, int color) {
        int len = 7;
        // Top-left
        context.method_25301(x - 2, y - 2, y + len, color);
        context.method_25292(x - 2, x + len, y - 2, color);
        
        // Top-right
        context.method_25301(x + w + 1, y - 2, y + len, color);
        context.method_25292(x + w - len, x + w + 1, y - 2, color);
        
        // Bottom-left
        context.method_25301(x - 2, y + h - len, y + h + 1, color);
        context.method_25292(x - 2, x + len, y + h + 1, color);
        
        // Bottom-right
        context.method_25301(x + w + 1, y + h - len, y + h + 1, color);
        context.method_25292(x + w - len, x + w + 1, y + h + 1, color);
    }

    /**
     * Wraps greedily: a word joins the current line while the measured width fits maxWidth;
     * otherwise the line is flushed and the word starts a new one. A single word wider than
     * maxWidth ends up alone on an overlong line. Empty text yields an empty list, because its
     * lone empty word never lengthens the line.
     */
    private static List<String> wrapText(class_327 tr, String text, int maxWidth) {
        List<String> lines = new ArrayList<>();
        String[] words = text.split(" ");
        StringBuilder currentLine = new StringBuilder();
        for (String word : words) {
            String testLine = currentLine.length() == 0 ? word : currentLine + " " + word;
            if (tr.method_1727(testLine) <= maxWidth) {
                currentLine.append(currentLine.length() == 0 ? "" : " ").append(word);
            } else {
                if (currentLine.length() > 0) lines.add(currentLine.toString());
                currentLine = new StringBuilder(word);
            }
        }
        if (currentLine.length() > 0) lines.add(currentLine.toString());
        return lines;
    }
}
