// Stand-in for Minecraft 1.20.1 (intermediary names): StatType (a kind of statistic, counted per value: per item, per custom id).
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_3448<T> {
    private final String name;
    private final Map<T, class_3445<T>> stats = new HashMap<>();

    public class_3448(String name) {
        this.name = name;
    }

    /** getOrCreateStat */
    public class_3445<T> method_14956(T value) {
        return stats.computeIfAbsent(value, v -> new class_3445<>(this, v));
    }

    public String name() {
        return name;
    }

    @Override
    public String toString() {
        return "StatType{" + name + "}";
    }
}
