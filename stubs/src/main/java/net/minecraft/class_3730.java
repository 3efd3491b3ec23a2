// Stand-in for Minecraft 1.20.1 (intermediary names): SpawnReason.
package net.minecraft;

public enum class_3730 {
    /**
     * Ten constants here; vanilla has more.
     */
    field_16459, field_16461, field_16462, field_16463, field_16465, field_16467, field_16469, field_16471, field_16472, field_16474;
}
