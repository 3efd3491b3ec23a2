// Stand-in for Minecraft 1.20.1 (intermediary names): PersistentState.
package net.minecraft;

/** PersistentState */
public abstract class class_18 {
}
