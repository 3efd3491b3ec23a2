// Stand-in for Minecraft 1.20.1 (intermediary names): RegistryKey.
package net.minecraft;

/** RegistryKey */
public class class_5321<T> {
}
