// Stand-in for Minecraft 1.20.1 (intermediary names): goal (mob, double, boolean).
package net.minecraft;

public class class_1396 extends class_1352 {
}
