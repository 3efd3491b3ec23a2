// Stand-in for Minecraft 1.20.1 (intermediary names): RecipeManager.
package net.minecraft;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;

public class class_1863 {
    private final Map<class_3956<?>, Map<class_2960, class_1860<?>>> recipes = new HashMap<>();
    private final Map<class_2960, class_1860<?>> recipesById = new LinkedHashMap<>();

    /**
     * The data packs' recipes (data/<namespace>/recipes/<path>.json, under the id <namespace>:<path>) are read and applied,
     * as the game's data loading does.
     */
    public void load(class_3300 resourceManager) {
        Map<class_2960, JsonElement> map = new LinkedHashMap<>();
        resourceManager.method_14488("recipes", id -> id.method_12832().endsWith(".json")).forEach((id, resource) -> {
            String path = id.method_12832();
            try (java.io.Reader reader = new java.io.InputStreamReader(resource.method_14482(), java.nio.charset.StandardCharsets.UTF_8)) {
                map.put(new class_2960(id.method_12836(), path.substring("recipes/".length(), path.length() - ".json".length())),
                        com.google.gson.JsonParser.parseReader(reader));
            } catch (java.io.IOException | JsonParseException e) {
                System.err.println("Couldn't parse data file " + id + ": " + e.getMessage());
            }
        });
        method_20705(map, resourceManager, class_3695.DUMMY);
    }

    /** apply: loads the recipes from their JSON forms (id -> JSON); entries that fail to parse are skipped. */
    protected void method_20705(Map<class_2960, JsonElement> map, class_3300 resourceManager, class_3695 profiler) {
        this.recipes.clear();
        this.recipesById.clear();
        for (Map.Entry<class_2960, JsonElement> entry : map.entrySet()) {
            try {
                this.add(method_17720(entry.getKey(), entry.getValue().getAsJsonObject()));
            } catch (IllegalArgumentException | IllegalStateException | JsonParseException e) {
                // Printed to standard error here, where the game logs it.
                System.err.println("Parsing error loading recipe " + entry.getKey() + ": " + e.getMessage());
            }
        }
    }

    /** Adds one recipe (the server's loading and the launcher use this). */
    public void add(class_1860<?> recipe) {
        this.recipes.computeIfAbsent(recipe.getType(), type -> new LinkedHashMap<>()).put(recipe.method_8114(), recipe);
        this.recipesById.put(recipe.method_8114(), recipe);
    }

    /** deserialize: reads "type" and hands the JSON to that recipe serializer. */
    public static class_1860<?> method_17720(class_2960 id, JsonObject json) {
        if (!json.has("type")) {
            throw new JsonParseException("Missing type, expected to find a string");
        }
        class_2960 type = new class_2960(json.get("type").getAsString());
        class_1865<?> serializer = class_7923.field_41189.method_10223(type);
        if (serializer == null) {
            throw new JsonParseException("Invalid or unsupported recipe type '" + type + "'");
        }
        return serializer.read(id, json);
    }

    /** getFirstMatch. */
    @SuppressWarnings("unchecked")
    public <C extends class_1263, T extends class_1860<C>> Optional<T> method_8132(class_3956<T> type, C inventory, class_1937 world) {
        Map<class_2960, class_1860<?>> ofType = this.recipes.getOrDefault(type, Map.of());
        for (class_1860<?> recipe : ofType.values()) {
            T typed = (T) recipe;
            if (typed.method_8115(inventory, world)) {
                return Optional.of(typed);
            }
        }
        return Optional.empty();
    }

    /** get. */
    public Optional<? extends class_1860<?>> method_8130(class_2960 id) {
        return Optional.ofNullable(this.recipesById.get(id));
    }

    /** values. */
    public Collection<class_1860<?>> method_8126() {
        List<class_1860<?>> all = new ArrayList<>();
        for (Map<class_2960, class_1860<?>> ofType : this.recipes.values()) {
            all.addAll(ofType.values());
        }
        return all;
    }
}
