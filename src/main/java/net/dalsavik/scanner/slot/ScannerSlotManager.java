/*
 * Keeps each player's worn scanner stack in a server cache keyed by UUID, backed by one file per
 * player under the world's dalsavik_scanner directory, plus a client-side cache.
 * saveEquippedScanner updates the cache, pushes the stack into each PlayerScannerSlotInventory
 * behind the player's ScannerSlots, writes the file and sends the stack to the player and its
 * trackers. loadPlayerScanner does the same work starting from disk. The handlers registered by
 * initialize call these methods on join, leave, respawn and shutdown.
 */
package net.dalsavik.scanner.slot;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.dalsavik.scanner.network.ScannerNetwork;
import net.fabricmc.fabric.api.entity.event.v1.ServerPlayerEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.fabricmc.fabric.api.networking.v1.EntityTrackingEvents;
import net.fabricmc.fabric.api.networking.v1.PlayerLookup;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.minecraft.class_1657;
import net.minecraft.class_1735;
import net.minecraft.class_1799;
import net.minecraft.class_2487;
import net.minecraft.class_2507;
import net.minecraft.class_3222;
import net.minecraft.class_5218;

/**
 * The server cache holds one stack per player UUID and mirrors the files under
 * dalsavik_scanner. The client cache is filled only through setClientWorn. Both getters
 * return class_1799.field_8037 for a null UUID or a miss.
 */
public class ScannerSlotManager {

    private static final Map<UUID, class_1799> SERVER_WORN_CACHE = new ConcurrentHashMap<>();

    private static final Map<UUID, class_1799> CLIENT_WORN_CACHE = new ConcurrentHashMap<>();

    public static class_1799 getCached(UUID uuid) {
        if (uuid == null) return class_1799.field_8037;
        return SERVER_WORN_CACHE.getOrDefault(uuid, class_1799.field_8037);
    }

    public static class_1799 getClientWorn(UUID uuid) {
        if (uuid == null) return class_1799.field_8037;
        return CLIENT_WORN_CACHE.getOrDefault(uuid, class_1799.field_8037);
    }

    /**
     * A null UUID is ignored and a null stack is stored as class_1799.field_8037, so lookups never
     * yield null.
     */
    public static void setClientWorn(UUID uuid, class_1799 stack) {
        if (uuid == null) return;
        CLIENT_WORN_CACHE.put(uuid, stack != null ? stack : class_1799.field_8037);
    }

    /**
     * Registers the server handlers that load the stack on join and respawn, save it on leave,
     * copy and shutdown, and send it to new trackers.
     */
    public static void initialize() {

        ServerPlayConnectionEvents.JOIN.register((handler, sender, server) -> {
            class_3222 player = handler.method_32311();
            // Loading fills the cache, and when a file exists it also sends the stack to the
            // joining player and to anyone tracking it.
            loadPlayerScanner(player);
        });

        ServerPlayConnectionEvents.DISCONNECT.register((handler, server) -> {
            class_3222 player = handler.method_32311();
            // This is read before the cache entry is removed, because getEquippedScanner answers
            // from that entry. An empty stack is not written here.
            class_1799 worn = getEquippedScanner(player);
            if (worn != null && !worn.method_7960()) {
                saveEquippedScanner(player, worn);
            }
            SERVER_WORN_CACHE.remove(player.method_5667());
        });

        ServerLifecycleEvents.SERVER_STOPPING.register(server -> {
            // Writes each online player's non-empty stack, while an empty stack keeps whatever
            // file already exists.
            for (class_3222 player : server.method_3760().method_14571()) {
                class_1799 worn = getEquippedScanner(player);
                if (worn != null && !worn.method_7960()) {
                    saveEquippedScanner(player, worn);
                }
            }
        });

        ServerPlayerEvents.COPY_FROM.register((oldPlayer, newPlayer, alive) -> {
            // Copies the old player's stack to the new player through saveEquippedScanner, which
            // also mirrors it into the new player's slot inventories.
            class_1799 worn = getEquippedScanner(oldPlayer);
            if (worn != null && !worn.method_7960()) {
                saveEquippedScanner(newPlayer, worn);
            }
        });

        ServerPlayerEvents.AFTER_RESPAWN.register((oldPlayer, newPlayer, alive) -> {
            // Reloads from disk so that the respawned player's slot inventories receive the stored
            // stack.
            loadPlayerScanner(newPlayer);
        });

        // Sync to newly tracking clients
        EntityTrackingEvents.START_TRACKING.register((trackedEntity, player) -> {
            if (trackedEntity instanceof class_3222) {
                class_3222 trackedPlayer = (class_3222) trackedEntity;
                // Reads only the server cache, so nothing touches the disk here, and an empty or
                // missing entry sends nothing.
                class_1799 worn = getCached(trackedPlayer.method_5667());
                if (!worn.method_7960()) {
                    ScannerNetwork.sendSyncScannerPacket(player, trackedPlayer.method_5667(), worn);
                }
            }
        });
    }

    public static class_1799 getEquippedScanner(class_1657 player) {
        if (player == null) return class_1799.field_8037;

        // On the client side the field_7512 slots are searched before the field_7498 slots, and
        // the first ScannerSlot with method_7681 true wins. CLIENT_WORN_CACHE is the last
        // fallback.
        if (player.method_37908() != null && player.method_37908().field_9236) {

            if (player.field_7512 != null) {
                for (class_1735 s : player.field_7512.field_7761) {
                    if (s instanceof ScannerSlot) {
                        ScannerSlot ss = (ScannerSlot) s;
                        if (ss.method_7681()) return ss.method_7677();
                    }
                }
            }

            if (player.field_7498 != null) {
                for (class_1735 s : player.field_7498.field_7761) {
                    if (s instanceof ScannerSlot) {
                        ScannerSlot ss = (ScannerSlot) s;
                        if (ss.method_7681()) return ss.method_7677();
                    }
                }
            }

            return getClientWorn(player.method_5667());
        }

        // Any cache entry counts as a hit, class_1799.field_8037 included, so after an empty load
        // the slots and disk are not checked again.
        class_1799 cached = SERVER_WORN_CACHE.get(player.method_5667());
        if (cached != null) return cached;

        if (player.field_7498 != null) {
            for (class_1735 s : player.field_7498.field_7761) {
                if (s instanceof ScannerSlot) {
                    ScannerSlot ss = (ScannerSlot) s;
                    if (ss.method_7681()) {
                        class_1799 slotStack = ss.method_7677();
                        // A filled slot found here is cached, so later calls stop scanning.
                        SERVER_WORN_CACHE.put(player.method_5667(), slotStack);
                        return slotStack;
                    }
                }
            }
        }

        // The disk read caches its result even when it is empty, so the next call hits the cache.
        return loadPlayerScanner(player);
    }

    public static void setEquippedScanner(class_1657 player, class_1799 stack) {
        if (player == null) return;
        saveEquippedScanner(player, stack);
    }

    /**
     * Updates the cache and the slot mirrors on either side. Only on the server with method_5682
     * present does it also write the file and sync clients. The player is dereferenced without a
     * check, so callers must pass a non-null one; setEquippedScanner adds that check.
     */
    public static void saveEquippedScanner(class_1657 player, class_1799 stack) {
        class_1799 safeStack = stack != null ? stack : class_1799.field_8037;
        SERVER_WORN_CACHE.put(player.method_5667(), safeStack);

        if (player.field_7498 != null) {
            for (class_1735 s : player.field_7498.field_7761) {
                if (s instanceof ScannerSlot) {
                    ScannerSlot ss = (ScannerSlot) s;
                    // setStackDirect keeps the slot inventory from calling back into this method.
                    if (ss.field_7871 instanceof PlayerScannerSlotInventory) {
                        ((PlayerScannerSlotInventory) ss.field_7871).setStackDirect(safeStack);
                    }
                }
            }
        }

        if (!player.method_37908().field_9236 && player.method_5682() != null) {
            try {
                java.nio.file.Path dir = player.method_5682().method_27050(class_5218.field_24188).resolve("dalsavik_scanner");
                java.nio.file.Files.createDirectories(dir);

                // For a player whose UUID is u, the files are u.dat, u.dat.tmp and u.dat_old in
                // this directory.
                java.nio.file.Path file = dir.resolve(player.method_5667() + ".dat");
                java.nio.file.Path tmpFile = dir.resolve(player.method_5667() + ".dat.tmp");
                java.nio.file.Path oldFile = dir.resolve(player.method_5667() + ".dat_old");

                class_2487 tag = new class_2487();
                safeStack.method_7953(tag);

                // Write to a temp file first, keep the previous save as a backup, then swap in
                class_2507.method_30614(tag, tmpFile.toFile());

                if (java.nio.file.Files.exists(file)) {
                    // The file is copied rather than moved, so u.dat still exists if the move
                    // below fails.
                    java.nio.file.Files.copy(file, oldFile, java.nio.file.StandardCopyOption.REPLACE_EXISTING);
                }
                java.nio.file.Files.move(tmpFile, file, java.nio.file.StandardCopyOption.REPLACE_EXISTING);
            } catch (Exception e) {}

            // The sync runs outside the try, so clients get the stack even when the file write
            // threw.
            if (player instanceof class_3222) {
                class_3222 serverPlayer = (class_3222) player;
                ScannerNetwork.sendSyncScannerPacket(serverPlayer, player.method_5667(), safeStack);
                for (class_3222 tracking : PlayerLookup.tracking(serverPlayer)) {
                    ScannerNetwork.sendSyncScannerPacket(tracking, player.method_5667(), safeStack);
                }
            }
        }
    }

    public static class_1799 loadPlayerScanner(class_1657 player) {
        // Nothing is read or cached on the client or when method_5682 is absent.
        if (player == null || player.method_37908().field_9236 || player.method_5682() == null) return class_1799.field_8037;

        try {
            java.nio.file.Path dir = player.method_5682().method_27050(class_5218.field_24188).resolve("dalsavik_scanner");
            java.nio.file.Path file = dir.resolve(player.method_5667() + ".dat");
            java.nio.file.Path oldFile = dir.resolve(player.method_5667() + ".dat_old");

            class_2487 tag = null;
            if (java.nio.file.Files.exists(file)) {
                try {
                    // If reading the main file throws, this falls back to u.dat_old, the copy that
                    // saveEquippedScanner keeps. A missing main file also uses u.dat_old.
                    tag = class_2507.method_30613(file.toFile());
                } catch (Exception e) {
                    if (java.nio.file.Files.exists(oldFile)) {
                        tag = class_2507.method_30613(oldFile.toFile());
                    }
                }
            } else if (java.nio.file.Files.exists(oldFile)) {
                tag = class_2507.method_30613(oldFile.toFile());
            }

            if (tag != null) {
                // An empty tag maps to class_1799.field_8037 without decoding.
                class_1799 stack = !tag.method_33133() ? class_1799.method_7915(tag) : class_1799.field_8037;
                SERVER_WORN_CACHE.put(player.method_5667(), stack);

                if (player.field_7498 != null) {
                    for (class_1735 s : player.field_7498.field_7761) {
                        if (s instanceof ScannerSlot) {
                            ScannerSlot ss = (ScannerSlot) s;
                            if (ss.field_7871 instanceof PlayerScannerSlotInventory) {
                                ((PlayerScannerSlotInventory) ss.field_7871).setStackDirect(stack);
                            }
                        }
                    }
                }

                if (player instanceof class_3222) {
                    class_3222 serverPlayer = (class_3222) player;
                    ScannerNetwork.sendSyncScannerPacket(serverPlayer, player.method_5667(), stack);
                    for (class_3222 tracking : PlayerLookup.tracking(serverPlayer)) {
                        ScannerNetwork.sendSyncScannerPacket(tracking, player.method_5667(), stack);
                    }
                }

                return stack;
            }
        } catch (Exception e) {}

        // Reached when no file exists, when reading gives no tag, or when anything above throws.
        // No packet is sent here, and the empty entry stops getEquippedScanner from going to disk
        // again.
        SERVER_WORN_CACHE.put(player.method_5667(), class_1799.field_8037);
        return class_1799.field_8037;
    }
}
