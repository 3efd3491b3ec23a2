// Stand-in for Minecraft 1.20.1 (intermediary names): Property (a block state property).
package net.minecraft;

import java.util.Collection;
import java.util.Optional;

/**
 * Equality is identity here; the game's Property compares name and type.
 */
public abstract class class_2769<T extends Comparable<T>> {
    private final String name;
    private final Class<T> type;

    protected class_2769(String name, Class<T> type) {
        this.name = name;
        this.type = type;
    }

    /** getName */
    public String method_11899() {
        return name;
    }

    public Class<T> getType() {
        return type;
    }

    public abstract Collection<T> getValues();

    public abstract String name(T value);

    public abstract Optional<T> parse(String text);

    @Override
    public String toString() {
        return "Property{name=" + name + ", type=" + type.getSimpleName() + ", values=" + getValues() + "}";
    }
}
