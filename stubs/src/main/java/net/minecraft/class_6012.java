// Stand-in for Minecraft 1.20.1 (intermediary names): Pool (a weighted list).
package net.minecraft;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class class_6012<E> {
    /**
     * Entries carry no weights and there is no random pick here, unlike the game's Pool.
     */
    private final List<E> entries;

    private class_6012(List<E> entries) {
        this.entries = entries;
    }

    /** empty */
    public static <E> class_6012<E> method_34990() {
        return new class_6012<>(Collections.emptyList());
    }

    /** A pool of the given entries. */
    public static <E> class_6012<E> of(List<E> entries) {
        return new class_6012<>(new ArrayList<>(entries));
    }

    public List<E> entries() {
        return Collections.unmodifiableList(entries);
    }

    public boolean isEmpty() {
        return entries.isEmpty();
    }
}
