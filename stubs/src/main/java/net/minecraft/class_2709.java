// Stand-in for Minecraft 1.20.1 (intermediary names): PositionFlag.
package net.minecraft;

/** PositionFlag: which coordinates of a teleport are relative (the files name the type only, in flag sets). */
public enum class_2709 {
    /**
     * No constants, unlike the game's five.
     */
    ;
}
