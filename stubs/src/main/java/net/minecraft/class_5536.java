// Stand-in for Minecraft 1.20.1 (intermediary names): ClickType.
package net.minecraft;

public enum class_5536 {
    /** LEFT, RIGHT. */
    field_27013, field_27014;
}
