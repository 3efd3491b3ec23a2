/*
 * Registers the mod's items, command, event listeners, quest data and recipe gating at startup,
 * then wires the client-to-server packet handlers that read, edit and reorder quests and
 * categories and report scans. Each handler reads its fields from the buffer on the receiving
 * thread, then hands the work to server.execute so registry and player state change only on the
 * server thread. Every editing handler runs the same sequence: an admin check, a registry change,
 * saveToConfig, usually QuestRecipeGateManager.rebuild, and a resync to every player in
 * method_14571(). The two public static methods repeat that reload-and-resync path for files
 * changed on disk.
 */
package net.dalsavik.quests;

import io.netty.buffer.Unpooled;

import java.io.File;

import net.dalsavik.quests.api.QuestHooks;
import net.dalsavik.quests.command.QuestCommand;
import net.dalsavik.quests.data.Quest;
import net.dalsavik.quests.data.QuestCategory;
import net.dalsavik.quests.data.QuestRegistry;
import net.dalsavik.quests.event.QuestEventListener;
import net.dalsavik.quests.item.ModItems;
import net.dalsavik.quests.network.QuestPackets;
import net.dalsavik.quests.recipe.QuestRecipeGateManager;
import net.dalsavik.quests.storage.PlayerQuestData;
import net.dalsavik.quests.storage.PlayerQuestManager;
import net.dalsavik.scanner.item.AnalysisScannerItem;
import net.dalsavik.scanner.slot.ScannerSlotManager;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_1799;
import net.minecraft.class_2540;
import net.minecraft.class_3222;
import net.minecraft.server.MinecraftServer;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class QuestMod implements ModInitializer {
    public static final String MOD_ID = "quest_codex";
    /**
     * Shared by the static helpers below; its name is "QuestCodex", not MOD_ID.
     */
    public static final Logger LOGGER = LoggerFactory.getLogger("QuestCodex");

    @Override
    public void onInitialize() {
        LOGGER.info("Initializing Quest Codex (Analysis Visor Style)...");

        // 1. Items
        ModItems.register();

        // 2. Command
        QuestCommand.register();

        // 3. Event listeners
        QuestEventListener.register();

        // Load all standard API hooks
        QuestHooks.getRegisteredHooks();

        // 4. Load quests from config directory and setup Recipe Gating
        File configDir = FabricLoader.getInstance().getConfigDir().toFile();
        // The boolean from loadFromConfig is ignored here, unlike in reloadAndSyncAll, so startup
        // goes on with whatever the registry holds after a failed load.
        QuestRegistry.getInstance().loadFromConfig(configDir);
        QuestRecipeGateManager.init(configDir);

        // 5. Register server-side network handlers
        registerServerNetworkHandlers(configDir);

        // The counts are read after loading and gate setup, so they show what the registry
        // actually holds.
        LOGGER.info("Quest Codex initialized with {} quests in {} categories.",
                QuestRegistry.getInstance().getAllQuests().size(),
                QuestRegistry.getInstance().getAllCategories().size());
    }
    /**
     * Passes when player.method_5687(2) is true, or when server.method_3724() and
     * player.method_7337() are both true; any other case logs a warning naming the player and
     * returns false, and the caller then drops the request without telling the client.
     */
    private static boolean checkQuestAdminPermission(MinecraftServer server, class_3222 player) {
        boolean hasPermission = player.method_5687(2) || (server.method_3724() && player.method_7337());
        if (!hasPermission) {
            QuestMod.LOGGER.warn("Player {} without OP permission attempted quest modification!", player.method_5477().getString());
            return false;
        }
        return true;
    }

    /**
     * configDir is captured by the editing lambdas, so every save writes to the directory resolved
     * once in onInitialize.
     */
    private void registerServerNetworkHandlers(File configDir) {
        // C2S: Claim completed quest reward
        ServerPlayNetworking.registerGlobalReceiver(QuestPackets.CLAIM_REWARD_C2S, (server, player, handler, buf, responseSender) -> {
            // The id is read before scheduling because the buffer can't be used once this handler
            // returns; the same applies to every receiver below.
            String questId = buf.method_10800(64);
            // No admin check here; PlayerQuestManager gets the raw id as sent.
            server.execute(() -> PlayerQuestManager.getInstance().claimQuestReward(player, questId));
        });

        // C2S: Toggle HUD pin status
        ServerPlayNetworking.registerGlobalReceiver(QuestPackets.TOGGLE_PIN_C2S, (server, player, handler, buf, responseSender) -> {
            String questId = buf.method_10800(64);
            server.execute(() -> {
                PlayerQuestData data = PlayerQuestManager.getInstance().getPlayerData(player);
                data.togglePinned(questId);
                // The reply carries the player's whole data after the toggle, not just the changed
                // pin, and goes only to the sender.
                class_2540 res = new class_2540(Unpooled.buffer());
                data.writeToBuf(res);
                ServerPlayNetworking.send(player, QuestPackets.SYNC_PLAYER_DATA_S2C, res);
            });
        });

        // C2S: Update quest (Upsert) from In-Game Editor
        ServerPlayNetworking.registerGlobalReceiver(QuestPackets.UPDATE_QUEST_C2S, (server, player, handler, buf, responseSender) -> {
            // The quest is parsed before the permission check, so a request from a non-admin is
            // fully decoded and then discarded.
            Quest quest = Quest.readFromBuf(buf);
            server.execute(() -> {
                // Sécurité : check OP permissions
                if (!checkQuestAdminPermission(server, player)) {
                    return;
                }
                // The registry is changed before saving and rebuilding so that saveToConfig and
                // QuestRecipeGateManager.rebuild both read the new quest, and the resync that
                // follows sends it to every player.
                QuestRegistry.getInstance().registerQuest(quest);
                QuestRegistry.getInstance().saveToConfig(configDir);
                QuestRecipeGateManager.rebuild(); // refresh recipe gates live
                for (class_3222 p : server.method_3760().method_14571()) {
                    PlayerQuestManager.getInstance().syncAllToPlayer(p);
                }
                QuestMod.LOGGER.info("Quest '{}' updated by player {}", quest.getTitle(), player.method_5477().getString());
            });
        });

        // C2S: Delete quest from registry
        ServerPlayNetworking.registerGlobalReceiver(QuestPackets.DELETE_QUEST_C2S, (server, player, handler, buf, responseSender) -> {
            String questId = buf.method_10800(64);
            server.execute(() -> {
                // Sécurité : check OP permissions
                if (!checkQuestAdminPermission(server, player)) {
                    return;
                }
                // The id goes to removeQuest unchecked; the log line reports it whether or not a
                // quest with that id existed.
                QuestRegistry.getInstance().removeQuest(questId);
                QuestRegistry.getInstance().saveToConfig(configDir);
                QuestRecipeGateManager.rebuild();
                for (class_3222 p : server.method_3760().method_14571()) {
                    PlayerQuestManager.getInstance().syncAllToPlayer(p);
                }
                QuestMod.LOGGER.info("Quest '{}' deleted by player {}", questId, player.method_5477().getString());
            });
        });

        // C2S: Update or Register category from Editor
        ServerPlayNetworking.registerGlobalReceiver(QuestPackets.UPDATE_CATEGORY_C2S, (server, player, handler, buf, responseSender) -> {
            QuestCategory cat = QuestCategory.readFromBuf(buf);
            server.execute(() -> {
                // Sécurité : check OP permissions
                if (!checkQuestAdminPermission(server, player)) {
                    return;
                }
                // Unlike the quest and delete handlers, this path skips
                // QuestRecipeGateManager.rebuild, so gates keep their current state until some
                // other path rebuilds them.
                QuestRegistry.getInstance().registerCategory(cat);
                QuestRegistry.getInstance().saveToConfig(configDir);
                for (class_3222 p : server.method_3760().method_14571()) {
                    PlayerQuestManager.getInstance().syncAllToPlayer(p);
                }
                QuestMod.LOGGER.info("Category '{}' updated by player {}", cat.getId(), player.method_5477().getString());
            });
        });

        // C2S: Delete category
        ServerPlayNetworking.registerGlobalReceiver(QuestPackets.DELETE_CATEGORY_C2S, (server, player, handler, buf, responseSender) -> {
            String catId = buf.method_10800(64);
            server.execute(() -> {
                // Sécurité : check OP permissions
                if (!checkQuestAdminPermission(server, player)) {
                    return;
                }
                QuestRegistry.getInstance().removeCategory(catId);
                QuestRegistry.getInstance().saveToConfig(configDir);
                QuestRecipeGateManager.rebuild(); // rebuild gating if lock category changed/deleted
                for (class_3222 p : server.method_3760().method_14571()) {
                    PlayerQuestManager.getInstance().syncAllToPlayer(p);
                }
                QuestMod.LOGGER.info("Category '{}' deleted by player {}", catId, player.method_5477().getString());
            });
        });

        // C2S: Reordonning quests inside category
        ServerPlayNetworking.registerGlobalReceiver(QuestPackets.REORDER_QUEST_C2S, (server, player, handler, buf, responseSender) -> {
            String catId = buf.method_10800(64);
            int count = buf.method_10816();

            // Reject out-of-range counts before reading the entries
            if (count < 0 || count > 256) {
                QuestMod.LOGGER.warn("Rejecting REORDER_QUEST_C2S packet with invalid count: {} from {}", count, player.method_5477().getString());
                return;
            }

            // Ids are kept in the order they arrive, and duplicates are kept as well; this list
            // becomes the category's order.
            java.util.List<String> reordered = new java.util.ArrayList<>();
            for (int i = 0; i < count; i++) {
                reordered.add(buf.method_10800(64));
            }
            server.execute(() -> {
                // Sécurité : check OP permissions
                if (!checkQuestAdminPermission(server, player)) {
                    return;
                }
                QuestCategory cat = QuestRegistry.getInstance().getCategory(catId);
                // An unknown category id ends the request silently: nothing is saved, no player is
                // resynced and nothing is logged.
                if (cat != null) {
                    cat.setQuestIds(reordered);
                    // Also update sort order of quests in quest matrix
                    for (int index = 0; index < reordered.size(); index++) {
                        Quest q = QuestRegistry.getInstance().getQuest(reordered.get(index));
                        if (q != null) {
                            q.setSortOrder(index + 1);
                        }
                    }
                    // No gate rebuild here, since only order changes, not which quests exist.
                    QuestRegistry.getInstance().saveToConfig(configDir);
                    for (class_3222 p : server.method_3760().method_14571()) {
                        PlayerQuestManager.getInstance().syncAllToPlayer(p);
                    }
                }
            });
        });

        // C2S: Scan completed
        ServerPlayNetworking.registerGlobalReceiver(QuestPackets.SCAN_TARGET_C2S, (server, player, handler, buf, responseSender) -> {
            boolean isEntity = buf.readBoolean();
            // The scan target id is passed 128 where the other handlers pass 64.
            String targetId = buf.method_10800(128);
            server.execute(() -> {
                // Returns without any effect if the player is gone or method_5805 is false by the
                // time the task runs.
                if (player == null || !player.method_5805()) return;

                // Security Defense: Verify the player possesses the actual hardware scanner item or an admin override!
                boolean hasScanner = player.method_7337(); // Creative bypass
                if (!hasScanner && targetId != null && targetId.contains("target_dummy")) {
                    hasScanner = true; // Dummy target bypass
                }
                if (!hasScanner && !ScannerSlotManager.getEquippedScanner(player).method_7960()) {
                    hasScanner = true; // Scanner slot
                }
                if (!hasScanner && player.method_6047().method_7909() instanceof AnalysisScannerItem) {
                    hasScanner = true; // Main hand scanner bypass
                }
                if (!hasScanner && player.method_6079().method_7909() instanceof AnalysisScannerItem) {
                    hasScanner = true; // Offhand scanner bypass
                }
                if (!hasScanner) {
                    // Only field_7547 is searched, stopping at the first AnalysisScannerItem.
                    // Empty stacks are filtered out before their item is looked at.
                    for (class_1799 stack : player.method_31548().field_7547) {
                        if (!stack.method_7960() && stack.method_7909() instanceof AnalysisScannerItem) {
                            hasScanner = true; // Inventory scanner bypass
                            break;
                        }
                    }
                }

                if (!hasScanner) {
                    // Quest Codex Security: Silently reject remote spoofing
                    return;
                }

                // Reached only when one of the checks above set hasScanner; targetId and isEntity
                // are passed on exactly as read.
                QuestHooks.triggerScan(player, targetId, isEntity);
            });
        });

        // C2S: Task manual check/uncheck click
        ServerPlayNetworking.registerGlobalReceiver(QuestPackets.CLICK_TASK_C2S, (server, player, handler, buf, responseSender) -> {
            String questId = buf.method_10800(64);
            String taskId = buf.method_10800(64);
            // Both ids go on unchecked and without an admin check; how a click is handled rests
            // wholly on onCheckmarkClicked.
            server.execute(() -> PlayerQuestManager.getInstance().onCheckmarkClicked(player, questId, taskId));
        });
    }

    /**
     * Reloads and resynchronizes the quest files if they were modified on disk.
     */
    public static void checkAndAutoReloadIfModified(MinecraftServer server) {
        // Does nothing for a null server, so it can be called before a server exists.
        if (server == null) return;
        File configDir = FabricLoader.getInstance().getConfigDir().toFile();
        // Reloads only when the registry reports changed files. The boolean from reloadAndSyncAll
        // is dropped, and a failed reload only logs a warning inside that method.
        if (QuestRegistry.getInstance().areConfigFilesModified(configDir)) {
            LOGGER.info("[QuestCodex] Detected disk modification in quest configuration files. Auto-synchronizing to all players...");
            reloadAndSyncAll(server, configDir);
        }
    }

    /**
     * Reloads all quest categories and definitions from disk and synchronizes active definitions
     * to all online players immediately.
     */
    public static boolean reloadAndSyncAll(MinecraftServer server, File configDir) {
        if (server == null) return false;
        LOGGER.info("[QuestCodex] Reloading quest definitions from disk...");
        // On failure, neither the gate rebuild nor the resync runs, so players keep the
        // definitions they were last sent.
        boolean success = QuestRegistry.getInstance().loadFromConfig(configDir);
        if (success) {
            QuestRecipeGateManager.rebuild();
            for (class_3222 p : server.method_3760().method_14571()) {
                PlayerQuestManager.getInstance().syncAllToPlayer(p);
            }
            LOGGER.info("[QuestCodex] Successfully reloaded quest standards from disk ({} categories, {} quests) and synchronized to {} online players.",
                    QuestRegistry.getInstance().getAllCategories().size(),
                    QuestRegistry.getInstance().getAllQuests().size(),
                    server.method_3760().method_14571().size());
            return true;
        } else {
            LOGGER.warn("[QuestCodex] Quest reload aborted or failed to parse. Active player quests and progress remain intact.");
            return false;
        }
    }
}
