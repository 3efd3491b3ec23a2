// Stand-in for Minecraft 1.20.1 (intermediary names): SlotActionType.
package net.minecraft;

public enum class_1713 {
    /** PICKUP, QUICK_MOVE, SWAP, CLONE, THROW, QUICK_CRAFT, PICKUP_ALL. */
    field_7790, field_7794, field_7791, field_7796, field_7795, field_7789, field_7793;
}
