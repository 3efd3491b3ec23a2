// Stand-in for Minecraft 1.20.1 (intermediary names): CaveSpiderEntity.
package net.minecraft;

public class class_1549 extends class_1628 {
}
