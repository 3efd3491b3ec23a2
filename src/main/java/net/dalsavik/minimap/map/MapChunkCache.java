/*
 * Keeps scanned map chunks in memory per dimension and mirrors them to gzip files under the game
 * directory. getChunk checks memory first, then a set of keys known to have no file, and only then
 * reads disk, so repeated misses cost no file access. putChunk stores the chunk in memory, drops
 * its miss key, and hands the file write to one background thread, so writes run one at a time in
 * submission order. The constructor registers a disconnect hook that clears the memory maps and
 * the miss set together.
 */
package net.dalsavik.minimap.map;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_1923;
import net.minecraft.class_310;

@Environment(EnvType.CLIENT)
public class MapChunkCache {
    private static final MapChunkCache INSTANCE = new MapChunkCache();
    /**
     * Written first in every file; loadFromDisk rejects any file whose first int differs.
     */
    private static final int MAGIC = 1095781699;
    /**
     * Per-dimension cap on chunks held in memory; past it the least recently accessed entry is
     * evicted.
     */
    private static final int MAX_CHUNKS_PER_DIMENSION = 4096;

    private final Map<String, Map<Long, MapChunk>> dimensionCaches = new ConcurrentHashMap<>();
    /**
     * Keys of the form dimension:packed for chunks with no readable file, letting getChunk and
     * hasChunk skip the disk; putChunk removes a key when data for it arrives.
     */
    private final Set<String> missingChunkCache = ConcurrentHashMap.newKeySet();
    /**
     * A single thread keeps writes to the same file in order; as a daemon it does not keep the JVM
     * alive.
     */
    private final ExecutorService diskWriter = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "DalsaVik-MapDiskWriter");
        t.setDaemon(true);
        t.setPriority(Thread.MIN_PRIORITY);
        return t;
    });

    /**
     * Any failure while registering is swallowed, so the singleton is still created, just without
     * the disconnect clear.
     */
    private MapChunkCache() {
        try {
            if (FabricLoader.getInstance().getEnvironmentType() == EnvType.CLIENT) {
                ClientDisconnectHook.register(this);
            }
        } catch (Throwable ignored) {}
    }

    /**
     * Keeping the event reference in a nested class means that class is only loaded when register
     * is actually called.
     */
    @Environment(EnvType.CLIENT)
    private static class ClientDisconnectHook {
        private static void register(MapChunkCache cache) {
            ClientPlayConnectionEvents.DISCONNECT.register((handler, client) -> cache.clear());
        }
    }

    private static Map<Long, MapChunk> createDimensionCache() {
        // The true flag orders the map by access, so a get moves an entry to the end and the
        // eldest is the least recently used; the synchronized wrapper is needed because reads
        // reorder it too.
        return Collections.synchronizedMap(new LinkedHashMap<Long, MapChunk>(512, 0.75f, true) {
            @Override
            protected boolean removeEldestEntry(Map.Entry<Long, MapChunk> eldest) {
                // Checked after each put: inserting the 4097th entry drops the eldest, holding the
                // size at 4096.
                return size() > MAX_CHUNKS_PER_DIMENSION;
            }
        });
    }

    public static MapChunkCache get() {
        return INSTANCE;
    }

    /**
     * Returns the first available of two client values, prefixed mp_ or sp_, as a folder name;
     * each character other than a letter, digit, dot or hyphen becomes an underscore, so "a b:c"
     * turns into "a_b_c".
     */
    private String getWorldIdentifier() {
        try {
            class_310 client = class_310.method_1551();
            if (client == null) return "default";

            if (client.method_1558() != null && client.method_1558().field_3761 != null) {
                return "mp_" + client.method_1558().field_3761.replaceAll("[^a-zA-Z0-9.-]", "_");
            }

            if (client.method_1576() != null && client.method_1576().method_27728() != null) {
                String levelName = client.method_1576().method_27728().method_150();
                if (levelName != null && !levelName.isEmpty()) {
                    return "sp_" + levelName.replaceAll("[^a-zA-Z0-9.-]", "_");
                }
            }
        } catch (Throwable ignored) {}
        // Reached when the client is absent, neither value is present, or any lookup throws; all
        // such cases share this folder.
        return "default";
    }

    private Path getChunkPath(String dimension, int cx, int cz) {
        String worldId = getWorldIdentifier();
        String dimSafe = dimension.replaceAll("[^a-zA-Z0-9.-]", "_");
        // The arithmetic shift groups 32 chunks per axis into one region folder and rounds
        // negatives down: cx 31 gives 0, -1 gives -1, -33 gives -2.
        String regionDir = "r_" + (cx >> 5) + "_" + (cz >> 5);
        String fileName = "c_" + cx + "_" + cz + ".dat";
        return FabricLoader.getInstance().getGameDir()
                .resolve("dalsavik_map_cache")
                .resolve(worldId)
                .resolve(dimSafe)
                .resolve(regionDir)
                .resolve(fileName);
    }

    /**
     * Returns null for a null dimension, a remembered miss, or when no valid file can be read.
     */
    public MapChunk getChunk(String dimension, int cx, int cz) {
        if (dimension == null) return null;

        long packed = class_1923.method_8331(cx, cz);
        Map<Long, MapChunk> dimMap = dimensionCaches.get(dimension);
        if (dimMap != null) {
            MapChunk memoryChunk = dimMap.get(packed);
            if (memoryChunk != null) return memoryChunk;
        }

        String missKey = dimension + ":" + packed;
        if (missingChunkCache.contains(missKey)) return null;

        // A disk hit is put back into memory so later calls skip the file.
        MapChunk diskChunk = loadFromDisk(dimension, cx, cz);
        if (diskChunk != null) {
            dimensionCaches.computeIfAbsent(dimension, d -> createDimensionCache()).put(packed, diskChunk);
            return diskChunk;
        }

        // The miss set is bounded by emptying it wholesale once it passes 16384 keys, after which
        // earlier misses go back to disk once.
        if (missingChunkCache.size() > 16384) missingChunkCache.clear();
        missingChunkCache.add(missKey);
        return null;
    }

    public void putChunk(String dimension, MapChunk chunk) {
        if (dimension == null || chunk == null) return;

        long packed = class_1923.method_8331(chunk.chunkX, chunk.chunkZ);
        dimensionCaches.computeIfAbsent(dimension, d -> createDimensionCache()).put(packed, chunk);
        // This matters after the chunk is evicted from memory: a leftover miss key would make
        // getChunk and hasChunk ignore the file just written.
        missingChunkCache.remove(dimension + ":" + packed);
        // The task holds the chunk object itself, so its fields are read when the write runs, not
        // when it is queued.
        diskWriter.submit(() -> saveToDisk(dimension, chunk));
    }

    private MapChunk loadFromDisk(String dimension, int cx, int cz) {
        try {
            Path file = getChunkPath(dimension, cx, cz);
            if (!Files.exists(file)) return null;

            try (DataInputStream in = new DataInputStream(new BufferedInputStream(new GZIPInputStream(Files.newInputStream(file))))) {
                int magic = in.readInt();
                // A wrong magic value, mismatched coordinates, truncated data or any exception all
                // give null, which getChunk then records as a miss.
                if (magic != MAGIC) return null;

                // saveToDisk always writes 2; lower versions end after the heights array.
                byte version = in.readByte();
                int fileCx = in.readInt();
                int fileCz = in.readInt();
                if (fileCx != cx || fileCz != cz) return null;

                MapChunk chunk = new MapChunk(cx, cz);
                chunk.minHeight = in.readShort();
                chunk.maxHeight = in.readShort();
                chunk.lastScanned = in.readLong();
                chunk.biomeId = in.readUTF();

                for (int i = 0; i < 256; i++) chunk.colors[i] = in.readInt();
                for (int i = 0; i < 256; i++) chunk.heights[i] = in.readShort();

                if (version >= 2) {
                    for (int i = 0; i < 256; i++) chunk.bottomHeights[i] = in.readShort();
                    in.readFully(chunk.blockTypes);
                } else {
                    // Older files lack bottom heights and block types; derive them from the surface data
                    for (int i = 0; i < 256; i++) {
                        chunk.bottomHeights[i] = chunk.heights[i];
                        // A column counts as type 1 when its height is not Short.MIN_VALUE and its
                        // color has a nonzero top byte, otherwise 0; bottom height simply copies
                        // the surface height.
                        if (chunk.heights[i] != Short.MIN_VALUE && (chunk.colors[i] & 0xFF000000) != 0) {
                            chunk.blockTypes[i] = 1;
                        } else {
                            chunk.blockTypes[i] = 0;
                        }
                    }
                }
                return chunk;
            }
        } catch (Throwable t) {
            return null;
        }
    }

    private void saveToDisk(String dimension, MapChunk chunk) {
        // Every failure is swallowed; the in-memory chunk is unaffected, and the target file is
        // replaced only when the move succeeds.
        try {
            Path file = getChunkPath(dimension, chunk.chunkX, chunk.chunkZ);
            Path parent = file.getParent();
            if (parent != null && !Files.exists(parent)) Files.createDirectories(parent);
            // Writing a .tmp sibling and moving it over the target means a reader sees either the
            // previous file or the complete new one, at least when the atomic move is available.
            Path tempFile = parent.resolve(file.getFileName().toString() + ".tmp");

            try (DataOutputStream out = new DataOutputStream(new BufferedOutputStream(new GZIPOutputStream(Files.newOutputStream(tempFile))))) {
                out.writeInt(MAGIC);
                out.writeByte(2);
                out.writeInt(chunk.chunkX);
                out.writeInt(chunk.chunkZ);
                out.writeShort(chunk.minHeight);
                out.writeShort(chunk.maxHeight);
                out.writeLong(chunk.lastScanned);
                // The string is never written as null; missing biomes are stored as
                // minecraft:plains.
                out.writeUTF(chunk.biomeId != null ? chunk.biomeId : "minecraft:plains");

                for (int i = 0; i < 256; i++) out.writeInt(chunk.colors[i]);
                for (int i = 0; i < 256; i++) out.writeShort(chunk.heights[i]);
                for (int i = 0; i < 256; i++) out.writeShort(chunk.bottomHeights[i]);
                out.write(chunk.blockTypes);
                out.flush();
            }

            try {
                Files.move(tempFile, file, StandardCopyOption.REPLACE_EXISTING, StandardCopyOption.ATOMIC_MOVE);
            } catch (Throwable t) {
                // Fallback when the atomic move fails; it still replaces the target, just without
                // atomicity.
                Files.move(tempFile, file, StandardCopyOption.REPLACE_EXISTING);
            }
        } catch (Throwable ignored) {}
    }

    /**
     * Checks only that a file exists without reading it, so an unreadable file still counts as
     * present; unlike getChunk it records no miss keys.
     */
    public boolean hasChunk(String dimension, int cx, int cz) {
        if (dimension == null) return false;
        long packed = class_1923.method_8331(cx, cz);

        Map<Long, MapChunk> dimMap = dimensionCaches.get(dimension);
        if (dimMap != null && dimMap.containsKey(packed)) return true;

        String missKey = dimension + ":" + packed;
        if (missingChunkCache.contains(missKey)) return false;

        Path file = getChunkPath(dimension, cx, cz);
        return Files.exists(file);
    }

    public Map<Long, MapChunk> getAllChunksForDimension(String dimension) {
        if (dimension == null) return Collections.emptyMap();
        Map<Long, MapChunk> dimMap = dimensionCaches.get(dimension);
        if (dimMap == null) return Collections.emptyMap();

        // Iterating a synchronizedMap requires holding its lock, so the copy is made under it and
        // callers get a snapshot they can iterate freely.
        synchronized (dimMap) {
            return new HashMap<>(dimMap);
        }
    }

    /**
     * Only memory is cleared; files on disk remain and already queued writes still run.
     */
    public void clear() {
        dimensionCaches.clear();
        missingChunkCache.clear();
    }
}
