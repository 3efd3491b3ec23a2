// Stand-in for Minecraft 1.20.1 (intermediary names): BlockEntityType.
package net.minecraft;

public class class_2591<T extends class_2586> {
}
