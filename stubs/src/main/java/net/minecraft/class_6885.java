// Stand-in for Minecraft 1.20.1 (intermediary names): RegistryEntryList.
package net.minecraft;

/** RegistryEntryList */
public interface class_6885<T> {
}
