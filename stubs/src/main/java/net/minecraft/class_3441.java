// Stand-in for Minecraft 1.20.1 (intermediary names): ServerRecipeBook.
package net.minecraft;

public class class_3441 extends class_3439 {
}
