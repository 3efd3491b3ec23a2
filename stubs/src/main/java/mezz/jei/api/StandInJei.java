// Stand-in for JEI: the part of JEI that loads the plugins (used by the stand-in launcher); keeps what they register.
package mezz.jei.api;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Stream;

import mezz.jei.api.recipe.IRecipeLookup;
import mezz.jei.api.recipe.IRecipeManager;
import mezz.jei.api.recipe.RecipeType;
import mezz.jei.api.registration.IRecipeRegistration;
import mezz.jei.api.runtime.IJeiRuntime;

public final class StandInJei implements IRecipeRegistration, IRecipeManager, IJeiRuntime {
    private final List<IModPlugin> plugins;
    private final Map<RecipeType<?>, List<Object>> recipes = new LinkedHashMap<>();
    private final Map<RecipeType<?>, Set<Object>> hidden = new LinkedHashMap<>();

    public StandInJei(List<? extends IModPlugin> plugins) {
        this.plugins = new ArrayList<>(plugins);
    }

    /** Calls each plugin's registration methods, in order; what they add is kept here. */
    public void registerPlugins() {
        // Only registerRecipes runs here, while JEI first calls the plugins' other registration
        // steps, such as registerCategories.
        for (IModPlugin plugin : plugins) {
            plugin.registerRecipes(this);
        }
    }

    /** Hands the runtime to each plugin, once the game is running. */
    public void startRuntime() {
        for (IModPlugin plugin : plugins) {
            plugin.onRuntimeAvailable(this);
        }
    }

    public void stopRuntime() {
        for (IModPlugin plugin : plugins) {
            plugin.onRuntimeUnavailable();
        }
    }

    /** Recipes of a type, as registered by plugins or by the launcher for the game's own types. */
    @Override
    public <T> void addRecipes(RecipeType<T> recipeType, List<T> list) {
        recipes.computeIfAbsent(recipeType, type -> new ArrayList<>()).addAll(list);
    }

    @Override
    public IRecipeManager getRecipeManager() {
        return this;
    }

    @Override
    public <R> IRecipeLookup<R> createRecipeLookup(RecipeType<R> recipeType) {
        return new Lookup<>(recipeType, false);
    }

    @Override
    public <T> void hideRecipes(RecipeType<T> recipeType, Collection<T> list) {
        hidden.computeIfAbsent(recipeType, type -> new LinkedHashSet<>()).addAll(list);
    }

    @Override
    public <T> void unhideRecipes(RecipeType<T> recipeType, Collection<T> list) {
        Set<Object> set = hidden.get(recipeType);
        if (set != null) {
            set.removeAll(list);
        }
    }

    private final class Lookup<R> implements IRecipeLookup<R> {
        private final RecipeType<R> type;
        private final boolean includeHidden;

        private Lookup(RecipeType<R> type, boolean includeHidden) {
            this.type = type;
            this.includeHidden = includeHidden;
        }

        @Override
        public IRecipeLookup<R> includeHidden() {
            return new Lookup<>(type, true);
        }

        @Override
        @SuppressWarnings("unchecked")
        public Stream<R> get() {
            // Recipes come back in the order they were added, duplicates included; hiding matches
            // by equals, so hiding a recipe hides every equal copy of it.
            List<Object> list = recipes.getOrDefault(type, List.of());
            Set<Object> hiddenSet = hidden.getOrDefault(type, Set.of());
            return list.stream().filter(recipe -> includeHidden || !hiddenSet.contains(recipe)).map(recipe -> (R) recipe);
        }
    }
}
