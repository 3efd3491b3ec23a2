// Stand-in for Minecraft 1.20.1 (intermediary names): Ingredient.
package net.minecraft;

import java.util.function.Predicate;
import org.jetbrains.annotations.Nullable;

/**
 * Built from items only; the game's ingredients can also match an item tag.
 */
public final class class_1856 implements Predicate<class_1799> {
    /** EMPTY. */
    public static final class_1856 field_9017 = new class_1856(new class_1799[0]);

    private final class_1799[] matchingStacks;

    private class_1856(class_1799[] matchingStacks) {
        this.matchingStacks = matchingStacks;
    }

    /** ofItems. */
    public static class_1856 method_8091(class_1935... items) {
        class_1799[] stacks = new class_1799[items.length];
        for (int i = 0; i < items.length; i++) {
            stacks[i] = new class_1799(items[i]);
        }
        return new class_1856(stacks);
    }

    /** getMatchingStacks. */
    public class_1799[] method_8105() {
        return this.matchingStacks;
    }

    @Override
    public boolean test(@Nullable class_1799 stack) {
        if (stack == null) {
            return false;
        }
        if (this.matchingStacks.length == 0) {
            return stack.method_7960();
        }
        for (class_1799 matching : this.matchingStacks) {
            if (matching.method_31574(stack.method_7909())) {
                return true;
            }
        }
        return false;
    }
}
