// Stand-in for Minecraft 1.20.1 (intermediary names): TrackedDataHandler.
package net.minecraft;

import java.util.function.UnaryOperator;

/** TrackedDataHandler: how values of one tracked data type are copied. */
public class class_2941<T> {
    /**
     * Only copies; Minecraft's handler also reads and writes packets.
     */
    private final UnaryOperator<T> copier;

    public class_2941(UnaryOperator<T> copier) {
        this.copier = copier;
    }

    /** copy(value) */
    public T copy(T value) {
        return copier.apply(value);
    }
}
