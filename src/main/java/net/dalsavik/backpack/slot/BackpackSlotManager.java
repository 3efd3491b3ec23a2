/*
 * Keeps each player's worn backpack stack in two UUID-keyed maps, persists it to one file per
 * player, and pushes every change through BackpackNetwork to the player and to each player
 * tracking them. initialize hooks Fabric events: join loads from disk, disconnect and server stop
 * write back, death copies the stack to the new player entity, respawn reloads it, and tracking
 * sends the cached stack to the new watcher. A per-tick hook gathers every backpack the player
 * holds, wears or has open, then runs smelting, magnet and auto-feed on each. saveEquippedBackpack
 * and loadPlayerBackpack also push the stack into PlayerBackpackSlotInventory through
 * setStackDirect, which does not call back into this class. The open methods choose a source in a
 * fixed order: worn stack, chest slot, main hand, then the other hand.
 */
package net.dalsavik.backpack.slot;

import com.mojang.datafixers.util.Pair;

import java.util.List;
import java.util.UUID;

import net.dalsavik.backpack.inventory.BackpackInventory;
import net.dalsavik.backpack.item.BackpackItem;
import net.dalsavik.backpack.item.BackpackUpgradeType;
import net.dalsavik.backpack.network.BackpackNetwork;
import net.dalsavik.backpack.screen.BackpackScreenHandler;
import net.fabricmc.fabric.api.entity.event.v1.ServerPlayerEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.networking.v1.EntityTrackingEvents;
import net.fabricmc.fabric.api.networking.v1.PlayerLookup;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.fabricmc.fabric.api.screenhandler.v1.ExtendedScreenHandlerFactory;

/**
 * Central state manager for the equipped backpack.
 *
 * Cache design:
 *   SERVER_WORN_CACHE  – server-side cache, keyed by player UUID.
 *                        saveEquippedBackpack and loadPlayerBackpack always update it.
 *   CLIENT_WORN_CACHE  – client-side mirror, updated through setClientWorn.
 */
public class BackpackSlotManager {

    public static final String COMPOUND_KEY = "dalsavik_backpack";
    public static final String SLOT_KEY     = "slot_backpack";

    // ── Caches ────────────────────────────────────────────────────────────────

    private static final java.util.Map<UUID, net.minecraft.class_1799> SERVER_WORN_CACHE = new java.util.concurrent.ConcurrentHashMap<>();
    /**
     * Both maps are ConcurrentHashMaps, which reject null keys and values. That is why the setters
     * here replace a null stack with field_8037 and the getters return early on a null UUID.
     */
    private static final java.util.Map<UUID, net.minecraft.class_1799> CLIENT_WORN_CACHE = new java.util.concurrent.ConcurrentHashMap<>();

    /**
     * Reads only SERVER_WORN_CACHE, with no slot or disk fallback. A missing entry and a stored
     * field_8037 both give field_8037. getEquippedBackpack uses get() instead so that it can tell
     * the two cases apart.
     */
    public static net.minecraft.class_1799 getCached(UUID uuid) {
        if (uuid == null) return net.minecraft.class_1799.field_8037;
        return SERVER_WORN_CACHE.getOrDefault(uuid, net.minecraft.class_1799.field_8037);
    }

    /**
     * Client-side: returns the backpack worn by {@code uuid} as last stored
     * in the client cache. Returns EMPTY if nothing has been stored yet.
     */
    public static net.minecraft.class_1799 getClientWorn(java.util.UUID uuid) {
        if (uuid == null) return net.minecraft.class_1799.field_8037;
        return CLIENT_WORN_CACHE.getOrDefault(uuid, net.minecraft.class_1799.field_8037);
    }

    /** Updates the client cache. */
    public static void setClientWorn(java.util.UUID uuid, net.minecraft.class_1799 stack) {
        if (uuid == null) return;
        CLIENT_WORN_CACHE.put(uuid, stack != null ? stack : net.minecraft.class_1799.field_8037);
    }

    // ── Initialize ────────────────────────────────────────────────────────────

    public static void initialize() {
        // On login: read from disk, push to cache and to client
        ServerPlayConnectionEvents.JOIN.register((handler, sender, server) -> {
            // loadPlayerBackpack fills SERVER_WORN_CACHE, writes the stack into the slot mirror
            // and sends sync packets, so the joining player starts with their saved backpack.
            net.minecraft.class_3222 player = handler.method_32311();
            loadPlayerBackpack(player);
        });

        // On disconnect: flush whatever is in the cache to disk
        ServerPlayConnectionEvents.DISCONNECT.register((handler, server) -> {
            net.minecraft.class_3222 player = handler.method_32311();
            // getEquippedBackpack may itself read the disk if this UUID has no cache entry. Only a
            // stack that is not empty is written back, and the entry is removed afterwards. The
            // next lookup for this UUID therefore misses the cache and goes through the slots or
            // the file again.
            net.minecraft.class_1799 worn = getEquippedBackpack(player);
            if (worn != null && !worn.method_7960()) saveEquippedBackpack(player, worn);
            SERVER_WORN_CACHE.remove(player.method_5667());
        });

        // On server stop: flush all
        ServerLifecycleEvents.SERVER_STOPPING.register(server -> {
            // Same write-back as on disconnect, but the cache entries are kept.
            for (net.minecraft.class_3222 player : server.method_3760().method_14571()) {
                net.minecraft.class_1799 worn = getEquippedBackpack(player);
                if (worn != null && !worn.method_7960()) saveEquippedBackpack(player, worn);
            }
        });

        // On death/respawn: transfer worn and reload cache
        ServerPlayerEvents.COPY_FROM.register((oldPlayer, newPlayer, alive) -> {
            // The stack read from oldPlayer is saved under newPlayer, so both the cache entry and
            // newPlayer's own slot mirror receive it. AFTER_RESPAWN below then reloads from the
            // file that this save wrote, if the write succeeded.
            net.minecraft.class_1799 worn = getEquippedBackpack(oldPlayer);
            if (worn != null && !worn.method_7960()) saveEquippedBackpack(newPlayer, worn);
        });
        ServerPlayerEvents.AFTER_RESPAWN.register((oldPlayer, newPlayer, alive) -> loadPlayerBackpack(newPlayer));

        // Sync newly-tracked players to the watcher's client cache
        EntityTrackingEvents.START_TRACKING.register((trackedEntity, player) -> {
            // Only tracked entities that are class_3222 are synced. An empty cached stack sends
            // nothing, so the watcher's CLIENT_WORN_CACHE keeps whatever it held before.
            if (trackedEntity instanceof net.minecraft.class_3222 trackedPlayer) {
                net.minecraft.class_1799 worn = getCached(trackedPlayer.method_5667());
                if (!worn.method_7960()) BackpackNetwork.sendSyncWornPacket(player, trackedPlayer.method_5667(), worn);
            }
        });

        // Per-tick server side tasks:
        // 1. Smelting ticks every tick; a worn backpack is saved on state changes (fuel lit/out, cook finished)
        //    and every 100 ticks while burning
        // 2. Magnet collection and Auto-Feed run every 10 ticks
        ServerTickEvents.END_SERVER_TICK.register(server -> {
            // Computed once per server tick. At tick 120 it is true and at tick 125 it is false,
            // so magnet and auto-feed run on one tick in ten.
            boolean isTenTick = (server.method_3780() % 10) == 0;

            for (net.minecraft.class_3222 player : server.method_3760().method_14571()) {
                // Players for whom method_7325 is true or method_5805 is false are skipped
                // entirely, so none of their backpacks tick.
                if (player == null || player.method_7325() || !player.method_5805()) continue;

                // Get all relevant backpack instances
                List<BackpackInventory> activeInventories = getActiveBackpackInventories(player);

                // Each inventory in the list ticks on its own. A player carrying two backpacks
                // that both have SMELTING advances both furnaces.
                for (BackpackInventory inv : activeInventories) {
                    // ── Smelt tick ──
                    if (inv.hasUpgrade(BackpackUpgradeType.SMELTING)) {
                        // Burn and cook times are captured before and after tickSmelting, so a
                        // change can be detected without BackpackInventory reporting it.
                        int prevBurn = inv.getSmeltBurnTime();
                        int prevCook = inv.getSmeltCookTime();
                        inv.tickSmelting(player.method_37908());
                        int newBurn = inv.getSmeltBurnTime();
                        int newCook = inv.getSmeltCookTime();

                        // Examples: prevBurn 0 to newBurn 1600 means fuel was lit; prevBurn 5 to
                        // newBurn 0 means it ran out; prevCook 199 to newCook 0 means a cook
                        // ended. While burning, tick 4300 also saves because 4300 % 100 == 0; this
                        // check uses method_3780, not isTenTick.
                        boolean stateTransition = (prevBurn == 0 && newBurn > 0)
                                               || (prevBurn > 0 && newBurn == 0)
                                               || (prevCook > 0 && newCook == 0)
                                               || (newBurn > 0 && server.method_3780() % 100 == 0);

                        // Inventories built with isWorn false get no save call from this loop.
                        if (inv.isWorn() && stateTransition) {
                            saveEquippedBackpack(player, inv.getBackpackStack());
                        }
                    }

                    // ── 10-tick features ──
                    if (isTenTick) {
                        // Magnet tick
                        if (inv.hasUpgrade(BackpackUpgradeType.MAGNET) && inv.isMagnetActive()) {
                            // Both the MAGNET upgrade and isMagnetActive are required for
                            // tickMagnet to run.
                            tickMagnet(player, inv);
                        }

                        // Auto-feed tick
                        if (inv.hasUpgrade(BackpackUpgradeType.AUTO_FEED)) {
                            tickAutoFeed(player, inv);
                        }
                    }
                }
            }
        });
    }

    // ── Gather active backpack instances ──────────────────────────────────────

    public static List<BackpackInventory> getActiveBackpackInventories(net.minecraft.class_3222 player) {
        // List order is: open screen inventory, worn stack, chest slot, then main inventory slots.
        // Duplicates are detected by instance identity, so one stack never gets two
        // BackpackInventory objects in the same tick.
        List<BackpackInventory> list = new java.util.ArrayList<>();
        BackpackInventory openInv = null;

        // If a backpack screen is open, use its inventory
        if (player.field_7512 instanceof BackpackScreenHandler bsh) {
            // Reusing the screen's inventory, rather than building a new one, means the ticks act
            // on the same object the open screen shows.
            openInv = bsh.getBackpackInventory();
            list.add(openInv);
        }

        // Worn backpack slot
        net.minecraft.class_1799 worn = getEquippedBackpack(player);
        if (!worn.method_7960() && (worn.method_7909() instanceof BackpackItem)) {
            // The comparison uses != (identity), not equality. A worn backpack that is open in the
            // screen is not added twice, while two matching backpacks in different slots are both
            // added.
            if (openInv == null || openInv.getBackpackStack() != worn) {
                list.add(new BackpackInventory(worn, player, true));
            }
        }

        // Chest armor slot
        net.minecraft.class_1799 chest = player.method_6118(net.minecraft.class_1304.field_6174);
        if (!chest.method_7960() && (chest.method_7909() instanceof BackpackItem)) {
            // Skips the chest stack when it is the very instance already taken as worn or as the
            // open inventory.
            if (chest != worn && (openInv == null || openInv.getBackpackStack() != chest)) {
                list.add(new BackpackInventory(chest, player, false));
            }
        }

        // Main player inventory slots
        for (int i = 0; i < player.method_31548().method_5439(); i++) {
            net.minecraft.class_1799 stack = player.method_31548().method_5438(i);
            if (!stack.method_7960() && (stack.method_7909() instanceof BackpackItem)) {
                boolean alreadyAdded = false;
                for (BackpackInventory inv : list) {
                    // Check for same ItemStack instance
                    if (inv.getBackpackStack() == stack) {
                        alreadyAdded = true;
                        break;
                    }
                }
                if (!alreadyAdded) {
                    list.add(new BackpackInventory(stack, player, false));
                }
            }
        }

        return list;
    }

    // ── Magnet implementation ─────────────────────────────────────────────────

    private static void tickMagnet(net.minecraft.class_3222 player, BackpackInventory inv) {
        // The search box is the player's method_5829 box passed through method_1014 with radius
        // 6.0. The predicate keeps only entities with method_5805 true and method_6977 false.
        double radius = 6.0;
        List<net.minecraft.class_1542> items = player.method_37908().method_8390(
                net.minecraft.class_1542.class,
                player.method_5829().method_1014(radius),
                itemEntity -> itemEntity.method_5805() && !itemEntity.method_6977()
        );

        boolean collectedAny = false;
        for (net.minecraft.class_1542 itemEntity : items) {
            net.minecraft.class_1799 stack = itemEntity.method_6983();
            if (stack.method_7960()) continue;
            // This check runs before the void test, so a BackpackItem entity is never deleted,
            // even if it matches the void filter.
            if (stack.method_7909() instanceof BackpackItem) continue; // do not suck backpack items into a backpack

            // Check if stack is void items inside the filter inventory
            if (inv.isVoidItem(stack)) {
                // A void match removes the entity without inserting anything and plays a sound for
                // each item. It does not set collectedAny, so items that are only voided trigger
                // no method_5431 or save.
                itemEntity.method_31472(); // Delete ItemEntity
                player.method_37908().method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(),
                        net.minecraft.class_3417.field_19198, net.minecraft.class_3419.field_15248, 0.4F, 1.8F);
                continue;
            }

            // Example: originalCount 10, and insertItem leaves 3 in the stack, so pickedUp is 7.
            // method_6103 then receives 7 and the entity keeps the 3.
            int originalCount = stack.method_7947();
            // backpack.insertItem will fill the backpack and modify the stack count to remainder
            inv.insertItem(stack);
            int pickedUp = originalCount - stack.method_7947();

            if (pickedUp > 0) {
                collectedAny = true;
                player.method_6103(itemEntity, pickedUp);
                // A stack that is now empty means the whole entity was taken. Otherwise the
                // reduced stack is written back to the entity through method_6979.
                if (stack.method_7960()) {
                    itemEntity.method_31472(); // Fully collected
                } else {
                    itemEntity.method_6979(stack); // Update remaining stack
                }
            }
        }

        if (collectedAny) {
            player.method_37908().method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(),
                    net.minecraft.class_3417.field_15197, net.minecraft.class_3419.field_15248, 0.35F, 1.2F);
            // method_5431 and the save run once after all entities are handled, not once per
            // pickup.
            inv.method_5431();
            if (inv.isWorn()) {
                saveEquippedBackpack(player, inv.getBackpackStack());
            }
        }
    }

    // ── Auto-feed implementation ──────────────────────────────────────────────

    private static void tickAutoFeed(net.minecraft.class_3222 player, BackpackInventory inv) {
        // Feeds when method_7587 is true, or when method_6032 is below method_6063 and method_7586
        // is under 20. For example, 18 with method_6032 below method_6063 feeds; 20 with
        // method_7587 false does not.
        boolean needsFood = player.method_7344().method_7587() || 
                          (player.method_6032() < player.method_6063() && player.method_7344().method_7586() < 20);
        if (!needsFood) return;

        // Search for food items inside backpack's main inventory
        for (int i = 0; i < inv.getMainItems().size(); i++) {
            net.minecraft.class_1799 foodStack = inv.getMainItems().get(i);
            if (foodStack.method_7960()) continue;
            if (!foodStack.method_19267()) continue; // Not food

            // Skip foods that are never auto-consumed
            net.minecraft.class_1792 item = foodStack.method_7909();
            // These six items are skipped by identity, even when method_19267 reports them as
            // food.
            if (item == net.minecraft.class_1802.field_8511 ||
                item == net.minecraft.class_1802.field_8680 ||
                item == net.minecraft.class_1802.field_8323 ||
                item == net.minecraft.class_1802.field_8635 ||
                item == net.minecraft.class_1802.field_8233 ||
                item == net.minecraft.class_1802.field_8726) {
                continue;
            }

            // A null component skips the stack without consuming anything.
            net.minecraft.class_4174 foodComp = item.method_19264();
            if (foodComp == null) continue;

            // Apply foodComp
            player.method_7344().method_7585(foodComp.method_19230(), foodComp.method_19231());
            
            // Apply the food's status effects by their chance
            for (Pair<net.minecraft.class_1293, Float> pair : foodComp.method_19235()) {
                // Each effect is rolled on its own against its chance. With chance 0.3, a
                // method_43057 roll of 0.2 applies it and 0.5 does not. A new class_1293 is built
                // from the pair's value instead of passing that value in.
                if (player.method_37908().field_9229.method_43057() < pair.getSecond()) {
                    player.method_6092(new net.minecraft.class_1293(pair.getFirst()));
                }
            }

            // Handle remainder item
            net.minecraft.class_1792 remainder = item.method_7858();
            
            // Fallback remainders when the item declares none
            if (remainder == null) {
                // This table is consulted only when method_7858 returns null. Four items map to
                // field_8428, one maps to field_8469, and every other item gets no remainder.
                if (item == net.minecraft.class_1802.field_8208 ||
                    item == net.minecraft.class_1802.field_8515 ||
                    item == net.minecraft.class_1802.field_8308 ||
                    item == net.minecraft.class_1802.field_8766) {
                    remainder = net.minecraft.class_1802.field_8428;
                } else if (item == net.minecraft.class_1802.field_20417) {
                    remainder = net.minecraft.class_1802.field_8469;
                }
            }

            // Consume 1 from stack
            foodStack.method_7934(1);
            if (foodStack.method_7960()) {
                // When the last item is eaten, the remainder takes the same slot, so it cannot
                // fail for lack of space. A single food with a remainder leaves exactly one
                // remainder stack in slot i.
                inv.getMainItems().set(i, remainder != null ? new net.minecraft.class_1799(remainder) : net.minecraft.class_1799.field_8037);
            } else if (remainder != null) {
                // With items still left in the slot, the remainder needs free space. When
                // insertItem returns false, it goes to method_7398 on the player's inventory
                // instead.
                net.minecraft.class_1799 remStack = new net.minecraft.class_1799(remainder);
                // Insert remainder into backpack
                if (!inv.insertItem(remStack)) {
                    // Fallback to player inventory overflow
                    player.method_31548().method_7398(remStack);
                }
            }

            // Play eat sound
            player.method_37908().method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(),
                    net.minecraft.class_3417.field_20614, net.minecraft.class_3419.field_15248, 0.6F, 1.0F);
            
            // Extra sound once hunger is satisfied
            if (!player.method_7344().method_7587()) {
                // The second sound plays only when method_7587 is false after this bite.
                player.method_37908().method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(),
                        net.minecraft.class_3417.field_19149, net.minecraft.class_3419.field_15248, 0.5F, 1.0F);
            }

            inv.method_5431();
            if (inv.isWorn()) {
                saveEquippedBackpack(player, inv.getBackpackStack());
            }
            return; // Only one food item per call
        }
    }

    // ── Get equipped backpack ─────────────────────────────────────────────────

    public static net.minecraft.class_1799 getEquippedBackpack(net.minecraft.class_1657 player) {
        if (player == null) return net.minecraft.class_1799.field_8037;

        // When field_9236 is set, SERVER_WORN_CACHE and the disk are never touched. The order is:
        // a BackpackSlot in field_7512 for which method_7681 holds, then one in field_7498, then
        // CLIENT_WORN_CACHE, then the chest slot.
        if (player.method_37908() != null && player.method_37908().field_9236) {
            if (player.field_7512 != null) {
                for (net.minecraft.class_1735 s : player.field_7512.field_7761) {
                    if (s instanceof BackpackSlot bs && bs.method_7681()) return bs.method_7677();
                }
            }
            if (player.field_7498 != null) {
                for (net.minecraft.class_1735 s : player.field_7498.field_7761) {
                    if (s instanceof BackpackSlot bs && bs.method_7681()) return bs.method_7677();
                }
            }
            net.minecraft.class_1799 clientWorn = getClientWorn(player.method_5667());
            if (clientWorn != null && !clientWorn.method_7960()) return clientWorn;
            
            // Last resort: chest armor slot
            net.minecraft.class_1799 chest = player.method_6118(net.minecraft.class_1304.field_6174);
            if (!chest.method_7960() && (chest.method_7909() instanceof BackpackItem)) {
                return chest;
            }
            
            return net.minecraft.class_1799.field_8037;
        }

        // An entry that is not empty is returned at once, so the slots are not consulted while the
        // cache holds a stack.
        net.minecraft.class_1799 cached = SERVER_WORN_CACHE.get(player.method_5667());
        if (cached != null && !cached.method_7960()) return cached;

        // With no entry, or an empty one, the first BackpackSlot in field_7498 for which
        // method_7681 holds supplies the stack, and that stack is cached for the next call.
        if (player.field_7498 != null) {
            for (net.minecraft.class_1735 s : player.field_7498.field_7761) {
                if (s instanceof BackpackSlot bs && bs.method_7681()) {
                    net.minecraft.class_1799 slotStack = bs.method_7677();
                    SERVER_WORN_CACHE.put(player.method_5667(), slotStack);
                    return slotStack;
                }
            }
        }

        // The disk is read only when the cache has no entry at all. An entry holding field_8037,
        // for example after a failed load, skips the file, so a player without a backpack does not
        // cause a read on every tick.
        if (cached == null) {
            net.minecraft.class_1799 loaded = loadPlayerBackpack(player);
            if (!loaded.method_7960()) return loaded;
        }
        return net.minecraft.class_1799.field_8037;
    }

    /**
     * The only difference from saveEquippedBackpack is the null-player guard; saveEquippedBackpack
     * calls method_5667 on the player without checking.
     */
    public static void setEquippedBackpack(net.minecraft.class_1657 player, net.minecraft.class_1799 stack) {
        if (player == null) return;
        saveEquippedBackpack(player, stack);
    }

    // ── Persistence ───────────────────────────────────────────────────────────

    public static void saveEquippedBackpack(net.minecraft.class_1657 player, net.minecraft.class_1799 stack) {
        // Normalising here means this path never puts null into the cache, slot mirror, file or
        // packets.
        net.minecraft.class_1799 safeStack = stack != null ? stack : net.minecraft.class_1799.field_8037;
        SERVER_WORN_CACHE.put(player.method_5667(), safeStack);

        // Every matching slot mirror is updated through setStackDirect. Calling method_5447
        // instead would call saveEquippedBackpack again and recurse without end.
        if (player.field_7498 != null) {
            for (net.minecraft.class_1735 s : player.field_7498.field_7761) {
                if (s instanceof BackpackSlot bs
                        && bs.field_7871 instanceof PlayerBackpackSlotInventory pbsi) {
                    pbsi.setStackDirect(safeStack);
                }
            }
        }

        // The file write and sync need field_9236 unset and method_5682 present. Otherwise only
        // the cache and the slot mirror change.
        if (!player.method_37908().field_9236 && player.method_5682() != null) {
            try {
                // The layout is the method_27050(field_24188) directory, then "dalsavik_backpack",
                // then "<uuid>.dat", with ".dat.tmp" and ".dat_old" beside it in the same
                // directory.
                java.nio.file.Path dir = player.method_5682()
                        .method_27050(net.minecraft.class_5218.field_24188)
                        .resolve("dalsavik_backpack");
                java.nio.file.Files.createDirectories(dir);
                java.nio.file.Path file = dir.resolve(player.method_5667() + ".dat");
                java.nio.file.Path tmpFile = dir.resolve(player.method_5667() + ".dat.tmp");
                java.nio.file.Path oldFile = dir.resolve(player.method_5667() + ".dat_old");

                net.minecraft.class_2487 tag = new net.minecraft.class_2487();
                // Writing the tag to the tmp file first means .dat is replaced only by a file
                // whose write has already finished.
                safeStack.method_7953(tag);
                net.minecraft.class_2507.method_30614(tag, tmpFile.toFile());

                // The previous .dat is copied to .dat_old before the tmp file is moved over .dat.
                // If the move does not happen, .dat still holds the earlier save, and
                // loadPlayerBackpack can fall back to .dat_old if .dat cannot be read.
                if (java.nio.file.Files.exists(file)) {
                    java.nio.file.Files.copy(file, oldFile, java.nio.file.StandardCopyOption.REPLACE_EXISTING);
                }
                java.nio.file.Files.move(tmpFile, file, java.nio.file.StandardCopyOption.REPLACE_EXISTING);
            } catch (Exception ignored) {}

            // Runs after the file step whatever its outcome, because the catch above swallows any
            // exception. The owner and every player from PlayerLookup.tracking receive the stack,
            // even when writing the file failed.
            if (player instanceof net.minecraft.class_3222 serverPlayer) {
                BackpackNetwork.sendSyncWornPacket(serverPlayer, player.method_5667(), safeStack);
                for (net.minecraft.class_3222 tracking : PlayerLookup.tracking(serverPlayer)) {
                    BackpackNetwork.sendSyncWornPacket(tracking, player.method_5667(), safeStack);
                }
            }
        }
    }

    public static net.minecraft.class_1799 loadPlayerBackpack(net.minecraft.class_1657 player) {
        // These early returns leave the cache untouched, unlike the failure path at the end, which
        // caches field_8037.
        if (player == null || player.method_37908().field_9236 || player.method_5682() == null) return net.minecraft.class_1799.field_8037;

        try {
            java.nio.file.Path dir = player.method_5682()
                    .method_27050(net.minecraft.class_5218.field_24188)
                    .resolve("dalsavik_backpack");
            java.nio.file.Path file = dir.resolve(player.method_5667() + ".dat");
            java.nio.file.Path oldFile = dir.resolve(player.method_5667() + ".dat_old");
            net.minecraft.class_2487 tag = null;

            // Reads .dat when it exists, and falls back to .dat_old when reading .dat throws. When
            // .dat is missing, .dat_old is read directly. A throw while reading .dat_old reaches
            // the outer catch.
            if (java.nio.file.Files.exists(file)) {
                try {
                    tag = net.minecraft.class_2507.method_30613(file.toFile());
                } catch (Exception e) {
                    if (java.nio.file.Files.exists(oldFile)) {
                        tag = net.minecraft.class_2507.method_30613(oldFile.toFile());
                    }
                }
            } else if (java.nio.file.Files.exists(oldFile)) {
                tag = net.minecraft.class_2507.method_30613(oldFile.toFile());
            }

            if (tag != null) {
                // A tag for which method_33133 holds yields field_8037 without calling
                // method_7915.
                net.minecraft.class_1799 stack = tag.method_33133() ? net.minecraft.class_1799.field_8037
                        : net.minecraft.class_1799.method_7915(tag);
                // The cache, slot mirror and sync steps match saveEquippedBackpack, but nothing is
                // written back to disk.
                SERVER_WORN_CACHE.put(player.method_5667(), stack);

                if (player.field_7498 != null) {
                    for (net.minecraft.class_1735 s : player.field_7498.field_7761) {
                        if (s instanceof BackpackSlot bs
                                && bs.field_7871 instanceof PlayerBackpackSlotInventory pbsi) {
                            pbsi.setStackDirect(stack);
                        }
                    }
                }

                if (player instanceof net.minecraft.class_3222 serverPlayer) {
                    BackpackNetwork.sendSyncWornPacket(serverPlayer, player.method_5667(), stack);
                    for (net.minecraft.class_3222 tracking : PlayerLookup.tracking(serverPlayer)) {
                        BackpackNetwork.sendSyncWornPacket(tracking, player.method_5667(), stack);
                    }
                }

                return stack;
            }
        } catch (Exception ignored) {}

        // Reached when no file exists, or after any exception. Caching field_8037 stops
        // getEquippedBackpack from retrying the disk for this UUID until the entry is removed on
        // disconnect.
        SERVER_WORN_CACHE.put(player.method_5667(), net.minecraft.class_1799.field_8037);
        return net.minecraft.class_1799.field_8037;
    }

    // ── Open backpack ─────────────────────────────────────────────────────────

    public static void openEquippedBackpack(net.minecraft.class_3222 player) {
        // 1. Try the equipped backpack
        net.minecraft.class_1799 worn = getEquippedBackpack(player);
        // Only the first match opens. When none of the four sources holds a BackpackItem, the
        // player gets the message and the sound below instead.
        if (worn != null && !worn.method_7960() && worn.method_7909() instanceof BackpackItem) {
            openEquippedStack(player, worn);
            return;
        }

        // 2. Try the vanilla chest armor slot
        net.minecraft.class_1799 chest = player.method_6118(net.minecraft.class_1304.field_6174);
        if (!chest.method_7960() && (chest.method_7909() instanceof BackpackItem)) {
            openChestBackpack(player, chest);
            return;
        }

        // 3. Fall back to held items
        if (player.method_6047().method_7909() instanceof BackpackItem) {
            openHeldBackpack(player, net.minecraft.class_1268.field_5808);
            return;
        }
        if (player.method_6079().method_7909() instanceof BackpackItem) {
            openHeldBackpack(player, net.minecraft.class_1268.field_5810);
            return;
        }

        player.method_7353(net.minecraft.class_2561.method_43470(
                "§cNo backpack equipped or held! Equip one or hold in hand."), true);
        player.method_37908().method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(),
                net.minecraft.class_3417.field_14731, net.minecraft.class_3419.field_15248, 0.8F, 1.2F);
    }

    /**
     * The cast has no check, so callers must pass a BackpackItem stack. openEquippedBackpack
     * checks the item before calling.
     */
    public static void openEquippedStack(net.minecraft.class_3222 player, net.minecraft.class_1799 backpackStack) {
        BackpackItem backpackItem = (BackpackItem) backpackStack.method_7909();
        player.method_37908().method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(),
                net.minecraft.class_3417.field_14581, net.minecraft.class_3419.field_15248, 0.8F, 1.0F);

        // method_34252 on field_7498 is called before method_17355 opens the new screen.
        player.field_7498.method_34252();

        player.method_17355(new ExtendedScreenHandlerFactory() {
            @Override
            public void writeScreenOpeningData(net.minecraft.class_3222 serverPlayer, net.minecraft.class_2540 buf) {
                // The boolean and int written here equal the arguments given to
                // BackpackScreenHandler in createMenu: true and 0 here, false and 3 for the chest,
                // and false with 1 or 2 for held stacks. Tier id and stack follow in that order.
                buf.writeBoolean(true);
                buf.writeInt(0);
                buf.method_10814(backpackItem.getTier().getId());
                buf.method_10793(backpackStack);
            }

            @Override
            public net.minecraft.class_2561 method_5476() { return backpackStack.method_7964(); }

            @Override
            public net.minecraft.class_1703 createMenu(int syncId, net.minecraft.class_1661 inv,
                                                        net.minecraft.class_1657 p) {
                // The inventory wraps the same backpackStack instance with worn set to true. While
                // this screen is open, getActiveBackpackInventories reuses it, so smelting state
                // changes on it are saved.
                BackpackInventory bInv = new BackpackInventory(backpackStack, p, true);
                return new BackpackScreenHandler(syncId, inv, bInv, true, 0);
            }
        });
    }

    public static void openChestBackpack(net.minecraft.class_3222 player, net.minecraft.class_1799 chestStack) {
        BackpackItem backpackItem = (BackpackItem) chestStack.method_7909();
        player.method_37908().method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(),
                net.minecraft.class_3417.field_14581, net.minecraft.class_3419.field_15248, 0.8F, 1.0F);

        player.field_7498.method_34252();

        player.method_17355(new ExtendedScreenHandlerFactory() {
            @Override
            public void writeScreenOpeningData(net.minecraft.class_3222 serverPlayer, net.minecraft.class_2540 buf) {
                buf.writeBoolean(false);
                buf.writeInt(3);
                buf.method_10814(backpackItem.getTier().getId());
                buf.method_10793(chestStack);
            }

            @Override
            public net.minecraft.class_2561 method_5476() { return chestStack.method_7964(); }

            @Override
            public net.minecraft.class_1703 createMenu(int syncId, net.minecraft.class_1661 inv,
                                                        net.minecraft.class_1657 p) {
                BackpackInventory bInv = new BackpackInventory(chestStack, p, false);
                // The code 3 keeps the chest case apart from 0 for worn and 1 or 2 for the hands.
                return new BackpackScreenHandler(syncId, inv, bInv, false, 3);
            }
        });
    }

    public static void openHeldBackpack(net.minecraft.class_3222 player, net.minecraft.class_1268 hand) {
        net.minecraft.class_1799 held = player.method_5998(hand);
        // The method is public, so it checks the stack again itself and returns silently when the
        // hand holds no BackpackItem.
        if (held == null || held.method_7960() || !(held.method_7909() instanceof BackpackItem backpackItem)) return;

        // field_5808 maps to 1 and the other hand to 2. The value is captured once and used by
        // both writeScreenOpeningData and createMenu, so the two always agree.
        int slotOrHand = hand == net.minecraft.class_1268.field_5808 ? 1 : 2;
        player.method_37908().method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(),
                net.minecraft.class_3417.field_14581, net.minecraft.class_3419.field_15248, 0.8F, 1.0F);

        player.field_7498.method_34252();

        player.method_17355(new ExtendedScreenHandlerFactory() {
            @Override
            public void writeScreenOpeningData(net.minecraft.class_3222 serverPlayer, net.minecraft.class_2540 buf) {
                buf.writeBoolean(false);
                buf.writeInt(slotOrHand);
                buf.method_10814(backpackItem.getTier().getId());
                buf.method_10793(held);
            }

            @Override
            public net.minecraft.class_2561 method_5476() { return held.method_7964(); }

            @Override
            public net.minecraft.class_1703 createMenu(int syncId, net.minecraft.class_1661 inv,
                                                        net.minecraft.class_1657 p) {
                // worn is false here, so the tick loop never calls saveEquippedBackpack for this
                // inventory.
                BackpackInventory bInv = new BackpackInventory(held, p, false);
                return new BackpackScreenHandler(syncId, inv, bInv, false, slotOrHand);
            }
        });
    }
}
