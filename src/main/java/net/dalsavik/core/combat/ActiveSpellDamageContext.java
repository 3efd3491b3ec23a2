/*
 * Holds one colour per thread, written by damage code and read by popup code, with initialize
 * tying its clearing to server ticks. The colour is stored masked to RGB, and get maps it to the
 * nearest text formatting by squared RGB distance. Because the slot is thread-local, each thread
 * sees only its own colour, and the tick listeners clear only the value of the thread they run on.
 */
package net.dalsavik.core.combat;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.class_124;

/**
 * The element colour of the damage being dealt right now on this thread, for damage popups. The
 * first elemental source of a hit sets it; it holds until the end of the current server tick
 * step (the tick, or the packet handling between ticks), then the next damage starts clean.
 */
public final class ActiveSpellDamageContext {
    /**
     * An empty slot (null) means no colour is set.
     */
    private static final ThreadLocal<Integer> RGB = new ThreadLocal<>();

    private ActiveSpellDamageContext() {
    }

    /** Called from the core entry point: the context is cleared at the start and end of each tick. */
    public static void initialize() {
        // Clearing at both ends stops a colour set during one tick, or between ticks, from
        // reaching the damage of the next tick.
        ServerTickEvents.START_SERVER_TICK.register(server -> RGB.remove());
        ServerTickEvents.END_SERVER_TICK.register(server -> RGB.remove());
    }

    /** The colour as 0xRRGGBB, or null when no element colour is set. */
    public static Integer getRgb() {
        return RGB.get();
    }

    public static void setRgb(int rgb) {
        // The mask drops the top byte; for example, 0xFF3366CC is stored as 0x3366CC.
        RGB.set(rgb & 0xFFFFFF);
    }

    /** The text colour nearest to the context colour, or null when none is set. */
    public static class_124 get() {
        Integer rgb = RGB.get();
        if (rgb == null) return null;
        class_124 best = null;
        long bestDistance = Long.MAX_VALUE;
        // Only a strictly smaller distance replaces the best match, so on a tie the earlier
        // formatting wins.
        for (class_124 formatting : class_124.values()) {
            Integer color = formatting.method_532();
            if (color == null) continue;
            long dr = ((rgb >> 16) & 0xFF) - ((color >> 16) & 0xFF);
            long dg = ((rgb >> 8) & 0xFF) - ((color >> 8) & 0xFF);
            long db = (rgb & 0xFF) - (color & 0xFF);
            // Example: context 0xFF0000 against colour 0xFF5555 gives 0 + 85² + 85² = 14450.
            long distance = dr * dr + dg * dg + db * db;
            if (distance < bestDistance) {
                bestDistance = distance;
                best = formatting;
            }
        }
        return best;
    }
}
