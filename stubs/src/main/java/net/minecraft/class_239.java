// Stand-in for Minecraft 1.20.1 (intermediary names): HitResult.
package net.minecraft;

/** HitResult */
public abstract class class_239 {
    /** HitResult.Type */
    public static enum class_240 {
        field_1332, field_1333;
    }
}
