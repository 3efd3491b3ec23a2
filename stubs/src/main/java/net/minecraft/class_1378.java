// Stand-in for Minecraft 1.20.1 (intermediary names): SwimAroundGoal? (mob, speed, chance).
package net.minecraft;

public class class_1378 extends class_1352 {
}
