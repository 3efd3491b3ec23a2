// Stand-in for Minecraft 1.20.1 (intermediary names): DoubleBlockHalf.
package net.minecraft;

public enum class_2756 implements class_3542 {
    field_12607, field_12609;
}
