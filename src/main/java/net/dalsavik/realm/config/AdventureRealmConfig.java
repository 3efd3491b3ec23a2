/*
 * Keeps the realm settings as one lazily created object, read from and written to a pretty-printed
 * JSON file in Fabric's config directory through Gson. The first call to get loads it, and every
 * later call returns that same object. load replaces the object from disk, and save writes the
 * current object back. The public fields are the JSON keys, so renaming a field changes the file
 * format.
 */
package net.dalsavik.realm.config;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;

import net.fabricmc.loader.api.FabricLoader;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Settings of the Building Dimension, kept in config/dalsavik_realm.json. The default spawn is the
 * spaceship interior point that BuildingDimensionManager falls back to.
 */
public class AdventureRealmConfig {
    private static final Logger LOGGER = LoggerFactory.getLogger("AdventureRealmConfig");
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    private static final String FILE_NAME = "dalsavik_realm.json";
    private static AdventureRealmConfig INSTANCE = null;

    public boolean spawnInBuildingDimension = true;
    public boolean autoGenerateHardcodedSpaceship = false;
    public double buildingSpawnX = 0.5;
    public double buildingSpawnY = 65.0;
    public double buildingSpawnZ = 11.5;
    public float buildingSpawnYaw = 180.0f;
    public float buildingSpawnPitch = 0.0f;

    public static AdventureRealmConfig get() {
        if (INSTANCE == null) {
            load();
        }
        return INSTANCE;
    }

    /** Reads the file; a missing, empty or unreadable file gives the defaults, which are written out. */
    public static void load() {
        File configFile = FabricLoader.getInstance().getConfigDir().resolve(FILE_NAME).toFile();
        if (configFile.exists()) {
            try (FileReader reader = new FileReader(configFile)) {
                // Gson gives null for an empty file, hence the check. Because the class has a
                // no-argument constructor, keys missing from the file keep the field defaults.
                INSTANCE = GSON.fromJson(reader, AdventureRealmConfig.class);
                if (INSTANCE != null) {
                    return;
                }
            } catch (Exception e) {
                LOGGER.error("Failed to load Adventure Realm configuration, using defaults: {}", e.getMessage());
            }
        }
        // Reached for a missing file, a null parse result or any exception while reading; the file
        // on disk is then overwritten with these defaults.
        INSTANCE = new AdventureRealmConfig();
        save();
    }

    public static void save() {
        // Before the first load there is no object to write, so save does nothing.
        if (INSTANCE == null) return;
        File configFile = FabricLoader.getInstance().getConfigDir().resolve(FILE_NAME).toFile();
        try (FileWriter writer = new FileWriter(configFile)) {
            GSON.toJson(INSTANCE, writer);
        } catch (Exception e) {
            LOGGER.error("Failed to save Adventure Realm configuration: {}", e.getMessage());
        }
    }
}
