// Stand-in for Minecraft 1.20.1 (intermediary names): LookAroundGoal.
package net.minecraft;

public class class_1376 extends class_1352 {
}
