/*
 * Keeps a three-slot trinket inventory per player and applies its contents as attribute modifiers
 * under fixed UUIDs. The inventory is stored in the player data compound under "ancient_trinkets".
 * Inventories are cached by player UUID in separate server and client maps, chosen by the world's
 * field_9236 flag. On the server, join and respawn reload the stored stacks and reapply modifiers,
 * and disconnect drops the cache entry. After that, every non-silent inventory change goes through
 * onInventoryChanged, which saves, syncs and reapplies. Applying always first removes every slot
 * UUID from the tracked attributes, so repeated calls do not stack modifiers.
 */
package net.dalsavik.ancientgemcraft.trinket;

import com.google.common.collect.Multimap;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Supplier;

import net.dalsavik.ancientgemcraft.item.TrinketRingItem;
import net.dalsavik.core.attribute.AdventureAttributes;
import net.dalsavik.core.playerdata.PlayerDataCompound;
import net.dalsavik.core.playerdata.PlayerDataManager;
import net.fabricmc.fabric.api.entity.event.v1.ServerPlayerEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.minecraft.class_1304;
import net.minecraft.class_1320;
import net.minecraft.class_1322;
import net.minecraft.class_1324;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_2487;
import net.minecraft.class_3222;
import net.minecraft.class_5134;

public class PlayerTrinketManager {

    public static final String COMPOUND_KEY = "ancient_trinkets";

    /**
     * Server entries are removed on disconnect and on respawn; client entries are removed only by
     * clearClientInventories.
     */
    private static final Map<UUID, TrinketInventory> SERVER_INVENTORIES = new ConcurrentHashMap<>();
    private static final Map<UUID, TrinketInventory> CLIENT_INVENTORIES = new ConcurrentHashMap<>();

    /**
     * A null player, or one with no world, falls through to the server map.
     */
    private static Map<UUID, TrinketInventory> getMapForPlayer(class_1657 player) {
        if (player != null && player.method_37908() != null && player.method_37908().field_9236) {
            return CLIENT_INVENTORIES;
        }
        return SERVER_INVENTORIES;
    }

    /**
     * Fixed UUIDs let clearSlotModifiers remove exactly the modifiers this class added. The amulet
     * has two, so it adds at most two modifiers per attribute.
     */
    public static final UUID AMULET_UUID_PRIMARY   = UUID.fromString("a0531c01-0000-4000-8000-000000000001");
    public static final UUID AMULET_UUID_SECONDARY = UUID.fromString("a0531c01-0000-4000-8000-000000000002");

    /**
     * Each ring has eight UUIDs, handed out in order by applyRingModifiers, so at most eight of a
     * ring's modifiers are applied.
     */
    public static final UUID[] RING_1_UUIDS = {
            UUID.fromString("a0531c01-0001-4000-8000-000000000001"), UUID.fromString("a0531c01-0001-4000-8000-000000000002"),
            UUID.fromString("a0531c01-0001-4000-8000-000000000003"), UUID.fromString("a0531c01-0001-4000-8000-000000000004"),
            UUID.fromString("a0531c01-0001-4000-8000-000000000005"), UUID.fromString("a0531c01-0001-4000-8000-000000000006"),
            UUID.fromString("a0531c01-0001-4000-8000-000000000007"), UUID.fromString("a0531c01-0001-4000-8000-000000000008")
    };

    public static final UUID[] RING_2_UUIDS = {
            UUID.fromString("a0531c01-0002-4000-8000-000000000001"), UUID.fromString("a0531c01-0002-4000-8000-000000000002"),
            UUID.fromString("a0531c01-0002-4000-8000-000000000003"), UUID.fromString("a0531c01-0002-4000-8000-000000000004"),
            UUID.fromString("a0531c01-0002-4000-8000-000000000005"), UUID.fromString("a0531c01-0002-4000-8000-000000000006"),
            UUID.fromString("a0531c01-0002-4000-8000-000000000007"), UUID.fromString("a0531c01-0002-4000-8000-000000000008")
    };

    public static final UUID RING_1_UUID_PRIMARY   = RING_1_UUIDS[0];
    public static final UUID RING_1_UUID_SECONDARY = RING_1_UUIDS[1];
    public static final UUID RING_1_UUID_TERTIARY  = RING_1_UUIDS[2];
    public static final UUID RING_2_UUID_PRIMARY   = RING_2_UUIDS[0];
    public static final UUID RING_2_UUID_SECONDARY = RING_2_UUIDS[1];
    public static final UUID RING_2_UUID_TERTIARY  = RING_2_UUIDS[2];

    /**
     * On respawn the old player's entry is removed before loading. When both players share a UUID,
     * this makes getInventory build a new inventory bound to newPlayer instead of reusing the one
     * holding oldPlayer.
     */
    public static void initialize() {
        ServerPlayConnectionEvents.JOIN.register((handler, sender, server) -> loadPlayerTrinkets(handler.method_32311()));
        ServerPlayConnectionEvents.DISCONNECT.register((handler, server) -> SERVER_INVENTORIES.remove(handler.method_32311().method_5667()));
        ServerPlayerEvents.AFTER_RESPAWN.register((oldPlayer, newPlayer, alive) -> {
            SERVER_INVENTORIES.remove(oldPlayer.method_5667());
            loadPlayerTrinkets(newPlayer);
        });
    }

    /**
     * Supplies trinket data on the client. While it is null, or returns null, loadFromData leaves
     * client inventories as they are.
     */
    private static Supplier<PlayerDataCompound> clientDataSupplier = null;

    public static void setClientDataSupplier(Supplier<PlayerDataCompound> supplier) {
        clientDataSupplier = supplier;
    }

    public static void clearClientInventories() {
        CLIENT_INVENTORIES.clear();
    }

    /**
     * A null player gets a new inventory that is neither cached nor able to trigger saves.
     * Otherwise the first call creates the inventory and loads it inside computeIfAbsent, and
     * later calls return the cached one without reloading.
     */
    public static TrinketInventory getInventory(class_1657 player) {
        if (player == null) return new TrinketInventory(null);
        Map<UUID, TrinketInventory> map = getMapForPlayer(player);
        return map.computeIfAbsent(player.method_5667(), uuid -> {
            TrinketInventory inv = new TrinketInventory(player);
            loadFromData(player, inv);
            return inv;
        });
    }

    public static void onInventoryChanged(class_1657 player, TrinketInventory inv) {
        saveToData(player, inv);
        applyTrinketModifiers(player, inv);
    }

    /**
     * Reloads even an inventory that is already cached, so stored data replaces the cached
     * contents before modifiers are reapplied.
     */
    public static void loadPlayerTrinkets(class_1657 player) {
        TrinketInventory inv = getInventory(player);
        loadFromData(player, inv);
        applyTrinketModifiers(player, inv);
    }

    private static void loadFromData(class_1657 player, TrinketInventory inv) {
        // Silent mode stops TrinketInventory.method_5431 from calling onInventoryChanged while
        // slots are written, so a half-loaded inventory is never saved or applied. The finally
        // block restores it even if reading the data throws.
        inv.setSilent(true);
        try {
            PlayerDataCompound data;
            if (player.method_37908() != null && player.method_37908().field_9236) {
                data = clientDataSupplier != null ? clientDataSupplier.get() : null;
            } else {
                data = PlayerDataManager.getCompound(player, COMPOUND_KEY);
            }
            if (data == null) return;
            // Slot i reads key "slot_i". A missing key or an empty compound clears the slot, so
            // old contents do not survive a load.
            for (int i = 0; i < 3; i++) {
                if (data.contains("slot_" + i)) {
                    class_2487 itemNbt = data.getCompound("slot_" + i);
                    class_1799 stack = (itemNbt != null && !itemNbt.method_33133()) ? class_1799.method_7915(itemNbt) : class_1799.field_8037;
                    inv.method_5447(i, stack);
                } else {
                    inv.method_5447(i, class_1799.field_8037);
                }
            }
        } finally {
            inv.setSilent(false);
        }
    }

    private static void saveToData(class_1657 player, TrinketInventory inv) {
        // Client worlds never write. On the server, each non-empty slot is stored as a compound
        // and each empty slot's key is removed, which matches what loadFromData reads.
        if (player == null || player.method_37908() == null || player.method_37908().field_9236) return;
        PlayerDataCompound data = PlayerDataManager.getCompound(player, COMPOUND_KEY);
        for (int i = 0; i < 3; i++) {
            class_1799 stack = inv.method_5438(i);
            if (!stack.method_7960()) {
                class_2487 itemNbt = new class_2487();
                stack.method_7953(itemNbt);
                data.putCompound("slot_" + i, itemNbt);
            } else {
                data.remove("slot_" + i);
            }
        }
        // Sync runs only for a class_3222 whose field_13987 is non-null.
        if (player instanceof class_3222 serverPlayer && serverPlayer.field_13987 != null) {
            PlayerDataManager.sync(serverPlayer, COMPOUND_KEY);
        }
    }

    /**
     * Server only. All amulet and ring UUIDs are cleared from the tracked attributes before any
     * current modifiers are added, so a removed trinket leaves nothing behind.
     */
    public static void applyTrinketModifiers(class_1657 player, TrinketInventory inv) {
        if (player.method_37908().field_9236) return;

        clearSlotModifiers(player, AMULET_UUID_PRIMARY, AMULET_UUID_SECONDARY);
        clearSlotModifiers(player, RING_1_UUIDS);
        clearSlotModifiers(player, RING_2_UUIDS);

        // Apply Rings
        class_1799 ring1 = inv.getRing1();
        // Ring modifiers come from TrinketRingItem.getAttributeModifiers, so a ring slot holding
        // any other item type adds no modifiers.
        if (!ring1.method_7960() && ring1.method_7909() instanceof TrinketRingItem ringItem) {
            applyRingModifiers(player, ring1, ringItem, RING_1_UUIDS);
        }
        class_1799 ring2 = inv.getRing2();
        if (!ring2.method_7960() && ring2.method_7909() instanceof TrinketRingItem ringItem) {
            applyRingModifiers(player, ring2, ringItem, RING_2_UUIDS);
        }

        // Apply amulet modifiers
        class_1799 amulet = inv.getAmulet();
        if (!amulet.method_7960()) {
            // Retrieve defined bonuses
            Multimap<class_1320, class_1322> mods = amulet.method_7926(class_1304.field_6173);
            for (Map.Entry<class_1320, class_1322> entry : mods.entries()) {
                class_1324 inst = player.method_5996(entry.getKey());
                if (inst != null) {
                    class_1322 original = entry.getValue();
                    // Assign Mod to the first free amulet UUID slot for this attribute
                    UUID slotUuid = inst.method_6199(AMULET_UUID_PRIMARY) == null ? AMULET_UUID_PRIMARY : AMULET_UUID_SECONDARY;
                    if (inst.method_6199(slotUuid) != null) continue;
                    class_1322 custom = new class_1322(
                            slotUuid,
                            original.method_6185() + " [Amulet]",
                            original.method_6186(),
                            original.method_6182()
                    );
                    inst.method_26835(custom);
                }
            }
        }
    }

    /**
     * idx advances only when the player has the attribute, so UUIDs are used in order across all
     * of the ring's modifiers regardless of attribute. Entries after the eighth are skipped.
     */
    private static void applyRingModifiers(class_1657 player, class_1799 ringStack, TrinketRingItem ringItem, UUID[] uuids) {
        Multimap<class_1320, class_1322> ringMods = ringItem.getAttributeModifiers(ringStack, class_1304.field_6173);
        int idx = 0;
        for (Map.Entry<class_1320, class_1322> entry : ringMods.entries()) {
            class_1324 inst = player.method_5996(entry.getKey());
            if (inst != null && idx < uuids.length) {
                class_1322 original = entry.getValue();
                class_1322 customMod = new class_1322(
                        uuids[idx], original.method_6185() + " [Ring Slot]", original.method_6186(), original.method_6182()
                );
                inst.method_26835(customMod);
                idx++;
            }
        }
    }

    /**
     * Rebuilds the attribute list on every call, from eight fixed class_5134 attributes plus
     * AdventureAttributes.getAllAttributes. It removes every given UUID from each of those
     * attributes the player has.
     */
    private static void clearSlotModifiers(class_1657 player, UUID... uuids) {
        List<class_1320> tracked = new ArrayList<>();
        tracked.add(class_5134.field_23721);
        tracked.add(class_5134.field_23724);
        tracked.add(class_5134.field_23725);
        tracked.add(class_5134.field_23723);
        tracked.add(class_5134.field_23716);
        tracked.add(class_5134.field_23719);
        tracked.add(class_5134.field_23718);
        tracked.add(class_5134.field_23726);
        tracked.addAll(AdventureAttributes.getAllAttributes());
        for (class_1320 attr : tracked) {
            class_1324 inst = player.method_5996(attr);
            if (inst != null) {
                for (UUID uuid : uuids) {
                    inst.method_6200(uuid);
                }
            }
        }
    }
}
