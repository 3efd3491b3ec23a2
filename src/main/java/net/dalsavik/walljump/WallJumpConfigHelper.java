/*
 * Reads and writes the wall-jump settings as pretty-printed JSON in the loader's config directory.
 * loadConfig returns the parsed file when present; otherwise it saves and returns defaults. Any
 * exception falls back to in-memory defaults.
 */
package net.dalsavik.walljump;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.nio.file.Path;

import net.fabricmc.loader.api.FabricLoader;

public class WallJumpConfigHelper {
    
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().disableHtmlEscaping().create();
    
    public static WallJumpConfig loadConfig() {
        try {
            Path configDir = FabricLoader.getInstance().getConfigDir();
            File configFile = configDir.resolve("dalsavik_walljump.json").toFile();
            
            if (configFile.exists()) {
                try (FileReader reader = new FileReader(configFile)) {
                    // Fields absent from the file keep their declared defaults, because Gson
                    // creates the object through its no-argument constructor.
                    WallJumpConfig config = GSON.fromJson(reader, WallJumpConfig.class);
                    // Gson returns null for an empty file, which then gets overwritten with
                    // defaults below.
                    if (config != null) {
                        return config;
                    }
                }
            }
            
            // No usable config file: write out and use the defaults
            WallJumpConfig def = new WallJumpConfig();
            saveConfig(def);
            return def;
        } catch (Exception e) {
            // Malformed JSON lands here and yields defaults without rewriting the file, so the
            // same file fails again next launch.
            return new WallJumpConfig();
        }
    }
    
    public static void saveConfig(WallJumpConfig config) {
        try {
            Path configDir = FabricLoader.getInstance().getConfigDir();
            File configFile = configDir.resolve("dalsavik_walljump.json").toFile();
            
            try (FileWriter writer = new FileWriter(configFile)) {
                GSON.toJson(config, writer);
            }
        } catch (Exception e) {
            // Write errors are ignored
        }
    }
}
