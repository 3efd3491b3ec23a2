// Stand-in for Minecraft 1.20.1 (intermediary names): Difficulty.
package net.minecraft;

public enum class_1267 {
    field_5801;
}
