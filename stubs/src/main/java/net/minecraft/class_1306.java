// Stand-in for Minecraft 1.20.1 (intermediary names): Arm.
package net.minecraft;

public enum class_1306 {
    /**
     * The game's enum has two constants, left and right.
     */
    field_6183;
}
