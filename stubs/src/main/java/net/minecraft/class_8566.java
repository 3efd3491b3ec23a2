// Stand-in for Minecraft 1.20.1 (intermediary names): RecipeInputInventory.
package net.minecraft;

import java.util.List;

public interface class_8566 extends class_1263 {
    /** The grid's width. */
    int getWidth();

    /** The grid's height. */
    int getHeight();

    /** The input stacks, row by row. */
    List<class_1799> getInputStacks();
}
