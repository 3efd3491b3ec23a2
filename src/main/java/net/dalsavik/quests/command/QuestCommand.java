/*
 * Registers one Brigadier command tree under both "quest" and "quests" and sends each subcommand
 * to a private handler that acts on the executing player or on a target player. Player-only
 * handlers check that the source entity is a server player and return 0 when it is not, as when
 * run from the console. The edit, reload, admin and trigger branches are gated by method_9259(2)
 * on the source. Handlers read quest definitions from the QuestRegistry singleton, change
 * per-player state through the PlayerQuestManager singleton, and then push the change to the
 * client by packet or by one of the manager's sync methods.
 */
package net.dalsavik.quests.command;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.IntegerArgumentType;
import com.mojang.brigadier.arguments.StringArgumentType;

import io.netty.buffer.Unpooled;

import net.dalsavik.quests.api.QuestHooks;
import net.dalsavik.quests.data.Quest;
import net.dalsavik.quests.data.QuestRegistry;
import net.dalsavik.quests.item.ModItems;
import net.dalsavik.quests.network.QuestPackets;
import net.dalsavik.quests.storage.PlayerQuestData;
import net.dalsavik.quests.storage.PlayerQuestManager;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_1799;
import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2186;
import net.minecraft.class_2540;
import net.minecraft.class_2558;
import net.minecraft.class_2561;
import net.minecraft.class_2568;
import net.minecraft.class_3222;
import net.minecraft.class_5250;

public class QuestCommand {

    public static void register() {
        // The lambda runs on every command registration pass. It builds the tree twice, so both
        // roots accept exactly the same subcommands.
        CommandRegistrationCallback.EVENT.register((dispatcher, registryAccess, environment) -> {
            registerCommands(dispatcher, "quest");
            registerCommands(dispatcher, "quests");
        });
    }

    private static void registerCommands(CommandDispatcher<class_2168> dispatcher, String root) {
        // The bare root and "open" both open the log. questId uses StringArgumentType.word(), so
        // an ID must be a single unquoted token. targetId uses string(), so it may be quoted and
        // can then hold characters that word() rejects. Trigger has two executable forms: without
        // an amount it passes 1. integer(1) rejects amounts below 1 at parse time, so triggerHook
        // never receives zero or a negative amount.
        dispatcher.register(class_2170.method_9247(root)
                // /quest (opens GUI Quest Log)
                .executes(ctx -> openQuestLog(ctx.getSource()))
                // /quest open (opens GUI Quest Log)
                .then(class_2170.method_9247("open")
                        .executes(ctx -> openQuestLog(ctx.getSource())))
                // /quest list (prints all quests with their status)
                .then(class_2170.method_9247("list")
                        .executes(ctx -> listQuests(ctx.getSource())))
                // /quest track <questId> (toggles pinning a quest to the active tracker)
                .then(class_2170.method_9247("track")
                        .then(class_2170.method_9244("questId", StringArgumentType.word())
                                .executes(ctx -> toggleTrack(ctx.getSource(), StringArgumentType.getString(ctx, "questId")))))
                // /quest claim <questId> (claims rewards manually)
                .then(class_2170.method_9247("claim")
                        .then(class_2170.method_9244("questId", StringArgumentType.word())
                                .executes(ctx -> claimQuest(ctx.getSource(), StringArgumentType.getString(ctx, "questId")))))
                // /quest edit (opens Creator Mode Editor GUI - Operation Level only!)
                .then(class_2170.method_9247("edit")
                        .requires(source -> source.method_9259(2))
                        .executes(ctx -> openEditor(ctx.getSource())))
                // /quest book (drops Quest Codex item directly into player inventory)
                .then(class_2170.method_9247("book")
                        .executes(ctx -> giveCodex(ctx.getSource())))
                // /quest reload (hot-reload quests from JSON standard - Operation Level!)
                .then(class_2170.method_9247("reload")
                        .requires(source -> source.method_9259(2))
                        .executes(ctx -> reloadQuests(ctx.getSource())))
                .then(class_2170.method_9247("admin")
                        .requires(source -> source.method_9259(2))
                        .then(class_2170.method_9247("complete")
                                .then(class_2170.method_9244("target", class_2186.method_9305())
                                        .then(class_2170.method_9244("questId", StringArgumentType.word())
                                                .executes(ctx -> adminComplete(ctx.getSource(),
                                                        class_2186.method_9315(ctx, "target"),
                                                        StringArgumentType.getString(ctx, "questId"))))))
                        .then(class_2170.method_9247("reset")
                                .then(class_2170.method_9244("target", class_2186.method_9305())
                                        .executes(ctx -> adminReset(ctx.getSource(),
                                                class_2186.method_9315(ctx, "target"))))))
                .then(class_2170.method_9247("trigger")
                        .requires(source -> source.method_9259(2))
                        .then(class_2170.method_9244("target", class_2186.method_9305())
                                .then(class_2170.method_9244("hookType", StringArgumentType.word())
                                        .then(class_2170.method_9244("targetId", StringArgumentType.string())
                                                .executes(ctx -> triggerHook(ctx.getSource(),
                                                        class_2186.method_9315(ctx, "target"),
                                                        StringArgumentType.getString(ctx, "hookType"),
                                                        StringArgumentType.getString(ctx, "targetId"),
                                                        1))
                                                .then(class_2170.method_9244("amount", IntegerArgumentType.integer(1))
                                                        .executes(ctx -> triggerHook(ctx.getSource(),
                                                                class_2186.method_9315(ctx, "target"),
                                                                StringArgumentType.getString(ctx, "hookType"),
                                                                StringArgumentType.getString(ctx, "targetId"),
                                                                IntegerArgumentType.getInteger(ctx, "amount"))))))))
        );
    }

    /**
     * The hook call comes first and the feedback second. Passing true to method_9226 broadcasts
     * the feedback to other operators as well, which leaves a visible record of manual triggers.
     */
    private static int triggerHook(class_2168 source, class_3222 target, String hookType, String targetId, int amount) {
        QuestHooks.trigger(target, hookType, targetId, amount);
        source.method_9226(() -> class_2561.method_43470("§b[CODEX] §aTriggered hook '" + hookType + "' with target '" + targetId + "' (+" + amount + ") for " + target.method_5477().getString()), true);
        return 1;
    }

    /**
     * The boolean written into the buffer selects the mode the client opens. False means the plain
     * quest log, and openEditor writes true for the editor. Both use the same packet id.
     */
    private static int openQuestLog(class_2168 source) {
        if (source.method_9228() instanceof class_3222 player) {
            class_2540 buf = new class_2540(Unpooled.buffer());
            buf.writeBoolean(false);
            ServerPlayNetworking.send(player, QuestPackets.OPEN_LOG_C2S, buf);
            return 1;
        }
        return 0;
    }

    private static int openEditor(class_2168 source) {
        if (source.method_9228() instanceof class_3222 player) {
            // This creative-mode check comes on top of the permission gate in the tree. An
            // operator who is not in creative mode gets the error and a 0 result, and no packet is
            // sent.
            if (!player.method_7337()) {
                source.method_9213(class_2561.method_43470("§c[CODEX] Quest editing is only permitted in Creative mode!"));
                return 0;
            }
            class_2540 buf = new class_2540(Unpooled.buffer());
            buf.writeBoolean(true);
            ServerPlayNetworking.send(player, QuestPackets.OPEN_LOG_C2S, buf);
            return 1;
        }
        return 0;
    }

    private static int giveCodex(class_2168 source) {
        if (source.method_9228() instanceof class_3222 player) {
            // A new single codex stack is created on each call, so repeated use gives more copies.
            player.method_31548().method_7394(new class_1799(ModItems.CODEX));
            player.method_7353(class_2561.method_43470("§b[QUEST CODEX] §fTactical Field Terminal deployed to inventory."), false);
            return 1;
        }
        return 0;
    }

    private static int toggleTrack(class_2168 source, String questId) {
        if (source.method_9228() instanceof class_3222 player) {
            PlayerQuestData data = PlayerQuestManager.getInstance().getPlayerData(player);
            // The ID is not looked up before toggling. The state is read back afterwards, so the
            // message reports the result of the toggle. The player's data goes to the client, as
            // after the pin button, so the HUD tracker shows the change.
            data.togglePinned(questId);
            class_2540 res = new class_2540(Unpooled.buffer());
            data.writeToBuf(res);
            ServerPlayNetworking.send(player, QuestPackets.SYNC_PLAYER_DATA_S2C, res);
            
            boolean pinned = data.isPinned(questId);
            // When the ID is not registered, the message falls back to the raw ID. Toggling an
            // unknown ID still reports tracking started or stopped.
            Quest q = QuestRegistry.getInstance().getQuest(questId);
            String title = q != null ? q.getTitle() : questId;

            player.method_7353(class_2561.method_43470("§b[TRACKER] §f" + (pinned ? "Now tracking: " : "Stopped tracking: ") + "§e" + title), false);
            return 1;
        }
        return 0;
    }

    private static int claimQuest(class_2168 source, String questId) {
        if (source.method_9228() instanceof class_3222 player) {
            // The manager decides success. A false result covers both incomplete objectives and an
            // already claimed reward, so this message cannot tell the two apart. Only failure is
            // reported here, and the return value mirrors the outcome.
            boolean success = PlayerQuestManager.getInstance().claimQuestReward(player, questId);
            if (!success) {
                player.method_7353(class_2561.method_43470("§c[CODEX] Objectives not yet completed or rewards already claimed!"), false);
            }
            return success ? 1 : 0;
        }
        return 0;
    }

    private static int listQuests(class_2168 source) {
        if (source.method_9228() instanceof class_3222 player) {
            PlayerQuestData data = PlayerQuestManager.getInstance().getPlayerData(player);
            
            player.method_7353(class_2561.method_43470("§b================ §e[EXPEDITION LOG] §b================"), false);
            
            // Status is chosen in priority order: completed and claimed gives COMPLETED, completed
            // but unclaimed gives REWARD READY, and an unfinished quest gives IN PROGRESS or
            // LOCKED depending on areDependenciesMet. For example, a completed but unclaimed quest
            // shows REWARD READY whatever its dependencies are.
            for (Quest q : QuestRegistry.getInstance().getAllQuests()) {
                boolean completed = data.isQuestCompleted(q.getId());
                boolean claimed = data.isRewardClaimed(q.getId());
                boolean unlocked = q.areDependenciesMet(data);
                
                String statusTag;
                if (completed) {
                    statusTag = claimed ? "§a[✔ COMPLETED]" : "§6[★ REWARD READY]";
                } else {
                    statusTag = unlocked ? "§e[⏳ IN PROGRESS]" : "§8[🔒 LOCKED]";
                }

                // Each line carries a hover tooltip with the subtitle and a click action that runs
                // "/quest track <id>". Clicking a line therefore goes through toggleTrack and
                // flips that quest's pinned state.
                class_5250 text = class_2561.method_43470(statusTag + " §f" + q.getTitle() + " §7(" + q.getDifficulty().getLabel() + ")")
                    .method_27694(style -> style
                        .method_10949(new class_2568(class_2568.class_5247.field_24342,
                            class_2561.method_43470("§e" + q.getSubtitle() + "\n§7Click to track/pin this quest!")))
                        .method_10958(new class_2558(class_2558.class_2559.field_11750, "/quest track " + q.getId()))
                    );
                
                player.method_7353(text, false);
            }
            
            player.method_7353(class_2561.method_43470("§b=================================================="), false);
            return 1;
        }
        return 0;
    }

    private static int reloadQuests(class_2168 source) {
        // The quest files are read from Fabric's config directory. reloadAndSyncAll receives the
        // running server so it can push the new definitions to online players.
        java.io.File configDir = net.fabricmc.loader.api.FabricLoader.getInstance().getConfigDir().toFile();
        boolean success = net.dalsavik.quests.QuestMod.reloadAndSyncAll(source.method_9211(), configDir);
        // Success is broadcast to operators. Failure goes only to the sender as an error message.
        if (success) {
            source.method_9226(() -> class_2561.method_43470("§b[CODEX] §aReloaded quest standards from disk and synchronized to all online players!"), true);
            return 1;
        } else {
            source.method_9213(class_2561.method_43470("§c[CODEX] Failed to reload quests from disk! Check server log for JSON syntax errors. Active player progress is preserved."));
            return 0;
        }
    }

    private static int adminComplete(class_2168 source, class_3222 target, String questId) {
        // The ID is checked before any player data changes, so an unknown ID leaves the target
        // untouched and returns 0.
        Quest q = QuestRegistry.getInstance().getQuest(questId);
        if (q == null) {
            // The error is sent as ordinary feedback with broadcast off, so only the sender sees
            // it.
            source.method_9226(() -> class_2561.method_43470("§cUnknown quest ID: " + questId), false);
            return 0;
        }

        PlayerQuestData data = PlayerQuestManager.getInstance().getPlayerData(target);
        // The steps run in order: the completion flag is set first, then the manager is notified
        // with the quest object, then a delta for this quest alone is synced to the target's
        // client.
        data.setQuestCompleted(questId, true);
        PlayerQuestManager.getInstance().notifyQuestCompleted(target, q);
        PlayerQuestManager.getInstance().syncDelta(target, questId, "", 0, true);
        
        source.method_9226(() -> class_2561.method_43470("§aMarked quest '" + q.getTitle() + "' complete for " + target.method_5477().getString()), true);
        return 1;
    }

    private static int adminReset(class_2168 source, class_3222 target) {
        PlayerQuestData data = PlayerQuestManager.getInstance().getPlayerData(target);
        // Every quest changes at once, so the whole state is sent with syncAllToPlayer instead of
        // per-quest deltas.
        data.resetAll();
        PlayerQuestManager.getInstance().syncAllToPlayer(target);
        
        source.method_9226(() -> class_2561.method_43470("§aReset all quest progress for " + target.method_5477().getString()), true);
        return 1;
    }
}
