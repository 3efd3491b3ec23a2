// Stand-in for Minecraft 1.20.1 (intermediary names): MessageType.
package net.minecraft;

/** MessageType: how a chat message is shown. */
public class class_2556 {
    /** MessageType.Parameters: the type and the sender's name. */
    public static class class_7602 {
    }
}
