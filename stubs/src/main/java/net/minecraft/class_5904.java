// Stand-in for Minecraft 1.20.1 (intermediary names): TitleS2CPacket.
package net.minecraft;

/** TitleS2CPacket */
public class class_5904 implements class_2596<class_2602> {
}
