package net.dalsavik.quests.compat.jei;

import net.fabricmc.loader.api.FabricLoader;

/**
 * Safe wrapper for JEI compatibility operations.
 * Only calls into JEI classes when JEI is actually loaded.
 */
public class QuestJeiCompatHelper {
    /**
     * Null until first asked. After that it holds the loader's answer, so the mod check runs once.
     */
    private static Boolean jeiPresent = null;

    public static boolean isJeiPresent() {
        if (jeiPresent == null) {
            jeiPresent = FabricLoader.getInstance().isModLoaded("jei");
        }
        return jeiPresent;
    }

    /**
     * Updates JEI recipe visibility based on the current player's quest state.
     * Safe to call even when JEI is not present - no-op in that case.
     */
    public static void update() {
        // Checking first means QuestJeiPlugin, which uses JEI types, is never touched when JEI is
        // absent.
        if (!isJeiPresent()) return;
        try {
            QuestJeiPlugin.updateJeiVisibility();
        } catch (Throwable t) {
            // Failures from the JEI side are ignored
        }
    }
}
