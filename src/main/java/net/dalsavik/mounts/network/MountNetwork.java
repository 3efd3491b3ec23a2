/*
 * Registers the server-side receivers for the mod's client-to-server packets and carries out each
 * request on the server thread. Each receiver reads its payload straight from the buffer, then
 * passes a task to server.execute, which checks the player again before touching game state. Most
 * requests work on the leash item found through MountLeashItem.findPlayerLeash, reading and
 * writing MountData by slot. Jump, special ability and the ridden-mount branches of rename and
 * satchel act on the entity the player rides, and only when the player owns it. Nothing is
 * received until initialize has run.
 */
package net.dalsavik.mounts.network;

import net.dalsavik.mounts.entity.AbstractMountEntity;
import net.dalsavik.mounts.entity.MountData;
import net.dalsavik.mounts.item.MountLeashItem;
import net.dalsavik.mounts.screen.MountSatchelScreenHandler;
import net.dalsavik.mounts.sound.ModSounds;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_1277;
import net.minecraft.class_1297;
import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_1703;
import net.minecraft.class_1799;
import net.minecraft.class_2371;
import net.minecraft.class_2398;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3419;
import net.minecraft.class_3908;

/**
 * Server-side C2S networking.
 *
 * Packets:
 *   SELECT_SLOT_PACKET_ID    — c2s(int slot): selects active slot without summoning.
 *   SUMMON_DISMISS_PACKET_ID — c2s(int slot): summon/dismiss that slot directly.
 *   RENAME_MOUNT_PACKET_ID   — c2s(int slot + String name): rename a slot's mount.
 *   OPEN_SATCHEL_PACKET_ID   — c2s(int slot): open the active/selected mount's storage with full persistence.
 *   SPECIAL_ABILITY_PACKET_ID — c2s: special ability activation for the active mounted entity.
 *   JUMP_PACKET_ID           — c2s: triggers a jump on the active mounted entity.
 *   CYCLE_VARIANT_PACKET_ID  — c2s: cycles the custom variant for the specified slot.
 *   RELEASE_MOUNT_PACKET_ID  — c2s: releases the specified slot's mount.
 */
public class MountNetwork {

    /**
     * Namespace for every packet id below; a client must send under these exact ids or no receiver
     * fires.
     */
    public static final String MOD_ID = "dalsavik_mounts";
    /** C2S: select slot without summoning. Payload: int slot (0-based) */
    public static final class_2960 SELECT_SLOT_PACKET_ID =
            new class_2960(MOD_ID, "select_slot");
    /** C2S: summon/dismiss slot directly. Payload: int slot (0-based) */
    public static final class_2960 SUMMON_DISMISS_PACKET_ID =
            new class_2960(MOD_ID, "summon_dismiss");
    /** C2S: rename a slot's mount. Payload: int slot + String name */
    public static final class_2960 RENAME_MOUNT_PACKET_ID =
            new class_2960(MOD_ID, "rename_mount");
    /**
     * C2S: open a satchel. Payload: optional int slot; with fewer than four readable bytes it is
     * treated as -1.
     */
    public static final class_2960 OPEN_SATCHEL_PACKET_ID = new class_2960(MOD_ID, "open_satchel");
    /**
     * C2S: no payload is read.
     */
    public static final class_2960 SPECIAL_ABILITY_PACKET_ID = new class_2960(MOD_ID, "special_ability");
    /** C2S: trigger a mount jump */
    public static final class_2960 JUMP_PACKET_ID = new class_2960(MOD_ID, "mount_jump");
    /** C2S: cycle custom variant. Payload: int slot (0-based) */
    public static final class_2960 CYCLE_VARIANT_PACKET_ID = new class_2960(MOD_ID, "cycle_variant");
    /** C2S: release mount. Payload: int slot (0-based) */
    public static final class_2960 RELEASE_MOUNT_PACKET_ID = new class_2960(MOD_ID, "release_mount");

    /**
     * Each registration binds one packet id to a lambda; a second call would register the same ids
     * again.
     */
    public static void initialize() {
        ServerPlayNetworking.registerGlobalReceiver(JUMP_PACKET_ID, (server,
                                                                     player, handler, buf, responseSender) -> {
            server.execute(() -> {
                // Stops for a missing player or one failing either state check, so only a player
                // riding a mount they own can make it jump.
                if (player == null || player.method_7325() || player.method_29504()) return;
                class_1297 vehicle = player.method_5854();
                // Jump strength 0.8 is fixed here; the packet carries nothing, so the client
                // cannot choose it.
                if (vehicle instanceof AbstractMountEntity mount)
                    if (player.method_5667().equals(mount.getOwnerUuid()))
                        mount.triggerJump(0.8f);
            });
        });
        // ── Select slot (no summon) ──────────────────────────────────────────
        ServerPlayNetworking.registerGlobalReceiver(SELECT_SLOT_PACKET_ID,
                (server, player, handler, buf, responseSender) -> {
                    // An int is four bytes, so a shorter payload is dropped without reply. The
                    // slot is read here, outside server.execute, so the queued task captures only
                    // the plain value and never touches the buffer later.
                    if (buf.readableBytes() < 4) return;
                    final int selectedSlot = buf.readInt();
                    server.execute(() -> {
                        if (player == null || player.method_7325()) return;
                        // A null id is passed here, while the satchel listener below passes a
                        // stored id to find one specific leash; an empty stack means no leash and
                        // ends the request.
                        class_1799 leash = MountLeashItem.findPlayerLeash(player, null);
                        if (leash.method_7960()) return;
                        MountLeashItem.setSelectedSlot(leash, selectedSlot);
                    });
                });
        // ── Summon / dismiss a specific slot ─────────────────────────────────
        ServerPlayNetworking.registerGlobalReceiver(SUMMON_DISMISS_PACKET_ID,
                (server, player, handler, buf, responseSender) -> {
                    if (buf.readableBytes() < 4) return;
                    final int slot = buf.readInt();
                    server.execute(() -> {
                        // Like jump, release, satchel and special ability, this also refuses the
                        // second state check, which select, rename and cycle skip.
                        if (player == null || player.method_7325() || player.method_29504()) return;
                        handleSummonOrDismiss(player, slot);
                    });
                });
        // ── Rename a slot's mount ─────────────────────────────────────────────
        ServerPlayNetworking.registerGlobalReceiver(RENAME_MOUNT_PACKET_ID,
                (server, player, handler, buf, responseSender) -> {
                    if (buf.readableBytes() < 4) return;
                    final int slot = buf.readInt();
                    // The string read is limited by the 32 argument, then trimmed, so a name of
                    // only spaces becomes empty and clears the name below.
                    final String name = buf.method_10800(32).trim();
                    server.execute(() -> {
                        if (player == null || player.method_7325()) return;
                        class_1799 leash = MountLeashItem.findPlayerLeash(player, null);
                        if (leash.method_7960()) return;
                        MountData data = MountLeashItem.getMountAt(leash, slot);
                        // Locked slots cannot be renamed. The name is saved into the leash data
                        // first, then mirrored on the live mount.
                        if (!data.isUnlocked()) return;
                        data.setCustomName(name);
                        MountLeashItem.setMountAt(leash, slot, data);
                        // Update live entity if this slot's mount is currently summoned
                        class_1297 vehicle = player.method_5854();
                        // The live mount changes only when it is owned and came from this slot;
                        // otherwise only the stored name changes.
                        if (vehicle instanceof AbstractMountEntity mount
                                && player.method_5667().equals(mount.getOwnerUuid())
                                && mount.getSourceSlot() == slot) {
                            // Empty removes the custom name and passes false to the visibility
                            // setter; any other name is set as literal text with true.
                            if (name.isEmpty()) {
                                mount.method_5665(null);
                                mount.method_5880(false);
                            } else {
                                mount.method_5665(class_2561.method_43470(name));
                                mount.method_5880(true);
                            }
                        }
                    });
                });
        // Cycle and release only resolve the leash and delegate the slot to MountLeashItem with
        // the player; only release also refuses the second state check.
        ServerPlayNetworking.registerGlobalReceiver(CYCLE_VARIANT_PACKET_ID,
                (server, player, handler, buf, responseSender) -> {
                    if (buf.readableBytes() < 4) return;
                    final int slot = buf.readInt();
                    server.execute(() -> {
                        if (player == null || player.method_7325()) return;
                        class_1799 leash = MountLeashItem.findPlayerLeash(player, null);
                        if (leash.method_7960()) return;
                        MountLeashItem.cycleMountVariantAt(leash, slot, player);
                    });
                });
        ServerPlayNetworking.registerGlobalReceiver(RELEASE_MOUNT_PACKET_ID,
                (server, player, handler, buf, responseSender) -> {
                    if (buf.readableBytes() < 4) return;
                    final int slot = buf.readInt();
                    server.execute(() -> {
                        if (player == null || player.method_7325() || player.method_29504()) return;
                        class_1799 leash = MountLeashItem.findPlayerLeash(player, null);
                        if (leash.method_7960()) return;
                        MountLeashItem.releaseMountAt(leash, slot, player);
                    });
                });
        ServerPlayNetworking.registerGlobalReceiver(OPEN_SATCHEL_PACKET_ID,
                (server, player, handler, buf, responseSender) -> {
                    // Without four readable bytes the slot becomes -1, meaning the ridden mount
                    // or, failing that, the leash's selected slot.
                    int requestedSlot = buf.readableBytes() >= 4 ? buf.readInt() : -1;
                    server.execute(() -> {
                        if (player == null || player.method_7325() || player.method_29504()) return;
                        class_1297 vehicle = player.method_5854();
                        // Riding an owned mount goes straight to the entity's own satchel when no
                        // slot was named or the named slot is the one it came from; another slot
                        // falls through to the stored data.
                        if (vehicle instanceof AbstractMountEntity mount
                                && player.method_5667().equals(mount.getOwnerUuid())
                                && (requestedSlot < 0 || requestedSlot == mount.getSourceSlot())) {
                            mount.openSatchelInventory(player);
                            return;
                        }

                        class_1799 leash = MountLeashItem.findPlayerLeash(player, null);
                        if (leash.method_7960()) return;
                        // Example: -1 with selected slot 2 opens slot 2; a requested 0 opens slot
                        // 0 whatever is selected.
                        int slot = requestedSlot >= 0 ? requestedSlot : MountLeashItem.getSelectedSlot(leash);
                        MountData data = MountLeashItem.getMountAt(leash, slot);
                        if (!data.isUnlocked()) {
                            player.method_7353(class_2561.method_43470("\u00a7cThat mount slot is empty!"), true);
                            return;
                        }
                        // The leash id is kept so the listener below looks the leash up again by
                        // id instead of holding the stack read now.
                        String leashId = MountLeashItem.getLeashId(leash);
                        // Items are copied in, so edits in the menu never share stacks with the
                        // stored list. Only the first nine persisted items load; a list of five
                        // leaves slots 5 to 8 empty.
                        class_1277 syncedInventory = new class_1277(9);
                        class_2371<class_1799> persistedItems = data.getSatchelItems();
                        for (int i = 0; i < Math.min(9, persistedItems.size()); i++)
                            syncedInventory.method_5447(i, persistedItems.get(i).method_7972());
                        // Write every change back into the leash's stored mount data
                        syncedInventory.method_5489(changedInventory -> {
                            // Each change re-reads the leash and the slot's data, so if the leash
                            // is gone or the slot is no longer unlocked the change is dropped
                            // rather than written to stale data.
                            class_1799 currentLeash = MountLeashItem.findPlayerLeash(player, leashId);
                            if (currentLeash.method_7960()) return;
                            MountData currentData = MountLeashItem.getMountAt(currentLeash, slot);
                            if (!currentData.isUnlocked()) return;
                            // A fresh nine-entry list of copies replaces the whole satchel on
                            // every change, not just the changed slot.
                            class_2371<class_1799> syncedItems = class_2371.method_10213(9, class_1799.field_8037);
                            for (int i = 0; i < 9; i++)
                                syncedItems.set(i, changedInventory.method_5438(i).method_7972());
                            currentData.setSatchelItems(syncedItems);
                            MountLeashItem.setMountAt(currentLeash, slot, currentData);
                        });
                        // A display name of "Ash" gives the title "Ash Satchel".
                        class_2561 screenTitle = class_2561.method_43470(data.getDisplayOrDefaultName() + " Satchel");
                        player.method_17355(new class_3908() {
                            @Override
                            public class_2561 method_5476() {
                                return screenTitle;
                            }

                            @Override
                            public class_1703 createMenu(int syncId,
                                                         class_1661 inv,
                                                         class_1657 p) {
                                // The menu works on syncedInventory itself, so every edit reaches
                                // the listener above; null is passed as the last argument in this
                                // leash-based path.
                                return new MountSatchelScreenHandler(syncId, inv, syncedInventory, null);
                            }
                        });
                    });
                });
        ServerPlayNetworking.registerGlobalReceiver(SPECIAL_ABILITY_PACKET_ID,
                (server, player, handler, buf, responseSender) -> {
                    // This packet has no payload, so nothing is read before the hand-off.
                    server.execute(() -> {
                        if (player == null || player.method_7325() || player.method_29504()) return;
                        class_1297 vehicle = player.method_5854();
                        if (vehicle instanceof AbstractMountEntity mount && player.method_5667().equals(mount.getOwnerUuid())) {
                            mount.triggerSpecialAbility(player);
                        }
                    });
                });
    }

    /**
     * Toggles: riding an owned mount dismisses it, otherwise the target slot is summoned and the
     * player mounted.
     */
    private static void handleSummonOrDismiss(class_3222 player, int targetSlot) {
        class_3218 world = player.method_51469();
        // Dismiss current mount if mounted
        class_1297 vehicle = player.method_5854();
        // Any owned ridden mount is dismissed even when targetSlot names another slot, so
        // switching mounts takes two requests.
        if (vehicle instanceof AbstractMountEntity mount
                && player.method_5667().equals(mount.getOwnerUuid())) {
            mount.dismissMount(true);
            return;
        }
        // Find the player's leash
        class_1799 leash = MountLeashItem.findPlayerLeash(player, null);
        if (leash.method_7960()) return;
        // Update selected slot to the one requested
        MountLeashItem.setSelectedSlot(leash, targetSlot);
        MountData data = MountLeashItem.getMountAt(leash, targetSlot);
        if (!data.isUnlocked()) return;
        // Revives with a quarter of max health but at least 4: max 40 gives 10, max 12 gives 3,
        // raised to 4.
        if (data.getHealth() <= 0) {
            data.setHealth(Math.max(4.0f, data.getMaxHealth() * 0.25f));
            // Saved back so the leash holds the revived health as well as the data used to spawn.
            MountLeashItem.setMountAt(leash, targetSlot, data);
        }
        AbstractMountEntity mount = data.spawnMount(world, player, targetSlot, MountLeashItem.getLeashId(leash));
        // A null result means nothing spawned, so there is no riding, particles or sound.
        if (mount != null) {
            // Riding is forced with true; 20 particles spread 0.5 around half a block above the
            // mount's feet, then the summon sound plays at its position.
            player.method_5873(mount, true);
            world.method_14199(class_2398.field_11211,
                    mount.method_23317(), mount.method_23318() + 0.5, mount.method_23321(),
                    20, 0.5, 0.5, 0.5, 0.1);
            world.method_43128(null,
                    mount.method_23317(), mount.method_23318(), mount.method_23321(),
                    ModSounds.MOUNT_SUMMON,
                    class_3419.field_15248, 1.0f, 1.0f);
        }
    }
}
