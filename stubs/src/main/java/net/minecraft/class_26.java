// Stand-in for Minecraft 1.20.1 (intermediary names): PersistentStateManager (per-world saved data kept in memory).
package net.minecraft;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Function;
import java.util.function.Supplier;

public class class_26 {
    private final Map<String, class_18> states = new HashMap<>();

    /** getOrCreate */
    @SuppressWarnings("unchecked")
    public <T extends class_18> T method_17924(Function<class_2487, T> readFunction, Supplier<T> supplier, String id) {
        class_18 state = states.get(id);
        if (state == null) {
            state = supplier.get();
            states.put(id, state);
        }
        return (T) state;
    }
}
