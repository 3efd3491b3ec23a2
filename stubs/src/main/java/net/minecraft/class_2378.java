// Stand-in for Minecraft 1.20.1 (intermediary names): Registry.
package net.minecraft;

/** Registry */
public interface class_2378<T> {
}
