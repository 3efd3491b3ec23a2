/*
 * Registers server commands that store a spawn point in the config, move players to the Building
 * Dimension, flip a spawn-redirection flag and rebuild the spaceship structure. initialize hooks
 * register into Fabric's command registration event, so the tree is rebuilt whenever that event
 * fires, and register can also be called directly with a dispatcher. The branches that change the
 * config follow one order: change the shared AdventureRealmConfig instance, save it, then reply.
 * Teleports go through BuildingDimensionManager, and four extra root literals repeat the tp
 * behaviour under shorter names.
 */
package net.dalsavik.realm.command;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;

import net.dalsavik.realm.config.AdventureRealmConfig;
import net.dalsavik.realm.world.BuildingDimensionManager;
import net.dalsavik.realm.world.dimension.ModDimensions;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2561;
import net.minecraft.class_3218;
import net.minecraft.class_3222;

/**
 * Server-side commands to manage and interact with the Building Dimension:
 * 
 * /builderspawn set              - Sets the global spawn point in the Building Dimension to the player's current location (Op level 2)
 * /builderspawn tp               - Teleports yourself to the Building Dimension spawn point
 * /builderspawn toggle           - Toggles automatic spawn redirection to the Building Dimension (Op level 2)
 * /builderspawn reload_spaceship - Re-deploys the spaceship spawn structure (Op level 2)
 */
public class BuilderSpawnCommand {

    /**
     * Registers event listener for command registration.
     */
    public static void initialize() {
        // The registry access and environment are ignored, so the same tree is registered in every
        // environment the event reports.
        CommandRegistrationCallback.EVENT.register((dispatcher, registryAccess, environment) -> 
            register(dispatcher)
        );
    }

    /**
     * Registers all branches of the /builderspawn command.
     */
    public static void register(CommandDispatcher<class_2168> dispatcher) {
        // Main /builderspawn branch
        LiteralArgumentBuilder<class_2168> builderspawn = class_2170.method_9247("builderspawn")
                // Set branch (restricted to Op Level 2+)
                .then(class_2170.method_9247("set")
                        .requires(src -> src.method_9259(2))
                        .executes(ctx -> {
                            class_2168 source = ctx.getSource();
                            // A null player means the command came from a non-player source such
                            // as the console, which has no position to read or move.
                            class_3222 player = source.method_44023();

                            if (player == null) {
                                source.method_9213(class_2561.method_43470("Only players can set the spawn point!"));
                                // Returning 0 tells Brigadier the command did nothing. The success
                                // paths return 1.
                                return 0;
                            }

                            // Save current coordinates to config
                            AdventureRealmConfig config = AdventureRealmConfig.get();
                            // All five values are written before save so the saved file holds one
                            // consistent pose. Saving after only some of them would mix the old
                            // and new positions.
                            config.buildingSpawnX = player.method_23317();
                            config.buildingSpawnY = player.method_23318();
                            config.buildingSpawnZ = player.method_23321();
                            config.buildingSpawnYaw = player.method_36454();
                            config.buildingSpawnPitch = player.method_36455();
                            // Saving right after the change keeps the new spawn across restarts.
                            // Without it the values would live only in memory.
                            AdventureRealmConfig.save();

                            // Besides the config values, the player's own spawn is set against the
                            // Building Dimension key, using the rounded block position and the
                            // current yaw.
                            player.method_26284(ModDimensions.BUILDING_DIMENSION_KEY, player.method_24515(), player.method_36454(), true, false);

                            // The %.2f and %.1f formats round for display only, so X=12.3456 shows
                            // as 12.35 while the config keeps the full double.
                            source.method_45068(class_2561.method_43470(String.format("§a✦ Building Dimension spawn point set to: §eX=%.2f, Y=%.2f, Z=%.2f§a (Yaw: %.1f, Pitch: %.1f)",
                                    config.buildingSpawnX, config.buildingSpawnY, config.buildingSpawnZ,
                                    config.buildingSpawnYaw, config.buildingSpawnPitch)));
                            return 1;
                        }))
                // Tp branch
                .then(class_2170.method_9247("tp")
                        .executes(ctx -> {
                            class_2168 source = ctx.getSource();
                            class_3222 player = source.method_44023();

                            if (player == null) {
                                source.method_9213(class_2561.method_43470("Only players can teleport!"));
                                return 0;
                            }

                            // Unlike set, tp has no requires check, so any player can use it. The
                            // server is passed so the manager can look up the target world.
                            BuildingDimensionManager.teleportToBuildingSpawn(player, source.method_9211());
                            source.method_45068(class_2561.method_43470("§a✦ Teleported to the Building Dimension!"));
                            return 1;
                        }))
                // Toggle branch (restricted to Op Level 2+)
                .then(class_2170.method_9247("toggle")
                        .requires(src -> src.method_9259(2))
                        .executes(ctx -> {
                            class_2168 source = ctx.getSource();
                            AdventureRealmConfig config = AdventureRealmConfig.get();
                            // The flag is inverted in place and then saved, so running toggle
                            // twice returns it to its first value. A flag that starts false
                            // becomes true and the reply reads ENABLED.
                            config.spawnInBuildingDimension = !config.spawnInBuildingDimension;
                            AdventureRealmConfig.save();

                    String status = config.spawnInBuildingDimension ? "§aENABLED (Players spawn in Building Dimension)" : "§cDISABLED (Default Spawn)";
                    source.method_45068(class_2561.method_43470("§6[Building Dimension] §7Spawn redirection is now: " + status));
                    return 1;
                }))
                // Reload Spaceship branch (restricted to Op Level 2+)
                .then(class_2170.method_9247("reload_spaceship")
                        .requires(src -> src.method_9259(2))
                        .executes(ctx -> {
                            class_2168 source = ctx.getSource();
                            // The lookup can yield null when the Building Dimension world is not
                            // loaded, and that case takes the error branch below.
                            class_3218 buildingWorld = source.method_9211().method_3847(ModDimensions.BUILDING_DIMENSION_KEY);
                            if (buildingWorld != null) {
                                // The structure is placed only when the world exists. The true
                                // flag is passed as it stands.
                                BuildingDimensionManager.ensureSpaceshipSpawnStructure(buildingWorld, true);
                                source.method_45068(class_2561.method_43470("§a✦ [DalsaVik] Successfully re-deployed latest Spaceship structure!"));
                                return 1;
                            } else {
                                source.method_9213(class_2561.method_43470("Building Dimension world is not loaded!"));
                                return 0;
                            }
                        }));

        // The full builderspawn tree is registered first, and the short roots below are registered
        // on their own.
        dispatcher.register(builderspawn);

        // Register short synonyms
        String[] synonyms = {"ship", "spaceship", "hub", "spawn"};
        // Each synonym gets its own root literal, so /ship and /ship tp both reach the same
        // teleport as /builderspawn tp, but with the spaceship reply text.
        for (String synonym : synonyms) {
            dispatcher.register(class_2170.method_9247(synonym)
                    .executes(ctx -> {
                        class_2168 source = ctx.getSource();
                        class_3222 player = source.method_44023();

                        if (player == null) {
                            source.method_9213(class_2561.method_43470("Only players can teleport!"));
                            return 0;
                        }

                        BuildingDimensionManager.teleportToBuildingSpawn(player, source.method_9211());
                        source.method_45068(class_2561.method_43470("§a✦ Transporter activated: Beamed aboard the Spaceship!"));
                        return 1;
                    })
                    .then(class_2170.method_9247("tp")
                            .executes(ctx -> {
                                // This nested tp branch repeats the root's executes body, so the
                                // bare word and the word followed by tp act the same.
                                class_2168 source = ctx.getSource();
                                class_3222 player = source.method_44023();

                                if (player == null) {
                                    source.method_9213(class_2561.method_43470("Only players can teleport!"));
                                    return 0;
                                }

                                BuildingDimensionManager.teleportToBuildingSpawn(player, source.method_9211());
                                source.method_45068(class_2561.method_43470("§a✦ Transporter activated: Beamed aboard the Spaceship!"));
                                return 1;
                            })));
        }
    }
}
