/*
 * Loads the courier settings once and hands the same object to every caller. get() builds the
 * instance lazily through load(). load() parses the JSON file with Gson; when the file is absent,
 * empty or fails to parse, it creates the defaults and writes them to the file. The file is read
 * at most once, on the first get() call, so edits to it made after that have no effect on the
 * running instance.
 */
package net.dalsavik.mailbox.postal;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.nio.charset.StandardCharsets;

import net.fabricmc.loader.api.FabricLoader;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Courier settings, read from dalsavik_mailbox.json in the config directory on first use. A
 * missing or unreadable file is replaced by the defaults.
 */
public class MailboxConfig {
    private static final Logger LOGGER = LoggerFactory.getLogger("MailboxConfig");
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    private static final String FILE_NAME = "dalsavik_mailbox.json";

    /**
     * Null until the first get(); after that every caller shares this object, so changing one of
     * its fields changes it for all callers.
     */
    private static MailboxConfig INSTANCE;

    /** Parcels one player may have in the air at once. */
    public int maxActiveFlightsPerPlayer = 5;
    /** Courier speed with a standard stamp; faster stamps multiply it. */
    public double courierBlocksPerSecond = 16.0;
    /** Shortest flight, however close the mailboxes are. */
    public int minTransitSeconds = 5;
    /** Longest flight, however far the mailboxes are. */
    public int maxTransitSeconds = 600;
    /** Added to a flight between dimensions (divided by the stamp's speed). */
    public int crossDimensionExtraSeconds = 60;
    /** Wait before a courier tries again at a full inbox or an unreachable sender. */
    public int deliveryRetrySeconds = 30;

    public static MailboxConfig get() {
        if (INSTANCE == null) {
            INSTANCE = load();
        }
        return INSTANCE;
    }

    private static MailboxConfig load() {
        File file = FabricLoader.getInstance().getConfigDir().resolve(FILE_NAME).toFile();
        if (file.exists()) {
            try (FileReader reader = new FileReader(file, StandardCharsets.UTF_8)) {
                // Gson builds the object through the no-argument constructor, so keys missing from
                // the file keep the defaults declared below; an empty file yields null and falls
                // through to the defaults.
                MailboxConfig config = GSON.fromJson(reader, MailboxConfig.class);
                if (config != null) return config;
            } catch (Exception e) {
                LOGGER.error("Failed to read {}, using defaults: {}", FILE_NAME, e.getMessage());
            }
        }
        // Reached when the file is missing, empty or unreadable; the writer truncates the file, so
        // a malformed file is replaced by the defaults.
        MailboxConfig config = new MailboxConfig();
        try (FileWriter writer = new FileWriter(file, StandardCharsets.UTF_8)) {
            GSON.toJson(config, writer);
        } catch (Exception e) {
            LOGGER.error("Failed to write {}: {}", FILE_NAME, e.getMessage());
        }
        return config;
    }
}
