/*
 * Schedules chunk scans on a two-thread background pool and stores each result through
 * MapChunkCache.putChunk. tick walks a 13 by 13 chunk square around the given position every
 * fourth call and queues chunks that are uncached or were scanned more than 45 seconds ago;
 * requestScan queues a single chunk on demand. pendingTasks holds each queued chunk's key from
 * submission until its task finishes, so a chunk in flight is not queued again and both entry
 * points can cap the backlog.
 */
package net.dalsavik.minimap.map;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1923;
import net.minecraft.class_2338;
import net.minecraft.class_2818;
import net.minecraft.class_638;

@Environment(EnvType.CLIENT)
public class MapTileManager {
    private static final MapTileManager INSTANCE = new MapTileManager();
    private final ExecutorService executor = Executors.newFixedThreadPool(2, r -> {
        Thread t = new Thread(r, "DalsaVik-MapBaker");
        t.setDaemon(true);
        t.setPriority(Thread.MIN_PRIORITY);
        return t;
    });
    /**
     * Keys carry coordinates only, not the dimension, so the same coordinates in two dimensions
     * share one pending slot.
     */
    private final Set<Long> pendingTasks = ConcurrentHashMap.newKeySet();

    /**
     * Only tick changes it; after overflow the value is negative, but % 4 still gives 0 on every
     * fourth call.
     */
    private int tickCounter = 0;

    public static MapTileManager getInstance() {
        return INSTANCE;
    }

    public void tick(class_638 world, class_2338 playerPos) {
        if (world == null || playerPos == null) return;
        tickCounter++;
        if (tickCounter % 4 != 0) return;

        String dim = world.method_27983().method_29177().toString();
        // Shifting by 4 divides by 16 rounding down, so 31 gives 1 and -1 gives -1.
        int centerCx = playerPos.method_10263() >> 4;
        int centerCz = playerPos.method_10260() >> 4;
        // A radius of 6 covers 13 by 13, or 169 chunks, per pass.
        int radius = 6;

        for (int dx = -radius; dx <= radius; dx++) {
            for (int dz = -radius; dz <= radius; dz++) {
                int cx = centerCx + dx;
                int cz = centerCz + dz;
                long packed = class_1923.method_8331(cx, cz);

                if (pendingTasks.contains(packed)) continue;

                // For a chunk not in memory this may read its file on the calling thread.
                MapChunk existing = MapChunkCache.get().getChunk(dim, cx, cz);
                long now = System.currentTimeMillis();

                // 45000 milliseconds is 45 seconds between rescans of a cached chunk.
                boolean needsScan = (existing == null) || (now - existing.lastScanned > 45000);

                if (needsScan && world.method_8393(cx, cz)) {
                    class_2818 chunk = world.method_8497(cx, cz);
                    if (chunk != null && !chunk.method_12223()) {
                        // Marked before submitting so a later tick skips the chunk even if its
                        // task has not started yet.
                        pendingTasks.add(packed);
                        executor.submit(() -> {
                            try {
                                MapChunk scanned = ChunkScanner.scanChunk(world, chunk);
                                if (scanned != null) {
                                    MapChunkCache.get().putChunk(dim, scanned);
                                }
                            } catch (Throwable ignored) {
                            } finally {
                                // The finally block frees the key even when scanning throws or
                                // returns null, so the chunk can be tried again on a later pass.
                                pendingTasks.remove(packed);
                            }
                        });
                        // Checked only after a submission; once 16 tasks are in flight the rest of
                        // the square waits for a later tick.
                        if (pendingTasks.size() >= 16) return;
                    }
                }
            }
        }
    }

    public void requestScan(class_638 world, int cx, int cz) {
        // The limit of 24 sits above tick's 16, so on-demand requests can still be queued after
        // tick has stopped adding work.
        if (world == null || pendingTasks.size() >= 24) return;

        long packed = class_1923.method_8331(cx, cz);
        if (pendingTasks.contains(packed)) return;

        if (!world.method_8393(cx, cz)) return;
        class_2818 chunk = world.method_8497(cx, cz);
        if (chunk == null || chunk.method_12223()) return;

        String dim = world.method_27983().method_29177().toString();

        pendingTasks.add(packed);
        executor.submit(() -> {
            try {
                MapChunk scanned = ChunkScanner.scanChunk(world, chunk);
                if (scanned != null) {
                    MapChunkCache.get().putChunk(dim, scanned);
                }
            } catch (Throwable ignored) {
            } finally {
                pendingTasks.remove(packed);
            }
        });
    }
}
