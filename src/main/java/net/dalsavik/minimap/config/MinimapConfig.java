/*
 * Holds the minimap settings as one shared instance, loaded on the first get(). load() parses the
 * JSON with Gson, resets null enum fields, and falls back to defaults that it saves at once.
 * save() writes the current instance back and does nothing before a load. Callers change the
 * shared fields in place, so changes show everywhere at once but reach the file only when save()
 * runs.
 */
package net.dalsavik.minimap.config;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.nio.charset.StandardCharsets;

import net.fabricmc.loader.api.FabricLoader;

/**
 * Minimap, radar, waypoint and world map settings, kept in dalsavik_minimap.json in the config
 * directory. Screens and key bindings change the fields of get() and call save().
 */
public class MinimapConfig {
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    private static final String FILE_NAME = "dalsavik_minimap.json";

    /**
     * Null until get() or load() runs; each load() replaces it, so objects taken from an earlier
     * get() keep their old values after a reload.
     */
    private static MinimapConfig INSTANCE;

    /** The screen corner the minimap sits in. */
    public enum ScreenCorner {
        TOP_RIGHT("Top Right"),
        TOP_LEFT("Top Left"),
        BOTTOM_LEFT("Bottom Left"),
        BOTTOM_RIGHT("Bottom Right");

        private final String label;

        ScreenCorner(String label) {
            this.label = label;
        }

        public String getLabel() {
            return label;
        }

        /** Cycles in declaration order, back to TOP_RIGHT after BOTTOM_RIGHT. */
        public ScreenCorner next() {
            ScreenCorner[] values = values();
            // The modulo wraps the last index back to 0: BOTTOM_RIGHT at ordinal 3 gives (3 + 1) %
            // 4 = 0.
            return values[(ordinal() + 1) % values.length];
        }
    }

    // Minimap
    public boolean minimapEnabled = true;
    public ScreenCorner position = ScreenCorner.TOP_RIGHT;
    public MinimapShape shape = MinimapShape.CIRCLE;
    public int size = 128;
    public float zoom = 1.0f;
    public boolean rotateWithPlayer = true;
    public boolean minimap3dAngle = false;
    public boolean showCompass = true;
    public boolean showBiome = true;
    public boolean showCoordinates = true;

    // Radar
    public boolean showEntityRadar = true;
    public boolean showHostileEntities = true;
    public boolean showPassiveEntities = true;
    public boolean showOtherPlayers = true;

    // Waypoints and party
    public boolean showWaypointsOnMinimap = true;
    public boolean showPartyMembers = true;
    public boolean autoDeathMarker = true;
    public boolean show3dBeaconsInWorld = true;
    public double beaconMaxDistance = 512.0;

    // World map
    public boolean worldMap3dMode = false;
    public float worldMapPitch = 45f;
    public float worldMapYaw = 45f;
    public float worldMapElevationScale = 1f;
    public boolean showGrid = true;

    public static MinimapConfig get() {
        if (INSTANCE == null) {
            // load() assigns INSTANCE itself rather than returning it; it always leaves a non-null
            // instance.
            load();
        }
        return INSTANCE;
    }

    /** Reads the file; a missing or unreadable file gives the defaults, which are written out. */
    public static void load() {
        File file = file();
        if (file.exists()) {
            try (FileReader reader = new FileReader(file, StandardCharsets.UTF_8)) {
                // Gson builds the object through the no-argument constructor, so keys absent from
                // the file keep the initialisers above; an empty file gives null and falls through
                // to the defaults.
                MinimapConfig config = GSON.fromJson(reader, MinimapConfig.class);
                if (config != null) {
                    // An explicit null, or an enum name Gson does not recognise, leaves these
                    // fields null, so they are reset here to keep later code from receiving null.
                    if (config.position == null) config.position = ScreenCorner.TOP_RIGHT;
                    if (config.shape == null) config.shape = MinimapShape.CIRCLE;
                    INSTANCE = config;
                    return;
                }
            } catch (Exception e) {
                System.err.println("[DalsaVik: Minimap] Failed to read " + FILE_NAME + ", using defaults: " + e.getMessage());
            }
        }
        // Also reached after a parse failure; save() then overwrites the unreadable file with the
        // defaults.
        INSTANCE = new MinimapConfig();
        save();
    }

    public static void save() {
        // A save before any load writes nothing and creates no file.
        if (INSTANCE == null) return;
        try (FileWriter writer = new FileWriter(file(), StandardCharsets.UTF_8)) {
            GSON.toJson(INSTANCE, writer);
        } catch (Exception e) {
            System.err.println("[DalsaVik: Minimap] Failed to save " + FILE_NAME + ": " + e.getMessage());
        }
    }

    /**
     * Both load and save resolve the same file in the Fabric config directory through this method.
     */
    private static File file() {
        return FabricLoader.getInstance().getConfigDir().resolve(FILE_NAME).toFile();
    }
}
