// Stand-in for Minecraft 1.20.1 (intermediary names): CraftingResultInventory.
package net.minecraft;

public class class_1731 implements class_1263 {
}
