// Stand-in for Minecraft 1.20.1 (intermediary names): DolphinEntity.
package net.minecraft;

public class class_1433 extends class_1480 {
}
