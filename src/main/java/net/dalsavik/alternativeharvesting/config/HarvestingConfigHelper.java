/*
 * Reads and writes a config object as pretty-printed JSON, in a file named after the mod id inside
 * the loader's config directory. loadConfig falls back to the supplied default and writes through
 * saveConfig, so after any load that succeeds the file on disk lists every current field.
 */
package net.dalsavik.alternativeharvesting.config;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.nio.file.Path;

import net.fabricmc.loader.api.FabricLoader;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class HarvestingConfigHelper {
    private static final Logger LOGGER = LoggerFactory.getLogger("HarvestingConfig");
    /**
     * HTML escaping is off, so characters such as < and & are written literally instead of as
     * unicode escapes.
     */
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().disableHtmlEscaping().create();

    public static <T> T loadConfig(String modId, Class<T> configClass, T defaultConfig) {
        try {
            Path configDir = FabricLoader.getInstance().getConfigDir();
            File configFile = configDir.resolve(modId + ".json").toFile();

            if (configFile.exists()) {
                try (FileReader reader = new FileReader(configFile)) {
                    T loaded = GSON.fromJson(reader, configClass);
                    // An empty file parses to null and falls through to writing the defaults.
                    if (loaded != null) {
                        saveConfig(modId, loaded); // Re-save to ensure new fields are added
                        return loaded;
                    }
                }
            }

            // If file doesn't exist or parses to null, save defaults
            saveConfig(modId, defaultConfig);
            return defaultConfig;
        } catch (Exception e) {
            LOGGER.error("Error loading config for {}: {}", modId, e.getMessage());
            return defaultConfig;
        }
    }

    public static void saveConfig(String modId, Object configObject) {
        try {
            Path configDir = FabricLoader.getInstance().getConfigDir();
            File configFile = configDir.resolve(modId + ".json").toFile();

            if (!configFile.getParentFile().exists()) {
                configFile.getParentFile().mkdirs();
            }

            try (FileWriter writer = new FileWriter(configFile)) {
                GSON.toJson(configObject, writer);
            }
        } catch (Exception e) {
            LOGGER.error("Error saving config for {}: {}", modId, e.getMessage());
        }
    }
}
