// Stand-in for Minecraft 1.20.1 (intermediary names): UseAction.
package net.minecraft;

/**
 * Lacks the game's spyglass, horn and brush actions.
 */
public enum class_1839 {
    /** NONE, EAT, DRINK, BLOCK, BOW, SPEAR, CROSSBOW. */
    field_8952, field_8950, field_8946, field_8949, field_8953, field_8951, field_8947;
}
