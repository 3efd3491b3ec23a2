/*
 * Connects server events to the quest manager singleton and to QuestHooks. Server start
 * initializes the manager and server stopping saves everything. A joining player gets a full sync
 * and immediate task checks, and a disconnect hands the player off to the manager. Block breaks,
 * kills and world changes turn into progress calls and hook triggers. One static tick counter
 * drives a per-player poll every 20 ticks, and a save plus a config reload check every 2400 ticks.
 */
package net.dalsavik.quests.event;

import net.dalsavik.quests.QuestMod;
import net.dalsavik.quests.api.QuestHooks;
import net.dalsavik.quests.data.TaskType;
import net.dalsavik.quests.storage.PlayerQuestManager;
import net.fabricmc.fabric.api.entity.event.v1.ServerEntityCombatEvents;
import net.fabricmc.fabric.api.entity.event.v1.ServerEntityWorldChangeEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.event.player.PlayerBlockBreakEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.minecraft.class_1959;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_7923;
import net.minecraft.class_7924;

public class QuestEventListener {

    /**
     * Used only by the tick handler. It goes up by one each server tick and is never reset, so the
     * modulo checks fire at ticks 20, 40, 60… and 2400, 4800….
     */
    private static int tickCounter = 0;

    public static void register() {
        // Configuration & Disk I/O Lifecycle
        ServerLifecycleEvents.SERVER_STARTED.register(server -> PlayerQuestManager.getInstance().init(server));
        // This passes true, while the periodic autosave in the tick handler passes false.
        ServerLifecycleEvents.SERVER_STOPPING.register(server -> PlayerQuestManager.getInstance().saveAll(true));

        ServerPlayConnectionEvents.JOIN.register((handler, sender, server) -> {
            class_3222 player = handler.method_32311();
            PlayerQuestManager.getInstance().syncAllToPlayer(player);
            // Order on join: sync comes first. The player's current dimension is then reported as
            // if entered, so dimension tasks count without a world change. World and item checks
            // follow, and completions run last so tasks just satisfied can finish their quest.
            PlayerQuestManager.getInstance().onDimensionChanged(player, player.method_37908().method_27983());
            PlayerQuestManager.getInstance().checkWorldTasks(player);
            PlayerQuestManager.getInstance().checkItemTasks(player);
            PlayerQuestManager.getInstance().checkAllQuestCompletions(player);
        });

        ServerPlayConnectionEvents.DISCONNECT.register((handler, server) -> PlayerQuestManager.getInstance().onPlayerDisconnect(handler.method_32311()));

        // Block Breaking Events (Fabric API Hooked)
        PlayerBlockBreakEvents.AFTER.register((world, player, pos, state, blockEntity) -> {
            // Only a world whose field_9236 is false gets through; the instanceof both filters and
            // casts to the server player type.
            if (!world.field_9236 && player instanceof class_3222 serverPlayer) {
                PlayerQuestManager.getInstance().onBlockBroken(serverPlayer, state.method_26204());
            }
        });

        // Entity Killed Events (Fabric API Hooked)
        ServerEntityCombatEvents.AFTER_KILLED_OTHER_ENTITY.register((world, entity, killedEntity) -> {
            // The null check guards the method_5864 calls made on the killed entity below.
            if (!world.field_9236 && entity instanceof class_3222 serverPlayer && killedEntity != null) {
                PlayerQuestManager.getInstance().onEntityKilled(serverPlayer, killedEntity.method_5864());

                // Lowercasing makes every substring and equality test below case-insensitive, for
                // example "minecraft:warden".
                String entityId = class_7923.field_41177.method_10221(killedEntity.method_5864()).toString().toLowerCase();

                // Heuristic Bridging for Boss Monsters
                if (entityId.contains("colossus") || entityId.contains("titan") || entityId.equals("minecraft:warden") ||
                        entityId.contains("ender_dragon") || entityId.equals("minecraft:wither") ||
                        entityId.contains("leviathan") || entityId.contains("dreadnought") ||
                        entityId.contains("behemoth") || entityId.contains("juggernaut") ||
                        killedEntity.method_5752().contains("ancient_boss")) {

                    // The warden and the wither match by their whole ids, so "wither_skeleton"
                    // does not count; the other words match by substring. The hook fires twice:
                    // once with the id and once with "*" so wildcard tasks match any boss.
                    QuestHooks.triggerKillTitan(serverPlayer, entityId);
                    QuestHooks.triggerKillTitan(serverPlayer, "*");
                    // Besides the two hook calls, KILL_TITAN progress is advanced by one directly
                    // against the specific id, never against "*".
                    PlayerQuestManager.getInstance().advanceProgress(serverPlayer, TaskType.KILL_TITAN, entityId, 1);
                }

                // Affinity Mob Checks
                for (String tag : killedEntity.method_5752()) {
                    String lowerTag = tag.toLowerCase();
                    if (lowerTag.startsWith("affinity:") || lowerTag.startsWith("ancient_mob_affinity:") || lowerTag.startsWith("rpg_")) {
                        // "ancient_mob_affinity:" is stripped before "affinity:". The other order
                        // would turn "ancient_mob_affinity:void" into "ancient_mob_void" instead
                        // of "void". Every prefixed tag also fires "mutated".
                        String aff = lowerTag.replace("ancient_mob_affinity:", "").replace("affinity:", "").replace("rpg_", "");
                        QuestHooks.triggerKillAffinityMob(serverPlayer, aff);
                        QuestHooks.triggerKillAffinityMob(serverPlayer, "mutated"); // Fallback base injection
                    } else if (lowerTag.contains("mutat")) {
                        // Tags without a known prefix only count when they contain "mutat", for
                        // example "mutation", and then only as "mutated".
                        QuestHooks.triggerKillAffinityMob(serverPlayer, "mutated");
                    }
                }

                // These id checks are independent of the tag loop, so one kill can fire an
                // affinity more than once. A "minecraft:stray" tagged "affinity:frost" fires
                // "frost" twice and "mutated" once.
                if (entityId.contains("frost") || entityId.contains("glacial") || entityId.contains("stray")) {
                    QuestHooks.triggerKillAffinityMob(serverPlayer, "frost");
                }
                if (entityId.contains("mutant") || entityId.contains("gorger") || entityId.contains("sandcrawler")) {
                    QuestHooks.triggerKillAffinityMob(serverPlayer, "mutated");
                }
            }
        });

        // Dimensions Teleport Tasks
        ServerEntityWorldChangeEvents.AFTER_PLAYER_CHANGE_WORLD.register((player, origin, destination) -> {
            // Progress is reported before the hooks, for every world change.
            PlayerQuestManager.getInstance().onDimensionChanged(player, destination.method_27983());

            String destId = destination.method_27983().method_29177().toString().toLowerCase();
            // Because of else-if, a destination id containing both "wyrd" and "dungeon" fires only
            // the wyrd hook.
            if (destId.contains("wyrd")) {
                QuestHooks.triggerEnterWyrd(player);
            } else if (destId.contains("dungeon") || destId.contains("tube") || destId.contains("fracture") || destId.contains("labyrinth")) {
                QuestHooks.triggerDungeonEnter(player);
            }
        });

        // Periodic polling of player state (items, level, world position, biome)
        ServerTickEvents.END_SERVER_TICK.register(server -> {
            tickCounter++;
            // Every 20 ticks, which is once a second at the normal server rate of 20 ticks per
            // second.
            if (tickCounter % 20 == 0) {
                for (class_3222 player : server.method_3760().method_14571()) {
                    PlayerQuestManager.getInstance().checkItemTasks(player);
                    // XP is reported from field_7520 on each poll, whether or not it changed since
                    // the last poll.
                    PlayerQuestManager.getInstance().onXpChanged(player, player.field_7520);
                    PlayerQuestManager.getInstance().checkWorldTasks(player);
                    PlayerQuestManager.getInstance().checkAllQuestCompletions(player);
                    // The try sits inside the loop, so a failed biome lookup skips only that
                    // player's biome step, and the remaining players are still polled.
                    try {
                        // Looks up the registry id of the biome entry at the player's block
                        // position through the world's registry manager.
                        class_2960 biomeId = player.method_37908().method_30349()
                                .method_30530(class_7924.field_41236).method_10221(player.method_37908().method_23753(player.method_24515()).comp_349());
                        if (biomeId != null) {
                            PlayerQuestManager.getInstance().onBiomeVisited(player, biomeId);
                        }
                    } catch (Exception e) {
                        // Ignore biome lookup failures
                    }
                }
            }
            
            // Auto-save unsaved player data every 2 minutes (2400 ticks)
            if (tickCounter % 2400 == 0) {
                // 2400 is a multiple of 20, so on these ticks the player poll above runs first,
                // then the save, then the reload check.
                PlayerQuestManager.getInstance().saveAll(false);
                QuestMod.checkAndAutoReloadIfModified(server);
            }
        });
    }
}
