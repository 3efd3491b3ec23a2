/*
 * Reads chat_item_link.json from the Fabric config directory into a ChatItemLinkConfig with Gson.
 * When the file is missing or parses to null, it writes the defaults back to disk; any exception
 * yields in-memory defaults instead.
 */
package net.dalsavik.chatitemlink;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.nio.file.Path;

import net.fabricmc.loader.api.FabricLoader;

public class ChatItemLinkConfigHelper {
    private static final Gson GSON = new GsonBuilder()
            .setPrettyPrinting()
            .disableHtmlEscaping()
            .create();

    public static ChatItemLinkConfig loadConfig() {
        try {
            Path configDir = FabricLoader.getInstance().getConfigDir();
            File configFile = configDir.resolve("chat_item_link.json").toFile();
            if (configFile.exists()) {
                try (FileReader reader = new FileReader(configFile)) {
                    ChatItemLinkConfig config = GSON.fromJson(reader, ChatItemLinkConfig.class);
                    // Gson returns null for an empty file, so that case falls through to writing a
                    // fresh default file rather than returning null.
                    if (config != null) {
                        return config;
                    }
                }
            }
            ChatItemLinkConfig def = new ChatItemLinkConfig();
            saveConfig(def);
            return def;
        } catch (Exception e) {
            return new ChatItemLinkConfig();
        }
    }

    public static void saveConfig(ChatItemLinkConfig config) {
        try {
            Path configDir = FabricLoader.getInstance().getConfigDir();
            File configFile = configDir.resolve("chat_item_link.json").toFile();
            // FileWriter truncates the file, so the saved JSON replaces the old contents; any
            // write failure is swallowed without logging.
            try (FileWriter writer = new FileWriter(configFile)) {
                GSON.toJson(config, writer);
            }
        } catch (Exception ignored) {}
    }
}
