// Stand-in for Minecraft 1.20.1 (intermediary names): MeleeAttackGoal.
package net.minecraft;

public class class_1366 extends class_1352 {
}
