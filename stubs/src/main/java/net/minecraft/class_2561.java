// Stand-in for Minecraft 1.20.1 (intermediary names): Text.
package net.minecraft;

/** Text */
public interface class_2561 extends class_5348 {
    /** Text.Serializer */
    public static class class_2562 {
    }
}
