/*
 * Keeps each player's quest progress in memory, loading it lazily from a per-player gzip file
 * under the world's quest_data directory and writing it back through a temp file, either inline or
 * on one background I/O thread. Game events such as block breaks, kills, dimension and biome
 * changes, XP changes and client checkmark clicks feed advanceProgress or the check methods. Those
 * raise task progress, send a delta packet for each change and then rerun
 * checkAllQuestCompletions. Completing a quest flags it, consumes configured items, notifies the
 * player, unlocks recipes, may auto-claim rewards and tests whether the whole starter chapter is
 * done. init must run first; until then data starts empty and is never written.
 */
package net.dalsavik.quests.storage;

import io.netty.buffer.Unpooled;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import net.dalsavik.ancientcards.player.PlayerCardCollection;
import net.dalsavik.backpack.item.BackpackItem;
import net.dalsavik.backpack.slot.BackpackSlotManager;
import net.dalsavik.core.gear.WeaponType;
import net.dalsavik.professions.player.PlayerProfessionManager;
import net.dalsavik.quests.api.QuestHooks;
import net.dalsavik.quests.data.Quest;
import net.dalsavik.quests.data.QuestRegistry;
import net.dalsavik.quests.data.QuestReward;
import net.dalsavik.quests.data.QuestTask;
import net.dalsavik.quests.data.TaskType;
import net.dalsavik.quests.network.QuestPackets;
import net.dalsavik.quests.recipe.QuestRecipeGateManager;
import net.dalsavik.scanner.item.AnalysisScannerItem;
import net.dalsavik.scanner.item.ModItems;
import net.dalsavik.scanner.slot.ScannerSlotManager;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_124;
import net.minecraft.class_1299;
import net.minecraft.class_161;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1937;
import net.minecraft.class_2248;
import net.minecraft.class_2540;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_2985;
import net.minecraft.class_2989;
import net.minecraft.class_3222;
import net.minecraft.class_3414;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_5218;
import net.minecraft.class_5321;
import net.minecraft.class_7923;
import net.minecraft.server.MinecraftServer;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Quest storage and synchronization hub.
 * Caches player data in a ConcurrentHashMap and can save it asynchronously.
 */
public class PlayerQuestManager {
    private static final Logger LOGGER = LoggerFactory.getLogger("PlayerQuestManager");
    /**
     * Single shared instance; the constructor takes no arguments, so all state lives in the fields
     * below and starts empty.
     */
    private static final PlayerQuestManager INSTANCE = new PlayerQuestManager();

    public static PlayerQuestManager getInstance() {
        return INSTANCE;
    }

    /**
     * Cache keyed by player UUID. An entry is created on first lookup and is dropped only by
     * onPlayerDisconnect, so it holds the live object that every handler mutates.
     */
    private final Map<UUID, PlayerQuestData> playerDataMap = new ConcurrentHashMap<>();
    /**
     * One worker thread runs asynchronous saves one at a time, in the order they were submitted.
     * Daemon status means a queued save does not keep the JVM alive at shutdown.
     */
    private final ExecutorService ioExecutor = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "QuestStorage-IO");
        t.setDaemon(true);
        return t;
    });

    /**
     * Null until init runs. While it is null, loadFromDisk hands back empty data and
     * savePlayerData returns without writing.
     */
    private File dataDirectory;

    /**
     * One lock for every player, so a synchronous save on the caller's thread and a queued save on
     * the I/O thread never write files at the same time.
     */
    private final Object saveLock = new Object();

    public void init(MinecraftServer server) {
        // Builds the directory from a path the server supplies and creates quest_data under it if
        // it is missing. Later loads and saves depend on dataDirectory being set here.
        File worldDir = server.method_27050(class_5218.field_24188).toFile();
        dataDirectory = new File(worldDir, "quest_data");
        if (!dataDirectory.exists()) {
            dataDirectory.mkdirs();
        }
    }

    public synchronized PlayerQuestData getPlayerData(class_3222 player) {
        return getPlayerData(player.method_5667());
    }

    /**
     * computeIfAbsent runs loadFromDisk only for a UUID not yet cached, so the disk is read once
     * per player until the entry is removed. Both overloads also lock the manager.
     */
    public synchronized PlayerQuestData getPlayerData(UUID uuid) {
        return playerDataMap.computeIfAbsent(uuid, this::loadFromDisk);
    }

    /**
     * Always returns a non-null object for the UUID. If the file is absent the data stays fresh;
     * if reading throws, the error is logged and the same object is still returned and cached.
     */
    private PlayerQuestData loadFromDisk(UUID uuid) {
        PlayerQuestData data = new PlayerQuestData(uuid);
        if (dataDirectory == null) return data;

        // The file name is the UUID text plus ".bin.gz", the same name savePlayerData writes to.
        File file = new File(dataDirectory, uuid.toString() + ".bin.gz");
        if (file.exists()) {
            try (FileInputStream fis = new FileInputStream(file)) {
                data.readCompressed(fis);
            } catch (Exception e) {
                LOGGER.error("Failed to load compressed quest data for {}", uuid, e);
            }
        }
        return data;
    }

    /**
     * Returns early when the player has no cached entry, has no unsaved changes, or no directory
     * is set. With sync true the write happens on the calling thread; otherwise it is queued on
     * ioExecutor.
     */
    public void savePlayerData(UUID uuid, boolean sync) {
        PlayerQuestData data = playerDataMap.get(uuid);
        if (data == null || !data.isDirty() || dataDirectory == null) return;

        // The task captures the live data object, not a copy, so a queued save writes whatever
        // state the object holds when the task runs.
        Runnable saveTask = () -> {
            // Writing to a per-UUID temp file and then moving it over the target means the .bin.gz
            // file is replaced only after a full write. An exception during the write leaves the
            // previous save in place.
            File tempFile = new File(dataDirectory, uuid.toString() + ".tmp");
            File targetFile = new File(dataDirectory, uuid.toString() + ".bin.gz");
            synchronized (saveLock) {
                try {
                    try (FileOutputStream fos = new FileOutputStream(tempFile)) {
                        data.writeCompressed(fos);
                    }

                    // Replace the previous save with the freshly written file
                    Files.move(tempFile.toPath(), targetFile.toPath(), StandardCopyOption.REPLACE_EXISTING);
                } catch (Exception e) {
                    LOGGER.error("Failed to save compressed quest data for {}", uuid, e);
                }
            }
        };

        if (sync) {
            saveTask.run();
        } else {
            ioExecutor.submit(saveTask);
        }
    }

    /**
     * Saves every cached player with the same sync mode. The key set of a ConcurrentHashMap may or
     * may not reflect players added or removed while the loop runs.
     */
    public void saveAll(boolean sync) {
        for (UUID uuid : playerDataMap.keySet()) {
            savePlayerData(uuid, sync);
        }
    }

    /**
     * The save must come before the removal, because savePlayerData looks the data up in the map
     * and would return early once the entry is gone. The save is synchronous so it finishes before
     * the entry disappears.
     */
    public void onPlayerDisconnect(class_3222 player) {
        savePlayerData(player.method_5667(), true);
        playerDataMap.remove(player.method_5667());
    }

    // --- Network sync helpers ---
    public void syncAllToPlayer(class_3222 player) {
        // Sends the quest definitions first so the client knows every quest before any progress
        // referring to them arrives.
        class_2540 regBuf = new class_2540(Unpooled.buffer());
        QuestRegistry.getInstance().writeToBuf(regBuf);
        ServerPlayNetworking.send(player, QuestPackets.SYNC_ALL_QUESTS_S2C, regBuf);

        // Verify inventory before syncing player data so items in inventory auto-update completed checkboxes
        checkItemTasks(player);
        // Automatically verify and complete any quests whose tasks were event-driven/backfilled (like XP levels)
        checkAllQuestCompletions(player);

        // Restore scanner/backpack if chapter 0 starter sequence already completed
        PlayerQuestData data = getPlayerData(player);
        if (data.isQuestCompleted("wake_up_skills")) {
            ensurePlayerHasVisor(player);
        }
        if (data.isQuestCompleted("tutorial_star_map") || data.isQuestCompleted("wake_up_backpack")) {
            ensurePlayerHasBackpack(player);
        }

        // This full snapshot goes out after the item and completion checks, so it already contains
        // any progress or completion flags those checks set and announced through deltas.
        class_2540 dataBuf = new class_2540(Unpooled.buffer());
        data.writeToBuf(dataBuf);
        ServerPlayNetworking.send(player, QuestPackets.SYNC_PLAYER_DATA_S2C, dataBuf);

        checkChapter0Completion(player, data);

        // Recipe gate handling for the joining player, run last
        QuestRecipeGateManager.onPlayerJoin(player);
    }

    /**
     * Packet layout: quest id, task id, progress, completed flag, in that order; the client must
     * read them in the same order. checkAllQuestCompletions and claimQuestReward signal a
     * whole-quest completion with an empty task id, progress 0 and true.
     */
    public void syncDelta(class_3222 player, String questId, String taskId, int progress, boolean completed) {
        class_2540 buf = new class_2540(Unpooled.buffer());
        buf.method_10814(questId);
        buf.method_10814(taskId);
        buf.method_10804(progress);
        buf.writeBoolean(completed);
        ServerPlayNetworking.send(player, QuestPackets.DELTA_PROGRESS_S2C, buf);
    }

    /**
     * Sends id, title, icon and hidden flag, then plays a sound at the player's position with
     * pitch 1.4 for hidden quests and 1.2 otherwise.
     */
    public void notifyQuestCompleted(class_3222 player, Quest quest) {
        class_2540 buf = new class_2540(Unpooled.buffer());
        buf.method_10814(quest.getId());
        buf.method_10814(quest.getTitle());
        buf.method_10793(quest.getIcon());
        buf.writeBoolean(quest.isHidden());
        ServerPlayNetworking.send(player, QuestPackets.QUEST_COMPLETED_S2C, buf);

        player.method_37908().method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(),
                class_3417.field_15195, class_3419.field_15248, 0.8f, quest.isHidden() ? 1.4f : 1.2f);

        // Hidden quests produce two messages, one sent with the flag true and one with false;
        // normal quests produce only the flag-true message.
        if (quest.isHidden()) {
            player.method_7353(class_2561.method_43470("§d★ [SECRET REVEALED] §f" + quest.getTitle() + " §7(Revealed in Codex!)"), true);
            player.method_7353(class_2561.method_43470("§d★ [SECRET REVEALED] §f" + quest.getTitle() + " §7- You discovered a hidden secret expedition!"), false);
        } else {
            player.method_7353(class_2561.method_43470("§b[QUEST COMPLETE] §f" + quest.getTitle() + " §7(Open Codex to claim rewards)"), true);
        }
    }

    // --- Task evaluation helpers ---
    // Iterates all active quests and raises ITEM, ITEM_SLOT and CRAFT task progress
    // to the amount the player currently holds.
    public void checkItemTasks(class_3222 player) {
        // Progress only rises here and is capped at the task's target. For example, with target
        // 16, holding 20 items moves progress 5 to 16, while holding 3 leaves progress 5
        // unchanged.
        PlayerQuestData data = getPlayerData(player);
        for (Quest quest : QuestRegistry.getInstance().getAllQuests()) {
            if (quest.isCompleted(data) || !quest.isUnlocked(data)) continue;
            // The completion check runs once per quest, after all its tasks, and only if at least
            // one task moved.
            boolean changed = false;

            for (QuestTask task : quest.getTasks()) {
                if (task.getType() == TaskType.ITEM) {
                    int inInv = task.countItemsInInventory(player);
                    int current = data.getTaskProgress(quest.getId(), task.getId());
                    if (inInv > current) {
                        data.setTaskProgress(quest.getId(), task.getId(), Math.min(task.getTargetAmount(), inInv));
                        changed = true;
                        syncDelta(player, quest.getId(), task.getId(), data.getTaskProgress(quest.getId(), task.getId()), false);
                    }
                } else if (task.getType() == TaskType.ITEM_SLOT) {
                    int inSlot = task.checkSlotItem(player);
                    int current = data.getTaskProgress(quest.getId(), task.getId());
                    if (inSlot > current) {
                        data.setTaskProgress(quest.getId(), task.getId(), Math.min(task.getTargetAmount(), inSlot));
                        changed = true;
                        syncDelta(player, quest.getId(), task.getId(), data.getTaskProgress(quest.getId(), task.getId()), false);
                    }
                } else if (task.getType() == TaskType.CRAFT) {
                    // Crafted items currently held also count towards CRAFT tasks
                    int inInv = task.countItemsInInventory(player);
                    int current = data.getTaskProgress(quest.getId(), task.getId());
                    if (inInv > current) {
                        data.setTaskProgress(quest.getId(), task.getId(), Math.min(task.getTargetAmount(), inInv));
                        changed = true;
                        syncDelta(player, quest.getId(), task.getId(), data.getTaskProgress(quest.getId(), task.getId()), false);
                    }
                }
            }
            if (changed) checkQuestCompletion(player, quest, data);
        }
    }

    // Triggered when blocks are destroyed
    public void onBlockBroken(class_3222 player, class_2248 block) {
        // The block's registry id as a namespaced string. The alias checks below are separate ifs
        // rather than else-ifs, so one block can advance several alias targets. For example, an id
        // containing both "deepslate" and "iron_ore" advances the block's own id, raw iron and
        // deepslate.
        String blockId = class_7923.field_41175.method_10221(block).toString();
        // Try direct path match
        advanceProgress(player, TaskType.MINE, blockId, 1);

        // Alias tables to support mixed/mod tags
        if (blockId.contains("iron_ore")) {
            advanceProgress(player, TaskType.MINE, "minecraft:raw_iron", 1);
        }
        if (blockId.contains("copper_ore")) {
            advanceProgress(player, TaskType.MINE, "minecraft:raw_copper", 1);
            advanceProgress(player, TaskType.MINE, "dalsavik_realm:living_copper_ore", 1);
        }
        if (blockId.contains("living_copper")) {
            advanceProgress(player, TaskType.MINE, "dalsavik_realm:living_copper_ore", 1);
        }
        if (blockId.contains("gold_ore")) {
            advanceProgress(player, TaskType.MINE, "minecraft:raw_gold", 1);
        }
        if (blockId.contains("amethyst")) {
            advanceProgress(player, TaskType.MINE, "minecraft:amethyst_shard", 1);
        }
        if (blockId.contains("diamond_ore")) {
            advanceProgress(player, TaskType.MINE, "minecraft:diamond", 1);
        }
        if (blockId.contains("ancient_debris")) {
            advanceProgress(player, TaskType.MINE, "minecraft:ancient_debris", 1);
        }

        // Mod block alias mapping
        if (blockId.contains("cincinnasite")) {
            advanceProgress(player, TaskType.MINE, "betternether:cincinnasite_ore", 1);
        }
        if (blockId.contains("ender_ore")) {
            advanceProgress(player, TaskType.MINE, "betterend:ender_ore", 1);
        }

        if (blockId.contains("deepslate")) {
            advanceProgress(player, TaskType.MINE, "minecraft:deepslate", 1);
        }
        if (blockId.contains("suspicious_sand")) {
            advanceProgress(player, TaskType.MINE, "minecraft:suspicious_sand", 1);
        }
        if (blockId.contains("sea_lantern")) {
            advanceProgress(player, TaskType.MINE, "minecraft:sea_lantern", 1);
        }
        if (blockId.contains("obsidian")) {
            advanceProgress(player, TaskType.MINE, "minecraft:obsidian", 1);
        }
    }

    // Triggered when entities die
    public void onEntityKilled(class_3222 player, class_1299<?> entityType) {
        // Kills advance KILL tasks by the entity type's registry id. advanceProgress applies the
        // weapon filter for weapon quests.
        String entityId = class_7923.field_41177.method_10221(entityType).toString();
        advanceProgress(player, TaskType.KILL, entityId, 1);
    }

    // Triggered when player changes dimension
    public void onDimensionChanged(class_3222 player, class_5321<class_1937> dimKey) {
        // Both the full id and the bare path are passed on, so a task written as
        // "minecraft:the_nether" or as "the_nether" matches. A task can match both calls, but
        // progress never passes the task's target.
        if (player == null || dimKey == null) return;
        String dimId = dimKey.method_29177().toString();
        String path = dimKey.method_29177().method_12832();

        // Advance EXPLORE/CUSTOM tasks targeting this dim in either path or id format
        advanceProgress(player, TaskType.EXPLORE, dimId, 1);
        advanceProgress(player, TaskType.CUSTOM, dimId, 1);
        advanceProgress(player, TaskType.EXPLORE, path, 1);
        advanceProgress(player, TaskType.CUSTOM, path, 1);

        // The wyrd and RPG overworld branches are exclusive; wyrd is tested first, so an id
        // containing both words takes only the wyrd branch.
        if (dimId.contains("wyrd") || path.contains("wyrd")) {
            advanceProgress(player, TaskType.ENTER_WYRD, dimId, 1);
            QuestHooks.triggerEnterWyrd(player);
        } else if (dimId.contains("rpg_overworld") || path.contains("rpg_overworld")) {
            // Entering the RPG overworld also counts as having built the gateway
            advanceProgress(player, TaskType.CRAFT, "dalsavik_realm:rpg_gateway", 1);
            // Both hooks receive the full dimension id, not the path.
            QuestHooks.trigger(player, "enter_rpg", dimId, 1);
            QuestHooks.trigger(player, "enter_dimension", dimId, 1);
        }
    }

    // Triggered when a biome is entered/travelled to
    public void onBiomeVisited(class_3222 player, net.minecraft.class_2960 biomeId) {
        if (player == null || biomeId == null) return;
        // Both forms are lowercased before matching, because advanceProgress lowercases task
        // targets.
        String idStr = biomeId.toString().toLowerCase();
        String path = biomeId.method_12832().toLowerCase();

        // Advance EXPLORE tasks for exact or partial biome ids match!
        advanceProgress(player, TaskType.EXPLORE, idStr, 1);
        advanceProgress(player, TaskType.EXPLORE, path, 1);

        // Map common aliases (any ocean counts as deep_ocean, warped_forest counts as crimson_forest)
        if (idStr.contains("ocean") || path.contains("ocean")) {
            advanceProgress(player, TaskType.EXPLORE, "minecraft:deep_ocean", 1);
            advanceProgress(player, TaskType.EXPLORE, "deep_ocean", 1);
        }
        // Visiting either forest advances the crimson forest target, in both id and path form.
        if (idStr.contains("warped_forest") || path.contains("warped_forest") || 
            idStr.contains("crimson_forest") || path.contains("crimson_forest")) {
            advanceProgress(player, TaskType.EXPLORE, "minecraft:crimson_forest", 1);
            advanceProgress(player, TaskType.EXPLORE, "crimson_forest", 1);
        }
    }

    // Handle checkmark click sent by client
    public void onCheckmarkClicked(class_3222 player, String questId, String taskId) {
        // Only an existing, unlocked quest is handled. Already-completed quests are not excluded,
        // so a repeated click sets the same progress again and resends the delta.
        PlayerQuestData data = getPlayerData(player);
        Quest quest = QuestRegistry.getInstance().getQuest(questId);
        if (quest == null || !quest.isUnlocked(data)) return;

        for (QuestTask task : quest.getTasks()) {
            // Only a task of type CHECKMARK with this id is filled; a click naming any other task
            // type does nothing. break stops after the first matching task.
            if (task.getId().equals(taskId) && task.getType() == TaskType.CHECKMARK) {
                data.setTaskProgress(questId, taskId, task.getTargetAmount());
                syncDelta(player, questId, taskId, task.getTargetAmount(), false);
                checkQuestCompletion(player, quest, data);
                // Play satisfying UI click
                player.method_37908().method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(),
                        (class_3414) class_3417.field_15015.comp_349(), class_3419.field_15248, 0.8f, 1.4f);
                break;
            }
        }
    }

    // Evaluates world/entity conditions for all active quests
    public void checkWorldTasks(class_3222 player) {
        // The current dimension id and path are lowercased once here and reused for every EXPLORE,
        // ENTER_WYRD and CUSTOM task below.
        PlayerQuestData data = getPlayerData(player);
        String currentDimId = player.method_37908().method_27983().method_29177().toString().toLowerCase();
        String currentDimPath = player.method_37908().method_27983().method_29177().method_12832().toLowerCase();

        for (Quest quest : QuestRegistry.getInstance().getAllQuests()) {
            if (quest.isCompleted(data) || !quest.isUnlocked(data)) continue;
            boolean changed = false;

            for (QuestTask task : quest.getTasks()) {
                // ADVANCEMENT, STRUCTURE and LOCATION are yes-or-no checks that jump progress
                // straight to the target. STAT and CARD_COLLECT raise progress toward a live
                // count, capped at the target.
                if (task.getType() == TaskType.ADVANCEMENT) {
                    if (task.checkAdvancement(player)) {
                        int cur = data.getTaskProgress(quest.getId(), task.getId());
                        if (cur < task.getTargetAmount()) {
                            data.setTaskProgress(quest.getId(), task.getId(), task.getTargetAmount());
                            syncDelta(player, quest.getId(), task.getId(), task.getTargetAmount(), false);
                            changed = true;
                        }
                    }
                } else if (task.getType() == TaskType.STRUCTURE) {
                    if (task.checkStructure(player)) {
                        int cur = data.getTaskProgress(quest.getId(), task.getId());
                        if (cur < task.getTargetAmount()) {
                            data.setTaskProgress(quest.getId(), task.getId(), task.getTargetAmount());
                            syncDelta(player, quest.getId(), task.getId(), task.getTargetAmount(), false);
                            changed = true;
                        }
                    }
                } else if (task.getType() == TaskType.LOCATION) {
                    if (task.checkLocation(player)) {
                        int cur = data.getTaskProgress(quest.getId(), task.getId());
                        if (cur < task.getTargetAmount()) {
                            data.setTaskProgress(quest.getId(), task.getId(), task.getTargetAmount());
                            syncDelta(player, quest.getId(), task.getId(), task.getTargetAmount(), false);
                            changed = true;
                        }
                    }
                } else if (task.getType() == TaskType.STAT) {
                    int statVal = task.checkStat(player);
                    int cur = data.getTaskProgress(quest.getId(), task.getId());
                    if (statVal > cur) {
                        int next = Math.min(task.getTargetAmount(), statVal);
                        data.setTaskProgress(quest.getId(), task.getId(), next);
                        syncDelta(player, quest.getId(), task.getId(), next, false);
                        changed = true;
                    }
                } else if (task.getType() == TaskType.PROFESSION_LEVEL) {
                    // The target takes the form "profession:level". "mining:5" needs profession
                    // "mining" at level 5. A target without a colon needs level 1, and a
                    // non-numeric level also falls back to 1.
                    String target = task.getTargetId();
                    String profId = target;
                    int reqLevel = 1;
                    if (target.contains(":")) {
                        String[] parts = target.split(":");
                        profId = parts[0];
                        try {
                            reqLevel = Integer.parseInt(parts[1]);
                        } catch (NumberFormatException ignored) {}
                    }
                    int currentLvl = PlayerProfessionManager.getProfessionLevel(player, profId);
                    if (currentLvl >= reqLevel) {
                        int cur = data.getTaskProgress(quest.getId(), task.getId());
                        if (cur < task.getTargetAmount()) {
                            data.setTaskProgress(quest.getId(), task.getId(), task.getTargetAmount());
                            syncDelta(player, quest.getId(), task.getId(), task.getTargetAmount(), false);
                            changed = true;
                        }
                    }
                } else if (task.getType() == TaskType.CARD_COLLECT) {
                    int unlockedCount = PlayerCardCollection.getUnlockedCardCount(player);
                    // Only the wildcard targets "*", "any" or empty count the total of unlocked
                    // cards. Any other target is not progressed by this branch.
                    String target = task.getTargetId().trim().toLowerCase();
                    if (target.equals("*") || target.isEmpty() || target.equals("any")) {
                        int cur = data.getTaskProgress(quest.getId(), task.getId());
                        if (unlockedCount > cur) {
                            int next = Math.min(task.getTargetAmount(), unlockedCount);
                            data.setTaskProgress(quest.getId(), task.getId(), next);
                            syncDelta(player, quest.getId(), task.getId(), next, false);
                            changed = true;
                        }
                    }
                } else if (task.getType() == TaskType.EXPLORE || task.getType() == TaskType.ENTER_WYRD || task.getType() == TaskType.CUSTOM) {
                    String taskTarget = task.getTargetId().trim().toLowerCase();
                    // This matches on the dimension the player is in now, not on a change of
                    // dimension, so a player already standing in the target dimension completes
                    // the task on the next check.
                    if (isDimensionMatch(taskTarget, currentDimId, currentDimPath, task.getType())) {
                        int cur = data.getTaskProgress(quest.getId(), task.getId());
                        if (cur < task.getTargetAmount()) {
                            data.setTaskProgress(quest.getId(), task.getId(), task.getTargetAmount());
                            syncDelta(player, quest.getId(), task.getId(), task.getTargetAmount(), false);
                            changed = true;
                        }

                        // Being in the RPG overworld also completes this quest's gateway CRAFT tasks
                        if (currentDimId.contains("rpg_overworld")) {
                            // This scan runs inside the loop over tasks, once for every dimension
                            // task that matches, and fills each CRAFT task whose target contains
                            // "rpg_gateway".
                            for (QuestTask otherTask : quest.getTasks()) {
                                if (otherTask.getType() == TaskType.CRAFT && otherTask.getTargetId().contains("rpg_gateway")) {
                                    int otherCur = data.getTaskProgress(quest.getId(), otherTask.getId());
                                    if (otherCur < otherTask.getTargetAmount()) {
                                        data.setTaskProgress(quest.getId(), otherTask.getId(), otherTask.getTargetAmount());
                                        syncDelta(player, quest.getId(), otherTask.getId(), otherTask.getTargetAmount(), false);
                                        changed = true;
                                    }
                                }
                            }
                        }
                    }
                }
            }
            if (changed) checkQuestCompletion(player, quest, data);
        }
    }

    /**
     * Wildcard targets return false here, unlike in advanceProgress where they match every event.
     * A "*" dimension task is therefore never completed just by being somewhere. Callers pass
     * lowercased strings.
     */
    private boolean isDimensionMatch(String taskTarget, String currentDimId, String currentDimPath, TaskType taskType) {
        if (taskTarget == null || taskTarget.isEmpty() || taskTarget.equals("*") || taskTarget.equals("any")) return false;

        // ENTER_WYRD tasks match any wyrd dimension
        if (taskType == TaskType.ENTER_WYRD) {
            // For ENTER_WYRD the target is ignored once the player is in any dimension whose id or
            // path contains "wyrd".
            if (currentDimId.contains("wyrd") || currentDimPath.contains("wyrd")) {
                return true;
            }
        }

        // Exact id or path match
        if (taskTarget.equals(currentDimId) || taskTarget.equals(currentDimPath)) {
            return true;
        }

        // Compare the target's path part against the current dimension path
        String targetPath = taskTarget.contains(":") ? taskTarget.substring(taskTarget.indexOf(':') + 1) : taskTarget;
        if (targetPath.equalsIgnoreCase(currentDimPath)) {
            return true;
        }

        // Relaxed matches for RPG Overworld and Prison Quarters
        if (taskTarget.contains("rpg_overworld") && (currentDimId.contains("rpg_overworld") || currentDimPath.contains("rpg_overworld"))) {
            return true;
        }
        if (taskTarget.contains("prison_quarters") && (currentDimId.contains("prison_quarters") || currentDimPath.contains("prison_quarters"))) {
            return true;
        }

        // Default vanilla aliases
        if ((taskTarget.contains("the_nether") || taskTarget.equals("nether")) && (currentDimId.contains("nether") || currentDimPath.contains("nether"))) {
            return true;
        }
        if ((taskTarget.contains("the_end") || taskTarget.equals("end")) && (currentDimId.contains("the_end") || currentDimPath.contains("the_end"))) {
            return true;
        }
        if (taskTarget.contains("wyrd") && (currentDimId.contains("wyrd") || currentDimPath.contains("wyrd"))) {
            return true;
        }

        return false;
    }

    // Triggered when player experience / level changes to process "Reach XP Level" tasks
    public void onXpChanged(class_3222 player, int currentLevel) {
        // The task's target amount doubles as the required level: a task with target 30 is filled
        // to 30 once the level reaches 30. Progress is not compared first, so each call at a high
        // enough level rewrites the same value and sends another delta.
        PlayerQuestData data = getPlayerData(player);
        for (Quest quest : QuestRegistry.getInstance().getAllQuests()) {
            if (quest.isCompleted(data) || !quest.isUnlocked(data)) continue;
            for (QuestTask task : quest.getTasks()) {
                if (task.getType() == TaskType.XP_LEVEL && currentLevel >= task.getTargetAmount()) {
                    data.setTaskProgress(quest.getId(), task.getId(), task.getTargetAmount());
                    syncDelta(player, quest.getId(), task.getId(), task.getTargetAmount(), false);
                    checkQuestCompletion(player, quest, data);
                }
            }
        }
    }

    public void advanceProgress(class_3222 player, TaskType type, String targetId, int amount) {
        // Null arguments and amounts of zero or less are ignored, so progress can never go down
        // through this method. The event target is trimmed and lowercased to compare with task
        // targets treated the same way.
        if (player == null || type == null || targetId == null || amount <= 0) return;
        PlayerQuestData data = getPlayerData(player);
        String normTarget = targetId.trim().toLowerCase();

        for (Quest quest : QuestRegistry.getInstance().getAllQuests()) {
            // A quest whose tasks are all done is skipped before any matching.
            if (quest.isCompleted(data)) continue;

            // Scan tasks of "wake_up"/"tutorial" quests advance even before the quest is unlocked;
            // every other quest follows the normal unlock gate.
            boolean allowPreUnlockScan = (type == TaskType.SCAN_MOB || type == TaskType.SCAN_BLOCK)
                    && ("wake_up".equalsIgnoreCase(quest.getCategoryId())
                            || "tutorial".equalsIgnoreCase(quest.getCategoryId()));
            if (!quest.isUnlocked(data) && !allowPreUnlockScan) continue;

            // Weapon category quests only count kills made with the matching weapon type
            if (type == TaskType.KILL || type == TaskType.KILL_TITAN) {
                String cat = quest.getCategoryId();
                if (cat != null && cat.startsWith("weapon_")) {
                    WeaponType reqType = switch (cat.toLowerCase(Locale.ROOT)) {
                        case "weapon_sword" -> WeaponType.SWORD;
                        case "weapon_axe", "weapon_battleaxe" -> WeaponType.BATTLEAXE;
                        case "weapon_hammer", "weapon_warhammer" -> WeaponType.WARHAMMER;
                        case "weapon_dagger" -> WeaponType.DAGGER;
                        case "weapon_spear", "weapon_polearm" -> WeaponType.SPEAR;
                        case "weapon_scythe" -> WeaponType.SCYTHE;
                        case "weapon_bow" -> WeaponType.BOW;
                        case "weapon_staff" -> WeaponType.STAFF;
                        case "weapon_scepter" -> WeaponType.SCEPTER;
                        case "weapon_tome" -> WeaponType.TOME;
                        case "weapon_gauntlet" -> WeaponType.GAUNTLET;
                        case "weapon_shield" -> WeaponType.SHIELD;
                        default -> null;
                    };
                    if (reqType != null) {
                        // Only the stack read as mainWeapon can satisfy most categories. The
                        // second stack counts only for weapon_shield.
                        WeaponType mainWeapon = WeaponType.fromItemStack(player.method_6047());
                        WeaponType offWeapon = WeaponType.fromItemStack(player.method_6079());
                        boolean weaponMatches = (mainWeapon == reqType) ||
                                (reqType == WeaponType.SHIELD && offWeapon == WeaponType.SHIELD);
                        if (!weaponMatches) continue;
                    }
                }
            }

            for (QuestTask task : quest.getTasks()) {
                if (task.getType() == type) {
                    String taskTarget = task.getTargetId().trim().toLowerCase();
                    boolean match = false;

                    // Matching is loose and works in both directions. Task "zombie" matches event
                    // "minecraft:zombie" and "minecraft:zombie_villager". Task "minecraft:zombie"
                    // also matches event "zombie", its id without the namespace; task
                    // "minecraft:zombie_villager" does not match event "minecraft:zombie". The
                    // targets "*", "any" and empty match every event of this type.
                    if (taskTarget.equals("*") || taskTarget.isEmpty() || taskTarget.equals("any")) {
                        match = true; // match anything
                    } else if (taskTarget.equalsIgnoreCase(normTarget)) {
                        match = true; // exact match
                    } else if (normTarget.contains(taskTarget)) {
                        match = true; // target contains task fragment
                    } else if (taskTarget.endsWith(":" + normTarget)) {
                        match = true; // task is the target with its namespace
                    }

                    if (match) {
                        int current = data.getTaskProgress(quest.getId(), task.getId());
                        if (current < task.getTargetAmount()) {
                            // The added amount is capped at the target. For example, with target
                            // 10, progress 9 and amount 5, the stored value is 10.
                            int next = Math.min(task.getTargetAmount(), current + amount);
                            data.setTaskProgress(quest.getId(), task.getId(), next);
                            syncDelta(player, quest.getId(), task.getId(), next, false);
                            // The completion check runs after every single task change, not once
                            // per event.
                            checkQuestCompletion(player, quest, data);
                        }
                    }
                }
            }
        }
    }

    /**
     * Repeats full passes because completing one quest can unlock another whose tasks are already
     * met. A pass that completes nothing ends the loop, and the cap of 10 bounds it. Quests are
     * visited in registry order, so a chain that runs in that order can finish within one pass.
     */
    public void checkAllQuestCompletions(class_3222 player) {
        if (player == null) return;
        PlayerQuestData data = getPlayerData(player);
        if (data == null) return;

        boolean anyCompleted;
        int maxPasses = 10;
        int pass = 0;
        do {
            anyCompleted = false;
            pass++;
            for (Quest quest : QuestRegistry.getInstance().getAllQuests()) {
                // The stored flag separates a quest with all tasks done from one already
                // processed, so each quest goes through the completion steps only once. The unlock
                // check keeps locked quests from completing even when their task progress is full.
                if (!data.isQuestCompleted(quest.getId()) && quest.isUnlocked(data) && quest.isCompleted(data)) {
                    // Consume inventory items configured to be consumed on completion
                    for (QuestTask task : quest.getTasks()) {
                        // Items are consumed once, at completion, for tasks flagged to consume on
                        // completion. The amount taken is the task's target amount.
                        if (task.getType() == TaskType.ITEM && task.isConsumeOnComplete()) {
                            task.consumeItemsFromInventory(player, task.getTargetAmount());
                        } else if (task.getType() == TaskType.ITEM_SLOT && task.isConsumeOnComplete()) {
                            task.consumeItemFromSlot(player, task.getTargetAmount());
                        }
                    }

                    data.setQuestCompleted(quest.getId(), true);
                    // An empty task id with completed true tells the client that the whole quest,
                    // not one task, is now complete.
                    syncDelta(player, quest.getId(), "", 0, true);
                    notifyQuestCompleted(player, quest);

                    QuestRecipeGateManager.unlockQuestRecipes(player, quest);

                    // Auto-claim runs after the flag is set, so claimQuestReward takes its
                    // already-completed path straight to granting rewards.
                    if (quest.isAutoClaim()) {
                        claimQuestReward(player, quest.getId());
                    }

                    // Backfill capability items if chapter 0 starter quest rewards missed
                    if ("wake_up_skills".equals(quest.getId())) {
                        ensurePlayerHasVisor(player);
                    }
                    if ("tutorial_star_map".equals(quest.getId())) {
                        ensurePlayerHasBackpack(player);
                    }

                    checkChapter0Completion(player, data);
                    anyCompleted = true;
                }
            }
        } while (anyCompleted && pass < maxPasses);
    }

    /**
     * The quest and data arguments are unused; every call rescans all quests for the player.
     */
    private void checkQuestCompletion(class_3222 player, Quest quest, PlayerQuestData data) {
        checkAllQuestCompletions(player);
    }

    public void checkChapter0Completion(class_3222 player, PlayerQuestData data) {
        // Needs a server on the player to reach the advancement loader, so it returns quietly when
        // there is none.
        if (player == null || player.method_5682() == null || data == null) return;

        // "Wake Up" chapter quests, falling back to the "tutorial" category
        java.util.List<Quest> wakeUpQuests = QuestRegistry.getInstance().getQuestsForCategory("wake_up");
        // The "tutorial" category is used only when "wake_up" has no quests. With neither, nothing
        // is granted.
        if (wakeUpQuests.isEmpty()) {
            wakeUpQuests = QuestRegistry.getInstance().getQuestsForCategory("tutorial");
        }
        if (wakeUpQuests.isEmpty()) return;

        for (Quest q : wakeUpQuests) {
            // Every quest in the chosen category must carry the completed flag; one missing flag
            // returns before anything is granted.
            if (!data.isQuestCompleted(q.getId())) return;
        }

        net.minecraft.class_2989 loader = player.method_5682().method_3851();
        net.minecraft.class_2985 tracker = player.method_14236();

        // Both ids are tried; grantAdvancement skips an id the loader does not know, so only the
        // ones that exist are granted.
        grantAdvancement(loader, tracker, "dalsavik:step_into_the_stars");
        grantAdvancement(loader, tracker, "dalsavik:tutorial/step_into_the_stars");
    }

    private void grantAdvancement(net.minecraft.class_2989 loader, net.minecraft.class_2985 tracker, String id) {
        // Looks the advancement up by id and awards every one of its criteria, which grants it in
        // full. An unknown id returns null and is skipped without error.
        class_161 adv = loader.method_12896(new class_2960(id));
        if (adv != null) {
            for (String criterion : adv.method_682().keySet()) {
                tracker.method_12878(adv, criterion);
            }
        }
    }

    /**
     * Returns true only when rewards are granted during this call. It returns false for an unknown
     * quest, for unfinished tasks, or for rewards already claimed.
     */
    public boolean claimQuestReward(class_3222 player, String questId) {
        Quest quest = QuestRegistry.getInstance().getQuest(questId);
        if (quest == null) return false;
        PlayerQuestData data = getPlayerData(player);
        if (!data.isQuestCompleted(questId)) {
            // Re-evaluate: if all tasks are done but the quest wasn't flagged completed yet,
            // mark it complete now so rewards can unlock.
            if (quest.isCompleted(data)) {
                data.setQuestCompleted(questId, true);
                syncDelta(player, questId, "", 0, true);
                checkChapter0Completion(player, data);
            } else {
                return false; // still genuinely incomplete
            }
        }
        // A repeat claim of the two starter quests still restores their starter items, then
        // reports false.
        if (data.isRewardClaimed(questId)) {
            // Restore equipment capabilities just in case they were lost
            if ("wake_up_skills".equals(questId)) {
                ensurePlayerHasVisor(player);
            }
            if ("tutorial_star_map".equals(questId)) {
                ensurePlayerHasBackpack(player);
            }
            return false; // already claimed
        }

        // Grant rewards
        for (QuestReward reward : quest.getRewards()) {
            reward.claim(player);
        }

        // The claimed flag is set right after the rewards are granted, and an asynchronous save is
        // queued.
        data.setRewardClaimed(questId, true);
        savePlayerData(player.method_5667(), false);

        // Dramatic claim celebrating sound & personal notice
        player.method_37908().method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(),
                class_3417.field_14709, class_3419.field_15248, 0.9f, 1.4f);
        player.method_7353(class_2561.method_43470("§a[REWARDS SECURED] §f" + quest.getTitle() + " rewards claimed!"), false);

        // Push updated state back to client so the UI transitions to the claimed visual state immediately
        class_2540 buf = new class_2540(Unpooled.buffer());
        // A full snapshot rather than a delta is sent, because the claimed flag is not carried by
        // delta packets.
        data.writeToBuf(buf);
        ServerPlayNetworking.send(player, QuestPackets.SYNC_PLAYER_DATA_S2C, buf);

        return true;
    }

    /**
     * Safety-net: ensures the player has the Analysis Visor Mk-I.
     * If the player already holds a scanner in the inventory or the equipped scanner slot, this is a no-op.
     */
    public void ensurePlayerHasVisor(class_3222 player) {
        if (player == null) return;

        boolean hasVisor = false;

        // Check inventory slots directly for AnalysisScannerItem instances
        for (class_1799 stack : player.method_31548().field_7547) {
            if (stack == null || stack.method_7960()) continue;
            String id = class_7923.field_41178.method_10221(stack.method_7909()).toString();
            if (stack.method_7909() instanceof AnalysisScannerItem || "analysis_visor:scanner_tier_1".equals(id) || id.contains("scanner")) {
                hasVisor = true;
                break;
            }
        }

        // Check equipped scanner slot
        if (!hasVisor) {
            // The equipped scanner slot is checked only if the inventory held none, using the same
            // three tests.
            class_1799 equipped = ScannerSlotManager.getEquippedScanner(player);
            if (equipped != null && !equipped.method_7960()) {
                String id = class_7923.field_41178.method_10221(equipped.method_7909()).toString();
                if (equipped.method_7909() instanceof AnalysisScannerItem || "analysis_visor:scanner_tier_1".equals(id) || id.contains("scanner")) {
                    hasVisor = true;
                }
            }
        }

        if (!hasVisor) {
            // Safely retrieve the registered ScannerItem instance
            net.minecraft.class_1792 scannerItem = (net.minecraft.class_1792) class_7923.field_41178.method_10223(new class_2960("analysis_visor", "scanner_tier_1"));
            
            if (scannerItem == null || scannerItem == net.minecraft.class_1802.field_8162) {
                // Fallback to compile-time static instance if registry resolution fails
                scannerItem = ModItems.SCANNER_TIER_1;
            }

            if (scannerItem != null && scannerItem != net.minecraft.class_1802.field_8162) {
                class_1799 scannerStack = new class_1799(scannerItem, 1);
                
                // If method_7394 reports that the stack was not added to the inventory, it is
                // passed to method_7328 instead. The notice is sent in either case.
                if (!player.method_31548().method_7394(scannerStack)) {
                    player.method_7328(scannerStack, false);
                }
                
                player.method_7353(net.minecraft.class_2561.method_43470("§b[Tactical Suite] Telemetry Scanner restored: Analysis Visor Mk-I added to inventory!")
                        .method_27692(net.minecraft.class_124.field_1075), false);
            }
        }
    }

    /**
     * Safety-net: ensures the player has a backpack in the inventory or the equipped backpack slot.
     */
    public void ensurePlayerHasBackpack(class_3222 player) {
        if (player == null) return;

        boolean hasBackpack = false;

        // Check inventory slots directly for BackpackItem instances
        for (class_1799 stack : player.method_31548().field_7547) {
            // Unlike the visor check, only an instance of BackpackItem counts here; no registry-id
            // text matching is done.
            if (stack != null && !stack.method_7960() && stack.method_7909() instanceof BackpackItem) {
                hasBackpack = true;
                break;
            }
        }

        // Check equipped backpack slot
        if (!hasBackpack) {
            class_1799 equipped = BackpackSlotManager.getEquippedBackpack(player);
            if (equipped != null && !equipped.method_7960() && equipped.method_7909() instanceof BackpackItem) {
                hasBackpack = true;
            }
        }

        if (!hasBackpack) {
            // Safely retrieve the registered BackpackItem instance
            net.minecraft.class_1792 backpackItem = (net.minecraft.class_1792) class_7923.field_41178.method_10223(new class_2960("dalsavik_backpack", "leather_backpack"));
            
            if (backpackItem == null || backpackItem == net.minecraft.class_1802.field_8162) {
                backpackItem = net.dalsavik.backpack.item.ModItems.LEATHER_BACKPACK;
            }

            if (backpackItem != null && backpackItem != net.minecraft.class_1802.field_8162) {
                class_1799 backpackStack = new class_1799(backpackItem, 1);

                // If the inventory does not accept the backpack, it goes through method_7328. The
                // notice below is sent either way.
                if (!player.method_31548().method_7394(backpackStack)) {
                    player.method_7328(backpackStack, false);
                }

                player.method_7353(net.minecraft.class_2561.method_43470("§6[Expedition Logistics] Standard Tactical Backpack issued to inventory!")
                        .method_27692(net.minecraft.class_124.field_1065), false);
            }
        }
    }
}
