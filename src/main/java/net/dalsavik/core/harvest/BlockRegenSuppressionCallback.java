/*
 * Keeps a static list of listeners and passes each suppressed world position to all of them;
 * register adds listeners and suppress calls them.
 */
package net.dalsavik.core.harvest;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BiConsumer;

import net.minecraft.class_2338;
import net.minecraft.class_3218;

/**
 * Lets one part tell the regenerating-block systems of other parts that a block position must
 * stop regenerating (for example when a card captures and clears it). Parts reach this class by
 * name, so they keep no compile-time link to the core.
 */
public class BlockRegenSuppressionCallback {
    /**
     * The list is copy-on-write, so a listener registered while suppress is looping does not break
     * the loop. It is only reached from the next call.
     */
    private static final List<BiConsumer<class_3218, class_2338>> LISTENERS = new CopyOnWriteArrayList<>();

    /** Adds a listener that is told of every suppressed position. */
    public static void register(BiConsumer<class_3218, class_2338> listener) {
        // Null listeners are dropped, and the same listener added twice is called twice.
        if (listener != null) LISTENERS.add(listener);
    }

    /** Tells every listener, in registration order, that the position no longer regenerates. */
    public static void suppress(class_3218 world, class_2338 pos) {
        if (world == null || pos == null) return;
        for (BiConsumer<class_3218, class_2338> listener : LISTENERS) {
            listener.accept(world, pos);
        }
    }
}
