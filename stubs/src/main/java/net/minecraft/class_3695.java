// Stand-in for Minecraft 1.20.1 (intermediary names): Profiler.
package net.minecraft;

/** Profiler: sections of work are pushed and popped (the stand-in measures nothing). */
public interface class_3695 {
    /** A profiler that records nothing. */
    class_3695 DUMMY = new class_3695() {
    };

    default void push(String location) {
    }

    default void pop() {
    }
}
