// Stand-in for Minecraft 1.20.1 (intermediary names): CraftingScreenHandler.
package net.minecraft;

public class class_1714 extends class_1703 {
}
