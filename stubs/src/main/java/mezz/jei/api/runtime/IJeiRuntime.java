// Stand-in for JEI: IJeiRuntime (JEI while the game runs, handed to the plugins).
package mezz.jei.api.runtime;

import mezz.jei.api.recipe.IRecipeManager;

public interface IJeiRuntime {
    IRecipeManager getRecipeManager();
}
