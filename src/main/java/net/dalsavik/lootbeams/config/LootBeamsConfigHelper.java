/*
 * Reads and writes the settings as pretty-printed JSON in dalsavik_lootbeams.json under Fabric's
 * config directory. loadConfig returns the parsed file when it exists and parses to an object.
 * Otherwise it writes the defaults to disk and returns them.
 */
package net.dalsavik.lootbeams.config;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.nio.file.Path;

import net.fabricmc.loader.api.FabricLoader;

public class LootBeamsConfigHelper {
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().disableHtmlEscaping().create();

    public static LootBeamsConfig loadConfig() {
        try {
            Path configDir = FabricLoader.getInstance().getConfigDir();
            File configFile = configDir.resolve("dalsavik_lootbeams.json").toFile();

            if (configFile.exists()) {
                try (FileReader reader = new FileReader(configFile)) {
                    // Gson returns null for an empty file, which falls through to overwriting that
                    // file with defaults.
                    LootBeamsConfig loaded = GSON.fromJson(reader, LootBeamsConfig.class);
                    if (loaded != null) {
                        return loaded;
                    }
                }
            }
            LootBeamsConfig def = new LootBeamsConfig();
            saveConfig(def);
            return def;
        } catch (Exception e) {
            // Any failure, such as malformed JSON, returns defaults without saving them, so the
            // broken file stays on disk for the user to fix.
            return new LootBeamsConfig();
        }
    }

    public static void saveConfig(LootBeamsConfig config) {
        try {
            Path configDir = FabricLoader.getInstance().getConfigDir();
            File configFile = configDir.resolve("dalsavik_lootbeams.json").toFile();
            try (FileWriter writer = new FileWriter(configFile)) {
                GSON.toJson(config, writer);
            }
        } catch (Exception e) {
            // Disregard saving failures
        }
    }
}
