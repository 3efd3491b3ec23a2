package net.dalsavik.backpack.recipe;

import net.minecraft.class_1865;
import net.minecraft.class_1866;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_7923;

/**
 * Serializers are registered when this class loads, under the dalsavik_backpack namespace.
 * Recipe data refers to them by these ids.
 */
public class ModRecipes {

    public static final class_1865<BackpackDyeRecipe> BACKPACK_DYE_SERIALIZER =
        class_2378.method_10230(class_7923.field_41189,
            new class_2960("dalsavik_backpack", "backpack_dye"),
            new class_1866<>(BackpackDyeRecipe::new)
        );

    public static final class_1865<BackpackUpgradeRecipe> BACKPACK_UPGRADE_SERIALIZER =
        class_2378.method_10230(class_7923.field_41189,
            new class_2960("dalsavik_backpack", "backpack_upgrade"),
            new class_1866<>(BackpackUpgradeRecipe::new)
        );

    /**
     * This must run during mod initialization, before recipes load, or those serializer ids will
     * be unknown.
     */
    public static void initialize() {
        // Loads the class so the serializers above get registered
    }
}
