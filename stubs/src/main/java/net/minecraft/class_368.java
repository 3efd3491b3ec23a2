// Stand-in for Minecraft 1.20.1 (intermediary names): Toast.
package net.minecraft;

/** Toast: a notification in the corner; draw returns whether it is still shown. */
public interface class_368 {
    /** draw: startTime is the time the toast has been shown, in milliseconds. */
    class_369 method_1986(class_332 context, class_374 manager, long startTime);

    /** getWidth */
    default int getWidth() {
        return 160;
    }

    /** getHeight */
    default int getHeight() {
        return 32;
    }

    /** Toast.Visibility */
    public enum class_369 {
        /** hide */
        field_2209,
        /** show */
        field_2210;
    }
}
