// Stand-in for JEI: RecipeTypes (the recipe types of the game itself).
package mezz.jei.api.constants;

import mezz.jei.api.recipe.RecipeType;
import net.minecraft.class_2960;
import net.minecraft.class_3955;

public final class RecipeTypes {
    public static final RecipeType<class_3955> CRAFTING = new RecipeType<>(new class_2960("minecraft", "crafting"), class_3955.class);

    private RecipeTypes() {
    }
}
