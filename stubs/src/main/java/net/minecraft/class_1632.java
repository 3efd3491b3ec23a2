// Stand-in for Minecraft 1.20.1 (intermediary names): VindicatorEntity.
package net.minecraft;

public class class_1632 extends class_1543 {
}
