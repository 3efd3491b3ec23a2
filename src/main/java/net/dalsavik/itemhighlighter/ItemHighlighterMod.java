/*
 * Entry point that logs two startup messages and provides id() for building identifiers under the
 * item_highlighter namespace.
 */
package net.dalsavik.itemhighlighter;

import net.fabricmc.api.ModInitializer;
import net.minecraft.class_2960;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ItemHighlighterMod implements ModInitializer {
    public static final String MOD_ID = "item_highlighter";
    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

    @Override
    public void onInitialize() {
        LOGGER.info("Initializing Item Highlighter (Minecraft 1.20.1 Fabric)...");
        LOGGER.info("New item inventory highlight outline active!");
    }

    /**
     * Builds a class_2960 from MOD_ID and the given path; for example, id("glow") pairs
     * "item_highlighter" with "glow".
     */
    public static class_2960 id(String path) {
        return new class_2960(MOD_ID, path);
    }
}
