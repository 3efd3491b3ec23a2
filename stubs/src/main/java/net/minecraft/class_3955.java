// Stand-in for Minecraft 1.20.1 (intermediary names): CraftingRecipe.
package net.minecraft;

public interface class_3955 extends class_1860<class_8566> {
    @Override
    default class_3956<?> getType() {
        return class_3956.field_17545;
    }

    /** The recipe book category. */
    class_7710 getCategory();
}
