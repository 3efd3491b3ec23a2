// Stand-in for Minecraft 1.20.1 (intermediary names): VexEntity.
package net.minecraft;

public class class_1634 extends class_1588 {
}
