// Stand-in for Minecraft 1.20.1 (intermediary names): RegistryEntry.
package net.minecraft;

import java.util.Optional;

/** RegistryEntry: a value, held directly or as a reference into a registry. */
public interface class_6880<T> {
    /** value */
    T comp_349();

    /** isIn(tag) */
    boolean method_40220(class_6862<T> tag);

    /** matchesKey */
    boolean method_40225(class_5321<T> key);

    /** getKey: empty for a direct entry. */
    Optional<class_5321<T>> method_40230();

    /** of: a direct entry, in no registry and no tag. */
    static <T> class_6880<T> method_40223(T value) {
        return new class_6880<T>() {
            @Override public T comp_349() { return value; }
            @Override public boolean method_40220(class_6862<T> tag) { return false; }
            @Override public boolean method_40225(class_5321<T> key) { return false; }
            @Override public Optional<class_5321<T>> method_40230() { return Optional.empty(); }
            @Override public String toString() { return "Direct{" + value + "}"; }
        };
    }

    /** RegistryEntry.Reference: an entry of a registry, with its key. */
    public static class class_6883<T> implements class_6880<T> {
        private final class_2378<T> registry;
        private final class_5321<T> key;
        private final T value;

        public class_6883(class_2378<T> registry, class_5321<T> key, T value) {
            this.registry = registry;
            this.key = key;
            this.value = value;
        }

        @Override public T comp_349() { return value; }
        @Override public boolean method_40220(class_6862<T> tag) { return registry.isInTag(tag, value); }
        @Override public boolean method_40225(class_5321<T> key) { return this.key == key; }
        @Override public Optional<class_5321<T>> method_40230() { return Optional.of(key); }

        /** registryKey: the key of this entry. */
        public class_5321<T> registryKey() { return key; }

        @Override
        public String toString() {
            return "Reference{" + key + "=" + value + "}";
        }
    }
}
