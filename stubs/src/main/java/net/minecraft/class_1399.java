// Stand-in for Minecraft 1.20.1 (intermediary names): RevengeGoal.
package net.minecraft;

public class class_1399 extends class_1352 {
}
