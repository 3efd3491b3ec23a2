// Stand-in for Minecraft 1.20.1 (intermediary names): ArrowEntity.
package net.minecraft;

public class class_1667 extends class_1665 {
}
