// Stand-in for Minecraft 1.20.1 (intermediary names): ShulkerEntity.
package net.minecraft;

public class class_1606 extends class_1588 {
}
