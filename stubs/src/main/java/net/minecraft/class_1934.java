// Stand-in for Minecraft 1.20.1 (intermediary names): GameMode.
package net.minecraft;

public enum class_1934 implements class_3542 {
    field_9215, field_9216, field_9220;
}
