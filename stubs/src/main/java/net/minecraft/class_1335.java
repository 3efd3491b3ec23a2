// Stand-in for Minecraft 1.20.1 (intermediary names): MoveControl.
package net.minecraft;

public class class_1335 {
    public static enum class_1336 {
        field_6378;
    }
}
