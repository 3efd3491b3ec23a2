// Stand-in for Minecraft 1.20.1 (intermediary names): LightType.
package net.minecraft;

public enum class_1944 {
    /** SKY */
    field_9284,
    /** BLOCK */
    field_9282;
}
