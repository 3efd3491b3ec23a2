// Stand-in for Minecraft 1.20.1 (intermediary names): ClickEvent.
package net.minecraft;

/** ClickEvent */
public class class_2558 {
    /** ClickEvent.Action */
    public static enum class_2559 {
        field_11750;
    }
}
