// Stand-in for Minecraft 1.20.1 (intermediary names): EntityVelocityUpdateS2CPacket.
package net.minecraft;

/** EntityVelocityUpdateS2CPacket */
public class class_2743 implements class_2596<class_2602> {
}
