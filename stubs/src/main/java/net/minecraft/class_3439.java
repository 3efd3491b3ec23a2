// Stand-in for Minecraft 1.20.1 (intermediary names): RecipeBook.
package net.minecraft;

import java.util.LinkedHashSet;
import java.util.Set;

public class class_3439 {
    /** recipes: the unlocked recipe ids. */
    protected final Set<class_2960> field_15295 = new LinkedHashSet<>();
    /** toBeDisplayed: unlocked ids not yet shown as new. */
    protected final Set<class_2960> field_15300 = new LinkedHashSet<>();

    public class_3439() {
    }

    /** contains: whether the recipe is unlocked. */
    public boolean method_14878(class_1860<?> recipe) {
        return this.field_15295.contains(recipe.method_8114());
    }
}
