/*
 * Static helpers draw the shared look of the quest GUI: a palette of ARGB colour ints, plus
 * routines for panels, progress bars, badges, slot frames and step-shaped connectors. Each routine
 * only issues calls on the passed class_332 context and keeps no state, so callers can use them in
 * any order within a render pass. drawSciFiPanel and drawSlotFrame both end by calling
 * drawTechCorners, which places its marks on the rectangle's outer edge.
 */
package net.dalsavik.quests.client.gui;

import net.minecraft.class_327;
import net.minecraft.class_332;
import net.minecraft.class_3532;

/**
 * Shadow-free rendering utilities.
 *
 * Panels use a semi-transparent glass pane with colored accent borders.
 */
public class SciFiRenderUtils {

    // ═══════════════════════════════════════════════════════════════════
    //  Color Palette — Deep space / command-console aesthetic
    // ═══════════════════════════════════════════════════════════════════

    public static final int CYAN_NEON       = 0xFF00E5FF;
    /**
     * Colours are 0xAARRGGBB ints with alpha in the top byte, so CYAN_DIM is the same hue as
     * CYAN_NEON at a lower alpha.
     */
    public static final int CYAN_DIM        = 0x6600E5FF;
    public static final int CYAN_TEXT       = 0xFF80D8FF;

    public static final int AMBER_WARM      = 0xFFFFAB00;
    public static final int AMBER_TEXT      = 0xFFFFD54F;

    public static final int GREEN_EMERALD   = 0xFF69F0AE;
    public static final int GOLD_LEGENDARY  = 0xFFFFD700;
    public static final int PURPLE_EPIC     = 0xFFE040FB;
    public static final int RED_ALERT       = 0xFFFF5252;

    // Layered semi-transparent
    public static final int GLASS_BG        = 0xEE0B1318;
    public static final int GLASS_SUB_BG    = 0xCC111812;
    public static final int BORDER_DIM      = 0x88455A64;
    public static final int TEXT_WHITE      = 0xFFFFFFFF;
    public static final int TEXT_MUTED       = 0xFF90A4AE;
    public static final int TEXT_GRAY       = 0xFF607D8B;

    // ═══════════════════════════════════════════════════════════════════
    //  Public API
    // ═══════════════════════════════════════════════════════════════════

    /**
     * Draw a semi-transparent glass panel with an accent-tinted outer border.
     */
    public static void drawSciFiPanel(class_332 context, int x, int y, int w, int h,
                                      int bgColor, int borderColor, int accentColor) {
        // Main fill
        context.method_25294(x, y, x + w, y + h, bgColor);
        // Border
        context.method_49601(x + 1, y + 1, w - 2, h - 2, borderColor);
        // Outer border tinted with the accent color
        context.method_49601(x, y, w, h, 0x99000000 | (accentColor & 0x00FFFFFF));
        // Corner tick marks
        drawTechCorners(context, x, y, w, h, accentColor);
    }

    /**
     * Tiny corner accent marks on a panel.
     */
    public static void drawTechCorners(class_332 context, int x, int y, int w, int h, int color) {
        // Each corner gets a horizontal and a vertical stroke about len pixels long, anchored at x
        // - 1 / y - 1 and x + w / y + h, so the marks sit one pixel outside the rectangle and
        // frame its outer border instead of covering it.
        int len = 6;
        // Top-left
        context.method_25292(x - 1, x + len, y - 1, color);
        context.method_25301(x - 1, y - 1, y + len, color);
        // Top-right
        context.method_25292(x + w - len, x + w, y - 1, color);
        context.method_25301(x + w, y - 1, y + len, color);
        // Bottom-left
        context.method_25292(x - 1, x + len, y + h, color);
        context.method_25301(x - 1, y + h - len, y + h, color);
        // Bottom-right
        context.method_25292(x + w - len, x + w, y + h, color);
        context.method_25301(x + w, y + h - len, y + h, color);
    }

    /**
     * Progress bar with a bright leading edge.
     */
    public static void drawProgressBar(class_332 context, int x, int y, int w, int h,
                                       float progress, int barColor, int bgColor) {
        // The clamp keeps fillW within 0..w-2, so a progress such as 1.5 cannot draw past the
        // right border.
        progress = class_3532.method_15363(progress, 0.0f, 1.0f);
        context.method_25294(x, y, x + w, y + h, bgColor);
        context.method_49601(x, y, w, h, BORDER_DIM);
        // The fill area is inset one pixel on each side; e.g. w = 102 and progress 0.25 give fillW
        // = 25, covering x + 1 to x + 26.
        int fillW = (int) ((w - 2) * progress);
        // At zero progress, or when the width is too small to yield a whole pixel, nothing is
        // drawn, not even the edge stripe.
        if (fillW > 0) {
            // The white stripe drawn next spans x + fillW to x + 1 + fillW, the fill's last
            // column, so it recolours that column rather than lengthening the bar.
            context.method_25294(x + 1, y + 1, x + 1 + fillW, y + h - 1, barColor);
            // Bright leading edge
            context.method_25294(x + fillW, y + 1, x + 1 + fillW, y + h - 1, 0xFFFFFFFF);
        }
    }

    /**
     * Compact badge with colored background.
     */
    public static void drawBadge(class_332 context, class_327 tr, String text,
                                 int x, int y, int textColor, int bgColor) {
        // Badge size follows the text: padH on each side horizontally, and a fixed 8-pixel line
        // plus padV above and below; e.g. text 20 pixels wide gives a 26 x 12 badge.
        int textW = tr.method_1727(text);
        int padH = 3, padV = 2;
        int badgeW = textW + padH * 2;
        int badgeH = 8 + padV * 2;
        context.method_25294(x, y, x + badgeW, y + badgeH, bgColor);
        // Tinted border
        int borderC = 0xAA000000 | (textColor & 0x00FFFFFF);
        // The border reuses the text colour's RGB with its alpha forced to 0xAA.
        context.method_49601(x, y, badgeW, badgeH, borderC);
        context.method_51433(tr, text, x + padH, y + padV + 1, textColor, false);
    }

    /**
     * Item slot frame.
     */
    public static void drawSlotFrame(class_332 context, int x, int y, int size,
                                     boolean highlighted) {
        // These literals hold the same values as CYAN_NEON and BORDER_DIM; the highlighted fill is
        // the neon RGB at alpha 0x44.
        int border = highlighted ? 0xFF00E5FF : 0x88455A64;
        int fill = highlighted ? 0x4400E5FF : 0x44111812;
        context.method_25294(x, y, x + size, y + size, fill);
        context.method_49601(x, y, size, size, border);
        if (highlighted) {
            // Corner marks are drawn only on highlighted slots.
            drawTechCorners(context, x, y, size, size, CYAN_NEON);
        }
    }

    /**
     * Draw a step-pattern connector cable between two points — horizontal,
     * then vertical, then horizontal.
     */
    public static void drawConnectorCable(class_332 context, int x1, int y1,
                                          int x2, int y2, int color) {
        // The cable bends at the horizontal midpoint; e.g. x1 = 10 and x2 = 31 give midX = 20.
        int midX = (x1 + x2) / 2;
        // Each segment's rectangle runs from one pixel before the path line to two after it, so
        // the cable is three pixels thick, centred on the line.
        int halfThick = 1;

        // Horizontal from source
        int left = Math.min(x1, midX);
        // Ordering with min and max lets a cable run leftwards as well as rightwards.
        int right = Math.max(x1, midX);
        context.method_25294(left, y1 - halfThick, right, y1 + halfThick + 1, color);

        // Vertical at midX
        int top = Math.min(y1, y2);
        // The vertical run spans exactly y1 to y2 with no extra thickness at its ends, and has
        // zero height when y1 equals y2.
        int bot = Math.max(y1, y2);
        context.method_25294(midX - halfThick, top, midX + halfThick + 1, bot, color);

        // Horizontal to target
        left = Math.min(midX, x2);
        right = Math.max(midX, x2);
        context.method_25294(left, y2 - halfThick, right, y2 + halfThick + 1, color);

        // Arrow head
        int as = 3; // arrow size
        // The arrow block is placed on the side the last segment arrives from: left of x2 for a
        // rightward cable, right of x2 for a leftward one, spanning y2 - 3 to y2 + 4.
        if (x2 >= x1) {
            context.method_25294(x2 - as, y2 - as, x2, y2 + as + 1, color);
        } else {
            context.method_25294(x2, y2 - as, x2 + as, y2 + as + 1, color);
        }
    }
}
