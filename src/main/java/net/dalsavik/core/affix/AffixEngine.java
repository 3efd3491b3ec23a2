/*
 * Gives a stack a random element and a random strength, written into its ElementalAffix compound.
 * One shared Random serves every call.
 */
package net.dalsavik.core.affix;

import java.util.Random;

import net.minecraft.class_1799;
import net.minecraft.class_2487;

/**
 * Rolls the elemental affix of dropped gear into the stack's "ElementalAffix" compound. Callers
 * add the "Quality" and "Tier" keys of that compound themselves.
 */
public class AffixEngine {
    private static final String[] ELEMENTS = {"FIRE", "COLD", "LIGHTNING", "NATURE", "DARK", "HOLY"};
    private static final Random RANDOM = new Random();

    /**
     * Writes "Element", one of the six damage elements, and "Roll", a strength between 0.0 and
     * 1.0 rounded to two places. A roll already on the stack is replaced. Null or empty stacks are
     * left unchanged.
     */
    public static void rollAffixes(class_1799 stack) {
        if (stack == null || stack.method_7960()) return;
        class_2487 affix = stack.method_7911("ElementalAffix");
        // Each of the six elements has the same one-in-six chance.
        affix.method_10582("Element", ELEMENTS[RANDOM.nextInt(ELEMENTS.length)]);
        // Example: nextFloat 0.4567 becomes 45.67, rounds to 46 and is stored as 0.46; values of
        // 0.995 and up round to 1.0.
        affix.method_10548("Roll", Math.round(RANDOM.nextFloat() * 100.0f) / 100.0f);
    }
}
