// Stand-in for Minecraft 1.20.1 (intermediary names): LootContext.
package net.minecraft;

import org.jetbrains.annotations.Nullable;

public class class_47 {
    private final class_8567 parameters;
    private final class_5819 random;

    public class_47(class_8567 parameters, class_5819 random) {
        this.parameters = parameters;
        this.random = random;
    }

    /** get. */
    @Nullable
    public <T> T method_296(class_169<T> parameter) {
        return this.parameters.getOptional(parameter);
    }

    /** getWorld. */
    public class_3218 method_299() {
        return this.parameters.getWorld();
    }

    /** getLuck. */
    public float method_302() {
        return this.parameters.getLuck();
    }

    /** The random the rolls use. */
    public class_5819 getRandom() {
        return this.random;
    }
}
