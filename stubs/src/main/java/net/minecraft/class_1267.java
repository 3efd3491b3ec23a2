// Stand-in for Minecraft 1.20.1 (intermediary names): Difficulty.
package net.minecraft;

public enum class_1267 {
    /** PEACEFUL */
    field_5801,
    /** EASY */
    field_5805,
    /** NORMAL */
    field_5802,
    /** HARD */
    field_5807;
}
