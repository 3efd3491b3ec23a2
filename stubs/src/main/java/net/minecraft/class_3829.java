// Stand-in for Minecraft 1.20.1 (intermediary names): Clearable.
package net.minecraft;

public interface class_3829 {
    /** clear. */
    void method_5448();
}
