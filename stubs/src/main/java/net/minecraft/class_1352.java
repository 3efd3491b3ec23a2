// Stand-in for Minecraft 1.20.1 (intermediary names): Goal.
package net.minecraft;

public abstract class class_1352 {
    public static enum class_4134 {
        field_18405, field_18406, field_18407;
    }
}
