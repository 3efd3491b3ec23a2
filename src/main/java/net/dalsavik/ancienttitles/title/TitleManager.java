package net.dalsavik.ancienttitles.title;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.Collections;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.dalsavik.ancienttitles.AdventureTitlesMod;
import net.dalsavik.core.playerdata.PlayerDataCompound;
import net.dalsavik.core.playerdata.PlayerDataManager;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;
import net.fabricmc.fabric.api.networking.v1.PacketByteBufs;
import net.fabricmc.fabric.api.networking.v1.PlayerLookup;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_1657;
import net.minecraft.class_2487;
import net.minecraft.class_2507;
import net.minecraft.class_2540;
import net.minecraft.class_2703;
import net.minecraft.class_3222;
import net.minecraft.class_5218;

/**
 * SERVER_CACHE is loaded lazily from disk and dropped when a player disconnects. CLIENT_CACHE is
 * filled only from sync packets.
 */
public class TitleManager {

    /**
     * Every new record, including the throwaway one for a null player, already holds "wanderer".
     */
    public static class PlayerTitles {
        public String activeTitle = "";
        public Set<String> unlockedTitles = new HashSet<>();

        public PlayerTitles() {
            unlockedTitles.add("wanderer"); // Free default title
        }
    }

    // Concurrent maps so the caches can be accessed from several threads
    private static final Map<UUID, PlayerTitles> SERVER_CACHE = new ConcurrentHashMap<>();
    private static final Map<UUID, PlayerTitles> CLIENT_CACHE = new ConcurrentHashMap<>();

    static {
        // Hook to clear the client-side title cache on disconnect
        try {
            // The client-only hook class is only touched in a client environment, so its client
            // API never loads on a dedicated server.
            if (FabricLoader.getInstance().getEnvironmentType() == EnvType.CLIENT) {
                ClientDisconnectHook.register();
            }
        } catch (Throwable ignored) {
            // Silently ignored on dedicated servers where the client API does not exist
        }
    }

    // Called by the client packet receiver to sync the client cache
    public static void setClientData(UUID uuid, String activeTitle, String unlockedTitlesCsv) {
        // Prevent client cache memory bloat by keeping it clean
        if (CLIENT_CACHE.size() > 256) {
            // When there are more than 256 entries, every player's entry is dropped, not just the
            // oldest ones; each comes back on the next packet for that UUID.
            CLIENT_CACHE.clear();
        }

        PlayerTitles pt = CLIENT_CACHE.computeIfAbsent(uuid, k -> new PlayerTitles());
        pt.activeTitle = activeTitle != null ? activeTitle : "";
        // The unlocked set is replaced, not merged. An empty CSV, as sent to tracking players,
        // leaves only "wanderer".
        pt.unlockedTitles.clear();
        pt.unlockedTitles.add("wanderer");
        if (unlockedTitlesCsv != null && !unlockedTitlesCsv.isEmpty()) {
            // Handle empty strings gracefully
            Collections.addAll(pt.unlockedTitles, unlockedTitlesCsv.split(","));
        }
    }

    public static PlayerTitles getTitles(class_1657 player) {
        if (player == null) {
            return new PlayerTitles();
        }
        // The cache is picked by world side. Client-side reads never touch disk and fall back to
        // an empty record.
        if (player.method_37908().field_9236) {
            return CLIENT_CACHE.computeIfAbsent(player.method_5667(), k -> new PlayerTitles());
        } else {
            // The first server read for a UUID loads the file; after that the same record is
            // reused until onPlayerDisconnect removes it.
            return SERVER_CACHE.computeIfAbsent(player.method_5667(), k -> loadFromDisk(player));
        }
    }

    public static String getActiveTitleId(class_1657 player) {
        return getTitles(player).activeTitle;
    }

    public static Title getActiveTitle(class_1657 player) {
        String id = getActiveTitleId(player);
        // An empty id means no title is active.
        if (id.isEmpty()) return null;
        return TitleRegistry.get(id);
    }

    // Resolve the title directly from the client cache without needing a player entity reference
    public static Title getTitleForUuid(UUID uuid) {
        if (uuid == null) return null;
        PlayerTitles pt = CLIENT_CACHE.get(uuid);
        if (pt != null && pt.activeTitle != null && !pt.activeTitle.isEmpty()) {
            return TitleRegistry.get(pt.activeTitle);
        }
        return null;
    }

    public static void setActiveTitle(class_3222 player, String titleId) {
        PlayerTitles pt = getTitles(player);
        // Null clears the active title. The id is not checked against the unlocked set.
        pt.activeTitle = (titleId != null) ? titleId : "";
        saveToDisk(player, pt);
        sync(player); // Syncs to the player data core and to clients

        // Sends a class_2703 entry for this player to every player in the server's list. sync
        // above has already sent the same packet.
        if (player.method_5682() != null) {
            player.method_5682().method_3760()
                    .method_14581(new class_2703(class_2703.class_5893.field_29139, player));
        }
    }

    public static Set<String> getUnlockedTitleIds(class_1657 player) {
        // Read-only view of the live set, so later unlocks show up through it.
        return Collections.unmodifiableSet(getTitles(player).unlockedTitles);
    }

    public static boolean hasUnlocked(class_1657 player, String titleId) {
        // "wanderer" counts as unlocked even when it is missing from the set.
        if ("wanderer".equals(titleId)) return true;
        return getTitles(player).unlockedTitles.contains(titleId);
    }

    public static void unlockTitle(class_3222 player, String titleId) {
        PlayerTitles pt = getTitles(player);
        // add returns false for an id that is already unlocked, so using a duplicate scroll skips
        // the save and sync.
        if (pt.unlockedTitles.add(titleId)) {
            saveToDisk(player, pt);
            sync(player);
        }
    }

    // Pushes data out to the player data core, custom networking routes, and vanilla peers
    public static void sync(class_3222 player) {
        PlayerTitles pt = getTitles(player);

        // The core compound mirrors the same two keys written to disk.
        PlayerDataCompound comp = PlayerDataManager.getCompound(player, "dalsavik_titles");
        comp.putString("active_title", pt.activeTitle);
        // The order of the ids follows HashSet iteration and is not fixed.
        comp.putString("unlocked_titles", String.join(",", pt.unlockedTitles));
        PlayerDataManager.sync(player, "dalsavik_titles");

        // Only the owner gets the full unlocked list. Tracking players get an empty third field,
        // so their cache holds only "wanderer" plus the active title for this player.
        class_2540 buf = PacketByteBufs.create();
        buf.method_10797(player.method_5667());
        buf.method_10814(pt.activeTitle);
        buf.method_10814(String.join(",", pt.unlockedTitles));
        ServerPlayNetworking.send(player, AdventureTitlesMod.SYNC_TITLES_PACKET_ID, buf);

        // Broadcast the active title to everyone currently tracking this player
        for (class_3222 tracking : PlayerLookup.tracking(player)) {
            // Each tracking player gets its own buffer.
            class_2540 trackBuf = PacketByteBufs.create();
            trackBuf.method_10797(player.method_5667());
            trackBuf.method_10814(pt.activeTitle);
            trackBuf.method_10814("");
            ServerPlayNetworking.send(tracking, AdventureTitlesMod.SYNC_TITLES_PACKET_ID, trackBuf);
        }

        if (player.method_5682() != null) {
            player.method_5682().method_3760()
                    .method_14581(new class_2703(class_2703.class_5893.field_29139, player));
        }
    }

    public static void syncToViewer(class_3222 viewer, class_3222 tracked) {
        PlayerTitles pt = getTitles(tracked);
        // No packet is sent for a player without an active title.
        if (pt.activeTitle.isEmpty()) return;

        class_2540 buf = PacketByteBufs.create();
        buf.method_10797(tracked.method_5667());
        buf.method_10814(pt.activeTitle);
        buf.method_10814("");
        ServerPlayNetworking.send(viewer, AdventureTitlesMod.SYNC_TITLES_PACKET_ID, buf);
    }

    public static PlayerTitles loadFromDisk(class_1657 player) {
        PlayerTitles pt = new PlayerTitles();
        // With no server, the default record (only "wanderer") is returned.
        if (player.method_5682() == null) return pt;

        try {
            Path dir = player.method_5682().method_27050(class_5218.field_24188).resolve("dalsavik_titles");
            Path file = dir.resolve(player.method_5667() + ".dat");
            Path oldFile = dir.resolve(player.method_5667() + ".dat_old");

            class_2487 tag = null;

            // The live file is read first. The backup is used when the live file is missing or
            // cannot be read.
            if (Files.exists(file)) {
                try {
                    tag = class_2507.method_30613(file.toFile());
                } catch (Exception e) {
                    // If the title file can't be read, fall back to the backup
                    if (Files.exists(oldFile)) {
                        // If the backup fails too, the outer catch returns the defaults built
                        // above.
                        tag = class_2507.method_30613(oldFile.toFile());
                    }
                }
            } else if (Files.exists(oldFile)) {
                tag = class_2507.method_30613(oldFile.toFile());
            }

            if (tag != null) {
                // A missing key reads as an empty string, which means no active title.
                pt.activeTitle = tag.method_10558("active_title");
                String unlocked = tag.method_10558("unlocked_titles");
                if (unlocked != null && !unlocked.isEmpty()) {
                    // Handle empty strings gracefully in case no titles were unlocked yet
                    Collections.addAll(pt.unlockedTitles, unlocked.split(","));
                }
            }
        } catch (Exception ignored) {}
        return pt;
    }

    public static void saveToDisk(class_1657 player, PlayerTitles pt) {
        if (player.method_5682() == null) return;

        try {
            Path dir = player.method_5682().method_27050(class_5218.field_24188).resolve("dalsavik_titles");
            // Creates the per-world folder on first save, and does nothing if it already exists.
            Files.createDirectories(dir);

            // Write through a temp file and keep a backup of the previous save
            Path file = dir.resolve(player.method_5667() + ".dat");
            // All three files share the player's UUID as base name, so each player's files are
            // separate.
            Path tmpFile = dir.resolve(player.method_5667() + ".dat.tmp");
            Path oldFile = dir.resolve(player.method_5667() + ".dat_old");

            class_2487 tag = new class_2487();
            tag.method_10582("active_title", pt.activeTitle);
            tag.method_10582("unlocked_titles", String.join(",", pt.unlockedTitles));

            // Write to temporary file first to prevent corrupting live save data
            class_2507.method_30614(tag, tmpFile.toFile());

            // If live file exists, copy it to backup, then replace live file
            if (Files.exists(file)) {
                // Copying before the move means ".dat_old" holds the save before this one, which
                // loadFromDisk falls back to.
                Files.copy(file, oldFile, StandardCopyOption.REPLACE_EXISTING);
            }

            // Move the successful temp file to replace the live file
            Files.move(tmpFile, file, StandardCopyOption.REPLACE_EXISTING);
        } catch (Exception ignored) {}
    }

    /**
     * Only the in-memory entry is removed. The next server read loads the file again, so anything
     * not saved is lost.
     */
    public static void onPlayerDisconnect(UUID uuid) {
        SERVER_CACHE.remove(uuid);
    }

    // Clears all client-side cached titles
    public static void clearClientCache() {
        // Called on client disconnect, so titles from one server never carry over to the next.
        CLIENT_CACHE.clear();
    }

    // Client-only holder so the client API is not loaded on dedicated servers
    @Environment(EnvType.CLIENT)
    private static class ClientDisconnectHook {
        /**
         * Registered once, from TitleManager's static initialiser.
         */
        private static void register() {
            ClientPlayConnectionEvents.DISCONNECT.register(
                    (handler, client) -> TitleManager.clearClientCache()
            );
        }
    }
}
