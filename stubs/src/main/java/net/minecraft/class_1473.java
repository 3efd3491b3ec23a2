// Stand-in for Minecraft 1.20.1 (intermediary names): SnowGolemEntity.
package net.minecraft;

public class class_1473 extends class_1314 {
}
