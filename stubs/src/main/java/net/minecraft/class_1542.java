// Stand-in for Minecraft 1.20.1 (intermediary names): ItemEntity.
package net.minecraft;

public class class_1542 extends class_1297 {
}
