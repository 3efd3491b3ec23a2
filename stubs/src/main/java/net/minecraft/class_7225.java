// Stand-in for Minecraft 1.20.1 (intermediary names): RegistryEntryLookup.
package net.minecraft;

/** RegistryEntryLookup */
public interface class_7225<T> {
}
