// Stand-in for Minecraft 1.20.1 (intermediary names): WanderAroundFarGoal.
package net.minecraft;

public class class_1394 extends class_1352 {
}
