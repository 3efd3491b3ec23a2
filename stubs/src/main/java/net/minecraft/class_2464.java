// Stand-in for Minecraft 1.20.1 (intermediary names): BlockRenderType.
package net.minecraft;

/**
 * Declares two constants in this stub, while Minecraft's BlockRenderType has three.
 */
public enum class_2464 {
    field_11455, field_11458;
}
