// Stand-in for Minecraft 1.20.1 (intermediary names): RegistryKey.
package net.minecraft;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** RegistryKey: the id of a value together with the id of its registry; interned, so == compares. */
public class class_5321<T> {
    private static final Map<String, class_5321<?>> INSTANCES = new ConcurrentHashMap<>();
    private static final class_2960 ROOT = new class_2960("minecraft", "root");

    private final class_2960 registry;
    private final class_2960 value;

    private class_5321(class_2960 registry, class_2960 value) {
        this.registry = registry;
        this.value = value;
    }

    @SuppressWarnings("unchecked")
    private static <T> class_5321<T> intern(class_2960 registry, class_2960 value) {
        return (class_5321<T>) INSTANCES.computeIfAbsent(registry + " / " + value, k -> new class_5321<>(registry, value));
    }

    /** of(registry key, id) */
    public static <T> class_5321<T> method_29179(class_5321<? extends class_2378<T>> registry, class_2960 value) {
        return intern(registry.value, value);
    }

    /** ofRegistry: the key of a registry itself. */
    public static <T> class_5321<class_2378<T>> ofRegistry(class_2960 registry) {
        return intern(ROOT, registry);
    }

    /** getValue */
    public class_2960 method_29177() {
        return value;
    }

    /** The id of the registry this key belongs to. */
    public class_2960 getRegistry() {
        return registry;
    }

    /** isOf: whether this key belongs to the given registry. */
    public boolean isOf(class_5321<? extends class_2378<?>> registryKey) {
        return registry.equals(registryKey.method_29177());
    }

    @Override
    public String toString() {
        return "ResourceKey[" + registry + " / " + value + "]";
    }
}
