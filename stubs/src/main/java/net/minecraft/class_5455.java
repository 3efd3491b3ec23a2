// Stand-in for Minecraft 1.20.1 (intermediary names): DynamicRegistryManager.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

/** DynamicRegistryManager: the registries of a world (the static ones, and data-driven ones made empty on demand). */
public interface class_5455 {
    /** EMPTY: no static registries; every registry asked for is empty. */
    class_5455 field_40585 = new Simple(false);

    /** get(registry key) */
    <E> class_2378<E> method_30530(class_5321<? extends class_2378<? extends E>> key);

    /** A manager that sees the static registries (class_7923) and keeps its own data-driven ones. */
    static class_5455 create() {
        return new Simple(true);
    }

    /** The plain manager. */
    final class Simple implements class_5455 {
        private final boolean withStatic;
        private final Map<class_5321<?>, class_2378<?>> own = new HashMap<>();

        private Simple(boolean withStatic) {
            this.withStatic = withStatic;
        }

        @Override
        @SuppressWarnings("unchecked")
        public synchronized <E> class_2378<E> method_30530(class_5321<? extends class_2378<? extends E>> key) {
            if (withStatic) {
                class_2378<?> r = class_7923.byKey(key);
                if (r != null) return (class_2378<E>) r;
            }
            // A registry the manager lacks is made empty on demand here, while Minecraft's get
            // throws for it.
            return (class_2378<E>) own.computeIfAbsent(key, k -> new class_2378.SimpleRegistry<>((class_5321<class_2378<E>>) k));
        }
    }
}
