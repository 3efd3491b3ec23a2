// Stand-in for Minecraft 1.20.1 (intermediary names): DrownedEntity.
package net.minecraft;

public class class_1551 extends class_1642 {
}
