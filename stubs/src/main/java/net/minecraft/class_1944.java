// Stand-in for Minecraft 1.20.1 (intermediary names): LightType.
package net.minecraft;

public enum class_1944 {
    field_9282, field_9284;
}
