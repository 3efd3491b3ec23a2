// Stand-in for Minecraft 1.20.1 (intermediary names): BlockMirror.
package net.minecraft;

public enum class_2415 {
    field_11302;
}
