/*
 * Extends the gemcraft helper so callers use one class for the inherited reads and writes and for
 * the two crafting-side operations. Both of those write only through the inherited setQuality.
 */
package net.dalsavik.core.gear;

import net.minecraft.class_1799;
import net.minecraft.class_5819;

/**
 * Star quality (1 to 5) of gear, gems and crafted goods. Reading, writing, the stat multiplier and
 * the tooltip come from the gemcraft quality helper, which stores the stars under "Quality"; this
 * class adds the crafting roll and honing.
 */
public class QualityHelper extends net.dalsavik.ancientgemcraft.quality.QualityHelper {

    /**
     * Rolls the quality of a freshly crafted item and adds the bonus stars, capped at 5. The base
     * roll gives 1 star 45% of the time, 2 stars 30%, 3 stars 17%, 4 stars 6.5% and 5 stars 1.5%.
     * A negative bonus counts as 0.
     */
    public static void rollCraftedQuality(class_1799 stack, class_5819 random, int bonus) {
        if (stack == null || stack.method_7960()) return;
        // The thresholds are cumulative shares: 0.45, then +0.30, +0.17, +0.065 and +0.015. A draw
        // of 0.80 lands in the third band, 3 stars.
        float r = random.method_43057();
        int stars;
        if (r < 0.45f) stars = 1;
        else if (r < 0.75f) stars = 2;
        else if (r < 0.92f) stars = 3;
        else if (r < 0.985f) stars = 4;
        else stars = 5;
        // The bonus is added after the roll and capped: 3 stars with bonus 1 give 4, and 4 stars
        // with bonus 3 give 5.
        setQuality(stack, Math.min(5, stars + Math.max(0, bonus)));
    }

    /**
     * Raises the quality by one star. Returns false, changing nothing, when the stack is null or
     * empty or already at 5 stars.
     */
    public static boolean upgradeQuality(class_1799 stack) {
        if (stack == null || stack.method_7960()) return false;
        int quality = getQuality(stack);
        if (quality >= 5) return false;
        setQuality(stack, quality + 1);
        return true;
    }
}
