/*
 * A singleton store for all markers, held in memory and mirrored to one pretty-printed JSON file
 * per storage key in the dalsavik_waypoints folder under the game directory. Setting the storage
 * key loads that key's file and replaces the list. Every add, remove or clear afterwards rewrites
 * the whole file. The list is copy-on-write, so readers can iterate while other calls change it,
 * and load and save share the instance lock.
 */
package net.dalsavik.minimap.marker;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.stream.Collectors;

import net.fabricmc.loader.api.FabricLoader;

public class MarkerManager {
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    private static final File STORAGE_DIR = new File(FabricLoader.getInstance().getGameDir().toFile(), "dalsavik_waypoints");
    private static final MarkerManager INSTANCE = new MarkerManager();

    /**
     * Each change copies the backing array, while iteration sees a snapshot taken when it started.
     */
    private final List<Marker> markers = new CopyOnWriteArrayList<>();
    private String currentStorageKey = "default";

    public static MarkerManager get() { return INSTANCE; }

    /**
     * Replaces the in-memory markers with those stored under the new key; markers of the previous
     * key stay only in their own file.
     */
    public void setStorageContext(String storageKey) {
        if (storageKey == null || storageKey.trim().isEmpty()) {
            storageKey = "default";
        }
        // Sanitize key to ensure safe file names
        this.currentStorageKey = storageKey.replaceAll("[^a-zA-Z0-9_-]", "_");
        load();
    }

    /**
     * This is a read-only view over the live list, not a copy, so later adds and removes show
     * through it.
     */
    public List<Marker> getAllMarkers() {
        return Collections.unmodifiableList(markers);
    }

    /**
     * Returns a new list of exact dimension-id matches, or an empty list for a null dimension.
     */
    public List<Marker> getMarkersForDimension(String dimension) {
        if (dimension == null) return Collections.emptyList();
        return markers.stream()
                .filter(m -> dimension.equals(m.getDimension()))
                .collect(Collectors.toList());
    }

    public void addMarker(Marker marker) {
        if (marker == null) return;
        // Ensure no duplicate UUIDs
        markers.removeIf(m -> m.getId().equals(marker.getId()));
        markers.add(marker);
        save();
    }

    public void removeMarker(UUID markerId) {
        if (markerId == null) return;
        markers.removeIf(m -> m.getId().equals(markerId));
        save();
    }

    public Marker getMarker(UUID markerId) {
        if (markerId == null) return null;
        for (Marker m : markers) {
            if (m.getId().equals(markerId)) return m;
        }
        return null;
    }

    public void clear() {
        markers.clear();
        save();
    }

    /**
     * A missing file means no markers for this key. A read or parse failure also empties the list
     * and only logs, so the next save writes the current list over that file.
     */
    public synchronized void load() {
        File file = new File(STORAGE_DIR, currentStorageKey + "_markers.json");
        if (!file.exists()) {
            markers.clear();
            return;
        }

        try (FileReader reader = new FileReader(file)) {
            Type listType = new TypeToken<ArrayList<Marker>>(){}.getType();
            List<Marker> loaded = GSON.fromJson(reader, listType);
            markers.clear();
            if (loaded != null) {
                markers.addAll(loaded);
            }
        } catch (Exception e) {
            markers.clear();
            System.err.println("[DalsaVik: Minimap] Failed to load markers for " + currentStorageKey + ": " + e.getMessage());
        }
    }

    public synchronized void save() {
        try {
            if (!STORAGE_DIR.exists()) {
                STORAGE_DIR.mkdirs();
            }
            File file = new File(STORAGE_DIR, currentStorageKey + "_markers.json");
            try (FileWriter writer = new FileWriter(file)) {
                // Serialises a copy of the list, so changes made while writing don't reach this
                // file.
                GSON.toJson(new ArrayList<>(markers), writer);
            }
        } catch (IOException e) {
            System.err.println("[DalsaVik: Minimap] Failed to save markers: " + e.getMessage());
        }
    }
}
