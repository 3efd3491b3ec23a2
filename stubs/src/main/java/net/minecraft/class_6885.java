// Stand-in for Minecraft 1.20.1 (intermediary names): RegistryEntryList.
package net.minecraft;

import java.util.List;

/** RegistryEntryList: a list of registry entries (e.g. the entries of a tag). */
public interface class_6885<T> extends Iterable<class_6880<T>> {
    /** The entries, in order. */
    List<class_6880<T>> entries();

    /** A fixed list of entries. */
    static <T> class_6885<T> of(List<class_6880<T>> entries) {
        List<class_6880<T>> copy = List.copyOf(entries);
        return new class_6885<T>() {
            @Override public List<class_6880<T>> entries() { return copy; }
            @Override public java.util.Iterator<class_6880<T>> iterator() { return copy.iterator(); }
        };
    }
}
