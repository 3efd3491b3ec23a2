// Stand-in for Minecraft 1.20.1 (intermediary names): RegistryEntry.
package net.minecraft;

/** RegistryEntry */
public interface class_6880<T> {
    /** RegistryEntry.Reference */
    public static class class_6883<T> implements class_6880<T> {
    }
}
