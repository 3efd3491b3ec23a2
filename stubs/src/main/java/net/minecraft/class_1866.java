// Stand-in for Minecraft 1.20.1 (intermediary names): SpecialRecipeSerializer.
package net.minecraft;

import com.google.gson.JsonObject;

/**
 * Unlike the game's serializer, there is no network packet read or write.
 */
public class class_1866<T extends class_3955> implements class_1865<T> {
    private final Factory<T> factory;

    public class_1866(Factory<T> factory) {
        this.factory = factory;
    }

    @Override
    public T read(class_2960 id, JsonObject json) {
        class_7710 category = class_7710.field_40251;
        if (json.has("category")) {
            String name = json.get("category").getAsString();
            for (class_7710 value : class_7710.values()) {
                if (value.method_15434().equals(name)) {
                    category = value;
                }
            }
        }
        return this.factory.create(id, category);
    }

    @FunctionalInterface
    public interface Factory<T extends class_3955> {
        T create(class_2960 id, class_7710 category);
    }
}
