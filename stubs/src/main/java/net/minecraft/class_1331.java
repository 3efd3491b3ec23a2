// Stand-in for Minecraft 1.20.1 (intermediary names): FlightMoveControl.
package net.minecraft;

public class class_1331 extends class_1335 {
}
