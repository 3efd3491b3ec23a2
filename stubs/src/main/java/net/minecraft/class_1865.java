// Stand-in for Minecraft 1.20.1 (intermediary names): RecipeSerializer.
package net.minecraft;

import com.google.gson.JsonObject;

public interface class_1865<T extends class_1860<?>> {
    /** Reads the recipe with this id from its JSON form. */
    T read(class_2960 id, JsonObject json);
}
