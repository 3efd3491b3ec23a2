package net.dalsavik.quests.api;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

import net.dalsavik.quests.data.Quest;
import net.dalsavik.quests.data.QuestRegistry;
import net.dalsavik.quests.data.QuestTask;
import net.dalsavik.quests.data.TaskType;
import net.dalsavik.quests.storage.PlayerQuestData;
import net.dalsavik.quests.storage.PlayerQuestManager;
import net.minecraft.class_1799;
import net.minecraft.class_3222;
import net.minecraft.class_7923;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Global API hooks for triggering Quest tasks from gameplay events.
 *
 * Quest completion checks run through `PlayerQuestManager.checkAllQuestCompletions`,
 * which is called automatically by these hooks whenever quest progress increases.
 */
public class QuestHooks {

    private static final Logger LOGGER = LoggerFactory.getLogger("QuestHooks");

    // ── Registered hooks ─────────────────────────────────────────────────
    public record HookDescriptor(String id, String displayName, String defaultTarget) {
    }

    private static final Map<String, HookDescriptor> REGISTERED_HOOKS = new LinkedHashMap<>();

    public static synchronized void registerHook(String hookId, String displayName, String defaultTarget) {
        // Keys are lowercased so lookups ignore case, while the descriptor keeps the id as given.
        // Registering an id again replaces the entry but keeps its original position in the map.
        REGISTERED_HOOKS.put(hookId.toLowerCase(), new HookDescriptor(hookId, displayName, defaultTarget));
    }

    public static synchronized Collection<HookDescriptor> getRegisteredHooks() {
        // Returns a copy so callers can iterate without holding the lock while registration
        // continues.
        return new ArrayList<>(REGISTERED_HOOKS.values());
    }

    public static synchronized HookDescriptor getHook(String hookId) {
        // A null hookId throws a NullPointerException from toLowerCase.
        return REGISTERED_HOOKS.get(hookId.toLowerCase());
    }

    // Base hook IDs registration
    static {
        // The static block runs before first use, so these base hooks come first in
        // getRegisteredHooks, in this order.
        registerHook("scan_mob", "Scan Mob (Analysis Visor)", "minecraft:creeper");
        registerHook("scan_block", "Scan Block (Analysis Visor)", "minecraft:diamond_ore");
        registerHook("cast_spell", "Cast Magic Spell", "magic:fireball");
        registerHook("synthesize_spell", "Synthesize Spell (Spellforge)", "arcane");
        registerHook("mana_consume", "Consume Mana (Spellcasting)", "mana:100");
        registerHook("kill_affinity_mob", "Defeat Affinity Mob (Glacial/Voltaic/etc.)", "frost");
        registerHook("kill_titan", "Defeat Titan / Ancient Colossus", "dalsavik_realm:rune_colossus");
        registerHook("enter_wyrd", "Enter Wyrd Dimension", "dalsavik_realm:wyrd");
        registerHook("enter_rpg", "Enter RPG Overworld", "dalsavik_realm:rpg_overworld");
        registerHook("enter_dimension", "Enter Dimension", "dalsavik_realm:rpg_overworld");
        registerHook("equip_title", "Equip Ancient Title", "title:champion");
        registerHook("collect_card", "Collect Card to Album", "legendary");
        registerHook("deploy_card", "Deploy Instant Structure Card", "watchtower");
        registerHook("send_mail", "Dispatch Courier Mail / Parcel", "parcel");
        registerHook("receive_mail", "Receive Courier Mail Delivery", "letter");
        registerHook("enter_dungeon", "Enter 1000-Room Labyrinth", "dalsavik_dungeonmaster:dungeon_tube");
        registerHook("clear_dungeon_room", "Clear Labyrinth Encounter Room", "combat");
        registerHook("solve_puzzle", "Solve Gating Puzzle (Lattice/Prism/Valve)", "acoustic_lattice");
        registerHook("socket_gem", "Socket Gem into Equipment", "ruby");
        registerHook("crack_geode", "Crack Ancient Geode", "crystal");
        registerHook("profession_level", "Reach Profession Level", "blacksmithing:25");
        registerHook("hit_weakspot", "Hit Mining Minigame Weakspot", "crystalline");
        registerHook("salvage_item", "Salvage Equipment / Scrap", "iron");

        // These ids have no case in getTaskTypeForHook, so they resolve to CUSTOM, except
        // defeat_boss, which resolves to KILL_TITAN.
        registerHook("enter_structure", "Discover Structure", "minecraft:ancient_city");
        registerHook("defeat_boss", "Defeat Boss", "minecraft:warden");
        registerHook("brew_potion", "Brew Potion", "minecraft:healing");
        registerHook("tame_mob", "Tame Creature", "minecraft:wolf");
        registerHook("enchant_gear", "Enchant Equipment", "minecraft:sharpness");
        registerHook("custom_event", "Custom Objective", "custom:event_id");
        registerHook("open_airlock", "Open / Unlock Security Airlock", "security_airlock_door");
        registerHook("unlock_door", "Unlock Door by Protocol", "USE_MAP");
        registerHook("open_quest_door", "Pass Quest Security Airlock", "tutorial_star_map");

        // Item Gear Validation Hooks
        registerHook("item_slot", "Item in Slot / Equipped", "backpack:minecraft:torch");
        registerHook("equip_slot", "Equip Item to Slot", "scanner:dalsavik_scanner:scanner_tier_1");
        registerHook("slot_item", "Slot Item Check", "offhand:minecraft:shield");
    }

    /**
     * Returns the matching TaskType for a given hook ID/type string.
     */
    public static TaskType getTaskTypeForHook(String hookType) {
        // A null hook, an unknown hook or an empty hook resolves to CUSTOM. Input is trimmed and
        // lowercased before matching.
        if (hookType == null) return TaskType.CUSTOM;
        return switch (hookType.toLowerCase().trim()) {
            case "scan_mob" -> TaskType.SCAN_MOB;
            case "scan_block" -> TaskType.SCAN_BLOCK;
            case "cast_spell" -> TaskType.SPELL_CAST;
            case "synthesize_spell" -> TaskType.SPELL_SYNTHESIZE;
            // Several aliases map to one TaskType, so "spend_mana" and "mana_consume" advance the
            // same tasks.
            case "mana_consume", "spend_mana" -> TaskType.MANA_CONSUME;
            case "kill_affinity_mob" -> TaskType.KILL_AFFINITY_MOB;
            case "kill_titan", "defeat_boss" -> TaskType.KILL_TITAN;
            case "enter_wyrd" -> TaskType.ENTER_WYRD;
            case "enter_rpg", "enter_dimension" -> TaskType.EXPLORE;
            case "equip_title" -> TaskType.EQUIP_TITLE;
            case "collect_card" -> TaskType.CARD_COLLECT;
            case "deploy_card" -> TaskType.CARD_DEPLOY;
            case "send_mail" -> TaskType.MAIL_SEND;
            case "receive_mail" -> TaskType.MAIL_RECEIVE;
            case "enter_dungeon" -> TaskType.DUNGEON_ENTER;
            case "clear_dungeon_room" -> TaskType.DUNGEON_ROOM_CLEAR;
            case "solve_puzzle" -> TaskType.SOLVE_PUZZLE;
            case "socket_gem" -> TaskType.SOCKET_GEM;
            case "crack_geode" -> TaskType.CRACK_GEODE;
            case "profession_level" -> TaskType.PROFESSION_LEVEL;
            case "hit_weakspot" -> TaskType.MINING_WEAKSPOT;
            case "salvage_item" -> TaskType.SALVAGE_ITEM;

            case "item_slot", "slot_item", "item_in_slot", "equip_slot", "slot" -> TaskType.ITEM_SLOT;
            default -> TaskType.CUSTOM;
        };
    }

    /**
     * Master hook to trigger quest progression.
     * Scans active quests and their tasks to determine if the hookType/targetId
     * matches, increments progress, automatically syncs, and runs quest
     * completion checks.
     *
     * @param player     The player context
     * @param hookType   The hook identifier (e.g. "scan_mob", "cast_spell", "equip_title")
     * @param targetId   The target identifier (e.g. "minecraft:creeper", "fire", "legendary")
     * @param amount     The amount to increment progress by
     */
    public static void trigger(class_3222 player, String hookType, String targetId, int amount) {
        // Null arguments and non-positive amounts are ignored, so progress never decreases.
        if (player == null || hookType == null || targetId == null || amount <= 0) return;

        PlayerQuestManager manager = PlayerQuestManager.getInstance();
        PlayerQuestData data = manager.getPlayerData(player);

        // Both the hook and the target are trimmed and lowercased, so the matching below is
        // case-insensitive.
        String normalizedHook = hookType.trim().toLowerCase();
        String normalizedTarget = targetId.trim().toLowerCase();

        TaskType directTaskType = getTaskTypeForHook(normalizedHook);

        for (Quest quest : QuestRegistry.getInstance().getAllQuests()) {
            // Completed and locked quests never gain progress.
            if (quest.isCompleted(data)) continue; // Skip completed quests
            if (!quest.isUnlocked(data)) continue; // Skip locked quests

            for (QuestTask task : quest.getTasks()) {
                boolean matches = false;

                // Case A: Direct Task Type match (hook maps to the task's own type)
                if (task.getType() == directTaskType && directTaskType != TaskType.CUSTOM) {
                    // Only ITEM_SLOT tasks fall back to the task's own slot check, which reads the
                    // player's current items when the event target differs.
                    if (directTaskType == TaskType.ITEM_SLOT) {
                        String taskTarget = task.getTargetId().trim().toLowerCase();
                        // Empty, "*", or "any" acts as a wildcard for target item in slot
                        if (taskTarget.equals("*") || taskTarget.isEmpty() || taskTarget.equals("any")) {
                            // A task target that is empty, "*" or "any" accepts every event of
                            // this type.
                            matches = true;
                        } else if (taskTarget.equalsIgnoreCase(normalizedTarget) ||
                                normalizedTarget.contains(taskTarget) ||
                                taskTarget.contains(normalizedTarget)) {
                            // Containment runs both ways, so the task target "minecraft:torch"
                            // matches the event "backpack:minecraft:torch", and the task target
                            // "backpack:minecraft:torch" matches the event "torch".
                            matches = true;
                        } else if (task.checkSlotItem(player) > 0) {
                            // Target IDs differ, but the task's own slot check finds the required item
                            matches = true;
                        }
                    } else {
                        // Standard targets matching
                        String taskTarget = task.getTargetId().trim().toLowerCase();
                        if (taskTarget.equals("*") || taskTarget.isEmpty() || taskTarget.equals("any")) {
                            matches = true;
                        } else if (taskTarget.equalsIgnoreCase(normalizedTarget)) {
                            matches = true;
                        } else {
                            // Namespace matching
                            String taskPath = taskTarget.contains(":") ? taskTarget.substring(taskTarget.indexOf(':') + 1) : taskTarget;
                            String normPath = normalizedTarget.contains(":") ? normalizedTarget.substring(normalizedTarget.indexOf(':') + 1) : normalizedTarget;
                            if (taskPath.equalsIgnoreCase(normPath) &&
                                    (taskPath.equals(taskTarget) || normPath.equals(normalizedTarget))) {
                                matches = true;
                            } else if (normalizedTarget.equalsIgnoreCase(taskTarget)) {
                                matches = true;
                            }
                        }
                    }
                }
                // Case B: Custom task where hookType is used directly in task target
                else if (task.getType() == TaskType.CUSTOM) {
                    // CUSTOM tasks never reach Case A, because that branch excludes CUSTOM. They
                    // match when their target is the hook id, "hook:target", "hook:*", or starts
                    // with "hook:" and ends with ":*". For example,
                    // "brew_potion:minecraft:healing" matches trigger("brew_potion",
                    // "minecraft:healing").
                    String taskTarget = task.getTargetId().trim().toLowerCase();
                    if (taskTarget.equalsIgnoreCase(normalizedHook) ||
                            taskTarget.equalsIgnoreCase(normalizedHook + ":" + normalizedTarget) ||
                            taskTarget.equalsIgnoreCase(normalizedHook + ":*") ||
                            (taskTarget.startsWith(normalizedHook + ":") && taskTarget.endsWith(":*"))) {
                        matches = true;
                    }
                }

                if (matches) {
                    int current = data.getTaskProgress(quest.getId(), task.getId());
                    // Progress is capped at the target. A full task is neither synced nor
                    // rechecked again. With a target of 10, current 8 and amount 5, the stored
                    // value becomes 10.
                    if (current < task.getTargetAmount()) {
                        int next = Math.min(task.getTargetAmount(), current + amount);
                        data.setTaskProgress(quest.getId(), task.getId(), next);

                        // Sync to client & run completion checks
                        manager.syncDelta(player, quest.getId(), task.getId(), next, false);
                        // Completion is rechecked after every increment, so a quest finished by an
                        // earlier task is seen during the same loop.
                        manager.checkAllQuestCompletions(player);
                    }
                }
            }
        }
        
        // Runs even when no task matched, so every trigger re-evaluates completion at least once.
        manager.checkAllQuestCompletions(player);
    }

    /**
     * Overload triggered directly from a TaskType enum.
     */
    public static void trigger(class_3222 player, TaskType type, String targetId, int amount) {
        if (type == null) return;
        // The first registered hook resolving to this type is used, e.g. SPELL_CAST becomes
        // "cast_spell". Otherwise the enum name is lowercased, e.g. SCAN_MOB becomes "scan_mob".
        String hookId = type.name().toLowerCase();
        if (type != TaskType.CUSTOM) {
            for (HookDescriptor hook : getRegisteredHooks()) {
                if (getTaskTypeForHook(hook.id()) == type) {
                    hookId = hook.id();
                    break;
                }
            }
        }
        trigger(player, hookId, targetId, amount);
    }

    /**
     * Triggers progression by 1 for a given hook.
     */
    public static void trigger(class_3222 player, String hookType, String targetId) {
        trigger(player, hookType, targetId, 1);
    }

    // ── Convenience hooks for Adventure Pack ─────────────────────────────

    /**
     * Triggered when a mob or a block is scanned.
     */
    public static void triggerScan(class_3222 player, String targetId, boolean isEntity) {
        // One call serves both scan hooks, and the flag picks the hook id.
        trigger(player, isEntity ? "scan_mob" : "scan_block", targetId, 1);
    }

    /**
     * Triggered when casting a spell.
     */
    public static void triggerSpellCast(class_3222 player, String spellNameOrElement) {
        trigger(player, "cast_spell", spellNameOrElement, 1);
    }

    /**
     * Triggered when synthesizing a spell.
     */
    public static void triggerSpellSynthesize(class_3222 player, String elementOrName) {
        trigger(player, "synthesize_spell", elementOrName, 1);
    }

    /**
     * Triggered when a player consumes mana using spellcasting.
     */
    public static void triggerManaConsumed(class_3222 player, int amount) {
        // The mana amount is used as the progress increment, with the fixed target "mana".
        trigger(player, "mana_consume", "mana", amount);
    }

    /**
     * Triggered when a player slays a mob of a specific element affinity.
     */
    public static void triggerKillAffinityMob(class_3222 player, String affinityOrMob) {
        trigger(player, "kill_affinity_mob", affinityOrMob, 1);
    }

    /**
     * Triggered when a player slays a Titan or an ancient Boss.
     */
    public static void triggerKillTitan(class_3222 player, String titanBossId) {
        trigger(player, "kill_titan", titanBossId, 1);
    }

    /**
     * Triggered when entering the Wyrd Dimension.
     */
    public static void triggerEnterWyrd(class_3222 player) {
        trigger(player, "enter_wyrd", "dalsavik_realm:wyrd", 1);
    }

    /**
     * Triggered when equipping an ancient title.
     */
    public static void triggerEquipTitle(class_3222 player, String titleId) {
        trigger(player, "equip_title", titleId, 1);
    }

    /**
     * Triggered when collecting a card to the album.
     */
    public static void triggerCardCollect(class_3222 player, String cardIdOrRarity) {
        trigger(player, "collect_card", cardIdOrRarity, 1);
    }

    /**
     * Triggered when deploying an instant structure card.
     */
    public static void triggerCardDeploy(class_3222 player, String presetId) {
        trigger(player, "deploy_card", presetId, 1);
    }

    /**
     * Triggered when sending mail packages or parcels.
     */
    public static void triggerMailSend(class_3222 player, String mailType) {
        trigger(player, "send_mail", mailType, 1);
    }

    /**
     * Triggered when receiving mail deliveries.
     */
    public static void triggerMailReceive(class_3222 player, String mailType) {
        trigger(player, "receive_mail", mailType, 1);
    }

    /**
     * Triggered when entering the labyrinth dungeon.
     */
    public static void triggerDungeonEnter(class_3222 player) {
        trigger(player, "enter_dungeon", "dalsavik_dungeonmaster:dungeon_tube", 1);
    }

    /**
     * Triggered when clearing dungeon room encounters.
     */
    public static void triggerDungeonRoomClear(class_3222 player, String roomType) {
        trigger(player, "clear_dungeon_room", roomType, 1);
    }

    /**
     * Triggered when solving a gating puzzle.
     */
    public static void triggerSolvePuzzle(class_3222 player, String puzzleType) {
        trigger(player, "solve_puzzle", puzzleType, 1);
    }

    /**
     * Triggered when socketing a gem into equipment.
     */
    public static void triggerSocketGem(class_3222 player, String gemType) {
        trigger(player, "socket_gem", gemType, 1);
    }

    /**
     * Triggered when cracking an ancient geode.
     */
    public static void triggerCrackGeode(class_3222 player, String geodeTier) {
        trigger(player, "crack_geode", geodeTier, 1);
    }

    /**
     * Triggered when a player reaches a profession level.
     */
    public static void triggerProfessionLevel(class_3222 player, String professionId, int level) {
        // Two triggers fire per call, e.g. "blacksmithing:25" and then "blacksmithing". A task
        // targeting "blacksmithing" matches only the second, exactly, so it advances by 1.
        trigger(player, "profession_level", professionId + ":" + level, 1);
        trigger(player, "profession_level", professionId, 1); // fallback generic id matching
    }

    /**
     * Triggered when hitting a weakspot in the mining minigame.
     */
    public static void triggerMiningWeakspot(class_3222 player, String oreType) {
        trigger(player, "hit_weakspot", oreType, 1);
    }

    /**
     * Triggered when salvaging/dismantling equipment into gears/scrap.
     */
    public static void triggerSalvageItem(class_3222 player, String itemId) {
        trigger(player, "salvage_item", itemId, 1);
    }

    /**
     * Triggered when an item is placed in or found equipped in a specific slot.
     */
    public static void triggerItemInSlot(class_3222 player, String slotName, class_1799 stack) {
        // An empty stack reports nothing and skips the item-task refresh.
        if (player == null || slotName == null || stack == null || stack.method_7960()) return;
        // Uses the item's registry id, so the slot target takes the form "slot:namespace:path".
        String itemId = class_7923.field_41178.method_10221(stack.method_7909()).toString();
        // Progress grows by the stack count, e.g. 16 torches in the backpack send
        // "backpack:minecraft:torch" with an amount of 16.
        trigger(player, "item_slot", slotName + ":" + itemId, stack.method_7947());
        // Refresh item quest tasks after trigger
        PlayerQuestManager.getInstance().checkItemTasks(player);
    }

    /**
     * Triggered with direct slot check params.
     */
    public static void triggerItemInSlot(class_3222 player, String slotName, String itemId, int count) {
        // A count of zero or less is dropped by trigger, but checkItemTasks below still runs.
        if (player == null || slotName == null || itemId == null) return;
        trigger(player, "item_slot", slotName + ":" + itemId, count);
        // Refresh item quest tasks after trigger
        PlayerQuestManager.getInstance().checkItemTasks(player);
    }

    /**
     * Triggered when equipping a backpack.
     */
    public static void triggerEquipBackpack(class_3222 player, class_1799 backpackStack) {
        triggerItemInSlot(player, "backpack", backpackStack);
    }

    /**
     * Triggered when equipping a scanner.
     */
    public static void triggerEquipScanner(class_3222 player, class_1799 scannerStack) {
        triggerItemInSlot(player, "scanner", scannerStack);
    }
}
