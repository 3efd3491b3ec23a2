// Stand-in for Minecraft 1.20.1 (intermediary names): BlockPositionSource.
package net.minecraft;

public class class_5707 implements class_5716 {
}
