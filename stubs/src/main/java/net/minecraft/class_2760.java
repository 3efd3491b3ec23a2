// Stand-in for Minecraft 1.20.1 (intermediary names): BlockHalf.
package net.minecraft;

public enum class_2760 implements class_3542 {
    field_12619;
}
