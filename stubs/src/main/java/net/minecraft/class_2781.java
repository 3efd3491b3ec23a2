// Stand-in for Minecraft 1.20.1 (intermediary names): EntityAttributesS2CPacket.
package net.minecraft;

/** EntityAttributesS2CPacket */
public class class_2781 implements class_2596<class_2602> {
}
