// Stand-in for Minecraft 1.20.1 (intermediary names): RecipeSerializer.
package net.minecraft;

public interface class_1865<T extends class_1860<?>> {
}
