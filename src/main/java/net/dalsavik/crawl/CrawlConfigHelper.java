/*
 * Reads and writes the crawl settings as pretty-printed JSON in dalsavik_crawl.json under the
 * Fabric config directory. loadConfig falls back to defaults, saving them when the file is missing
 * or parses to null; saveConfig writes to the same path.
 */
package net.dalsavik.crawl;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.nio.file.Path;

import net.fabricmc.loader.api.FabricLoader;

public class CrawlConfigHelper {
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().disableHtmlEscaping().create();

    public static CrawlConfig loadConfig() {
        try {
            Path configDir = FabricLoader.getInstance().getConfigDir();
            File configFile = configDir.resolve("dalsavik_crawl.json").toFile();
            if (configFile.exists()) {
                try (FileReader reader = new FileReader(configFile)) {
                    // Gson gives null for an empty file, and fields absent from the JSON keep
                    // CrawlConfig's initializer values.
                    CrawlConfig config = GSON.fromJson(reader, CrawlConfig.class);
                    if (config != null) {
                        return config;
                    }
                }
            }
            // Missing or empty file: write out the defaults
            CrawlConfig def = new CrawlConfig();
            saveConfig(def);
            return def;
        } catch (Exception e) {
            // Any read or parse error yields unsaved defaults, so a malformed file stays on disk
            // unchanged.
            return new CrawlConfig();
        }
    }

    public static void saveConfig(CrawlConfig config) {
        try {
            Path configDir = FabricLoader.getInstance().getConfigDir();
            File configFile = configDir.resolve("dalsavik_crawl.json").toFile();
            // The empty catch drops write failures, so loadConfig still returns defaults it could
            // not save.
            try (FileWriter writer = new FileWriter(configFile)) {
                GSON.toJson(config, writer);
            }
        } catch (Exception e) {}
    }
}
