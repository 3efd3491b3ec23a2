// Stand-in for Minecraft 1.20.1 (intermediary names): ScreenHandlerSlotUpdateS2CPacket.
package net.minecraft;

/** ScreenHandlerSlotUpdateS2CPacket */
public class class_2653 implements class_2596<class_2602> {
}
