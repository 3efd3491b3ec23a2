// Stand-in for Minecraft 1.20.1 (intermediary names): WardenEntity.
package net.minecraft;

public class class_7260 extends class_1588 {
}
