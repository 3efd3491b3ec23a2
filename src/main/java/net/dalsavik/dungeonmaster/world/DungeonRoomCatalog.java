/*
 * Loads room definitions once from a bundled JSON resource into three static indexes: by id, by
 * upper-cased name, and by layer 1-5. Every public getter reaches the synchronized
 * ensureInitialized first, so the first access triggers loading. If neither resource is found or
 * the load throws, the generated fallback catalog of 10000 uniform rooms is added instead. Missing
 * JSON fields take fixed defaults, so each RoomDefinition has a value in every component.
 * getRoomForCell hashes a cell, layer, sub-index and seed into a stable index within the layer's
 * pool.
 */
package net.dalsavik.dungeonmaster.world;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import net.dalsavik.dungeonmaster.DungeonMasterMod;

/**
 * DungeonRoomCatalog.java
 * Room design database indexed by id, name and layer (1-5)
 * for The Transcendent Labyrinth.
 */
public final class DungeonRoomCatalog {

    /**
     * One catalog row. sizeX, sizeY and sizeZ come from the size string split on x, and traps is
     * unmodifiable on both load paths.
     */
    public record RoomDefinition(
        int id,
        String name,
        int layer,
        int elevation,
        String category,
        int sizeX,
        int sizeY,
        int sizeZ,
        String layoutArchetype,
        String centerModule,
        String northWall,
        String eastWall,
        String westWall,
        String nwCorner,
        String neCorner,
        String swCorner,
        String seCorner,
        String paletteVariant,
        String floorPattern,
        String ceilingStyle,
        String trapSynergy,
        List<String> traps,
        String mutator,
        String puzzleType,
        String shrineType,
        String hazardEvent,
        String secretType,
        String secrets,
        String desc
    ) {}

    /**
     * Insertion-ordered, so getAllRooms returns rooms in load order. A repeated id replaces the
     * earlier value but keeps its original position.
     */
    private static final Map<Integer, RoomDefinition> ROOMS_BY_ID = new LinkedHashMap<>(16384);
    /**
     * Keys are upper-cased with Locale.ROOT so lookups ignore case; a later room with the same
     * name overwrites the earlier one.
     */
    private static final Map<String, RoomDefinition> ROOMS_BY_NAME = new HashMap<>(16384);
    /**
     * Indexed directly by layer number: slot 0 is allocated but never filled, and only slots 1-5
     * receive rooms.
     */
    private static final List<RoomDefinition>[] ROOMS_BY_LAYER = new List[6];
    /**
     * Read and written only inside ensureInitialized, under the class lock.
     */
    private static boolean initialized = false;

    static {
        for (int i = 0; i < 6; i++) {
            ROOMS_BY_LAYER[i] = new ArrayList<>(2500);
        }
    }

    private DungeonRoomCatalog() {}

    public static synchronized void ensureInitialized() {
        if (initialized) return;
        // The flag is set before loading, so a failed load is not retried. A reentrant call during
        // loading returns at once.
        initialized = true;
        try {
            // Prefer rooms_10000.json, fall back to rooms_1000.json
            InputStream in = DungeonRoomCatalog.class.getResourceAsStream("/data/dalsavik_dungeonmaster/rooms/rooms_10000.json");
            if (in == null) {
                in = DungeonRoomCatalog.class.getResourceAsStream("/data/dalsavik_dungeonmaster/rooms/rooms_1000.json");
            }
            if (in != null) {
                try (InputStreamReader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
                    JsonArray arr = JsonParser.parseReader(reader).getAsJsonArray();
                    for (JsonElement el : arr) {
                        JsonObject obj = el.getAsJsonObject();
                        int id = obj.get("id").getAsInt();
                        String name = obj.get("name").getAsString();
                        // layer may be a JSON number or a string; a string goes through
                        // parseLayerNumber, so "Layer 3" gives 3.
                        int layer = obj.get("layer").isJsonPrimitive() && obj.get("layer").getAsJsonPrimitive().isNumber()
                            ? obj.get("layer").getAsInt() : parseLayerNumber(obj.get("layer").getAsString());
                        // A missing elevation is derived from the layer: 1 gives 64, 2 gives 32, 3
                        // gives 0, 4 gives -32, and any other layer gives -60.
                        int elevation = obj.has("elevation") ? obj.get("elevation").getAsInt() : 
                            (layer == 1 ? 64 : layer == 2 ? 32 : layer == 3 ? 0 : layer == 4 ? -32 : -60);
                        String category = getString(obj, "category", "Procedural Chamber");
                        String sizeStr = getString(obj, "size", "25x14x25");
                        // A malformed size resolves to 25x14x25 inside parseDimensions, so a bad
                        // size never aborts the load.
                        int[] dims = parseDimensions(sizeStr);
                        String layoutArchetype = getString(obj, "layoutArchetype", "SUNKEN_COLOSSEUM_ARENA");
                        String centerModule = getString(obj, "centerModule", "ARENA_PIT");
                        String northWall = getString(obj, "northWall", "GATEWAY_ARCH");
                        String eastWall = getString(obj, "eastWall", "GATEWAY_ARCH");
                        String westWall = getString(obj, "westWall", "GATEWAY_ARCH");
                        String nwCorner = getString(obj, "nwCorner", "SPIRAL_STAIR_TURRET");
                        String neCorner = getString(obj, "neCorner", "WATCH_POST");
                        String swCorner = getString(obj, "swCorner", "BRAZIER_FONT");
                        String seCorner = getString(obj, "seCorner", "HANGING_CAGE");
                        // The default palette name embeds the layer, for example L3_DEFAULT.
                        String paletteVariant = getString(obj, "paletteVariant", "L" + layer + "_DEFAULT");
                        String floorPattern = getString(obj, "floorPattern", "CHECKERED");
                        String ceilingStyle = getString(obj, "ceilingStyle", "FLAT_COFFERED");
                        String trapSynergy = getString(obj, "trapSynergy", "NONE");
                        List<String> traps = new ArrayList<>();
                        // A missing traps field, or one that is not an array, leaves the list
                        // empty.
                        if (obj.has("traps") && obj.get("traps").isJsonArray()) {
                            for (JsonElement t : obj.get("traps").getAsJsonArray()) {
                                traps.add(t.getAsString());
                            }
                        }
                        String mutator = getString(obj, "mutator", "NONE");
                        String puzzleType = getString(obj, "puzzleType", "NONE");
                        String shrineType = getString(obj, "shrineType", "NONE");
                        String hazardEvent = getString(obj, "hazardEvent", "NONE");
                        String secretType = getString(obj, "secretType", "GHOST_DOOR");
                        String secrets = getString(obj, "secrets", "");
                        String desc = getString(obj, "desc", "");

                        RoomDefinition def = new RoomDefinition(id, name, layer, elevation, category, 
                            dims[0], dims[1], dims[2], layoutArchetype, centerModule, northWall, eastWall, westWall,
                            nwCorner, neCorner, swCorner, seCorner, paletteVariant, floorPattern, ceilingStyle,
                            trapSynergy, Collections.unmodifiableList(traps), mutator, puzzleType, shrineType,
                            hazardEvent, secretType, secrets, desc);

                        ROOMS_BY_ID.put(id, def);
                        ROOMS_BY_NAME.put(name.toUpperCase(Locale.ROOT), def);
                        // A room outside layers 1-5 is still reachable by id and name but joins no
                        // layer pool.
                        if (layer >= 1 && layer <= 5) {
                            ROOMS_BY_LAYER[layer].add(def);
                        }
                    }
                    DungeonMasterMod.LOGGER.info("DungeonRoomCatalog loaded {} rooms from JSON catalog across 5 layers.", ROOMS_BY_ID.size());
                }
            } else {
                DungeonMasterMod.LOGGER.warn("Room catalog JSON not found in resources; initializing procedural fallback catalog.");
                initProceduralFallback();
            }
        } catch (Exception e) {
            DungeonMasterMod.LOGGER.error("Failed to load room catalog JSON", e);
            initProceduralFallback();
        }
    }

    /**
     * Returns the fallback when the member is absent, is JSON null, or cannot be read as a string
     * (getAsString throws for objects and arrays).
     */
    private static String getString(JsonObject obj, String memberName, String fallback) {
        if (obj.has(memberName) && !obj.get(memberName).isJsonNull()) {
            try {
                return obj.get(memberName).getAsString();
            } catch (Exception e) {
                return fallback;
            }
        }
        return fallback;
    }

    /**
     * Tests the digits 1 to 5 in that order and returns the first one found, so "Layer 15" yields
     * 1. A string containing none of them also yields 1.
     */
    private static int parseLayerNumber(String layerStr) {
        if (layerStr.contains("1")) return 1;
        if (layerStr.contains("2")) return 2;
        if (layerStr.contains("3")) return 3;
        if (layerStr.contains("4")) return 4;
        if (layerStr.contains("5")) return 5;
        return 1;
    }

    /**
     * Expects exactly three parts separated by x, case-insensitive and trimmed, so " 30 X 12x30 "
     * gives {30,12,30]. Any other part count or a non-numeric part returns the default.
     */
    private static int[] parseDimensions(String sizeStr) {
        try {
            String[] parts = sizeStr.toLowerCase(Locale.ROOT).split("x");
            if (parts.length == 3) {
                return new int[] { Integer.parseInt(parts[0].trim()), Integer.parseInt(parts[1].trim()), Integer.parseInt(parts[2].trim()) };
            }
        } catch (Exception ignored) {}
        return new int[] { 25, 14, 25 };
    }

    /**
     * Generates 10000 identical rooms, 2000 per layer: ids 1-2000 go to layer 1, 2001-4000 to
     * layer 2, and so on up to 8001-10000 in layer 5. Names are zero-padded to five digits, as in
     * PROCEDURAL_ROOM_00042.
     */
    private static void initProceduralFallback() {
        for (int i = 1; i <= 10000; i++) {
            int layer = ((i - 1) / 2000) + 1;
            if (layer < 1) layer = 1;
            if (layer > 5) layer = 5;
            int elev = layer == 1 ? 64 : layer == 2 ? 32 : layer == 3 ? 0 : layer == 4 ? -32 : -60;
            String name = "PROCEDURAL_ROOM_" + String.format("%05d", i);
            RoomDefinition def = new RoomDefinition(i, name, layer, elev, "Procedural", 25, 14, 25,
                "SUNKEN_COLOSSEUM_ARENA", "ARENA_PIT", "GATEWAY_ARCH", "GATEWAY_ARCH", "GATEWAY_ARCH",
                "SPIRAL_STAIR_TURRET", "WATCH_POST", "BRAZIER_FONT", "HANGING_CAGE", "L" + layer + "_DEFAULT",
                "CHECKERED", "FLAT_COFFERED", "NONE", List.of("CAMOUFLAGED_STONE_BRICK_PLATE", "CONCEALED_DART_TRAP", "GHOST_STONE_BRICKS"), "NONE", "NONE",
                "NONE", "NONE", "GHOST_DOOR", "Secret vault behind ghost wall.", "Procedural room hazard."
            );
            ROOMS_BY_ID.put(i, def);
            ROOMS_BY_NAME.put(name, def);
            ROOMS_BY_LAYER[layer].add(def);
        }
    }

    /**
     * Returns null for an unknown id.
     */
    public static RoomDefinition getById(int id) {
        ensureInitialized();
        return ROOMS_BY_ID.get(id);
    }

    /**
     * A null or unknown name gives null.
     */
    public static RoomDefinition getByName(String name) {
        ensureInitialized();
        if (name == null) return null;
        return ROOMS_BY_NAME.get(name.toUpperCase(Locale.ROOT));
    }

    /**
     * The returned view is read-only but backed by the live list; a layer outside 1-5 gives an
     * empty list.
     */
    public static List<RoomDefinition> getRoomsForLayer(int layer) {
        ensureInitialized();
        if (layer >= 1 && layer <= 5) {
            return Collections.unmodifiableList(ROOMS_BY_LAYER[layer]);
        }
        return Collections.emptyList();
    }

    /**
     * Returns a fresh copy in insertion order, so changing it leaves the catalog untouched.
     */
    public static List<RoomDefinition> getAllRooms() {
        ensureInitialized();
        return new ArrayList<>(ROOMS_BY_ID.values());
    }

    /**
     * Alias of getTotalRoomCount.
     */
    public static int getTotalRooms() {
        return getTotalRoomCount();
    }

    public static int getTotalRoomCount() {
        ensureInitialized();
        return ROOMS_BY_ID.size();
    }

    /**
     * Selects a room for a grid cell using SplitMix64-style hashing of cell, sub-index and layer.
     */
    public static RoomDefinition getRoomForCell(int cellX, int cellZ, int layer, int subIndex, long seed) {
        ensureInitialized();
        // A layer outside 1-5 is replaced by LabyrinthJigsawManager.getDungeonLayer for the cell.
        if (layer < 1 || layer > 5) {
            layer = LabyrinthJigsawManager.getDungeonLayer(cellX, cellZ);
        }
        List<RoomDefinition> pool = ROOMS_BY_LAYER[layer];
        // An empty layer pool falls back to every room, so null is returned only when the whole
        // catalog is empty.
        if (pool == null || pool.isEmpty()) {
            pool = new ArrayList<>(ROOMS_BY_ID.values());
        }
        if (pool.isEmpty()) {
            return null;
        }

        // Inputs are widened to long before multiplying, so the products wrap. Mixing in layer and
        // subIndex makes the hash differ between layers and sub-indices of the same cell.
        long hash = seed ^ (cellX * -7046029254386353131L) ^ (cellZ * -4658895280553007687L)
                         ^ (subIndex * -7723592293110705685L) ^ (layer * 10007L);
        hash = (hash ^ (hash >>> 30)) * -4658895280553007687L;
        hash = (hash ^ (hash >>> 27)) * -7723592293110705685L;
        hash = hash ^ (hash >>> 31);

        // floorMod keeps the index within 0..size-1 even for a negative hash; a hash of -7 with a
        // pool of 5 gives 3.
        int idx = Math.floorMod(hash, pool.size());
        return pool.get(idx);
    }

    /**
     * Takes the layer from getDungeonLayer and uses subIndex 0.
     */
    public static RoomDefinition getRoomForCell(int cellX, int cellZ, long seed) {
        return getRoomForCell(cellX, cellZ, LabyrinthJigsawManager.getDungeonLayer(cellX, cellZ), 0, seed);
    }
}
