// Stand-in for Minecraft 1.20.1 (intermediary names): ServerRecipeBook.
package net.minecraft;

import java.util.Collection;

public class class_3441 extends class_3439 {
    /** unlockRecipes: unlocks the recipes not yet known; returns how many were new. */
    public int method_14903(Collection<class_1860<?>> recipes, class_3222 player) {
        int count = 0;
        for (class_1860<?> recipe : recipes) {
            class_2960 id = recipe.method_8114();
            // Minecraft's book also skips recipes hidden from the book and sends the new unlocks
            // to the player; here neither happens.
            if (this.field_15295.add(id)) {
                this.field_15300.add(id);
                count++;
            }
        }
        return count;
    }

    /** sendInitRecipesPacket: the book's state goes to the player's client; in one process it is shared as it is. */
    public void method_14904(class_3222 player) {
    }
}
