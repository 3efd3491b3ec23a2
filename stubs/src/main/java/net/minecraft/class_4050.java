// Stand-in for Minecraft 1.20.1 (intermediary names): EntityPose.
package net.minecraft;

public enum class_4050 {
    field_18079;
}
