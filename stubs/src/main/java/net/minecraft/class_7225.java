// Stand-in for Minecraft 1.20.1 (intermediary names): RegistryEntryLookup.
package net.minecraft;

import java.util.Optional;

/** RegistryEntryLookup: finds the entries of one registry by key. */
public interface class_7225<T> {
    /** The entry of a key, if registered. */
    Optional<class_6880.class_6883<T>> getOptional(class_5321<T> key);
}
