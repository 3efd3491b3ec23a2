package net.dalsavik.minimap.client.render;

import net.minecraft.class_332;
import net.minecraft.class_4587;
import net.minecraft.class_7833;

/**
 * Shared drawing helpers for the minimap panels, frames and markers.
 */
public class MapRenderHelper {

    // --- Standard Dark Glassmorphism / Tech Palettes ---
    public static final int COLOR_BG_PANEL = 0xEE0A0E17;
    /**
     * Colors are packed ARGB with alpha in the top byte. The 0xFF entries are opaque, while
     * COLOR_BG_PANEL's 0xEE leaves the panel slightly translucent.
     */
    public static final int COLOR_BORDER_FRAME = 0xFF1E283C;
    public static final int COLOR_BORDER_HIGHLIGHT = 0xFF00E5FF; // Neon Cyan
    public static final int COLOR_ACCENT_GOLD = 0xFFFFD700;      // Gold
    public static final int COLOR_ACCENT_EMERALD = 0xFF00E676;    // Emerald
    public static final int COLOR_TEXT_DIM = 0xFF8899AA;

    /**
     * Renders a filled panel with an outline border and highlighted corner marks.
     */
    public static void drawObsidianPanel(class_332 context, int x, int y, int w, int h) {
        // Core solid fill base
        context.method_25294(x, y, x + w, y + h, COLOR_BG_PANEL);

        // Clean outer outline boundaries
        context.method_49601(x, y, w, h, COLOR_BORDER_FRAME);

        // Accent corners
        int cornerLen = 4;
        // Drawn after the outline so the highlight marks cover the frame color at the corners.
        drawTechCorners(context, x, y, w, h, COLOR_BORDER_HIGHLIGHT, cornerLen);
    }

    /**
     * Draws an L of two 1-pixel strips at each corner of the w×h box, each len pixels long. The
     * second coordinate pair is one past the last pixel, so x + w - 1 .. x + w is the rightmost
     * column.
     */
    public static void drawTechCorners(class_332 context, int x, int y, int w, int h, int color, int len) {
        // Top-Left Corners
        context.method_25294(x, y, x + len, y + 1, color);
        context.method_25294(x, y, x + 1, y + len, color);
        
        // Top-Right Corners
        context.method_25294(x + w - len, y, x + w, y + 1, color);
        context.method_25294(x + w - 1, y, x + w, y + len, color);
        
        // Bottom-Left Corners
        context.method_25294(x, y + h - 1, x + len, y + h, color);
        context.method_25294(x, y + h - len, x + 1, y + h, color);
        
        // Bottom-Right Corners
        context.method_25294(x + w - len, y + h - 1, x + w, y + h, color);
        context.method_25294(x + w - 1, y + h - len, x + w, y + h, color);
    }

    /**
     * Draws a circular frame around circular map frames 
     * using primitive rectilinear segments.
     */
    public static void drawCircularFrame(class_332 context, int cx, int cy, int radius, int borderColor, int highlightColor) {
        // Each chord is drawn as its bounding box, not as a line. At radius 50 a chord spans about
        // 2π·50/64 ≈ 4.9 px, so near the diagonals a segment fills roughly a 4×4 block.
        int segments = 64;
        for (int i = 0; i < segments; i++) {
            double a1 = i * 2 * Math.PI / segments;
            double a2 = (i + 1) * 2 * Math.PI / segments;

            // The int cast truncates toward zero, so points left of or above the center round
            // toward it, not down.
            int x1 = (int) (cx + Math.cos(a1) * radius);
            int y1 = (int) (cy + Math.sin(a1) * radius);
            int x2 = (int) (cx + Math.cos(a2) * radius);
            int y2 = (int) (cy + Math.sin(a2) * radius);

            // The +1 makes the max corner inclusive, so a segment whose endpoints coincide still
            // paints one pixel.
            context.method_25294(Math.min(x1, x2), Math.min(y1, y2), Math.max(x1, x2) + 1, Math.max(y1, y2) + 1, borderColor);
        }
    }

    /**
     * Draws a direction arrow centered at the given point, rotated by the player's yaw.
     */
    public static void drawPlayerArrow(class_332 context, int cx, int cy, float yawDeg, int color) {
        class_4587 matrices = context.method_51448();
        // Must stay paired with the pop at the end; otherwise the translation and rotation carry
        // into everything drawn afterwards.
        matrices.method_22903();
        // Translate before rotating so the arrow spins about (cx, cy), not the screen origin.
        matrices.method_46416(cx, cy, 0.0f);
        
        // Rotate matrices matching player's view orientation
        matrices.method_22907(class_7833.field_40718.rotationDegrees(yawDeg - 180.0f));

        // Arrow tip points towards negative y in model coordinates
        context.method_25294(0, -4, 1, -2, color);     // Very tip stem
        // Each row is 2 px tall and 2 px wider than the one above (widths 1, 3, 5, 7), all
        // centered on x = 0.5.
        context.method_25294(-1, -2, 2, 0, color);    // Broadening
        context.method_25294(-2, 0, 3, 2, color);    // Layer spreads
        context.method_25294(-3, 2, 4, 4, color);    // Bottom wings mount
        
        // White center dot
        context.method_25294(-1, -1, 2, 1, 0xFFFFFFFF);

        matrices.method_22909();
    }

    /**
     * Draws a small square marker on the circle of the given radius
     * at the given angle around the center.
     */
    public static void drawDirectionIndicator(class_332 context, int cx, int cy, double targetAngleRad, int radius, int color, String label) {
        // Angle 0 points along +x, and growing angles turn toward +y, which is down the screen.
        // The marker is 5×5 px centered on (px, py).
        int px = (int) (cx + Math.cos(targetAngleRad) * radius);
        int py = (int) (cy + Math.sin(targetAngleRad) * radius);

        // Render point-of-interest node marker around frame radius
        context.method_25294(px - 2, py - 2, px + 3, py + 3, color);
    }
}
