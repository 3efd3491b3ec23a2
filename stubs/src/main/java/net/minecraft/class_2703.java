// Stand-in for Minecraft 1.20.1 (intermediary names): PlayerListS2CPacket.
package net.minecraft;

/** PlayerListS2CPacket */
public class class_2703 implements class_2596<class_2602> {
    /** PlayerListS2CPacket.Action */
    public static enum class_5893 {
        field_29139;
    }
}
