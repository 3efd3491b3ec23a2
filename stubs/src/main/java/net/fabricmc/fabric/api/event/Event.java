// Stand-in for Fabric API (event): Event, holds the callbacks registered to one event and an invoker that calls them in order.
package net.fabricmc.fabric.api.event;

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;
import net.minecraft.class_2960;

public final class Event<T> {
    /** The phase that register(T) puts a callback in. */
    public static final class_2960 DEFAULT_PHASE = new class_2960("fabric", "default");

    private final Class<? super T> type;
    private final Function<T[], T> combiner;
    private final List<class_2960> phases = new ArrayList<>();
    private final Map<class_2960, List<T>> callbacks = new LinkedHashMap<>();
    private volatile T invoker;

    Event(Class<? super T> type, Function<T[], T> combiner) {
        this.type = type;
        this.combiner = combiner;
        phases.add(DEFAULT_PHASE);
        rebuild();
    }

    /** The callback that stands for all registered ones: calling it calls each of them. */
    public T invoker() {
        return invoker;
    }

    public void register(T callback) {
        register(DEFAULT_PHASE, callback);
    }

    public synchronized void register(class_2960 phase, T callback) {
        if (!phases.contains(phase)) {
            phases.add(phase);
        }
        callbacks.computeIfAbsent(phase, p -> new ArrayList<>()).add(callback);
        rebuild();
    }

    /** Callbacks of phase first run before those of phase second. */
    public synchronized void addPhaseOrdering(class_2960 first, class_2960 second) {
        if (!phases.contains(first)) {
            phases.add(first);
        }
        // This stub only moves second to just after first and keeps no record of earlier
        // orderings, so a later call can undo them. Fabric API sorts phases over every ordering
        // given, and throws when first equals second, which this stub accepts.
        if (phases.indexOf(second) < phases.indexOf(first)) {
            phases.remove(second);
            phases.add(phases.indexOf(first) + 1, second);
        }
        rebuild();
    }

    @SuppressWarnings("unchecked")
    private void rebuild() {
        List<T> ordered = new ArrayList<>();
        for (class_2960 phase : phases) {
            ordered.addAll(callbacks.getOrDefault(phase, List.of()));
        }
        T[] array = (T[]) Array.newInstance(type, ordered.size());
        invoker = combiner.apply(ordered.toArray(array));
    }
}
