// Stand-in for Minecraft 1.20.1 (intermediary names): RecipeType.
package net.minecraft;

public interface class_3956<T extends class_1860<?>> {
    /** CRAFTING. */
    class_3956<class_3955> field_17545 = class_3956.create("crafting");
    /** SMELTING. */
    class_3956<class_3861> field_17546 = class_3956.create("smelting");

    /** A recipe type named by its id path. */
    static <T extends class_1860<?>> class_3956<T> create(String id) {
        // Not registered anywhere here, unlike the game's RecipeType.register.
        return new class_3956<T>() {
            @Override
            public String toString() {
                return id;
            }
        };
    }
}
