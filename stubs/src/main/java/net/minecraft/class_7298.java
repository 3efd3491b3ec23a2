// Stand-in for Minecraft 1.20.1 (intermediary names): AllayEntity.
package net.minecraft;

public class class_7298 extends class_1314 {
}
