// Stand-in for Minecraft 1.20.1 (intermediary names): CraftingInventory.
package net.minecraft;

public class class_1715 implements class_8566 {
}
