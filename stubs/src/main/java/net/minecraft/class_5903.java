// Stand-in for Minecraft 1.20.1 (intermediary names): SubtitleS2CPacket.
package net.minecraft;

/** SubtitleS2CPacket */
public class class_5903 implements class_2596<class_2602> {
}
