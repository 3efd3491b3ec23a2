// Stand-in for Minecraft 1.20.1 (intermediary names): Profiler.
package net.minecraft;

/** Profiler */
public interface class_3695 {
}
