// Stand-in for Minecraft 1.20.1 (intermediary names): RecipeBook.
package net.minecraft;

public class class_3439 {
}
