// Stand-in for Minecraft 1.20.1 (intermediary names): SpecialCraftingRecipe.
package net.minecraft;

/**
 * Not hidden from the recipe book, unlike the game's.
 */
public abstract class class_1852 implements class_3955 {
    private final class_2960 id;
    private final class_7710 category;

    public class_1852(class_2960 id, class_7710 category) {
        this.id = id;
        this.category = category;
    }

    @Override
    public class_2960 method_8114() {
        return this.id;
    }

    @Override
    public class_7710 getCategory() {
        return this.category;
    }

    /** Special recipes have no fixed output. */
    @Override
    public class_1799 method_8110(class_5455 registryManager) {
        return class_1799.field_8037;
    }
}
