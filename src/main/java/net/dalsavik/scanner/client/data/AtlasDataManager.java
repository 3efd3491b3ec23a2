/*
 * Keeps a per-world record of scanned entity types and blocks, a running unit total and a capped
 * history, all in one static AtlasSaveData that is read from and written to a JSON file. Every
 * query and record call first runs ensureWorldLoaded, which resolves the file for the current
 * singleplayer world or multiplayer server and reloads DATA whenever that file's path differs from
 * currentWorldKey. load, onWorldJoin and onWorldDisconnect reset that key so that the next access
 * picks up the right file. Each new discovery is written back immediately through save.
 */
package net.dalsavik.scanner.client.data;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_1132;
import net.minecraft.class_1299;
import net.minecraft.class_2248;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_5218;
import net.minecraft.class_642;
import net.minecraft.class_7923;

public class AtlasDataManager {
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    /**
     * The same name serves both the legacy config-directory file that purgeLegacyGlobalFile
     * deletes and the per-world file under the save's data directory.
     */
    private static final String FILE_NAME = "analysis_visor_atlas.json";

    // Seguimiento del mundo/servidor actual para aislar datos
    private static String currentWorldKey = "";

    public static class DiscoveryRecord {
        public String key; // Namespaced key: "entity:namespace:id" or "block:namespace:id"
        public String name; // Display Name
        public long timestamp; // System.currentTimeMillis()
        public long unitsAwarded; // Units awarded

        /**
         * The no-argument constructor lets Gson build records while loading, with all fields then
         * filled from the JSON; the other constructor stamps the creation time itself.
         */
        public DiscoveryRecord() {}
        public DiscoveryRecord(String key, String name, long unitsAwarded) {
            this.key = key;
            this.name = name;
            this.timestamp = System.currentTimeMillis();
            this.unitsAwarded = unitsAwarded;
        }
    }

    public static class AtlasSaveData {
        public long totalUnits = 0;
        public Set<String> discoveredSpecies = new HashSet<>(); // stored as "entity:ns:id"
        public Set<String> discoveredBlocks = new HashSet<>();  // stored as "block:ns:id"
        public List<DiscoveryRecord> history = new ArrayList<>();
    }

    /**
     * DATA is replaced wholesale on load and disconnect rather than cleared. As a result, views
     * returned by the getters before a world change keep pointing at the old collections.
     */
    private static AtlasSaveData DATA = new AtlasSaveData();

    /** Borra el archivo global antiguo (atlas único compartido entre todos los mundos). */
    private static void purgeLegacyGlobalFile() {
        // A failed delete is ignored, so the purge never blocks loading; the purge runs again on
        // every load and onWorldJoin.
        try {
            Path legacyFile = FabricLoader.getInstance()
                    .getConfigDir().resolve(FILE_NAME);
            Files.deleteIfExists(legacyFile);
        } catch (Exception ignored) {}
    }

    /** Devuelve el archivo de atlas correspondiente al mundo/servidor que se está jugando.
     *  - Mundo singleplayer → <world_save>/data/analysis_visor_atlas.json
     *  - Servidor multiplayer → <config>/dalsavik_atlas/server_<dirección>.json
     *  - Sin mundo activo (menú) → null  */
    private static File resolveWorldAtlasFile() {
        try {
            class_310 client = class_310.method_1551();
            // A null result here makes ensureWorldLoaded use an empty key.
            if (client == null || client.field_1687 == null) return null;

            // A non-null method_1576 result selects the singleplayer branch, which stores the file
            // inside that save's own directory.
            class_1132 integratedServer = client.method_1576();
            if (integratedServer != null) {
                Path dataDir = integratedServer
                        .method_27050(class_5218.field_24188).resolve("data");
                // The directories are created up front so that the FileOutputStream in save does
                // not fail on a missing directory.
                Files.createDirectories(dataDir);
                return dataDir.resolve(FILE_NAME).toFile();
            }

            // Multiplayer: separar por dirección para que cada servidor tenga su propio progreso
            class_642 serverInfo = client.method_1558();
            if (serverInfo == null || serverInfo.field_3761 == null || serverInfo.field_3761.isEmpty()) return null;
            // Every character other than a letter, digit, '.', '_' or '-' becomes '_', so
            // "host:25565" yields "server_host_25565.json".
            String safeAddr = serverInfo.field_3761.replaceAll("[^a-zA-Z0-9._-]", "_");
            Path atlasDir = FabricLoader.getInstance()
                    .getConfigDir().resolve("dalsavik_atlas");
            Files.createDirectories(atlasDir);
            return atlasDir.resolve("server_" + safeAddr + ".json").toFile();
        } catch (Exception ignored) {}
        return null;
    }

    /** Recarga el atlas si el mundo activo cambió desde la última carga. */
    private static void ensureWorldLoaded() {
        // With no active world the key is "". If the previous key was a path, this reloads from a
        // null file and leaves DATA empty; if the previous key was already "", nothing happens.
        File worldFile = resolveWorldAtlasFile();
        String key = (worldFile != null) ? worldFile.getAbsolutePath() : "";
        if (!key.equals(currentWorldKey)) {
            currentWorldKey = key;
            loadFromFile(worldFile);
        }
    }

    /** Reinicia el estado y carga el atlas del mundo activo, si lo hay. */
    public static void load() {
        purgeLegacyGlobalFile();
        currentWorldKey = "";   // fuerza recarga la primera vez
        // DATA is reset before ensureWorldLoaded, so if no world resolves (key stays ""), the
        // atlas stays empty instead of holding stale data.
        DATA = new AtlasSaveData(); // vacío hasta que haya mundo activo
        ensureWorldLoaded();
    }

    /** Fuerza la recarga del atlas al entrar a un mundo o servidor. */
    public static void onWorldJoin() {
        purgeLegacyGlobalFile();
        // DATA is not reset here. If no file resolves yet, the key stays "" and no reload happens,
        // so the previous DATA remains.
        currentWorldKey = ""; // invalida el cache para forzar recarga
        ensureWorldLoaded();
    }

    /** Limpia los datos en memoria al desconectarse. */
    public static void onWorldDisconnect() {
        currentWorldKey = "";
        DATA = new AtlasSaveData();
    }

    private static void loadFromFile(File file) {
        // A missing file gives empty data; no file is created until the first save.
        if (file == null || !file.exists()) {
            DATA = new AtlasSaveData();
            return;
        }

        try (InputStreamReader reader = new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8)) {
            StringBuilder sb = new StringBuilder();
            char[] buf = new char[1024];
            int n;
            while ((n = reader.read(buf)) != -1) sb.append(buf, 0, n);
            String json = sb.toString();
            // Strips a leading byte-order mark, which Gson would otherwise reject as invalid JSON.
            if (json.startsWith("\uFEFF")) json = json.substring(1); // quitar BOM si existe
            AtlasSaveData loaded = GSON.fromJson(json, AtlasSaveData.class);
            // Gson returns null for empty input, which falls through to the empty data at the end
            // of the method.
            if (loaded != null) {
                DATA = loaded;
                // An explicit null in the JSON overrides the field initializers, so each
                // collection is replaced with an empty one to spare every other method a null
                // check.
                if (DATA.discoveredSpecies == null) DATA.discoveredSpecies = new HashSet<>();
                if (DATA.discoveredBlocks == null)  DATA.discoveredBlocks  = new HashSet<>();
                if (DATA.history == null)            DATA.history           = new ArrayList<>();
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Conserva una copia del archivo ilegible antes de que el próximo guardado lo sobrescriba
            try {
                // The copy sits next to the original, for example
                // "analysis_visor_atlas.json.corrupt-<millis>". A failed copy is ignored, and DATA
                // still falls back to empty.
                Files.copy(file.toPath(), file.toPath().resolveSibling(file.getName() + ".corrupt-" + System.currentTimeMillis()));
            } catch (Exception ignored) {}
        }
        DATA = new AtlasSaveData();
    }

    public static void save() {
        try {
            File file = resolveWorldAtlasFile();
            if (file == null) return; // sin mundo/servidor activo: no guardar
            // Recording the path means later ensureWorldLoaded calls treat the in-memory data as
            // already loaded for this file instead of reading it back.
            currentWorldKey = file.getAbsolutePath();
            // FileOutputStream truncates the file, so the whole DATA is rewritten on each save.
            try (OutputStreamWriter writer = new OutputStreamWriter(new FileOutputStream(file), StandardCharsets.UTF_8)) {
                GSON.toJson(DATA, writer);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // --- VALIDATORS ---
    public static boolean isEntityDiscovered(class_1299<?> type) {
        ensureWorldLoaded();
        // The key is built from the registry id exactly as recordEntityScan builds it, so the two
        // match.
        class_2960 id = class_7923.field_41177.method_10221(type);
        return DATA.discoveredSpecies.contains("entity:" + id.toString());
    }

    public static boolean isEntityDiscovered(String key) {
        ensureWorldLoaded();
        // Accepts keys with or without the prefix: "ns:id" and "entity:ns:id" both look up
        // "entity:ns:id".
        if (!key.startsWith("entity:")) key = "entity:" + key;
        return DATA.discoveredSpecies.contains(key);
    }

    public static boolean isBlockDiscovered(class_2248 block) {
        ensureWorldLoaded();
        class_2960 id = class_7923.field_41175.method_10221(block);
        return DATA.discoveredBlocks.contains("block:" + id.toString());
    }

    public static boolean isBlockDiscovered(String key) {
        ensureWorldLoaded();
        if (!key.startsWith("block:")) key = "block:" + key;
        return DATA.discoveredBlocks.contains(key);
    }

    // --- MUTATORS ---
    public static void recordEntityScan(class_1299<?> type, String displayName) {
        // Records the discovery and history entry without adding to totalUnits.
        recordEntityScan(type, displayName, 0L);
    }

    public static void recordEntityScan(class_1299<?> type, String displayName, long units) {
        ensureWorldLoaded();
        String key = "entity:" + class_7923.field_41177.method_10221(type).toString();
        // Set.add returns false for a key already present, so a repeat scan awards nothing, adds
        // no history and skips saving.
        boolean isNew = DATA.discoveredSpecies.add(key);
        if (isNew) {
            // Negative units are clamped only for the total; for example, -5 adds 0 to totalUnits,
            // but the record still stores -5.
            DATA.totalUnits += Math.max(0L, units);
            DATA.history.add(0, new DiscoveryRecord(key, displayName, units));
            // The newest entry goes to index 0, so trimming the tail drops the oldest. One removal
            // per addition keeps the list at 50 once it is full.
            if (DATA.history.size() > 50) DATA.history.remove(DATA.history.size() - 1); // Keep the 50 most recent records
            // Saving on each new discovery keeps the file current without an explicit save
            // elsewhere.
            save();
        }
    }

    public static void recordBlockScan(class_2248 block, String displayName) {
        recordBlockScan(block, displayName, 0L);
    }

    public static void recordBlockScan(class_2248 block, String displayName, long units) {
        ensureWorldLoaded();
        String key = "block:" + class_7923.field_41175.method_10221(block).toString();
        // Mirrors recordEntityScan, using the block registry and the "block:" prefix.
        boolean isNew = DATA.discoveredBlocks.add(key);
        if (isNew) {
            DATA.totalUnits += Math.max(0L, units);
            DATA.history.add(0, new DiscoveryRecord(key, displayName, units));
            if (DATA.history.size() > 50) DATA.history.remove(DATA.history.size() - 1);
            save();
        }
    }

    public static long getTotalUnits() {
        ensureWorldLoaded();
        return DATA.totalUnits;
    }

    public static Set<String> getDiscoveredSpecies() {
        ensureWorldLoaded();
        // The read-only views wrap the live sets, so they reflect later discoveries for as long as
        // DATA is not replaced.
        return Collections.unmodifiableSet(DATA.discoveredSpecies);
    }

    public static Set<String> getDiscoveredBlocks() {
        ensureWorldLoaded();
        return Collections.unmodifiableSet(DATA.discoveredBlocks);
    }

    public static List<DiscoveryRecord> getHistory() {
        ensureWorldLoaded();
        // The view is ordered newest first and holds at most 50 records when built by the record
        // methods.
        return Collections.unmodifiableList(DATA.history);
    }

    public static int getDiscoveredSpeciesCount() {
        ensureWorldLoaded();
        return DATA.discoveredSpecies.size();
    }

    public static int getDiscoveredBlocksCount() {
        ensureWorldLoaded();
        return DATA.discoveredBlocks.size();
    }
}
