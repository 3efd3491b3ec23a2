// Stand-in for Minecraft 1.20.1 (intermediary names): RegistryKeys.
package net.minecraft;

/** RegistryKeys */
public class class_7924 {
}
