/*
 * Stores keep-gear settings as pretty-printed JSON in keep_gear.json under the loader's config
 * directory using Gson. A readable file with content is returned as parsed; otherwise defaults are
 * written back and returned, and any exception yields defaults without saving.
 */
package net.dalsavik.keepgear;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.nio.file.Path;

import net.fabricmc.loader.api.FabricLoader;

public class KeepGearConfigHelper {
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().disableHtmlEscaping().create();

    public static KeepGearConfig loadConfig() {
        try {
            Path configDir = FabricLoader.getInstance().getConfigDir();
            File configFile = configDir.resolve("keep_gear.json").toFile();

            if (configFile.exists()) {
                try (FileReader reader = new FileReader(configFile)) {
                    KeepGearConfig config = GSON.fromJson(reader, KeepGearConfig.class);
                    // Gson gives null for an empty file, so that case falls through to writing
                    // defaults.
                    if (config != null) {
                        return config;
                    }
                }
            }

            KeepGearConfig def = new KeepGearConfig();
            // Writing here creates the file on first run so later loads read it.
            saveConfig(def);
            return def;
        } catch (Exception e) {
            return new KeepGearConfig();
        }
    }

    public static void saveConfig(KeepGearConfig config) {
        try {
            Path configDir = FabricLoader.getInstance().getConfigDir();
            File configFile = configDir.resolve("keep_gear.json").toFile();

            try (FileWriter writer = new FileWriter(configFile)) {
                GSON.toJson(config, writer);
            }
        } catch (Exception e) {
        }
    }
}
