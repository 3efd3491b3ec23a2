// Stand-in for Minecraft 1.20.1 (intermediary names): MovementType.
package net.minecraft;

public enum class_1313 {
    /**
     * Only one constant, where the game's MovementType has several.
     */
    field_6308;
}
