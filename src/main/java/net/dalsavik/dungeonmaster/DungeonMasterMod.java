/*
 * Wires the mod into the Fabric server: during mod loading it registers blocks, sounds, block
 * entities, items and dimensions, then attaches handlers for server start and stop, the end of
 * every tick, public chat, living-entity deaths, command registration, respawn and block use.
 * Server start restores pending dimension state, starts telemetry, loads the balance patch and
 * announces its theme. Each tick then drives the mutator engine, the balance engine, pending
 * teleports and the room runtime before running per-player checks in the Dungeon Tube. The chat,
 * death and stop handlers all go through TelemetryCollector, which the start handler initializes.
 */
package net.dalsavik.dungeonmaster;

import net.dalsavik.dungeonmaster.balance.DynamicBalanceEngine;
import net.dalsavik.dungeonmaster.block.TubeBlocks;
import net.dalsavik.dungeonmaster.command.DungeonTestCommands;
import net.dalsavik.dungeonmaster.gating.perspective.PerspectiveRaycastHelper;
import net.dalsavik.dungeonmaster.mutator.FloorMutatorEngine;
import net.dalsavik.dungeonmaster.presentation.DungeonAnnouncer;
import net.dalsavik.dungeonmaster.registry.ModGatingBlockEntities;
import net.dalsavik.dungeonmaster.registry.ModGatingBlocks;
import net.dalsavik.dungeonmaster.registry.ModGatingItems;
import net.dalsavik.dungeonmaster.registry.ModGatingSounds;
import net.dalsavik.dungeonmaster.telemetry.TelemetryCollector;
import net.dalsavik.dungeonmaster.world.DungeonDimensions;
import net.dalsavik.dungeonmaster.world.LabyrinthWorldgenUtil;
import net.fabricmc.api.ModInitializer;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Holds no state of its own beyond the id and logger; everything it sets up lives in the classes
 * it calls from onInitialize.
 */
public class DungeonMasterMod implements ModInitializer {
    public static final String MOD_ID = "dalsavik_dungeonmaster";
    public static final Logger LOGGER = LoggerFactory.getLogger("DungeonMasterMod");

    @Override
    public void onInitialize() {
        LOGGER.info("[DungeonMaster] Initializing AI Dungeon Master & Balance Engine...");

        // Register all custom blocks, block entities, and interactive items
        TubeBlocks.initialize();
        // These calls run synchronously while the mod loads, before any of the server events
        // registered below can fire.
        ModGatingSounds.initialize();
        ModGatingBlocks.initialize();
        ModGatingBlockEntities.initialize();
        ModGatingItems.initialize();
        DungeonDimensions.initialize();

        // Initialize dungeon state, telemetry and the balance patch on server start
        net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents.SERVER_STARTED.register(server -> {
            // Runs whenever a server finishes starting, so on an integrated server it repeats for
            // each world that is opened. The pending reset is applied before telemetry and the
            // patch load run.
            DungeonDimensions.checkAndApplyPendingReset(server);
            TelemetryCollector.init(server);
            // loadPatch sets the theme read by the next line; if there is no patch file, the
            // announcement shows the theme DynamicBalanceEngine already holds.
            DynamicBalanceEngine.loadPatch(server);
            DungeonAnnouncer.broadcastDungeonMasterMessage(server, "Attention Crawlers: The Dungeon AI is online. Weekly floor theme: " + DynamicBalanceEngine.getCurrentTheme());

            // Set the Dungeon Tube world spawn point to (0, 66, 0)
            net.minecraft.class_3218 tubeWorld = server.method_3847(DungeonDimensions.DUNGEON_TUBE_WORLD);
            // The dimension lookup can come back null, and in that case the spawn point is left
            // unchanged.
            if (tubeWorld != null) {
                net.minecraft.class_2338 anchorPos = new net.minecraft.class_2338(0, 66, 0);
                // The 180.0F matches the value passed when players are sent back to the start
                // further down.
                tubeWorld.method_8554(anchorPos, 180.0F);
            }
        });

        // Shut down telemetry on server stop
        net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents.SERVER_STOPPING.register(server -> {
            // Only telemetry is shut down here; the patch state in DynamicBalanceEngine is kept
            // until the next loadPatch replaces it.
            TelemetryCollector.shutdown();
        });

        // Per-tick updates for floor mutators, balance patch, pending teleports and rooms
        net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents.END_SERVER_TICK.register(server -> {
            // Per-tick order: mutators, then the balance file poll, then queued teleports, then
            // room runtime, all before the per-player tube checks below.
            net.dalsavik.dungeonmaster.mutator.FloorMutatorEngine.onServerTick(server);
            net.dalsavik.dungeonmaster.balance.DynamicBalanceEngine.onServerTick(server);
            net.dalsavik.dungeonmaster.world.DungeonDimensions.processPendingTeleports(server);
            net.dalsavik.dungeonmaster.runtime.DungeonRoomRuntimeManager.onServerTick(server);

            // Check for spatial folding triggers and apply gravity wells in Dungeon Tube
            net.minecraft.class_3218 tubeWorld = server.method_3847(net.dalsavik.dungeonmaster.world.DungeonDimensions.DUNGEON_TUBE_WORLD);
            if (tubeWorld != null) {
                // Every player in the tube gets the spatial fold check, the gravity well effects
                // and the perspective observation on each tick, before the height check can move
                // them.
                for (net.minecraft.class_3222 p : tubeWorld.method_18456()) {
                    LabyrinthWorldgenUtil.tryExecuteSpatialFold(p, tubeWorld);
                    LabyrinthWorldgenUtil.checkAndApplyGravityWellEffects(p);
                    
                    // Update active perspective raycast scanner
                    PerspectiveRaycastHelper.updatePlayerObservation(p, tubeWorld);

                    // Players at or above y=80 are sent back to the start point
                    if (p.method_23318() >= 80.0 && p.method_5805() && !p.method_7337() && !p.method_7325()) {
                        // The 0.5 offsets put the player at the centre of the block column at (0,
                        // 0), directly at the anchor set as spawn on start.
                        p.method_14251(tubeWorld, 0.5, 66.0, 0.5, 180.0F, 0.0F);
                        p.method_18799(net.minecraft.class_243.field_1353); // Reset velocity
                        p.field_6037 = true; // Mark velocity changed
                        p.field_6017 = 0.0F; // Reset fall distance
                        p.method_38785();

                    } else if (p.method_23318() >= 317.0 && p.method_5805() && !p.method_7337() && !p.method_7325()) {
                        // Players reaching the ceiling are electrocuted
                        net.dalsavik.dungeonmaster.block.TubeCeilingBlock.electrocuteEntity(tubeWorld, p.method_24515(), p);
                    }
                }
            }
        });

        // Register listener for public world/global chat to get exact main chat logs
        net.fabricmc.fabric.api.message.v1.ServerMessageEvents.CHAT_MESSAGE.register((message, sender, params) -> {
            // Every chat message that reaches this event is logged under the fixed category
            // GLOBAL, with the sender's id and display name, whatever dimension the sender is in.
            String content = message.method_46291().getString();
            TelemetryCollector.recordPublicChat(
                    sender.method_5845(),
                    sender.method_5477().getString(),
                    content,
                    "GLOBAL" // Main public chat category
            );
        });

        // Register player and entity death event listeners
        net.fabricmc.fabric.api.entity.event.v1.ServerLivingEntityEvents.AFTER_DEATH.register((entity, damageSource) -> {
            // Player death logging
            if (entity instanceof net.minecraft.class_3222 player) {
                // When no attacking entity is present, the name and id fall back together. For
                // example, such a death records killerName Environmental and killerId world.
                String killerName = damageSource.method_5529() != null ? 
                        damageSource.method_5529().method_5477().getString() : "Environmental";
                String killerId = damageSource.method_5529() != null ? 
                        net.minecraft.class_7923.field_41177.method_10221(damageSource.method_5529().method_5864()).toString() : "world";
                String cause = damageSource.method_5525();
                String deathMsg = player.method_6066().method_5548().getString();
                boolean cowardice = player.method_5715(); // true if sneaking during death
                
                // Position and dimension are read from the player at the time of death, so they
                // record where the death happened.
                TelemetryCollector.recordDeath(
                        player.method_5845(),
                        player.method_5477().getString(),
                        killerId,
                        killerName,
                        cause,
                        deathMsg,
                        player.method_23317(),
                        player.method_23318(),
                        player.method_23321(),
                        player.method_37908().method_27983().method_29177().toString(),
                        cowardice
                );

                // Publish AI death commentary
                if (net.dalsavik.dungeonmaster.presentation.DungeonDeathCommentator.AI_ENABLED) {
                    // Commentary is only produced while the static AI_ENABLED flag is set; the
                    // death is sent to telemetry either way.
                    net.dalsavik.dungeonmaster.presentation.DungeonDeathCommentator.onPlayerDeath(
                            player.method_5682(),
                            player,
                            killerName,
                            cause,
                            deathMsg,
                            cowardice
                    );
                }
            }

            // Player kill / mob kill logging
            net.minecraft.class_1297 attackerEntity = damageSource.method_5529();
            // A kill is logged only when the attacker is a class_3222 and the target is not a
            // class_1657. Those targets reach telemetry only through the death branch above.
            if (attackerEntity instanceof net.minecraft.class_3222 killer && !(entity instanceof net.minecraft.class_1657)) {
                String targetId = net.minecraft.class_7923.field_41177.method_10221(entity.method_5864()).toString();
                String targetName = entity.method_5477().getString();
                // The weapon id comes from the killer's held stack when the target dies. The spell
                // category string and the 1.5f argument are the same for every kill.
                String weaponId = killer.method_6047().method_7909().toString();
                
                TelemetryCollector.recordKill(
                        killer.method_5845(),
                        killer.method_5477().getString(),
                        targetId,
                        targetName,
                        1, // instance count
                        weaponId,
                        "melee_or_spell", // Simplified spell cast category
                        entity.method_6063(), // Target max health
                        1.5f,
                        entity.method_23317(),
                        entity.method_23318(),
                        entity.method_23321(),
                        killer.method_37908().method_27983().method_29177().toString()
                );
            }

            // Trigger Floor Mutator engine updates on mob death
            if (entity instanceof net.minecraft.class_1588 hostile) {
                // Runs for every class_1588 death, whatever caused it, after both telemetry
                // branches.
                FloorMutatorEngine.onMobDeath(hostile);
            }
        });
       // Register server commands
        net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback.EVENT.register((dispatcher, registryAccess, environment) -> {
            // Registration happens for every environment the callback reports; any restriction on
            // who may run the commands is left to DungeonTestCommands.
            DungeonTestCommands.register(dispatcher);
        });

        // Sends players to the safe dimension right after respawning
        // if they died in the Dungeon Tube world.
        net.fabricmc.fabric.api.entity.event.v1.ServerPlayerEvents.AFTER_RESPAWN.register((oldPlayer, newPlayer, alive) -> {
            // Only respawns after a real death are handled; a respawn with alive set passes
            // through untouched.
            if (!alive) {
                // Both player instances are checked, and a match on either counts as a death in
                // the tube.
                boolean diedInDungeon = (oldPlayer.method_37908() != null && oldPlayer.method_37908().method_27983().equals(net.dalsavik.dungeonmaster.world.DungeonDimensions.DUNGEON_TUBE_WORLD)) ||
                                        (newPlayer.method_37908() != null && newPlayer.method_37908().method_27983().equals(net.dalsavik.dungeonmaster.world.DungeonDimensions.DUNGEON_TUBE_WORLD));
                if (diedInDungeon) {
                    // Teleport on the next server task, once the respawned player is connected
                    net.minecraft.server.MinecraftServer server = newPlayer.method_5682();
                    if (server != null) {
                        // Deferring to a server task lets the respawn finish first. The checks
                        // inside skip the teleport if field_13987 is null or method_31481 returns
                        // true by the time the task runs.
                        server.execute(() -> {
                            if (newPlayer.field_13987 != null && !newPlayer.method_31481()) {
                                net.dalsavik.dungeonmaster.world.DungeonDimensions.teleportToSafeDimension(newPlayer);
                            }
                        });
                    }
                }
            }
        });

        // Disable sleeping/beds in the Dungeon Tube
        net.fabricmc.fabric.api.event.player.UseBlockCallback.EVENT.register((player, world, hand, hitResult) -> {
            if (world != null && world.method_27983().equals(net.dalsavik.dungeonmaster.world.DungeonDimensions.DUNGEON_TUBE_WORLD)) {
                net.minecraft.class_2680 state = world.method_8320(hitResult.method_17777());
                // Only class_2244 blocks are refused. Any other block use in the tube, and every
                // use in other worlds, returns PASS so later handlers and vanilla handling
                // continue.
                if (state.method_26204() instanceof net.minecraft.class_2244) {
                    if (!world.method_8608()) {
                        player.method_7353(net.minecraft.class_2561.method_43470("§e* The bed is peaceful, but you cannot sleep in the dungeon depths. Use the portal to return to the safe dimension!"), true);
                    }
                    // FAIL is returned whether or not the message was sent, so the use is
                    // cancelled wherever this callback runs.
                    return net.minecraft.class_1269.field_5814; // FAIL
                }
            }
            return net.minecraft.class_1269.field_5811; // PASS
        });

        LOGGER.info("[DungeonMaster] AI Dungeon Master Engine initialized successfully.");
    }
}
