/*
 * Both methods resolve the file through configFile, so the same name always means the same file.
 * Loading prefers the parsed file, falls back to the defaults object and may write it out; saving
 * creates the folder first and swallows any error.
 */
package net.dalsavik.core.config;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.nio.file.Path;

import net.fabricmc.loader.api.FabricLoader;

/**
 * Shared JSON config loader for the parts. Each config lives in the config folder as
 * "&lt;name&gt;.json"; the object passed as default supplies the values of a missing file.
 */
public class ModConfigHelper {

    /**
     * One shared instance: pretty printing for hand editing, and HTML escaping off so characters
     * such as < and & are written as they are.
     */
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().disableHtmlEscaping().create();

    /**
     * Returns the parsed file. A missing file, or one that parses to null, gives the defaults,
     * which are then written out. A read error gives the defaults and leaves the file as it is.
     */
    public static <T> T loadConfig(String name, Class<T> type, T defaults) {
        try {
            File configFile = configFile(name);
            if (configFile.exists()) {
                try (FileReader reader = new FileReader(configFile)) {
                    T config = GSON.fromJson(reader, type);
                    if (config != null) {
                        // The parsed object is returned as is; it is not merged with the defaults.
                        return config;
                    }
                }
            }
            // Reached for a missing file or one that parses to null; an exception while reading
            // skips this write through the catch below.
            saveConfig(name, defaults);
            return defaults;
        } catch (Exception e) {
            return defaults;
        }
    }

    /**
     * Writes the config as pretty JSON. A failed write is ignored and the caller keeps the
     * in-memory values.
     */
    public static void saveConfig(String name, Object config) {
        try {
            File configFile = configFile(name);
            File parent = configFile.getParentFile();
            if (parent != null && !parent.exists()) {
                parent.mkdirs();
            }
            try (FileWriter writer = new FileWriter(configFile)) {
                GSON.toJson(config, writer);
            }
        } catch (Exception e) {
            // Write errors are ignored
        }
    }

    private static File configFile(String name) {
        Path configDir = FabricLoader.getInstance().getConfigDir();
        return configDir.resolve(name + ".json").toFile();
    }
}
