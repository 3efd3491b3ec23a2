/*
 * Every record method builds a JsonObject through event() (type, timestamp, player), adds its own
 * fields and hands it to enqueue(); flush() later drains the queue into the day's file. Callers on
 * any thread touch only the lock-free queue and an atomic counter. flush(), init() and the writer
 * handoff in shutdown() synchronize on the class. init() must run before anything is written:
 * until it sets outputDir, flush returns without touching the queue.
 */
package net.dalsavik.dungeonmaster.telemetry;

import java.io.BufferedWriter;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardOpenOption;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneOffset;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import net.minecraft.server.MinecraftServer;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Collects dungeon telemetry (deaths, kills, public chat, player activity samples) for the
 * dungeon AI council, which reads it and answers with the weekly balance patch
 * (config/dungeon_patch_current.json). Events are queued in memory and appended every five
 * seconds, one JSON object per line, to config/dungeon_telemetry/telemetry-YYYY-MM-DD.jsonl in
 * the server directory. Events recorded before init wait in the queue; the queue keeps at most
 * 10000 events, dropping the oldest.
 */
public class TelemetryCollector {
    private static final Logger LOGGER = LoggerFactory.getLogger("DungeonTelemetry");
    private static final Gson GSON = new Gson();
    private static final int MAX_QUEUED = 10000;
    private static final long FLUSH_SECONDS = 5L;

    private static final ConcurrentLinkedQueue<JsonObject> QUEUE = new ConcurrentLinkedQueue<>();
    /**
     * Mirrors the queue length, since ConcurrentLinkedQueue.size() walks the whole queue. Under
     * concurrent adds and polls it can briefly differ from the true length.
     */
    private static final AtomicInteger QUEUED = new AtomicInteger();
    /**
     * Volatile so the writer thread sees the folder that init() set; null before init.
     */
    private static volatile File outputDir;
    /**
     * Read and replaced only under the class lock.
     */
    private static ScheduledExecutorService writer;

    /** Opens the telemetry folder and starts the background writer. */
    public static synchronized void init(MinecraftServer server) {
        File dir = new File(server.method_3831(), "config/dungeon_telemetry");
        // If the folder cannot be made it is still assigned. Each flush then tries to open the
        // file and fails before polling anything, so the events stay queued.
        if (!dir.isDirectory() && !dir.mkdirs()) {
            LOGGER.warn("[DungeonTelemetry] Cannot create {}; telemetry stays in memory.", dir.getAbsolutePath());
        }
        outputDir = dir;
        // A second init only points outputDir at the new folder; the existing writer keeps
        // running.
        if (writer == null) {
            writer = Executors.newSingleThreadScheduledExecutor(r -> {
                Thread t = new Thread(r, "dungeon-telemetry-writer");
                // Daemon, so a writer left running never keeps the JVM alive.
                t.setDaemon(true);
                return t;
            });
            // Fixed delay: each flush starts five seconds after the previous one ends, and the
            // first starts five seconds after init.
            writer.scheduleWithFixedDelay(TelemetryCollector::flush, FLUSH_SECONDS, FLUSH_SECONDS, TimeUnit.SECONDS);
        }
        LOGGER.info("[DungeonTelemetry] Recording to {}", dir.getAbsolutePath());
    }

    /** Stops the writer and writes out whatever is still queued. */
    public static void shutdown() {
        ScheduledExecutorService running;
        // The writer is taken and cleared under the lock but awaited outside it. flush() needs the
        // same lock, so holding it here would stall an in-flight flush until the five-second wait
        // ran out.
        synchronized (TelemetryCollector.class) {
            running = writer;
            writer = null;
        }
        if (running != null) {
            // Lets a running flush finish; the periodic task is not run again.
            running.shutdown();
            try {
                running.awaitTermination(5, TimeUnit.SECONDS);
            } catch (InterruptedException e) {
                // Restores the interrupt flag and still goes on to the final flush.
                Thread.currentThread().interrupt();
            }
        }
        // Final drain on the caller's thread. Since writer is now null, a later init can start a
        // new writer.
        flush();
    }

    public static void recordDeath(String playerUuid, String playerName, String killerId, String killerName, String cause,
                                   String deathMessage, double x, double y, double z, String dimension, boolean cowardice) {
        JsonObject e = event("death", playerUuid, playerName);
        e.addProperty("killer_id", killerId);
        e.addProperty("killer_name", killerName);
        e.addProperty("cause", cause);
        e.addProperty("death_message", deathMessage);
        // Death and kill events share the x, y, z and dimension fields written by position().
        position(e, x, y, z, dimension);
        e.addProperty("cowardice", cowardice);
        enqueue(e);
    }

    public static void recordKill(String playerUuid, String playerName, String targetId, String targetName, int count,
                                  String weaponId, String spellCategory, float targetMaxHealth, float timeToKillSeconds,
                                  double x, double y, double z, String dimension) {
        JsonObject e = event("kill", playerUuid, playerName);
        e.addProperty("target_id", targetId);
        e.addProperty("target_name", targetName);
        e.addProperty("count", count);
        e.addProperty("weapon_id", weaponId);
        e.addProperty("spell_category", spellCategory);
        e.addProperty("target_max_health", targetMaxHealth);
        e.addProperty("time_to_kill_seconds", timeToKillSeconds);
        position(e, x, y, z, dimension);
        enqueue(e);
    }

    public static void recordPublicChat(String playerUuid, String playerName, String message, String channel) {
        JsonObject e = event("chat", playerUuid, playerName);
        e.addProperty("message", message);
        e.addProperty("channel", channel);
        enqueue(e);
    }

    /** One movement and combat sample of a player, for spotting anomalies. */
    public static void recordPlayerActivity(String playerUuid, String playerName, float maxSpeedBlocksPerSecond,
                                            float distanceBlocks, float sessionSeconds, float airTimeSeconds,
                                            float damageTaken, float damageDealt, int deaths, int kills, float maxReachBlocks) {
        JsonObject e = event("activity", playerUuid, playerName);
        e.addProperty("max_speed_bps", maxSpeedBlocksPerSecond);
        e.addProperty("distance_blocks", distanceBlocks);
        e.addProperty("session_seconds", sessionSeconds);
        e.addProperty("air_time_seconds", airTimeSeconds);
        e.addProperty("damage_taken", damageTaken);
        e.addProperty("damage_dealt", damageDealt);
        e.addProperty("deaths", deaths);
        e.addProperty("kills", kills);
        e.addProperty("max_reach_blocks", maxReachBlocks);
        enqueue(e);
    }

    private static JsonObject event(String type, String playerUuid, String playerName) {
        JsonObject e = new JsonObject();
        e.addProperty("type", type);
        // Instant.toString gives an ISO-8601 UTC instant, independent of the server's time zone.
        e.addProperty("timestamp", Instant.now().toString());
        e.addProperty("player_uuid", playerUuid);
        e.addProperty("player_name", playerName);
        return e;
    }

    private static void position(JsonObject e, double x, double y, double z, String dimension) {
        e.addProperty("x", x);
        e.addProperty("y", y);
        e.addProperty("z", z);
        e.addProperty("dimension", dimension);
    }

    private static void enqueue(JsonObject e) {
        QUEUE.add(e);
        // Adds first, then trims from the head. With 10000 queued, the next add makes the count
        // 10001, the oldest event is polled, and the count returns to 10000. If flush drained the
        // queue in between, poll returns null and flush's own decrements keep the count right.
        if (QUEUED.incrementAndGet() > MAX_QUEUED && QUEUE.poll() != null) {
            QUEUED.decrementAndGet();
        }
    }

    /** Appends the queued events to today's file (UTC); keeps them queued when there is no folder yet. */
    private static synchronized void flush() {
        File dir = outputDir;
        // With no folder, or nothing queued, the file is not even opened.
        if (dir == null || QUEUE.isEmpty()) return;
        // The file is chosen at flush time by the UTC date, so events queued just before UTC
        // midnight and flushed after it land in the next day's file.
        File file = new File(dir, "telemetry-" + LocalDate.now(ZoneOffset.UTC) + ".jsonl");
        try (BufferedWriter out = Files.newBufferedWriter(file.toPath(), StandardCharsets.UTF_8,
                StandardOpenOption.CREATE, StandardOpenOption.APPEND)) {
            JsonObject e;
            // Drains until empty, including events added while the loop runs.
            while ((e = QUEUE.poll()) != null) {
                QUEUED.decrementAndGet();
                out.write(GSON.toJson(e));
                out.newLine();
            }
        } catch (IOException ex) {
            // Events polled before the error are not put back; those still queued wait for the
            // next flush.
            LOGGER.warn("[DungeonTelemetry] Could not write {}: {}", file.getAbsolutePath(), ex.getMessage());
        }
    }
}
