// Stand-in for Minecraft 1.20.1 (intermediary names): TallPlantBlock.
package net.minecraft;

public class class_2320 extends class_2261 {
}
