// Stand-in for Minecraft 1.20.1 (intermediary names): Drawable.
package net.minecraft;

/** Drawable: draws itself each frame. */
@FunctionalInterface
public interface class_4068 {
    /** render */
    void method_25394(class_332 context, int mouseX, int mouseY, float delta);
}
