/*
 * Scales a positive XP amount by the player's BONUS_EXPERIENCE attribute.
 */
package net.dalsavik.core.xp;

import net.dalsavik.core.attribute.AdventureAttributes;
import net.minecraft.class_3222;

/**
 * Applies the player's bonus experience attribute to combat XP.
 */
public class XpBonusHelper {

    /**
     * BONUS_EXPERIENCE holds a fraction, so 0.15 turns 100 XP into 115. Negative totals add
     * nothing, and the result is rounded to the nearest whole point.
     */
    public static int applyBonus(int baseAmount, class_3222 player) {
        // Zero amounts, negative amounts and a null player are returned unchanged.
        if (player == null || baseAmount <= 0) return baseAmount;
        // A negative attribute is clamped to 0, so the result never falls below the base.
        double bonus = Math.max(0.0, AdventureAttributes.getValue(player, AdventureAttributes.BONUS_EXPERIENCE, 0.0));
        // Math.round rounds halves up: 10 XP with a bonus of 0.25 gives 12.5, returned as 13.
        return (int) Math.round(baseAmount * (1.0 + bonus));
    }
}
