// Stand-in for Minecraft 1.20.1 (intermediary names): ChestBlockEntity.
package net.minecraft;

public class class_2595 extends class_2621 {
}
