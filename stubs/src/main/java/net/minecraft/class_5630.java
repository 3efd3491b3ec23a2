// Stand-in for Minecraft 1.20.1 (intermediary names): StackReference.
package net.minecraft;

public interface class_5630 {
    /** The stack referred to. */
    class_1799 get();

    /** set: returns whether the stack was accepted. */
    boolean method_32332(class_1799 stack);
}
