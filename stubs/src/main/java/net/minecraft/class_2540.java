// Stand-in for Minecraft 1.20.1 (intermediary names): PacketByteBuf.
package net.minecraft;

/** PacketByteBuf */
public class class_2540 {
}
