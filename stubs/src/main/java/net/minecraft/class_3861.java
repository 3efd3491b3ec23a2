// Stand-in for Minecraft 1.20.1 (intermediary names): SmeltingRecipe.
package net.minecraft;

public class class_3861 implements class_1860<class_1263> {
}
