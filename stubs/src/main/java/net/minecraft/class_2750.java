// Stand-in for Minecraft 1.20.1 (intermediary names): DoorHinge.
package net.minecraft;

public enum class_2750 implements class_3542 {
    field_12586, field_12588;
}
