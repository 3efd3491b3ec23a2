// Stand-in for Minecraft 1.20.1 (intermediary names): EntityAttributeModifier.
package net.minecraft;

public class class_1322 {
    public static enum class_1323 {
        field_6328, field_6330, field_6331;
    }
}
