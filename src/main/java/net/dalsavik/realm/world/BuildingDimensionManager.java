/*
 * Registers server event handlers, plus two public helpers, that govern the dimension keyed
 * ModDimensions.BUILDING_DIMENSION_KEY and remove marked mobs from the world keyed
 * class_1937.field_25179. initialize must run once, before these events fire, and loads
 * AdventureRealmConfig first so every handler can read AdventureRealmConfig.get(). The JOIN
 * handler and the END_SERVER_TICK handler share PENDING_FIRST_JOIN_TELEPORTS: a first join queues
 * the player's UUID, and the tick handler later dequeues it and calls teleportToBuildingSpawn.
 * SERVER_STARTED calls ensureSpaceshipSpawnStructure, which places a structure template and
 * records a version file so that later starts skip placement while the version and a marker block
 * still match.
 */
package net.dalsavik.realm.world;

import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.dalsavik.realm.config.AdventureRealmConfig;
import net.dalsavik.realm.teleport.BuilderPortalTeleportManager;
import net.dalsavik.realm.world.dimension.ModDimensions;

public class BuildingDimensionManager {
    /**
     * Tag added to a player on first join; its presence routes later joins to the returning-player
     * branch, so the queue-and-teleport path runs once per player for as long as the tag stays on
     * them.
     */
    private static final String JOINED_TAG = "dalsavik_realm:joined_before";
    /**
     * UUIDs of first-time players waiting to be teleported; filled by the JOIN handler and drained
     * by the END_SERVER_TICK handler, with a concurrent key set so additions and removals need no
     * extra locking.
     */
    private static final Set<UUID> PENDING_FIRST_JOIN_TELEPORTS = ConcurrentHashMap.newKeySet();

    /**
     * Written to the version file after a successful placement and compared on later starts;
     * changing this string makes the next start place the structure again, once.
     */
    public static final String CURRENT_SPACESHIP_VERSION = "2026_09_28_v6";

    /**
     * Each call registers every handler again, so calling this twice would run each callback twice
     * per event.
     */
    public static void initialize() {
        // Loaded before any registration because every handler below reads
        // AdventureRealmConfig.get().
        AdventureRealmConfig.load();
        // Purge mobs from the Building Dimension and mod/RPG mobs from the Overworld when they load
        net.fabricmc.fabric.api.event.lifecycle.v1.ServerEntityEvents.ENTITY_LOAD.register((entity, world) -> {
            // In the building dimension any loading entity that is a class_1308 is removed, with
            // no further filter.
            if (world.method_27983().equals(ModDimensions.BUILDING_DIMENSION_KEY)) {
                if (entity instanceof net.minecraft.class_1308) {
                    entity.method_31472();
                }
            } else if (world.method_27983().equals(net.minecraft.class_1937.field_25179)) {
                if (entity instanceof net.minecraft.class_1309) {
                    net.minecraft.class_1309 living = (net.minecraft.class_1309) entity;
                    // In the world field_25179 a living entity qualifies if any one of three
                    // markers holds: MobScalingManager flags it, it carries the tag
                    // "ancient_rpg_mutated", or its registry id namespace is "dalsavik".
                    if (net.dalsavik.cosmicrpg.mob.MobScalingManager.isRpgVariant(living) ||
                        living.method_5752().contains("ancient_rpg_mutated") ||
                        net.minecraft.class_7923.field_41177.method_10221(living.method_5864()).method_12836().equals("dalsavik")) {
                        // A qualifying entity is removed only if it is a class_1308 and not a
                        // class_1296, so class_1296 subtypes survive even when marked.
                        if (living instanceof net.minecraft.class_1308 && !(living instanceof net.minecraft.class_1296)) {
                            entity.method_31472();
                        }
                    }
                }
            }
        });

        // Enforce Creative Mode and safe elevation within the Building Dimension, and purge mod/RPG mobs in the Overworld
        net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents.END_WORLD_TICK.register(world -> {
            if (world.method_27983().equals(ModDimensions.BUILDING_DIMENSION_KEY)) {
                // The full entity sweep runs only when the world's method_8510 counter is a
                // multiple of 20, which limits how often every entity is iterated; it also removes
                // class_1308 entities present without a fresh load event.
                if (world.method_8510() % 20 == 0) {
                    for (net.minecraft.class_1297 e : world.method_27909()) {
                        if (e instanceof net.minecraft.class_1308) {
                            e.method_31472();
                        }
                    }
                }
                // Player checks run every tick, unlike the mob sweep above.
                for (net.minecraft.class_3222 player : world.method_18456()) {
                    // Players for whom method_7337 or method_7325 returns true keep their mode;
                    // all others are moved to field_9216, and only when they are not already in
                    // it.
                    if (!player.method_7337() && !player.method_7325()) {
                        if (player.field_13974.method_14257() != net.minecraft.class_1934.field_9216) {
                            player.method_7336(net.minecraft.class_1934.field_9216);
                        }
                    }
                    double playerY = player.method_23318();
                    // Heights between 45 and 76.5 are left alone. Below 45, any player is sent to
                    // the configured spawn; for example y 40 returns them to
                    // config.buildingSpawnX/Y/Z. Above 76.5, only players with both flags false
                    // are sent to the fixed point (0.5, 65, 11.5) facing yaw 180.
                    if (playerY < 45.0) {
                        AdventureRealmConfig config = AdventureRealmConfig.get();
                        player.method_14251(world, config.buildingSpawnX, config.buildingSpawnY, config.buildingSpawnZ, config.buildingSpawnYaw, config.buildingSpawnPitch);
                        // Velocity and field_6017 are cleared after the teleport so the drop that
                        // carried the player below 45 does not carry over; field_6037 marks the
                        // velocity change.
                        player.method_18799(net.minecraft.class_243.field_1353);
                        player.field_6037 = true;
                        player.field_6017 = 0.0f;
                        player.method_7353(net.minecraft.class_2561.method_43470("§b✦ Gravity Tractor Beam activated: Back aboard the station!").method_27692(net.minecraft.class_124.field_1075), true);
                    } else if (playerY > 76.5 && !player.method_7337() && !player.method_7325()) {
                        player.method_14251(world, 0.5, 65.0, 11.5, 180.0f, 0.0f);
                        player.method_18799(net.minecraft.class_243.field_1353);
                        player.field_6037 = true;
                        player.field_6017 = 0.0f;
                        player.method_7353(net.minecraft.class_2561.method_43470("§b✦ Gravity Tractor Beam activated: Boarded Spaceship Interior!").method_27692(net.minecraft.class_124.field_1075), true);
                    }
                }
            } else if (world.method_27983().equals(net.minecraft.class_1937.field_25179)) {
                // The same three-marker filter as in ENTITY_LOAD, applied every 40 ticks to
                // entities already present in the world.
                if (world.method_8510() % 40 == 0) {
                    for (net.minecraft.class_1297 e : world.method_27909()) {
                        if (e instanceof net.minecraft.class_1309) {
                            net.minecraft.class_1309 living = (net.minecraft.class_1309) e;
                            if (net.dalsavik.cosmicrpg.mob.MobScalingManager.isRpgVariant(living) ||
                                living.method_5752().contains("ancient_rpg_mutated") ||
                                net.minecraft.class_7923.field_41177.method_10221(living.method_5864()).method_12836().equals("dalsavik")) {
                                if (living instanceof net.minecraft.class_1308 && !(living instanceof net.minecraft.class_1296)) {
                                    e.method_31472();
                                }
                            }
                        }
                    }
                }
            }
        });

        // Cancel selected environmental damage for players in the Building Dimension
        net.fabricmc.fabric.api.entity.event.v1.ServerLivingEntityEvents.ALLOW_DAMAGE.register((entity, source, amount) -> {
            // Only class_3222 entities in the building dimension are checked; returning false
            // cancels the hit, true lets any other damage through unchanged.
            if (entity instanceof net.minecraft.class_3222) {
                net.minecraft.class_3222 player = (net.minecraft.class_3222) entity;
                if (player.method_51469().method_27983().equals(ModDimensions.BUILDING_DIMENSION_KEY)) {
                    // Only the two class_8111 sources listed here are cancelled; field_6017 is
                    // also cleared so the accumulated fall does not produce another hit.
                    if (source.method_49708(net.minecraft.class_8111.field_42345) || source.method_49708(net.minecraft.class_8111.field_42347)) {
                        player.field_6017 = 0.0f;
                        return false; // Cancel the damage
                    }
                }
            }
            return true;
        });

        // Building Dimension death protection: cancel death and restore full health
        net.fabricmc.fabric.api.entity.event.v1.ServerLivingEntityEvents.ALLOW_DEATH.register((entity, damageSource, damageAmount) -> {
            // Unlike the damage filter, every death of a class_3222 in the building dimension is
            // cancelled, whatever the source, and health is set to the method_6063 value.
            if (entity instanceof net.minecraft.class_3222) {
                net.minecraft.class_3222 player = (net.minecraft.class_3222) entity;
                if (player.method_51469().method_27983().equals(ModDimensions.BUILDING_DIMENSION_KEY)) {
                    player.field_6017 = 0.0f;
                    player.method_6033(player.method_6063()); // Reset to full health
                    return false; // Cancel the player death
                }
            }
            return true;
        });

        // Prevent block breaking unless player is in creative mode in Building Dimension
        net.fabricmc.fabric.api.event.player.PlayerBlockBreakEvents.BEFORE.register((world, player, pos, state, blockEntity) -> {
            // Breaking in the building dimension is allowed only when method_7337 is true;
            // elsewhere this handler never blocks.
            if (world.method_27983().equals(ModDimensions.BUILDING_DIMENSION_KEY)) {
                return player.method_7337();
            }
            return true;
        });

        // Non-creative players in the Building Dimension may use interactive blocks but not place blocks
        net.fabricmc.fabric.api.event.player.UseBlockCallback.EVENT.register((player, world, hand, hitResult) -> {
            // Only players with method_7337 false are filtered; everyone else, and every other
            // dimension, falls through to PASS.
            if (world.method_27983().equals(ModDimensions.BUILDING_DIMENSION_KEY) && !player.method_7337()) {
                net.minecraft.class_2338 targetPos = hitResult.method_17777();
                net.minecraft.class_2680 targetState = world.method_8320(targetPos);
                // Doors and other interactive blocks or block entities keep their normal behaviour
                if (targetState.method_26204() instanceof net.dalsavik.tutorial.block.SecurityAirlockDoorBlock ||
                    targetState.method_26204() instanceof net.minecraft.class_2323 ||
                    targetState.method_26204() instanceof net.minecraft.class_2533 ||
                    targetState.method_26204() instanceof net.minecraft.class_2269 ||
                    targetState.method_26204() instanceof net.minecraft.class_2401 ||
                    targetState.method_26204() instanceof net.minecraft.class_2343 ||
                    targetState.method_31709()) {
                    // Returning PASS here lets the block's own handling run, so a player holding a
                    // class_1747 item can still open a door or use a block entity instead of being
                    // refused.
                    return net.minecraft.class_1269.field_5811; // PASS
                }
                
                // Deny block placement when holding a BlockItem
                if (!player.method_5998(hand).method_7960()) {
                    if (player.method_5998(hand).method_7909() instanceof net.minecraft.class_1747) {
                        return net.minecraft.class_1269.field_5814; // FAIL
                    }
                }
            }
            return net.minecraft.class_1269.field_5811; // PASS
        });
        // Clear morphs and refresh stats when traveling between dimensions
        net.fabricmc.fabric.api.entity.event.v1.ServerEntityWorldChangeEvents.AFTER_PLAYER_CHANGE_WORLD.register((player, origin, destination) -> {
            // The morph is cleared on every world change, in either direction, and a message is
            // sent only when one was present.
            if (net.dalsavik.core.morph.MorphManager.hasMorph(player)) {
                net.dalsavik.core.morph.MorphManager.clearMorph(player);
                player.method_7353(net.minecraft.class_2561.method_43470("§e* Dimension travel disrupted your transformation.").method_27692(net.minecraft.class_124.field_1054), true);
            }
            // Enforce clean state across dimension boundaries & refresh profession points
            player.method_6016(net.minecraft.class_1294.field_5925);
            net.dalsavik.cosmicrpg.rpg.RpgStatsManager.recalculateStats(player);
            net.dalsavik.professions.player.PlayerProfessionManager.applyMilestones(player);
            
            // Grant creative mode in the Building Dimension
            if (destination.method_27983().equals(ModDimensions.BUILDING_DIMENSION_KEY)) {
                // Duplicate portals in the destination are cleaned on each entry, before the mode
                // switch.
                BuilderPortalTeleportManager.cleanupDuplicatePortals(destination);
                if (player.field_13974.method_14257() != net.minecraft.class_1934.field_9216) {
                    // Only players with both flags false are switched, matching the per-tick rule.
                    if (!player.method_7337() && !player.method_7325()) {
                        player.method_7336(net.minecraft.class_1934.field_9216);
                    }
                }
            } else if (origin.method_27983().equals(ModDimensions.BUILDING_DIMENSION_KEY)) {
                // Return player to survival if leaving the Building Dimension
                if (player.field_13974.method_14257() == net.minecraft.class_1934.field_9216) {
                    // Any player who leaves the building dimension in mode field_9216 is moved to
                    // field_9215, including one who held that mode before entering.
                    player.method_7336(net.minecraft.class_1934.field_9215);
                }
            }
        });

        // Auto-generate spaceship structure on world start
        net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents.SERVER_STARTED.register(server -> {
            AdventureRealmConfig config = AdventureRealmConfig.get();
            // With spawnInBuildingDimension false, the setup of both dimensions below is skipped
            // entirely.
            if (!config.spawnInBuildingDimension) {
                return; // Completely bypass structure placement if spawning in overworld
            }

            // Either lookup can come back null, and each block below runs only for a non-null
            // world.
            net.minecraft.class_3218 world = server.method_3847(ModDimensions.BUILDING_DIMENSION_KEY);
            net.minecraft.class_3218 overworld = server.method_3847(net.minecraft.class_1937.field_25179);
            
            if (world != null) {
                // Sync the spawn point, purge mobs and ensure the spaceship structure exists
                world.method_8554(new net.minecraft.class_2338((int) config.buildingSpawnX, (int) config.buildingSpawnY, (int) config.buildingSpawnZ), config.buildingSpawnYaw); // Keep server spawn point synchronized
                // Startup sweep of every class_1308 already loaded in the building dimension.
                for (net.minecraft.class_1297 e : world.method_27909()) {
                    if (e instanceof net.minecraft.class_1308) {
                        e.method_31472();
                    }
                }
                // The template check runs first, then the optional hardcoded generator, and portal
                // cleanup runs last so it sees portals from both placements.
                ensureSpaceshipSpawnStructure(world);
                if (config.autoGenerateHardcodedSpaceship) {
                    SpaceshipStructureGenerator.generate(world);
                }
                BuilderPortalTeleportManager.cleanupDuplicatePortals(world);
            }

            if (overworld != null) {
                // Set the overworld spawn and generate the return builder portal if it is missing
                int baseY = 140;
                // With baseY 140 the spawn is set at (0, 141, 2) and the portal probe is at (0,
                // 142, 0).
                overworld.method_8554(new net.minecraft.class_2338(0, baseY + 1, 2), 0.0f);
                net.minecraft.class_2338 portalPos = new net.minecraft.class_2338(0, baseY + 2, 0);
                // The return portal is generated only when the probe block is not BUILDER_PORTAL,
                // so repeated starts do not add more portals.
                if (!overworld.method_8320(portalPos).method_27852(net.dalsavik.realm.block.ModBlocks.BUILDER_PORTAL)) {
                    BuilderPortalTeleportManager.generateReturnPortal(overworld, 0, 0, net.minecraft.class_2350.class_2351.field_11048);
                }
            }
        });

        // Player join teleport and building dimension auto-Creative switching
        net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents.JOIN.register((handler, sender, server) -> {
            // Runs on every connection, first or not.
            net.minecraft.class_3222 player = handler.method_32311();
            AdventureRealmConfig config = AdventureRealmConfig.get();
            
            // Heal and restore player
            if (player.method_29504()) {
                // Health is restored only when method_29504 is true.
                player.method_6033(player.method_6063());
            }
            
            // Apply welcoming status effects
            player.method_6092(new net.minecraft.class_1293(net.minecraft.class_1294.field_5907, 300, 4, false, false, true));
            // These effects are applied before the config check, so every joining player gets
            // them, whatever spawnInBuildingDimension says.
            player.method_6092(new net.minecraft.class_1293(net.minecraft.class_1294.field_5924, 100, 1, false, false, true));
            player.method_6092(new net.minecraft.class_1293(net.minecraft.class_1294.field_5922, 40, 0, false, false, true));
            player.method_6092(new net.minecraft.class_1293(net.minecraft.class_1294.field_5906, 300, 0, false, false, true));

            // Returning here also skips adding JOINED_TAG, so players who joined while this was
            // false are treated as first-timers once it is turned on.
            if (!config.spawnInBuildingDimension) {
                return; // Completely bypass spawn teleport if spawning in overworld
            }
            
            // The teleport is not done here; the UUID is queued and the END_SERVER_TICK handler
            // performs it once the player passes its readiness checks.
            if (!player.method_5752().contains(JOINED_TAG)) {
                // First join! Tag the player as joined
                player.method_5780(JOINED_TAG);
                PENDING_FIRST_JOIN_TELEPORTS.add(player.method_5667());
            } else {
                // If player is already in building dimension (e.g. after reconnecting), enforce creative and clean up duplicate portals
                if (player.method_51469().method_27983().equals(ModDimensions.BUILDING_DIMENSION_KEY)) {
                    // A returning player found in the building dimension gets portal cleanup and
                    // the mode switch, but is not moved.
                    BuilderPortalTeleportManager.cleanupDuplicatePortals(player.method_51469());
                    if (!player.method_7337() && !player.method_7325()) {
                        player.method_7336(net.minecraft.class_1934.field_9216);
                    }
                }
            }
        });

        // Teleport first-time players once they have been in the world for a couple of ticks
        net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents.END_SERVER_TICK.register(server -> {
            // Fast path for the usual case of an empty queue.
            if (PENDING_FIRST_JOIN_TELEPORTS.isEmpty()) {
                return;
            }

            // A snapshot is iterated, so removals in this loop and additions from JOIN callbacks
            // do not change the current pass.
            for (UUID playerId : java.util.Set.copyOf(PENDING_FIRST_JOIN_TELEPORTS)) {
                net.minecraft.class_3222 player = server.method_3760().method_14602(playerId);
                // Entries that fail these checks stay queued and are retried on later ticks, until
                // the player is found, connected, not removed and their field_6012 counter has
                // reached 2.
                if (player == null || player.field_13987 == null || player.method_31481() || player.field_6012 < 2) {
                    continue;
                }

                // The entry is removed before the teleport, so each queued player is teleported at
                // most once from the queue, even if the teleport throws.
                PENDING_FIRST_JOIN_TELEPORTS.remove(playerId);
                teleportToBuildingSpawn(player, server);
            }
        });

        // Handle player respawn (spawn point loss protection)
        net.fabricmc.fabric.api.entity.event.v1.ServerPlayerEvents.AFTER_RESPAWN.register((oldPlayer, newPlayer, alive) -> {
            // Runs for every respawn in any dimension; only the block below is limited to the
            // building dimension.
            newPlayer.field_6017 = 0.0f;
            // Reapply welcome potion effects on every respawn
            newPlayer.method_6092(new net.minecraft.class_1293(net.minecraft.class_1294.field_5907, 300, 4, false, false, true));
            newPlayer.method_6092(new net.minecraft.class_1293(net.minecraft.class_1294.field_5924, 100, 1, false, false, true));
            newPlayer.method_6092(new net.minecraft.class_1293(net.minecraft.class_1294.field_5922, 40, 0, false, false, true));
            newPlayer.method_6092(new net.minecraft.class_1293(net.minecraft.class_1294.field_5906, 300, 0, false, false, true));
            
            // Stats are recomputed for the new player object after the effects are applied.
            net.dalsavik.cosmicrpg.rpg.RpgStatsManager.recalculateStats(newPlayer);
            
            if (newPlayer.method_51469().method_27983().equals(ModDimensions.BUILDING_DIMENSION_KEY)) {
                if (!newPlayer.method_7337() && !newPlayer.method_7325()) {
                    newPlayer.method_7336(net.minecraft.class_1934.field_9216);
                }
                // Teleport to the structure spawn if they respawned outside the safe height range
                double y = newPlayer.method_23318();
                // A respawn height outside 60 to 68 triggers the full teleport; for example y 70
                // is moved, while y 64 stays where it is.
                if (y > 68 || y < 60) {
                    teleportToBuildingSpawn(newPlayer, newPlayer.method_5682());
                }
            }
        });
    }

    /**
     * Teleports the player to the Building Dimension spawn and restores them.
     */
    public static void teleportToBuildingSpawn(net.minecraft.class_3222 player, net.minecraft.server.MinecraftServer server) {
        // With no building dimension loaded the call does nothing, so the player's position and
        // mode stay unchanged.
        net.minecraft.class_3218 targetWorld = server.method_3847(ModDimensions.BUILDING_DIMENSION_KEY);
        if (targetWorld == null) {
            return;
        }
        
        AdventureRealmConfig config = AdventureRealmConfig.get();
        double x = config.buildingSpawnX;
        double z = config.buildingSpawnZ;
        double safeY = config.buildingSpawnY;
        float yaw = config.buildingSpawnYaw;
        float pitch = config.buildingSpawnPitch;

        // A configured Y outside 60 to 68 is replaced by 65; for example 80 becomes 65, while x
        // and z keep their configured values.
        if (safeY > 68 || safeY < 60) {
            safeY = 65.0; // Default elevation
        }
        // Fall back to the default spawn if the configured position is outside the spaceship bounds
        if (x < -28.0 || x > 15.0 || z < -20.0 || z > 20.0) {
            x = 0.5;
            safeY = 65.0;
            z = 11.5;
            yaw = 180.0f;
        }

        player.method_14251(targetWorld, x, safeY, z, yaw, pitch);
        // The coordinates are cast to int, which truncates toward zero, so (0.5, 65, 11.5) is
        // recorded as block (0, 65, 11).
        player.method_26284(targetWorld.method_27983(), new net.minecraft.class_2338((int) x, (int) safeY, (int) z), yaw, true, false);
        player.method_18799(net.minecraft.class_243.field_1353); // Zero velocity
        player.field_6037 = true; // Velocity changed
        player.field_6017 = 0.0f; // Reset fall distance
        player.method_20803(0);
        player.method_38785();
        player.method_6033(player.method_6063()); // Full heal
        
        // Grant Creative Mode explicitly
        if (!player.method_7337() && !player.method_7325()) {
            // Only players with both flags false are switched, so players for whom method_7337 or
            // method_7325 returns true keep their mode.
            player.method_7336(net.minecraft.class_1934.field_9216);
        }
        
        // Reapply Status Effects
        player.method_6092(new net.minecraft.class_1293(net.minecraft.class_1294.field_5907, 300, 4, false, false, true));
        player.method_6092(new net.minecraft.class_1293(net.minecraft.class_1294.field_5924, 100, 1, false, false, true));
        player.method_6092(new net.minecraft.class_1293(net.minecraft.class_1294.field_5922, 40, 0, false, false, true));
    }

    /**
     * Runs checks before loading the spaceship to ensure it does not load multiple times and
     * doesn't cause lag. If the version file exists and current layout block exists, it skips.
     */
    public static void ensureSpaceshipSpawnStructure(net.minecraft.class_3218 world) {
        // Delegates with forceReload false, so a matching version file and marker block can skip
        // placement.
        ensureSpaceshipSpawnStructure(world, false);
    }

    /**
     * With forceReload true the version and marker checks are bypassed and the template is always
     * placed.
     */
    public static void ensureSpaceshipSpawnStructure(net.minecraft.class_3218 world, boolean forceReload) {
        if (world == null) return;

        java.nio.file.Path versionFile = null;
        // If the path cannot be resolved, versionFile stays null, the skip check is bypassed and
        // no version is written, so every call places the structure again.
        try {
            versionFile = world.method_8503().method_27050(net.minecraft.class_5218.field_24188).resolve("dalsavik_spaceship_version.txt");
        } catch (Throwable ignored) {}

        // Check if we skip reloading (if version matches and block exists)
        if (!forceReload && versionFile != null && java.nio.file.Files.exists(versionFile)) {
            // Any failure while reading the file or checking the block is swallowed and falls
            // through to placement.
            try {
                String existingVersion = java.nio.file.Files.readString(versionFile).trim();
                // A matching version alone does not skip regeneration: the block at (13, 64, -5)
                // must also carry the id dalsavik:cryo_stasis_pod. Any read or lookup failure
                // falls through to regeneration.
                if (CURRENT_SPACESHIP_VERSION.equals(existingVersion)) {
                    // Confirm the Cryo Stasis Pod (dalsavik:cryo_stasis_pod) exists at its expected position (13, 64, -5)
                    net.minecraft.class_2338 podPos = new net.minecraft.class_2338(13, 64, -5);
                    net.minecraft.class_2960 requiredPodId = new net.minecraft.class_2960("dalsavik", "cryo_stasis_pod");
                    
                    if (net.minecraft.class_7923.field_41175.method_10221(world.method_8320(podPos).method_26204()).equals(requiredPodId)) {
                        return; // Structure already exists at correct location and version, bypass reload!
                    }
                }
            } catch (Throwable ignored) {}
        }

        // Regenerate the spaceship structure!
        try {
            // Load the chunks around the origin before placing
            for (int cx = -2; cx <= 2; cx++) {
                for (int cz = -2; cz <= 2; cz++) {
                    // Loads the 5 by 5 grid of chunk coordinates -2 to 2, which covers blocks -32
                    // to 47 on both x and z and so contains the origin (-30, 47, -23).
                    world.method_8497(cx, cz);
                }
            }

            net.minecraft.class_2960 templateId = new net.minecraft.class_2960("dalsavik", "spaceship_tutorial");
            net.minecraft.class_3485 templateManager = world.method_14183();
            // The template manager is tried first; an empty Optional falls back to reading the NBT
            // file bundled on the classpath.
            java.util.Optional<net.minecraft.class_3499> templateOpt = templateManager.method_15094(templateId);
            
            net.minecraft.class_3499 template = null;
            if (templateOpt.isPresent()) {
                template = templateOpt.get();
            } else {
                // Try-with-resources closes the stream; a missing resource leaves template null,
                // which leads to the warning below.
                try (java.io.InputStream stream = BuildingDimensionManager.class.getResourceAsStream("/data/dalsavik/structures/spaceship_tutorial.nbt")) {
                    if (stream != null) {
                        net.minecraft.class_2487 nbt = net.minecraft.class_2507.method_10629(stream);
                        template = new net.minecraft.class_3499();
                        // The raw NBT is read into a new template using the world's lookup for
                        // registry field_41254.
                        template.method_15183(world.method_45448(net.minecraft.class_7924.field_41254), nbt);
                    }
                }
            }

            if (template != null) {
                // The fixed origin sets where the template lands; the marker check above expects
                // the template to put the pod at (13, 64, -5) relative to this placement.
                net.minecraft.class_2338 originPos = new net.minecraft.class_2338(-30, 47, -23);
                net.minecraft.class_3492 placementData = new net.minecraft.class_3492()
                        .method_15125(net.minecraft.class_2415.field_11302)
                        .method_15123(net.minecraft.class_2470.field_11467)
                        .method_15133(false);
                
                // Place the actual structure!
                template.method_15172(world, originPos, originPos, placementData, world.method_8409(), 19);

                // Save version file
                if (versionFile != null) {
                    try {
                        // The version is written only after placement returns, so a failed
                        // placement or a failed write leaves the next start to place the structure
                        // again.
                        java.nio.file.Files.writeString(versionFile, CURRENT_SPACESHIP_VERSION);
                    } catch (Throwable ignored) {}
                }
                
                // Cleanup duplicate return portals
                BuilderPortalTeleportManager.cleanupDuplicatePortals(world);
                
                // The success message is sent only after placement, the version write attempt and
                // portal cleanup have all run.
                world.method_8503().method_43496(net.minecraft.class_2561.method_43470("§a✦ [DalsaVik] Successfully deployed Spaceship (version " + CURRENT_SPACESHIP_VERSION + ") at " + originPos.method_23854()));
            } else {
                world.method_8503().method_43496(net.minecraft.class_2561.method_43470("§c⚠ [DalsaVik] Warning: Could not locate spaceship_tutorial.nbt structure template!"));
            }
        } catch (Exception e) {
            // Exceptions from chunk loading, template reading or placement are reported and
            // printed; the version file is not written in that case, so the next call tries again.
            world.method_8503().method_43496(net.minecraft.class_2561.method_43470("§c⚠ [DalsaVik] Error deploying spaceship structure: " + e.getMessage()));
            e.printStackTrace();
        }
    }
}
