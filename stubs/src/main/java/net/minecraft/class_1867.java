// Stand-in for Minecraft 1.20.1 (intermediary names): ShapelessRecipe.
package net.minecraft;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import java.util.ArrayList;
import java.util.List;

/** ShapelessRecipe: its ingredients anywhere in the grid, each taken by one stack, and nothing else there. */
public class class_1867 implements class_3955 {
    /**
     * Reads {"ingredients": [{"item": id} or [{"item": id}, ...] (any of them), ...], "result": {"item": id, "count": n},
     * "category": name}; an ingredient of an item the game does not know fails the recipe.
     */
    public static final class_1865<class_1867> SERIALIZER = (id, json) -> {
        class_7710 category = class_7710.field_40254;
        for (class_7710 value : class_7710.values()) {
            if (json.has("category") && value.method_15434().equals(json.get("category").getAsString())) category = value;
        }
        List<class_1856> ingredients = new ArrayList<>();
        // Unlike the game, an empty or over-nine ingredient list is accepted, only "item" entries
        // are read with no "tag", and no "group" is kept.
        for (JsonElement ingredient : json.getAsJsonArray("ingredients")) {
            JsonArray options = ingredient.isJsonArray() ? ingredient.getAsJsonArray() : new JsonArray();
            if (!ingredient.isJsonArray()) options.add(ingredient);
            class_1792[] items = new class_1792[options.size()];
            for (int i = 0; i < items.length; i++) items[i] = item(options.get(i).getAsJsonObject());
            ingredients.add(class_1856.method_8091(items));
        }
        JsonObject result = json.getAsJsonObject("result");
        class_1799 output = new class_1799(item(result), result.has("count") ? result.get("count").getAsInt() : 1);
        return new class_1867(id, category, output, ingredients);
    };

    static {
        // Registered only when this class first loads, whereas the game registers it among its own
        // recipe serializers.
        class_2378.method_10230(class_7923.field_41189, new class_2960("crafting_shapeless"), SERIALIZER);
    }

    private final class_2960 id;
    private final class_7710 category;
    private final class_1799 output;
    private final List<class_1856> input;

    public class_1867(class_2960 id, class_7710 category, class_1799 output, List<class_1856> input) {
        this.id = id;
        this.category = category;
        this.output = output;
        this.input = input;
    }

    private static class_1792 item(JsonObject json) {
        if (!json.has("item")) throw new JsonParseException("Expected item");
        class_2960 itemId = new class_2960(json.get("item").getAsString());
        if (!class_7923.field_41178.method_10250(itemId)) throw new JsonParseException("Unknown item '" + itemId + "'");
        return class_7923.field_41178.method_10223(itemId);
    }

    /** matches: as many stacks in the grid as ingredients, each ingredient taking a stack of its own. */
    @Override
    public boolean method_8115(class_8566 inventory, class_1937 world) {
        List<class_1856> left = new ArrayList<>(input);
        // Each stack takes the first ingredient that accepts it, with no search for another
        // pairing, unlike the game's recipe matcher.
        for (class_1799 stack : inventory.getInputStacks()) {
            if (stack.method_7960()) continue;
            int match = -1;
            for (int i = 0; i < left.size() && match < 0; i++) {
                if (left.get(i).test(stack)) match = i;
            }
            if (match < 0) return false;
            left.remove(match);
        }
        return left.isEmpty();
    }

    @Override
    public class_1799 method_8116(class_8566 inventory, class_5455 registryManager) {
        return output.method_7972();
    }

    @Override
    public boolean method_8113(int width, int height) {
        return width * height >= input.size();
    }

    @Override
    public class_1799 method_8110(class_5455 registryManager) {
        return output;
    }

    @Override
    public class_2371<class_1856> method_8117() {
        class_2371<class_1856> ingredients = class_2371.method_10213(input.size(), class_1856.field_9017);
        for (int i = 0; i < input.size(); i++) ingredients.set(i, input.get(i));
        return ingredients;
    }

    @Override
    public class_2960 method_8114() {
        return id;
    }

    @Override
    public class_1865<?> method_8119() {
        return SERIALIZER;
    }

    @Override
    public class_7710 getCategory() {
        return category;
    }
}
