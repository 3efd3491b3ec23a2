// Stand-in for Minecraft 1.20.1 (intermediary names): EquipmentSlot.
package net.minecraft;

public enum class_1304 {
    field_6173, field_6171, field_6166, field_6172, field_6174, field_6169;
    public static enum class_1305 {
        field_6177, field_6178;
    }
}
