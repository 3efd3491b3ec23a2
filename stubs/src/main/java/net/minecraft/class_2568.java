// Stand-in for Minecraft 1.20.1 (intermediary names): HoverEvent.
package net.minecraft;

/** HoverEvent */
public class class_2568 {
    /** HoverEvent.Action */
    public static class class_5247<T> {
    }
    /** HoverEvent.ItemStackContent */
    public static class class_5249 {
    }
}
