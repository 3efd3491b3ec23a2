/*
 * Holds one shared scroll state, all in static fields, for whichever tooltip is on screen. The
 * renderer calls updateAndGetScroll each frame; it stamps the render time, stores the range and
 * the hover flag, and returns the offset. onMouseScroll and isScrollActive read those stored
 * values, so the wheel only counts while frames keep arriving.
 */
package net.dalsavik.tooltips.client;

import net.dalsavik.tooltips.client.config.TooltipConfig;
import net.minecraft.class_1799;
import net.minecraft.class_3532;

/**
 * Handles mouse-wheel scrolling inside the tooltip card.
 * <p>
 * Uses a {@link #lastTooltipRenderTime} timestamp and
 * {@link #isMouseOverTooltip} hit-test to decide whether a wheel event
 * belongs to a tooltip that is currently being rendered.
 */
public class SciFiTooltipScrollHandler {

    private static float   currentScroll    = 0f;
    private static float   targetScroll     = 0f;
    private static int     lastMaxScroll    = 0;
    private static int     lastHoveredItemHash = 0;
    private static boolean isMouseOverTooltip = false;
    private static long    lastManualScrollTime = 0L;
    private static long    lastTooltipRenderTime = 0L;

    // ── Public API ─────────────────────────────────────────────────────────────

    public static void reset() {
        isMouseOverTooltip = false;
        lastMaxScroll      = 0;
    }

    /** Returns true if scroll was consumed. */
    public static boolean onMouseScroll(double verticalAmount) {
        if (!TooltipConfig.enableMouseWheelScroll) return false;
        // No frame for over 120 ms means no tooltip is showing, so the stale hover flag and range
        // are cleared and the wheel is left to others; the offsets themselves are kept.
        if (System.currentTimeMillis() - lastTooltipRenderTime > 120L) {
            reset();
            return false;
        }
        if (isMouseOverTooltip && lastMaxScroll > 0) {
            // With scrollSpeed 22, a wheel step of 1.0 lowers the target by 22 and a step of -1.0
            // raises it by 22. The stamp below holds off auto-pan for 1200 ms.
            targetScroll -= (float)(verticalAmount * TooltipConfig.scrollSpeed);
            targetScroll  = class_3532.method_15363(targetScroll, 0f, lastMaxScroll);
            lastManualScrollTime = System.currentTimeMillis();
            return true;
        }
        return false;
    }

    public static float updateAndGetScroll(int mouseX, int mouseY,
                                           int boxX, int boxY,
                                           int boxW, int boxH,
                                           int maxScroll, int screenHeight,
                                           class_1799 stack) {
        lastTooltipRenderTime = System.currentTimeMillis();
        lastMaxScroll = maxScroll;

        // Identity of the shown content. An empty or null stack falls back to the box size, so a
        // box 150 wide and 80 high gives 4730. A new identity restarts both offsets at 0.
        int itemHash = stack == null || stack.method_7960()
                ? boxW * 31 + boxH
                : ((Object) stack.method_7909()).hashCode() ^ (stack.method_7985() ? stack.method_7969().hashCode() : 0);
        if (itemHash != lastHoveredItemHash) {
            lastHoveredItemHash = itemHash;
            currentScroll = 0f;
            targetScroll  = 0f;
        }

        // With nothing to scroll, clearing hover makes isScrollActive and onMouseScroll report
        // false.
        if (maxScroll <= 0) {
            isMouseOverTooltip = false;
            currentScroll = 0f;
            targetScroll  = 0f;
            return 0f;
        }

        // The hit area is padded 6 px left and top and 8 px right and bottom, so boxX 100 with
        // boxW 150 accepts x from 94 to 258.
        isMouseOverTooltip = mouseX >= boxX - 6 && mouseX <= boxX + boxW + 8
                          && mouseY >= boxY - 6 && mouseY <= boxY + boxH + 8;

        long now = System.currentTimeMillis();
        if (TooltipConfig.enableAutoPan && now - lastManualScrollTime > 1200L) {
            // Leaves a 30 px band at the top and bottom. On a 300-high screen, mouseY 255 gives
            // 225/240 = 0.94, and panT 0.82 pulls toward maxScroll. mouseY 60 gives 0.125, and
            // panT 0.64 pulls toward 0. Between 0.35 and 0.65 the target stays.
            float yRatio = (mouseY - 30) / (float) Math.max(1, screenHeight - 60);
            yRatio = class_3532.method_15363(yRatio, 0f, 1f);
            if (yRatio > 0.65f) {
                float panT = (yRatio - 0.65f) / 0.35f;
                targetScroll = class_3532.method_16439(panT, targetScroll, maxScroll);
            } else if (yRatio < 0.35f) {
                float panT = (0.35f - yRatio) / 0.35f;
                targetScroll = class_3532.method_16439(panT, targetScroll, 0f);
            }
        }

        targetScroll = class_3532.method_15363(targetScroll, 0f, maxScroll);
        currentScroll = class_3532.method_16439(0.35f, currentScroll, targetScroll);
        return currentScroll;
    }

    public static boolean isScrollActive() {
        return isMouseOverTooltip && lastMaxScroll > 0;
    }
}
