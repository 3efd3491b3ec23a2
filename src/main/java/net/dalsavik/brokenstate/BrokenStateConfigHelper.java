/*
 * Reads and writes the settings as pretty-printed JSON in broken_state.json under the Fabric
 * config directory. If the file is absent or parses to null, loading writes the defaults to disk
 * and returns them. Any exception during loading instead returns fresh defaults without writing
 * anything.
 */
package net.dalsavik.brokenstate;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.nio.file.Path;

import net.fabricmc.loader.api.FabricLoader;

public class BrokenStateConfigHelper {
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().disableHtmlEscaping().create();

    public static BrokenStateConfig loadConfig() {
        try {
            Path configDir = FabricLoader.getInstance().getConfigDir();
            File configFile = configDir.resolve("broken_state.json").toFile();
            if (configFile.exists()) {
                try (FileReader reader = new FileReader(configFile)) {
                    BrokenStateConfig config = GSON.fromJson(reader, BrokenStateConfig.class);
                    // Gson returns null for an empty file, so that case falls through to writing
                    // the defaults.
                    if (config != null) return config;
                }
            }
            BrokenStateConfig def = new BrokenStateConfig();
            saveConfig(def);
            return def;
        } catch (Exception e) {
            return new BrokenStateConfig();
        }
    }

    public static void saveConfig(BrokenStateConfig config) {
        try {
            Path configDir = FabricLoader.getInstance().getConfigDir();
            File configFile = configDir.resolve("broken_state.json").toFile();
            // Overwrites the whole file; every exception is swallowed, so callers get no signal
            // that saving failed.
            try (FileWriter writer = new FileWriter(configFile)) {
                GSON.toJson(config, writer);
            }
        } catch (Exception ignored) {}
    }
}
