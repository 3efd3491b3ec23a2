// Stand-in for Minecraft 1.20.1 (intermediary names): Monster.
package net.minecraft;

/** Monster: marks hostile mobs. */
public interface class_1569 {
}
