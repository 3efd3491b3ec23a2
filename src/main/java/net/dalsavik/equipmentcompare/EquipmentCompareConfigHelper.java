/*
 * Reads and writes the equipment comparison settings as pretty-printed JSON in
 * equipment_compare.json under the Fabric config directory. loadConfig falls back to default
 * values whenever the file is missing or unusable.
 */
package net.dalsavik.equipmentcompare;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.nio.file.Path;

import net.fabricmc.loader.api.FabricLoader;

public class EquipmentCompareConfigHelper {

    private static final Gson GSON = new GsonBuilder()
            .setPrettyPrinting()
            .disableHtmlEscaping()
            .create();

    public static EquipmentCompareConfig loadConfig() {
        try {
            Path configDir = FabricLoader.getInstance().getConfigDir();
            File configFile = configDir.resolve("equipment_compare.json").toFile();

            if (configFile.exists()) {
                try (FileReader reader = new FileReader(configFile)) {
                    // Gson builds the object through its no-argument constructor, so keys missing
                    // from the file keep their field defaults; an empty file yields null and falls
                    // through to writing defaults.
                    EquipmentCompareConfig config = GSON.fromJson(reader, EquipmentCompareConfig.class);
                    if (config != null) {
                        return config;
                    }
                }
            }

            EquipmentCompareConfig def = new EquipmentCompareConfig();
            saveConfig(def);
            return def;
        } catch (Exception e) {
            // A read or parse error returns defaults without saving them, so the existing file is
            // left as it was.
            return new EquipmentCompareConfig();
        }
    }

    public static void saveConfig(EquipmentCompareConfig config) {
        try {
            Path configDir = FabricLoader.getInstance().getConfigDir();
            File configFile = configDir.resolve("equipment_compare.json").toFile();

            // FileWriter replaces the whole file, and any failure is swallowed, so callers cannot
            // tell whether the write succeeded.
            try (FileWriter writer = new FileWriter(configFile)) {
                GSON.toJson(config, writer);
            }
        } catch (Exception e) {
            // 保存失败时忽略
        }
    }
}
