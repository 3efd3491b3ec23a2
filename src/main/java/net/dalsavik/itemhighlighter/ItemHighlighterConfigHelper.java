/*
 * Reads and writes ItemHighlighterConfig as pretty-printed JSON in item_highlighter.json inside
 * the Fabric config directory. loadConfig returns the parsed file when it yields an object;
 * otherwise it writes defaults to disk and returns them. Both methods swallow I/O and parse
 * errors.
 */
package net.dalsavik.itemhighlighter;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.nio.file.Path;

import net.fabricmc.loader.api.FabricLoader;

public class ItemHighlighterConfigHelper {
    /**
     * With HTML escaping off, characters such as '<' or '&' are written literally instead of as
     * unicode escapes.
     */
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().disableHtmlEscaping().create();

    public static ItemHighlighterConfig loadConfig() {
        try {
            Path configDir = FabricLoader.getInstance().getConfigDir();
            File configFile = configDir.resolve("item_highlighter.json").toFile();
            
            if (configFile.exists()) {
                try (FileReader reader = new FileReader(configFile)) {
                    // Gson builds the object through the no-argument constructor, so fields absent
                    // from the JSON keep their declared defaults.
                    ItemHighlighterConfig config = GSON.fromJson(reader, ItemHighlighterConfig.class);
                    // An empty file parses to null and falls through to the default path, which
                    // overwrites it.
                    if (config != null) {
                        return config;
                    }
                }
            }
            
            ItemHighlighterConfig def = new ItemHighlighterConfig();
            saveConfig(def);
            return def;
        } catch (Exception e) {
            // Malformed JSON or any other failure yields in-memory defaults without writing, so a
            // broken file stays on disk unchanged.
            return new ItemHighlighterConfig();
        }
    }

    /**
     * Write failures are ignored, so callers cannot tell whether the file was saved.
     */
    public static void saveConfig(ItemHighlighterConfig config) {
        try {
            Path configDir = FabricLoader.getInstance().getConfigDir();
            File configFile = configDir.resolve("item_highlighter.json").toFile();
            try (FileWriter writer = new FileWriter(configFile)) {
                GSON.toJson(config, writer);
            }
        } catch (Exception ignored) {
        }
    }
}
