/*
 * Keeps one 18-slot spell inventory per player, held in a server map or a client map depending on
 * which side the player's world is on. Each inventory is loaded lazily from player data and
 * written back when it changes. Connection events create the inventory on join, drop it together
 * with all per-player cooldown state on disconnect, and reload it for the new player object after
 * respawn. A spell cast records an expiry time and a total duration per slot, and also per skill
 * node id when the stack has one. Cooldown queries check the global weapon-swap lockout first,
 * then the node or slot entry, and finally the item's own cooldown. Client-side swap detection
 * compares the currently held weapons with static last-seen state and starts a 15 second lockout.
 */
package net.dalsavik.ancientmagic.spell.inventory;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Supplier;

import net.dalsavik.ancientmagic.mana.PlayerManaManager;
import net.dalsavik.ancientmagic.supportgem.SupportGemItem;
import net.dalsavik.core.attribute.AdventureAttributes;
import net.dalsavik.core.gear.WeaponType;
import net.dalsavik.core.playerdata.PlayerDataCompound;
import net.dalsavik.core.playerdata.PlayerDataManager;
import net.dalsavik.quests.api.QuestHooks;
import net.dalsavik.skills.data.SkillNode;
import net.dalsavik.skills.data.WeaponSkillTreeData;
import net.fabricmc.fabric.api.entity.event.v1.ServerPlayerEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_2487;
import net.minecraft.class_3222;

/**
 * All state is static and keyed by player UUID, except the client weapon-tracking fields, which
 * hold a single player's history.
 */
public class PlayerSpellManager {

    /**
     * Server-side inventories live from the first getInventory call until disconnect, or until a
     * respawn replaces them.
     */
    private static final Map<UUID, SpellInventory> SERVER_INVENTORIES = new ConcurrentHashMap<>();
    /**
     * Entries here leave only through clearClientInventories; none of the connection events touch
     * this map.
     */
    private static final Map<UUID, SpellInventory> CLIENT_INVENTORIES = new ConcurrentHashMap<>();

    /**
     * A null player, or one without a world, falls through to the server map.
     */
    private static Map<UUID, SpellInventory> getMapForPlayer(class_1657 player) {
        if (player != null && player.method_37908() != null && player.method_37908().field_9236) {
            return CLIENT_INVENTORIES;
        }
        return SERVER_INVENTORIES;
    }

    public static void initialize() {
        // Joining loads the inventory from saved data at once, so it is already cached before any
        // packet or query reaches it.
        ServerPlayConnectionEvents.JOIN.register((handler, sender, server) -> {
            getInventory(handler.method_32311());
        });

        ServerPlayConnectionEvents.DISCONNECT.register((handler, server) -> {
            UUID uuid = handler.method_32311().method_5667();
            SERVER_INVENTORIES.remove(uuid);
            // Every cooldown and lockout map is keyed by UUID, so without these removals entries
            // would outlive the session.
            SLOT_COOLDOWN_EXPIRE.remove(uuid);
            SLOT_COOLDOWN_TOTAL.remove(uuid);
            NODE_COOLDOWN_EXPIRE.remove(uuid);
            NODE_COOLDOWN_TOTAL.remove(uuid);
            WEAPON_SWAP_LOCKOUT.remove(uuid);
        });

        ServerPlayerEvents.AFTER_RESPAWN.register((oldPlayer, newPlayer, alive) -> {
            // The cached inventory was built for the old player object, so it is discarded and
            // reloaded from data for the new one. Cooldown maps are left alone because the UUID
            // does not change on respawn.
            SERVER_INVENTORIES.remove(oldPlayer.method_5667());
            getInventory(newPlayer);
        });
    }

    /**
     * Supplies player data on the client side; while it is unset, client inventories load with
     * nothing read into their slots.
     */
    private static Supplier<PlayerDataCompound> clientDataSupplier = null;

    public static void setClientDataSupplier(Supplier<PlayerDataCompound> supplier) {
        clientDataSupplier = supplier;
    }

    public static void clearClientInventories() {
        CLIENT_INVENTORIES.clear();
    }

    /**
     * A null player gets a fresh inventory that is never stored. Because computeIfAbsent on a
     * ConcurrentHashMap is atomic, loadFromData runs once per UUID per map even under concurrent
     * calls.
     */
    public static SpellInventory getInventory(class_1657 player) {
        if (player == null) {
            return new SpellInventory(null);
        }

        Map<UUID, SpellInventory> map = getMapForPlayer(player);

        return map.computeIfAbsent(player.method_5667(), uuid -> {
            SpellInventory inv = new SpellInventory(player);
            loadFromData(player, inv);
            return inv;
        });
    }

    /**
     * Save back to player data when the inventory changed
     */
    public static void onInventoryChanged(class_1657 player, SpellInventory inv) {
        // This only persists; for a client-side player, saveToData returns without writing
        // anything.
        saveToData(player, inv);
    }

    /**
     * Load the spell inventory from the player data system
     */
    public static void loadFromData(class_1657 player, SpellInventory inv) {
        // Silent mode is turned back off in finally, so it is restored even on the early return
        // for null data or when an exception is thrown.
        inv.setSilent(true); // suppress change notifications during load

        try {
            PlayerDataCompound data = null;
            if (player.method_37908() != null && player.method_37908().field_9236) {
                data = clientDataSupplier != null ? clientDataSupplier.get() : null;
            } else {
                data = PlayerManaManager.getManaData(player);
            }

            // With no data the slots keep their current contents, which on a fresh inventory means
            // nothing is loaded.
            if (data == null) {
                return;
            }

            for (int i = 0; i < 18; i++) {
                // Each slot reads spell_crystal_i first; an empty compound counts as absent, then
                // grimoire_item_i is tried, then the slot is set empty. For example, slot 3 with
                // an empty spell_crystal_3 and a filled grimoire_item_3 loads the latter, and the
                // next save moves it to spell_crystal_3 and clears grimoire_item_3.
                class_2487 itemTag = data.getCompound("spell_crystal_" + i);
                if (itemTag != null && !itemTag.method_33133()) {
                    class_1799 stack = class_1799.method_7915(itemTag);
                    inv.method_5447(i, stack);
                } else {
                    class_2487 legacyTag = data.getCompound("grimoire_item_" + i);
                    if (legacyTag != null && !legacyTag.method_33133()) {
                        inv.method_5447(i, class_1799.method_7915(legacyTag));
                    } else {
                        inv.method_5447(i, class_1799.field_8037);
                    }
                }
            }

            // The affiliation flags are stored in server-side mana data, so they are recomputed
            // only for a server player.
            if (!player.method_37908().field_9236 && player instanceof class_3222 serverPlayer) {
                updateSlottedAffiliations(serverPlayer, inv);
            }

        } finally {
            inv.setSilent(false);
        }
    }

    /**
     * Case and surrounding whitespace are ignored, so " shield " matches SHIELD; a null group
     * never matches.
     */
    public static boolean isRageGroup(String group) {
        if (group == null) return false;
        String g = group.trim().toUpperCase();
        return g.equals("HAMMER") || g.equals("BATTLEAXE") || g.equals("GREATAXE") ||
               g.equals("AXE") || g.equals("SCYTHE") || g.equals("SHIELDS") ||
               g.equals("SHIELD") || g.equals("PLATE");
    }

    /**
     * Matching uses the same trim and upper-casing as isRageGroup, with singular and plural forms
     * listed separately.
     */
    public static boolean isEnergyGroup(String group) {
        if (group == null) return false;
        String g = group.trim().toUpperCase();
        return g.equals("GAUNTLETS") || g.equals("GAUNTLET") || g.equals("BOW") ||
               g.equals("BOWS") || g.equals("CROSSBOW") || g.equals("CROSSBOWS") ||
               g.equals("GUN") || g.equals("GUNS") || g.equals("DAGGERS") ||
               g.equals("DAGGER") || g.equals("POLEARM") || g.equals("POLEARMS") ||
               g.equals("LEATHER");
    }

    /**
     * Scans all 18 slots and skips empty stacks and stacks with no tag. Each stack is tested
     * independently for red and for green, so a single stack can set both flags.
     */
    public static void updateSlottedAffiliations(class_3222 player, SpellInventory inv) {
        PlayerDataCompound data = PlayerManaManager.getManaData(player);
        boolean hasRed = false;
        boolean hasGreen = false;

        for (int i = 0; i < 18; i++) {
            class_1799 stack = inv.method_5438(i);
            if (!stack.method_7960()) {
                class_2487 tag = stack.method_7969();
                if (tag != null) {
                    // Missing keys read as empty strings, which none of the checks below match.
                    String resType = tag.method_10558("ResourceType");
                    String cat = tag.method_10558("Category");
                    String grp = tag.method_10558("SkillNodeGroup");
                    String name = tag.method_10558("SpellName").toLowerCase();
                    
                    // A stack is red through any one of resource type, category, group or a
                    // substring of its lowercased spell name. For example, SpellName "Rage Hook"
                    // with ResourceType ENERGY sets both hasRed and hasGreen.
                    if ("RAGE".equalsIgnoreCase(resType) || "RED".equalsIgnoreCase(cat) || isRageGroup(grp) ||
                        name.contains("rage") || name.contains("whirlwind") || name.contains("bloodthirst") ||
                        name.contains("execute") || name.contains("slam")) {
                        hasRed = true;
                    }
                    if ("ENERGY".equalsIgnoreCase(resType) || "GREEN".equalsIgnoreCase(cat) || isEnergyGroup(grp) ||
                        name.contains("sinister") || name.contains("backstab") || name.contains("eviscerate") ||
                        name.contains("hook")) {
                        hasGreen = true;
                    }
                }
            }
        }
        
        // Both flags are written on every call, so removing the last matching stack turns a flag
        // back to false.
        data.putBoolean("has_red_slotted", hasRed);
        data.putBoolean("has_green_slotted", hasGreen);
    }

    /**
     * Write the spell inventory to the per-player data and sync it
     */
    public static void saveToData(class_1657 player, SpellInventory inv) {
        // Only save from authoritative server side
        if (player.method_37908().field_9236 || !(player instanceof class_3222 serverPlayer)) return;

        PlayerDataCompound data = PlayerManaManager.getManaData(serverPlayer);

        // Empty slots are written as empty compounds instead of being removed, and loadFromData
        // treats an empty compound as absent.
        for (int i = 0; i < 18; i++) {
            class_1799 stack = inv.method_5438(i);
            if (!stack.method_7960()) {
                class_2487 itemTag = new class_2487();
                stack.method_7953(itemTag);
                data.putCompound("spell_crystal_" + i, itemTag);
            } else {
                data.putCompound("spell_crystal_" + i, new class_2487());
            }
            // grimoire_item_i is cleared on every save, so after the first save only
            // spell_crystal_i holds the item and the fallback key never wins.
            data.putCompound("grimoire_item_" + i, new class_2487());
        }
        
        // Ensure affiliations are updated on save
        updateSlottedAffiliations(serverPlayer, inv);
        
        // sync changes
        PlayerDataManager.sync(serverPlayer, "dalsavik_magic");

        // Notify quest hooks of the spell change
        try {
            // Errors from the quest hooks are swallowed, so a failure there does not escape
            // saveToData to callers such as the set-slot receiver; the data is already written and
            // synced at this point.
            QuestHooks.triggerSpellSynthesize(serverPlayer, "arcane");
            QuestHooks.triggerSpellSynthesize(serverPlayer, "*");
        } catch (Throwable ignored) {
        }
    }

    // --- Slot expiry tracking ---
    private static final Map<UUID, java.util.Map<Integer, Long>>  SLOT_COOLDOWN_EXPIRE   = new java.util.concurrent.ConcurrentHashMap<>();
    /**
     * Expiry maps hold wall-clock milliseconds and total maps hold ticks; getSlotCooldownProgress
     * needs both to compute a fraction.
     */
    private static final Map<UUID, java.util.Map<Integer, Integer>> SLOT_COOLDOWN_TOTAL   = new java.util.concurrent.ConcurrentHashMap<>();
    /**
     * Node maps are keyed by spell id, so a spell keeps its cooldown after being moved to another
     * slot; slot maps cover stacks that have no id.
     */
    private static final Map<UUID, java.util.Map<String, Long>>   NODE_COOLDOWN_EXPIRE   = new java.util.concurrent.ConcurrentHashMap<>();
    private static final Map<UUID, java.util.Map<String, Integer>> NODE_COOLDOWN_TOTAL   = new java.util.concurrent.ConcurrentHashMap<>();

    /**
     * Prefers SkillNodeId, then SpellId, then SpellName. It returns null for a null, empty or
     * untagged stack, and that id keys the node cooldown maps.
     */
    public static String getSpellNodeId(class_1799 stack) {
        if (stack != null && !stack.method_7960()) {
            if (stack.method_7985()) {
                class_2487 tag = stack.method_7969();
                if (tag.method_10545("SkillNodeId")) return tag.method_10558("SkillNodeId");
                if (tag.method_10545("SpellId")) return tag.method_10558("SpellId");
                if (tag.method_10545("SpellName")) return tag.method_10558("SpellName");
            }
        }
        return null;
    }

    /**
     * Start a slot cooldown and store its expiry timestamp + total duration
     */
    public static void recordSpellCast(class_1657 player, int slot, class_1799 stack) {
        if (player == null || stack == null || stack.method_7960()) return;
        
        long now = System.currentTimeMillis();
        // This 80-tick default applies when the stack has no id, the node is unknown, or the
        // node's cooldown is zero or less.
        int durationTicks = 80; // Default to 4 seconds (80 ticks) if no node cooldown found
        
        String nodeId = getSpellNodeId(stack);
        if (nodeId != null) {
            SkillNode node = WeaponSkillTreeData.getNode(nodeId);
            if (node != null && node.cooldownSeconds > 0) {
                // Seconds convert to ticks at 20 per second, so a 2.5 s node cooldown becomes 50
                // ticks.
                durationTicks = Math.round(node.cooldownSeconds * 20.0f);
            }
        }
        
        // Apply support gem cooldown multiplier
        SpellInventory inv = getInventory(player);
        class_1799 supportStack = inv.getSupportGem(slot);
        if (!supportStack.method_7960() && supportStack.method_7909() instanceof SupportGemItem gemItem) {
            if (gemItem.getGemType() != null) {
                // After the support gem multiplier the cooldown is floored at 20 ticks.
                durationTicks = Math.max(20, Math.round(durationTicks * gemItem.getGemType().cooldownMult));
            }
        }
        
        // Apply attribute-based cooldown reduction (CDR, capped at 75%)
        double cdr = AdventureAttributes.getValue(player, AdventureAttributes.COOLDOWN_REDUCTION, 0.0);
        // CDR is clamped to 0–0.75 and a 10-tick floor is applied afterwards. Example: 100 ticks
        // with a 0.5 gem gives 50; a CDR of 0.9 clamps to 0.75, and round(50 × 0.25) = round(12.5)
        // = 13 ticks.
        cdr = Math.max(0.0, Math.min(0.75, cdr));
        durationTicks = Math.max(10, (int)Math.round(durationTicks * (1.0 - cdr)));
        
        // Ticks convert to milliseconds at 50 per tick, and the expiry is wall-clock time, so it
        // runs independently of the game's tick rate.
        long durationMs = durationTicks * 50L;
        long expireMs = now + durationMs;
        
        UUID uuid = player.method_5667();
        // The slot entry is always written, and the node entry only when an id exists; in that
        // case isSlotCoolingDown consults only the node entry.
        SLOT_COOLDOWN_EXPIRE.computeIfAbsent(uuid, k -> new ConcurrentHashMap<>()).put(slot, expireMs);
        SLOT_COOLDOWN_TOTAL.computeIfAbsent(uuid, k -> new ConcurrentHashMap<>()).put(slot, durationTicks);
        
        if (nodeId != null) {
            NODE_COOLDOWN_EXPIRE.computeIfAbsent(uuid, k -> new ConcurrentHashMap<>()).put(nodeId, expireMs);
            NODE_COOLDOWN_TOTAL.computeIfAbsent(uuid, k -> new ConcurrentHashMap<>()).put(nodeId, durationTicks);
        }
    }

    /**
     * Maps each UUID to the wall-clock millisecond at which its weapon-swap lockout ends.
     */
    private static final Map<UUID, Long> WEAPON_SWAP_LOCKOUT = new ConcurrentHashMap<>();
    /**
     * These last-seen fields are static rather than per player, so they track whichever single
     * player checkClientWeaponSwap is called with.
     */
    private static WeaponType clientLastSlot0Type = null;
    private static class_1792 clientLastSlot0Item = null;
    private static WeaponType clientLastMainType = null;
    private static WeaponType clientLastOffType = null;
    private static class_1792 clientLastMainItem = null;
    private static class_1792 clientLastOffItem = null;
    private static long clientLastWeaponHeldTimeMs = 0;
    /**
     * Stays false until the first checkClientWeaponSwap call, which only seeds state and never
     * starts a lockout.
     */
    private static boolean clientWeaponStateInit = false;

    public static void triggerWeaponSwapCooldown(class_1657 player, long durationMs) {
        if (player == null) return;
        WEAPON_SWAP_LOCKOUT.put(player.method_5667(), System.currentTimeMillis() + durationMs);
    }

    /**
     * Expired entries are removed lazily here, at query time.
     */
    public static boolean isWeaponSwapCoolingDown(class_1657 player) {
        if (player == null) return false;
        Long exp = WEAPON_SWAP_LOCKOUT.get(player.method_5667());
        if (exp != null) {
            if (System.currentTimeMillis() < exp) {
                return true;
            } else {
                WEAPON_SWAP_LOCKOUT.remove(player.method_5667());
            }
        }
        return false;
    }

    public static float getWeaponSwapCooldownRemaining(class_1657 player) {
        if (player == null) return 0.0f;
        Long exp = WEAPON_SWAP_LOCKOUT.get(player.method_5667());
        if (exp != null) {
            long remaining = exp - System.currentTimeMillis();
            if (remaining > 0) {
                // Returns the remaining seconds, so 4500 ms left returns 4.5.
                return (float) remaining / 1000.0f;
            } else {
                WEAPON_SWAP_LOCKOUT.remove(player.method_5667());
            }
        }
        return 0.0f;
    }

    public static float getWeaponSwapCooldownProgress(class_1657 player) {
        if (player == null) return 0.0f;
        Long exp = WEAPON_SWAP_LOCKOUT.get(player.method_5667());
        if (exp != null) {
            long remaining = exp - System.currentTimeMillis();
            if (remaining > 0) {
                // The fraction is always taken over 15000 ms, the duration checkClientWeaponSwap
                // uses, and clamped to 0–1. For example, 6000 ms left gives 0.4; a lockout started
                // with a longer duration reads 1 until it drops below 15000 ms.
                float progress = (float) remaining / 15000.0f;
                return Math.max(0.0f, Math.min(1.0f, progress));
            } else {
                WEAPON_SWAP_LOCKOUT.remove(player.method_5667());
            }
        }
        return 0.0f;
    }

    /**
     * Reads hotbar slot 0 and both hands on every call. A stack counts only when WeaponType
     * recognises it; otherwise its type and item are treated as null.
     */
    public static void checkClientWeaponSwap(class_1657 player) {
        if (player == null) return;

        class_1799 slot0Stack = player.method_31548().method_5438(0);
        class_1799 mainStack = player.method_6047();
        class_1799 offStack = player.method_6079();

        WeaponType curSlot0Type = WeaponType.fromItemStack(slot0Stack);
        class_1792 curSlot0Item = (curSlot0Type != null && !slot0Stack.method_7960()) ? slot0Stack.method_7909() : null;

        WeaponType curMainType = WeaponType.fromItemStack(mainStack);
        WeaponType curOffType = WeaponType.fromItemStack(offStack);
        
        class_1792 curMainItem = (curMainType != null && !mainStack.method_7960()) ? mainStack.method_7909() : null;
        class_1792 curOffItem = (curOffType != null && !offStack.method_7960()) ? offStack.method_7909() : null;

        long now = System.currentTimeMillis();

        // The first call records state without comparing anything. The main-hand reference falls
        // back to slot 0 when the held item is not a weapon.
        if (!clientWeaponStateInit) {
            clientLastSlot0Type = curSlot0Type;
            clientLastSlot0Item = curSlot0Item;
            clientLastMainType = curMainType != null ? curMainType : curSlot0Type;
            clientLastOffType = curOffType;
            clientLastMainItem = curMainType != null ? curMainItem : curSlot0Item;
            clientLastOffItem = curOffItem;
            
            if (clientLastMainType != null || clientLastOffType != null) {
                clientLastWeaponHeldTimeMs = now;
            }
            clientWeaponStateInit = true;
            return;
        }

        boolean swapped = false;

        // 1. Slot 0 vs last slot 0 comparison
        if (curSlot0Type != null && clientLastSlot0Type != null) {
            // A change of type is a swap, and so is the same type with a different item; a null
            // item on either side skips the item comparison.
            if (curSlot0Type != clientLastSlot0Type || (curSlot0Item != null && clientLastSlot0Item != null && curSlot0Item != clientLastSlot0Item)) {
                swapped = true;
            }
        }

        // 2. Held mainhand vs last slot 0 (or last mainhand) comparison
        if (!swapped && curMainType != null) {
            // The held main hand is compared with slot 0's last state when that is known,
            // otherwise with the last main hand. So holding a weapon that differs from slot 0
            // counts as a swap.
            WeaponType refType = clientLastSlot0Type != null ? clientLastSlot0Type : clientLastMainType;
            class_1792 refItem = clientLastSlot0Item != null ? clientLastSlot0Item : clientLastMainItem;
            
            if (refType != null) {
                if (curMainType != refType || (curMainItem != null && refItem != null && curMainItem != refItem)) {
                    swapped = true;
                }
            }
        }

        // 3. Held offhand vs last offhand comparison
        if (!swapped && curOffType != null && clientLastOffType != null) {
            if (curOffType != clientLastOffType || (curOffItem != null && clientLastOffItem != null && curOffItem != clientLastOffItem)) {
                swapped = true;
            }
        }

        // Every detected swap restarts the lockout at 15000 ms, even if one is already running.
        if (swapped) {
            triggerWeaponSwapCooldown(player, 15000);
        }

        // Update last states if they are present
        if (curSlot0Type != null) {
            clientLastSlot0Type = curSlot0Type;
            clientLastSlot0Item = curSlot0Item;
        }
        if (curMainType != null) {
            clientLastMainType = curMainType;
            clientLastMainItem = curMainItem;
            clientLastWeaponHeldTimeMs = now;
        }
        if (curOffType != null) {
            clientLastOffType = curOffType;
            clientLastOffItem = curOffItem;
            clientLastWeaponHeldTimeMs = now;
        }
    }

    /**
     * Checked in order: the swap lockout, then the node expiry when the stack has an id, otherwise
     * the slot expiry, and finally the item's own cooldown on the player.
     */
    public static boolean isSlotCoolingDown(class_1657 player, int slot, class_1799 stack) {
        if (player == null || stack == null || stack.method_7960()) return false;
        
        // Global weapon swap cooldown
        if (isWeaponSwapCoolingDown(player)) {
            return true;
        }
        
        long now = System.currentTimeMillis();
        UUID uuid = player.method_5667();
        
        // 1. Check tracked node or slot cooldowns
        String nodeId = getSpellNodeId(stack);
        if (nodeId != null) {
            java.util.Map<String, Long> nodeExpMap = NODE_COOLDOWN_EXPIRE.get(uuid);
            Long exp = nodeExpMap != null ? nodeExpMap.get(nodeId) : null;
            if (exp != null) {
                if (now < exp) {
                    return true;
                } else {
                    // Expired node entries are removed from both the expiry map and the total map,
                    // so progress queries stop seeing them.
                    nodeExpMap.remove(nodeId);
                    java.util.Map<String, Integer> nodeTotMap = NODE_COOLDOWN_TOTAL.get(uuid);
                    if (nodeTotMap != null) nodeTotMap.remove(nodeId);
                }
            }
            // A stack with a node id never falls through to the slot or item cooldown checks, even
            // when it has no node entry.
            return false;
        }

        java.util.Map<Integer, Long> slotExpMap = SLOT_COOLDOWN_EXPIRE.get(uuid);
        Long slotExp = slotExpMap != null ? slotExpMap.get(slot) : null;
        if (slotExp != null) {
            if (now < slotExp) {
                return true;
            } else {
                slotExpMap.remove(slot);
                java.util.Map<Integer, Integer> slotTotMap = SLOT_COOLDOWN_TOTAL.get(uuid);
                if (slotTotMap != null) slotTotMap.remove(slot);
            }
        }
        
        // 2. Fallback to vanilla item cooldown
        return player.method_7357().method_7904(stack.method_7909());
    }

    /**
     * Returns the remaining fraction from 0 to 1 (1 right after a cast), taking the larger of the
     * swap lockout and the spell cooldown. Example: a 60-tick cooldown is 3000 ms, so with 1500 ms
     * left it returns 0.5.
     */
    public static float getSlotCooldownProgress(class_1657 player, int slot, class_1799 stack, float tickDelta) {
        if (player == null || stack == null || stack.method_7960()) return 0.0f;
        
        // Global weapon swap cooldown progress
        float swapProgress = isWeaponSwapCoolingDown(player) ? getWeaponSwapCooldownProgress(player) : 0.0f;
        UUID uuid = player.method_5667();
        float spellProgress = 0.0f;
        long now = System.currentTimeMillis();
        
        String nodeId = getSpellNodeId(stack);
        if (nodeId != null) {
            java.util.Map<String, Long> nodeExpMap = NODE_COOLDOWN_EXPIRE.get(uuid);
            java.util.Map<String, Integer> nodeTotMap = NODE_COOLDOWN_TOTAL.get(uuid);
            Long exp = nodeExpMap != null ? nodeExpMap.get(nodeId) : null;
            Integer totalTicks = nodeTotMap != null ? nodeTotMap.get(nodeId) : null;
            // A missing or zero total leaves spell progress at 0, which also avoids dividing by
            // zero.
            if (exp != null && exp > now && totalTicks != null && totalTicks > 0) {
                long totalMs = totalTicks * 50L;
                long remainingMs = exp - now;
                spellProgress = Math.max(0.0f, Math.min(1.0f, (float) remainingMs / totalMs));
            }
            return Math.max(swapProgress, spellProgress);
        }

        java.util.Map<Integer, Long> slotExpMap = SLOT_COOLDOWN_EXPIRE.get(uuid);
        java.util.Map<Integer, Integer> slotTotMap = SLOT_COOLDOWN_TOTAL.get(uuid);
        Long slotExp = slotExpMap != null ? slotExpMap.get(slot) : null;
        Integer totalTicks = slotTotMap != null ? slotTotMap.get(slot) : null;
        if (slotExp != null && slotExp > now && totalTicks != null && totalTicks > 0) {
            long totalMs = totalTicks * 50L;
            long remainingMs = slotExp - now;
            spellProgress = Math.max(0.0f, Math.min(1.0f, (float) remainingMs / totalMs));
        } else {
            // Only a stack with no node id and no live slot entry falls back to the item cooldown,
            // interpolated by tickDelta.
            if (player.method_7357().method_7904(stack.method_7909())) {
                spellProgress = player.method_7357().method_7905(stack.method_7909(), tickDelta);
            }
        }
        
        return Math.max(swapProgress, spellProgress);
    }
}
