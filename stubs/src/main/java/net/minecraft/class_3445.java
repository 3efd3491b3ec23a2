// Stand-in for Minecraft 1.20.1 (intermediary names): Stat (one statistic: a type and a value).
package net.minecraft;

import java.util.Objects;

/**
 * Pairs a stat type with a value; equality compares the type by identity.
 */
public class class_3445<T> {
    private final class_3448<T> type;
    private final T value;

    public class_3445(class_3448<T> type, T value) {
        this.type = type;
        this.value = value;
    }

    public class_3448<T> type() {
        return type;
    }

    public T value() {
        return value;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof class_3445<?> s && s.type == type && Objects.equals(s.value, value);
    }

    @Override
    public int hashCode() {
        return Objects.hash(type, value);
    }

    @Override
    public String toString() {
        return type.name() + ":" + value;
    }
}
