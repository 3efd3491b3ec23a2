// Stand-in for Minecraft 1.20.1 (intermediary names): RecipeInputInventory.
package net.minecraft;

public interface class_8566 extends class_1263 {
}
