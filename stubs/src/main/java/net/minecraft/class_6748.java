// Stand-in for Minecraft 1.20.1 (intermediary names): Blender.
package net.minecraft;

public class class_6748 {
    /** The blender that leaves terrain unchanged. */
    public static final class_6748 EMPTY = new class_6748();
}
