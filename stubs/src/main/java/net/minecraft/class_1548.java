// Stand-in for Minecraft 1.20.1 (intermediary names): CreeperEntity.
package net.minecraft;

public class class_1548 extends class_1588 {
}
