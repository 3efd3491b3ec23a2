// Stand-in for Minecraft 1.20.1 (intermediary names): PathNodeType.
package net.minecraft;

public enum class_7 {
    field_18, field_4;
}
