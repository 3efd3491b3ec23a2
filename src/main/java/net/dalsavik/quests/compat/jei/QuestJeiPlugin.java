/*
 * Keeps JEI's crafting recipe list in step with the client player's quest progress: recipes that
 * QuestRecipeGateManager reports as locked are hidden, and all others are unhidden. JEI passes its
 * runtime to onRuntimeAvailable, which stores it in a static field and runs a first pass.
 * updateJeiVisibility can then be called again whenever quest data changes. It does nothing until
 * a runtime is stored and mc.field_1724 is non-null, and onRuntimeUnavailable clears the runtime
 * so later calls stop touching JEI.
 */
package net.dalsavik.quests.compat.jei;

import java.util.ArrayList;
import java.util.List;

import mezz.jei.api.IModPlugin;
import mezz.jei.api.JeiPlugin;
import mezz.jei.api.constants.RecipeTypes;
import mezz.jei.api.recipe.IRecipeManager;
import mezz.jei.api.runtime.IJeiRuntime;

import net.dalsavik.quests.client.QuestClient;
import net.dalsavik.quests.recipe.QuestRecipeGateManager;
import net.dalsavik.quests.storage.PlayerQuestData;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1860;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_3955;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * JEI integration for the Quest Codex.
 * Registered as a JEI plugin via {@link JeiPlugin} annotation.
 * Hides crafting recipes that are locked behind quest completion.
 */
@Environment(EnvType.CLIENT)
@JeiPlugin
public class QuestJeiPlugin implements IModPlugin {
    private static final Logger LOGGER = LoggerFactory.getLogger("QuestJeiPlugin");
    public static final class_2960 PLUGIN_UID = new class_2960("quest_codex", "jei_plugin");

    /**
     * Static so the static updateJeiVisibility can reach the runtime JEI handed to the plugin
     * instance; while null, every update returns at once.
     */
    private static IJeiRuntime jeiRuntime = null;

    @Override
    public class_2960 getPluginUid() {
        return PLUGIN_UID;
    }

    @Override
    public void onRuntimeAvailable(IJeiRuntime runtime) {
        jeiRuntime = runtime;
        updateJeiVisibility();
    }

    @Override
    public void onRuntimeUnavailable() {
        jeiRuntime = null;
    }

    /**
     * Hides or shows JEI recipe entries for the current client player's quest progress.
     * Safe to call even when JEI runtime is not yet initialised.
     */
    public static void updateJeiVisibility() {
        if (jeiRuntime == null) return;

        class_310 mc = class_310.method_1551();
        if (mc.field_1724 == null) return;

        try {
            PlayerQuestData data = QuestClient.getClientPlayerData();
            IRecipeManager recipeManager = jeiRuntime.getRecipeManager();

            List<class_3955> toHide = new ArrayList<>();
            List<class_3955> toUnhide = new ArrayList<>();

            // includeHidden lets recipes hidden by an earlier pass be checked again, so they can
            // move to toUnhide once their quest is done.
            recipeManager.createRecipeLookup(RecipeTypes.CRAFTING)
                    .includeHidden()
                    .get()
                    .forEach(recipe -> {
                        // Every crafting recipe lands in exactly one of the two lists, so each
                        // pass decides the visibility of all of them.
                        if (QuestRecipeGateManager.isRecipeLockedForData(data, (class_1860) recipe)) {
                            toHide.add(recipe);
                        } else {
                            toUnhide.add(recipe);
                        }
                    });

            if (!toHide.isEmpty()) recipeManager.hideRecipes(RecipeTypes.CRAFTING, toHide);
            if (!toUnhide.isEmpty()) recipeManager.unhideRecipes(RecipeTypes.CRAFTING, toUnhide);
        } catch (Throwable t) {
            // Only the message is logged and nothing is rethrown, so a failure here never reaches
            // the caller.
            LOGGER.warn("Failed to update JEI recipe visibility: {}", t.getMessage());
        }
    }
}
