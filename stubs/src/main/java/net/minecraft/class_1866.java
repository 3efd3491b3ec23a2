// Stand-in for Minecraft 1.20.1 (intermediary names): SpecialRecipeSerializer.
package net.minecraft;

public class class_1866<T extends class_3955> implements class_1865<T> {
    @FunctionalInterface
    public interface Factory<T extends class_3955> {
        T create(class_2960 id, class_7710 category);
    }
}
