// Stand-in for Minecraft 1.20.1 (intermediary names): CraftingRecipeCategory.
package net.minecraft;

public enum class_7710 implements class_3542 {
    field_40251, field_40252, field_40253, field_40254;
}
