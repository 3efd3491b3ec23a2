/*
 * Reads and writes the curator settings as pretty-printed JSON at item_curator.json in the
 * loader's config directory. loadConfig returns a fresh default object on any failure, but writes
 * that default to disk only when the file is missing or parses to null.
 */
package net.dalsavik.itemcurator;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.nio.file.Path;

import net.fabricmc.loader.api.FabricLoader;

public class ItemCuratorConfigHelper {

    /**
     * HTML escaping is off so characters such as = or ' in regex rules stay readable in the
     * written file.
     */
    private static final Gson GSON = new GsonBuilder()
            .setPrettyPrinting()
            .disableHtmlEscaping()
            .create();

    public static ItemCuratorConfig loadConfig() {
        try {
            Path configDir = FabricLoader.getInstance().getConfigDir();
            File configFile = configDir.resolve("item_curator.json").toFile();

            if (configFile.exists()) {
                try (FileReader reader = new FileReader(configFile)) {
                    ItemCuratorConfig config = GSON.fromJson(reader, ItemCuratorConfig.class);
                    // An empty file makes Gson return null; that case falls through and the file
                    // is overwritten with defaults.
                    if (config != null) return config;
                }
            }

            // Create and save default if missing or empty
            ItemCuratorConfig defaultConfig = new ItemCuratorConfig();
            saveConfig(defaultConfig);
            return defaultConfig;
        } catch (Exception e) {
            System.err.println("[ItemCurator] Failed to load item_curator.json, using defaults: " + e);
            e.printStackTrace();
            return new ItemCuratorConfig();
        }
    }

    public static void saveConfig(ItemCuratorConfig config) {
        try {
            Path configDir = FabricLoader.getInstance().getConfigDir();
            File configFile = configDir.resolve("item_curator.json").toFile();
            try (FileWriter writer = new FileWriter(configFile)) {
                GSON.toJson(config, writer);
            }
        } catch (Exception ignored) {}
    }
}
