// Stand-in for Minecraft 1.20.1 (intermediary names): AquaticMoveControl.
package net.minecraft;

public class class_5757 extends class_1335 {
}
