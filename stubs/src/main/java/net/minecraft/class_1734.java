// Stand-in for Minecraft 1.20.1 (intermediary names): CraftingResultSlot.
package net.minecraft;

public class class_1734 extends class_1735 {
}
