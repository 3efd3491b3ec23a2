/*
 * Recolors a backpack in a crafting grid. A match needs exactly one BackpackItem, at least one
 * class_1769 item and nothing else. craft returns a one-count stack derived from the backpack,
 * with the color of the last recognized dye applied. method_8115 and method_8116 delegate to
 * matches and craft, and method_8119 ties the recipe to its registered serializer.
 */
package net.dalsavik.backpack.recipe;

import net.dalsavik.backpack.item.BackpackColor;
import net.dalsavik.backpack.item.BackpackItem;
import net.minecraft.class_1769;
import net.minecraft.class_1799;
import net.minecraft.class_1852;
import net.minecraft.class_1865;
import net.minecraft.class_1937;
import net.minecraft.class_2960;
import net.minecraft.class_5455;
import net.minecraft.class_7710;
import net.minecraft.class_8566;

public class BackpackDyeRecipe extends class_1852 {

    public BackpackDyeRecipe(class_2960 id, class_7710 category) {
        super(id, category);
    }

    public boolean matches(class_8566 inventory, class_1937 world) {
        class_1799 backpack = class_1799.field_8037;
        boolean hasDye = false;

        for (int i = 0; i < inventory.method_5439(); i++) {
            class_1799 stack = inventory.method_5438(i);
            if (stack.method_7960()) continue;

            if (stack.method_7909() instanceof BackpackItem) {
                // A second backpack rejects the grid, so two backpacks can't be dyed in one craft.
                if (!backpack.method_7960()) return false;
                backpack = stack;
            } else if (stack.method_7909() instanceof class_1769) {
                hasDye = true;
            } else {
                return false;
            }
        }

        return !backpack.method_7960() && hasDye;
    }

    public class_1799 craft(class_8566 inventory, class_5455 registryManager) {
        class_1799 backpack = class_1799.field_8037;
        // Stays DEFAULT when fromDyeItem returns null for every dye present.
        BackpackColor lastColor = BackpackColor.DEFAULT;

        // Slots are scanned in index order and each recognized dye replaces the previous one, so
        // dye A in slot 0 and dye B in slot 4 give B's color.
        for (int i = 0; i < inventory.method_5439(); i++) {
            class_1799 stack = inventory.method_5438(i);
            if (stack.method_7960()) continue;

            if (stack.method_7909() instanceof BackpackItem) {
                // There is no duplicate check here, because craft relies on matches having
                // accepted the grid first.
                backpack = stack;
            } else if (stack.method_7909() instanceof class_1769) {
                BackpackColor c = BackpackColor.fromDyeItem(stack);
                if (c != null) lastColor = c;
            }
        }

        if (backpack.method_7960()) return class_1799.field_8037;

        class_1799 result = backpack.method_7972();
        // The count is forced to 1, so even a stacked input yields one dyed backpack.
        result.method_7939(1);
        BackpackItem.setColor(result, lastColor);
        return result;
    }

    @Override
    public boolean method_8113(int width, int height) {
        // The grid needs room for a backpack and one dye, so a 1x1 grid fails and a 1x2 grid
        // passes.
        return width * height >= 2;
    }

    @Override
    public class_1865<?> method_8119() {
        return ModRecipes.BACKPACK_DYE_SERIALIZER;
    }

    @Override
    public class_1799 method_8116(class_8566 inventory, class_5455 registryManager) {
        return craft(inventory, registryManager);
    }

    @Override
    public boolean method_8115(class_8566 inventory, class_1937 world) {
        return matches(inventory, world);
    }
}
