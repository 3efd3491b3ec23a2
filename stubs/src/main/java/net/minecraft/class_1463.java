// Stand-in for Minecraft 1.20.1 (intermediary names): RabbitEntity.
package net.minecraft;

public class class_1463 extends class_1429 {
}
