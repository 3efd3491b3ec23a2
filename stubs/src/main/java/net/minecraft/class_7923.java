// Stand-in for Minecraft 1.20.1 (intermediary names): Registries.
package net.minecraft;

/** Registries */
public class class_7923 {
}
