/*
 * Keeps one shared DarknessConfig in a static field and loads it lazily from
 * dalsavik_darkness.json in the Fabric config directory on the first getConfig call. loadConfig,
 * saveConfig and reloadConfig all use that same file name, and loadConfig sets the shared instance
 * itself as well as returning it. Callers that kept an earlier reference still hold the old object
 * after a reload.
 */
package net.dalsavik.darkness.config;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.nio.file.Path;

import net.dalsavik.darkness.AdventureDarknessMod;
import net.fabricmc.loader.api.FabricLoader;

public class DarknessConfigHelper {
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().disableHtmlEscaping().create();
    private static DarknessConfig instance = null;

    public static DarknessConfig getConfig() {
        if (instance == null) {
            instance = loadConfig();
        }
        return instance;
    }

    public static DarknessConfig loadConfig() {
        try {
            Path configDir = FabricLoader.getInstance().getConfigDir();
            File configFile = configDir.resolve("dalsavik_darkness.json").toFile();

            if (configFile.exists()) {
                try (FileReader reader = new FileReader(configFile)) {
                    DarknessConfig loaded = GSON.fromJson(reader, DarknessConfig.class);
                    // Gson returns null for an empty file, so that case falls through and writes
                    // defaults just like a missing file.
                    if (loaded != null) {
                        instance = loaded;
                        AdventureDarknessMod.LOGGER.info("[AdventureDarkness] Loaded configuration from dalsavik_darkness.json");
                        return loaded;
                    }
                }
            }

            // Defaults
            DarknessConfig def = new DarknessConfig();
            saveConfig(def);
            instance = def;
            return def;
        } catch (Exception e) {
            // Unlike the missing-file path, a read or parse error does not save, so the file on
            // disk is left as it was.
            AdventureDarknessMod.LOGGER.error("[AdventureDarkness] Error reading configuration, using defaults", e);
            DarknessConfig def = new DarknessConfig();
            instance = def;
            return def;
        }
    }

    /**
     * Errors are logged and swallowed, so callers cannot tell whether the write succeeded.
     */
    public static void saveConfig(DarknessConfig config) {
        try {
            Path configDir = FabricLoader.getInstance().getConfigDir();
            File configFile = configDir.resolve("dalsavik_darkness.json").toFile();
            try (FileWriter writer = new FileWriter(configFile)) {
                GSON.toJson(config, writer);
            }
        } catch (Exception e) {
            AdventureDarknessMod.LOGGER.error("[AdventureDarkness] Could not save config file", e);
        }
    }

    public static void reloadConfig() {
        instance = loadConfig();
    }
}
