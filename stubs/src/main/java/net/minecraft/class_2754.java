// Stand-in for Minecraft 1.20.1 (intermediary names): EnumProperty.
package net.minecraft;

import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.Optional;

public class class_2754<T extends Enum<T> & class_3542> extends class_2769<T> {
    private final List<T> values;

    protected class_2754(String name, Class<T> type, Collection<T> values) {
        super(name, type);
        // Minecraft throws when two values share a name; this stub keeps both, and parse returns
        // the first.
        this.values = List.copyOf(values);
    }

    /** of */
    public static <T extends Enum<T> & class_3542> class_2754<T> method_11850(String name, Class<T> type) {
        return new class_2754<>(name, type, Arrays.asList(type.getEnumConstants()));
    }

    @Override
    public Collection<T> getValues() {
        return values;
    }

    @Override
    public String name(T value) {
        return value.method_15434();
    }

    @Override
    public Optional<T> parse(String text) {
        for (T v : values) if (v.method_15434().equals(text)) return Optional.of(v);
        return Optional.empty();
    }
}
