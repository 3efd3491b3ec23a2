// Stand-in for Minecraft 1.20.1 (intermediary names): ResourceType.
package net.minecraft;

/** ResourceType */
public enum class_3264 {
    field_14188, field_14190;
}
