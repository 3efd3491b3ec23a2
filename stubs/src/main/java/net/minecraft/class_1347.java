// Stand-in for Minecraft 1.20.1 (intermediary names): SwimGoal.
package net.minecraft;

public class class_1347 extends class_1352 {
}
