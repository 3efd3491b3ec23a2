// Stand-in for Minecraft 1.20.1 (intermediary names): SpecialCraftingRecipe.
package net.minecraft;

public abstract class class_1852 implements class_3955 {
}
