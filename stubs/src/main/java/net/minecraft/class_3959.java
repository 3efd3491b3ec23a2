// Stand-in for Minecraft 1.20.1 (intermediary names): RaycastContext.
package net.minecraft;

public class class_3959 {
    public enum class_242 {
        field_1348;
    }
    public enum class_3960 {
        field_17558;
    }
}
