// Stand-in for Minecraft 1.20.1 (intermediary names): SmeltingRecipe.
package net.minecraft;

public class class_3861 implements class_1860<class_1263> {
    /** Reads {"ingredient": {"item": id}, "result": id or {"item": id, "count": n}}. */
    public static final class_1865<class_3861> SERIALIZER = (id, json) -> {
        // The game's serializer also takes a tag or a list as the ingredient and reads group,
        // category, experience and cooking time; here these are ignored.
        com.google.gson.JsonObject ingredient = json.getAsJsonObject("ingredient");
        class_1792 input = class_7923.field_41178.method_10223(new class_2960(ingredient.get("item").getAsString()));
        com.google.gson.JsonElement result = json.get("result");
        class_1799 output;
        if (result.isJsonObject()) {
            com.google.gson.JsonObject object = result.getAsJsonObject();
            int count = object.has("count") ? object.get("count").getAsInt() : 1;
            output = new class_1799(class_7923.field_41178.method_10223(new class_2960(object.get("item").getAsString())), count);
        } else {
            output = new class_1799(class_7923.field_41178.method_10223(new class_2960(result.getAsString())));
        }
        return new class_3861(id, class_1856.method_8091(input), output);
    };

    private final class_2960 id;
    private final class_1856 input;
    private final class_1799 output;

    public class_3861(class_2960 id, class_1856 input, class_1799 output) {
        this.id = id;
        this.input = input;
        this.output = output;
    }

    @Override
    public boolean method_8115(class_1263 inventory, class_1937 world) {
        return this.input.test(inventory.method_5438(0));
    }

    @Override
    public class_1799 method_8116(class_1263 inventory, class_5455 registryManager) {
        return this.output.method_7972();
    }

    @Override
    public boolean method_8113(int width, int height) {
        return true;
    }

    @Override
    public class_1799 method_8110(class_5455 registryManager) {
        return this.output;
    }

    @Override
    public class_2371<class_1856> method_8117() {
        class_2371<class_1856> ingredients = class_2371.method_10213(1, class_1856.field_9017);
        ingredients.set(0, this.input);
        return ingredients;
    }

    @Override
    public class_2960 method_8114() {
        return this.id;
    }

    @Override
    public class_1865<?> method_8119() {
        return SERIALIZER;
    }

    @Override
    public class_3956<?> getType() {
        return class_3956.field_17546;
    }
}
