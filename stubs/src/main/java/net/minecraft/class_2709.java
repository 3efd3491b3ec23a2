// Stand-in for Minecraft 1.20.1 (intermediary names): PositionFlag.
package net.minecraft;

/** PositionFlag */
public enum class_2709 {
    ;
}
