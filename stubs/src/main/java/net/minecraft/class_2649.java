// Stand-in for Minecraft 1.20.1 (intermediary names): InventoryS2CPacket.
package net.minecraft;

/** InventoryS2CPacket */
public class class_2649 implements class_2596<class_2602> {
}
