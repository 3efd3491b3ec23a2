package net.dalsavik.realm.world;

import net.dalsavik.cosmicrpg.mob.ModRpgEntities;
import net.dalsavik.realm.entity.wyrd.WyrdMob;
import net.dalsavik.realm.world.dimension.ModDimensions;
import net.dalsavik.realm.world.dynamics.WyrdBiomeDynamics;
import net.dalsavik.realm.world.feature.WyrdFeatures;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerEntityEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.class_1308;
import net.minecraft.class_1937;
import net.minecraft.class_243;
import net.minecraft.class_2902;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.server.MinecraftServer;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Hooks server events for The Wyrd and moves players between it and their spawn point.
 */
public class WyrdDimensionManager {

    private static final Logger LOGGER = LoggerFactory.getLogger("dalsavik_realm_wyrd");

    /**
     * Initializes the Wyrd Dimension Manager, hooking into entity loading to suppress base vanilla mobs
     * and handling custom initialization for The Wyrd.
     */
    public static void initialize() {
        LOGGER.info("[The Wyrd] Initializing Wyrd Dimension Manager & Mob Suppression System...");

        // Initialize Wyrd feature systems
        WyrdFeatures.initialize();

        // Register entity loading event to suppress base vanilla mobs in The Wyrd
        ServerEntityEvents.ENTITY_LOAD.register((entity, world) -> {
            // ENTITY_LOAD fires for every world, so this key check limits removal to The Wyrd.
            if (world != null && world.method_27983().equals(ModDimensions.THE_WYRD_KEY)) {
                // Entities that are not class_1308 are never removed here.
                if (entity instanceof class_1308 mob) {
                    // Exception allowances:
                    // 1. Entities extending our custom WyrdMob class
                    // 2. Custom RPG mobs imported from the core module
                    boolean isWyrdAberration = 
                        mob.method_5864() == ModRpgEntities.WARP_SEEKER ||
                        mob.method_5864() == ModRpgEntities.WYRM_BLIGHT_BURROWER ||
                        mob.method_5864() == ModRpgEntities.ABERRATION_MINDWEAVER;

                    // A mob is kept if it is a WyrdMob, one of the three listed types, or if
                    // method_16914 or method_5947 returns true. Every other class_1308 is removed
                    // as it loads.
                    if (!(mob instanceof WyrdMob) && !isWyrdAberration) {
                        // Spare named and persistent mobs, delete all other wild base mobs
                        if (!mob.method_16914() && !mob.method_5947()) {
                            mob.method_31472();
                        }
                    }
                }
            }
        });

        // Tick the Wyrd biome dynamics every world tick in The Wyrd
        ServerTickEvents.END_WORLD_TICK.register(world -> {
            // END_WORLD_TICK runs once per world per tick. Only The Wyrd has its dynamics ticked.
            if (world != null && world.method_27983().equals(ModDimensions.THE_WYRD_KEY)) {
                WyrdBiomeDynamics.tickWorld(world);
            }
        });

        LOGGER.info("[The Wyrd] Dimension Manager initialized successfully.");
    }

    /**
     * Teleports a player to The Wyrd.
     * @param player the player entity
     * @param server the Minecraft server instance
     * @return boolean indicating if successful
     */
    public static boolean teleportToWyrd(class_3222 player, MinecraftServer server) {
        class_3218 targetWorld = server.method_3847(ModDimensions.THE_WYRD_KEY);
        // Returns false without moving the player when the dimension is not available.
        if (targetWorld == null) {
            LOGGER.warn("[The Wyrd] Target world 'the_wyrd' is null!");
            return false;
        }

        // Coordinates on the generated surface
        double targetX = 0.5;
        double targetZ = 0.5;
        // The 0.5 offsets centre the player in block column (0, 0), since floor(0.5) is 0.
        // Load the target chunk so the heightmap reflects generated terrain.
        targetWorld.method_8497((int) Math.floor(targetX) >> 4, (int) Math.floor(targetZ) >> 4);
        int surfaceY = targetWorld.method_8624(class_2902.class_2903.field_13197, (int) Math.floor(targetX), (int) Math.floor(targetZ));
        // A height under the world minimum + 5 falls back to 64; with a minimum of -64, anything
        // under -59 does. The player then lands at 65.
        if (surfaceY < targetWorld.method_31607() + 5) {
            surfaceY = 64; // Fallback safe level
        }
        double targetY = surfaceY + 1.0;

        // Set target location
        player.method_14251(targetWorld, targetX, targetY, targetZ, player.method_36454(), player.method_36455());
        
        // Clean up momentum to prevent flinging
        player.method_18799(class_243.field_1353);
        player.field_6037 = true;
        player.field_6017 = 0.0F;
        player.method_38785();

        LOGGER.info("[The Wyrd] Teleported player {} to The Wyrd at ({}, {}, {})", player.method_5477().getString(), targetX, targetY, targetZ);
        return true;
    }

    /**
     * Teleports a player back to their respawn point, or to the world spawn if none is set.
     * @param player the player entity
     * @param server the Minecraft server instance
     * @return boolean indicating if successful
     */
    public static boolean teleportToOverworld(class_3222 player, MinecraftServer server) {
        class_3218 overworld = server.method_3847(class_1937.field_25179);
        if (overworld == null) {
            LOGGER.warn("[The Wyrd] Overworld is null!");
            return false;
        }

        // Check if player has a specific world spawn point (bed/respawn anchor)
        var spawnPos = player.method_26280();
        // spawnWorld stays the overworld unless a spawn position and a dimension are both set and
        // that dimension is loaded. With no spawn position it is always the overworld.
        var spawnWorld = overworld;
        if (spawnPos != null && player.method_26281() != null) {
            var resolvedWorld = server.method_3847(player.method_26281());
            if (resolvedWorld != null) {
                spawnWorld = resolvedWorld;
            }
        }

        double targetX, targetY, targetZ;
        if (spawnPos != null) {
            targetX = spawnPos.method_10263() + 0.5;
            // A stored spawn position is used directly, raised by 0.1, with no surface lookup.
            targetY = spawnPos.method_10264() + 0.1;
            targetZ = spawnPos.method_10260() + 0.5;
        } else {
            // Vanilla default shared spawn
            var worldSpawn = spawnWorld.method_43126();
            targetX = worldSpawn.method_10263() + 0.5;
            // Without a stored spawn, Y comes from the height at the world spawn column, one block
            // above the returned value.
            targetY = spawnWorld.method_8624(class_2902.class_2903.field_13197, worldSpawn.method_10263(), worldSpawn.method_10260()) + 1.0;
            targetZ = worldSpawn.method_10260() + 0.5;
        }

        // Once the overworld exists this method never returns false.
        player.method_14251(spawnWorld, targetX, targetY, targetZ, player.method_36454(), player.method_36455());
        player.method_18799(class_243.field_1353);
        player.field_6037 = true;
        player.field_6017 = 0.0F;
        player.method_38785();

        LOGGER.info("[The Wyrd] Teleported player {} back to Overworld/Spawn at ({}, {}, {})", player.method_5477().getString(), targetX, targetY, targetZ);
        return true;
    }
}
