package net.dalsavik.maps.instance;

import java.util.UUID;

import net.dalsavik.cosmicrpg.mob.scaling.DimensionScalingRegistry;
import net.dalsavik.maps.DalsaVikMaps;
import net.dalsavik.maps.block.entity.MapCrucibleBlockEntity;
import net.dalsavik.maps.compat.CoreCompat;
import net.dalsavik.maps.registry.ModDimensions;
import net.dalsavik.maps.registry.ModSoundEvents;
import net.minecraft.class_124;
import net.minecraft.class_1934;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_5321;
import net.minecraft.class_7924;
import net.minecraft.server.MinecraftServer;

/**
 * Enforces Adventure Mode entry/exit for players interacting with Map Crucibles.
 *
 * Rules:
 *   - Players joining inside the Fracture Realm -> returned if their instance is no longer
 *     active, otherwise kept in Adventure mode.
 *   - Players who die in the Fracture Realm -> original game mode restored and sent to
 *     the Overworld spawn.
 *   - Players using a Map Crucible ->
 *        (a) Store original GameMode and return position before switching to Adventure.
 *        (b) IS_IN_FRACTURE = true.
 *   - Player exit:
 *        (a) Teleport to stored return-position.
 *        (b) Restore player's original game mode.
 *        (c) Clear all map-fracture state.
 */
public final class AdventureModeEnforcer {

    // NBT keys stored in player data

    public static final String COMPOUND_KEY = "ancient_maps_fracture_state";
    public static final String KEY_IS_IN_FRACTURE = "IsInFracture";
    public static final String KEY_INSTANCE_ID = "InstanceId";
    public static final String KEY_ORIGINAL_GAMEMODE = "OriginalGameMode";
    public static final String KEY_ORIGINAL_GAMEMODE_NAME = "OriginalGameModeName";
    public static final String KEY_RETURN_WORLD = "ReturnWorld";
    public static final String KEY_RETURN_X = "ReturnX";
    public static final String KEY_RETURN_Y = "ReturnY";
    public static final String KEY_RETURN_Z = "ReturnZ";
    public static final String KEY_RETURN_YAW = "ReturnYaw";
    public static final String KEY_RETURN_PITCH = "ReturnPitch";
    public static final String KEY_ENTRY_TIMESTAMP = "EntryTimestamp";
    public static final String KEY_EXIT_TIMESTAMP = "ExitTimestamp";

    /**
     * Only static members are used, so the class is never instantiated.
     */
    private AdventureModeEnforcer() {}

    // Initialization -> register Fabric event hooks

    /**
     * Registers all AdventureModeEnforcer event hooks on Fabric's event bus.
     */
    public static void initialize() {
        DalsaVikMaps.LOGGER.info("[DalsaVik: Maps] Initializing AdventureModeEnforcer hooks...");

        // Player death/respawn handler -> restore game mode and leave the Fracture Realm
        net.fabricmc.fabric.api.entity.event.v1.ServerPlayerEvents.AFTER_RESPAWN
                .register(AdventureModeEnforcer::handlePlayerRespawn);

        // Player join / disconnect events
        net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents.JOIN
                .register((handler, sender, server) -> {
                    handlePlayerJoin(handler.method_32311(), server);
                });

        net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents.DISCONNECT
                .register((handler, server) -> {
                    handlePlayerDisconnect(handler.method_32311(), server);
                });

        DalsaVikMaps.LOGGER.info("[DalsaVik: Maps] AdventureModeEnforcer hooks registered successfully.");
    }

    // Timestamp getters / status helpers

    /** Returns the last exit timestamp for the player. */
    public static long getLastExitTimestamp(class_3222 player) {
        return CoreCompat.loadPlayerState(player).exitTimestamp;
    }

    /** Returns the last entry timestamp for the player. */
    public static long getLastEntryTimestamp(class_3222 player) {
        return CoreCompat.loadPlayerState(player).entryTimestamp;
    }

    // Crucible interaction validation

    /**
     * Checks whether the player is authorized and can enter the Fracture Realm
     * via the given crucible, showing feedback if denied.
     *
     * @param crucible  The crucible block entity the player is interacting with.
     * @param player    The player attempting entry.
     * @return true if entry is permitted, false otherwise.
     */
    public static boolean canPlayerEnter(MapCrucibleBlockEntity crucible, class_3222 player) {
        return canPlayerEnter(crucible, player, true);
    }

    /**
     * Checks whether the player is authorized and can enter the Fracture Realm
     * via the given crucible: charges, party authorization and dimension scaling.
     *
     * @param crucible     The crucible block entity.
     * @param player       The player attempting entry.
     * @param showFeedback If true, send an action-bar message if entry is denied.
     * @return true if entry is permitted, false otherwise.
     */
    public static boolean canPlayerEnter(MapCrucibleBlockEntity crucible, class_3222 player, boolean showFeedback) {
        // A null crucible is treated the same as an inactive portal device.
        if (crucible == null) {
            if (showFeedback) {
                player.method_7353(class_2561.method_43470("§c[Crucible] Portal device is inactive!")
                        .method_27692(class_124.field_1061), true);
            }
            return false;
        }

        // Check portal charges
        if (crucible.getPortalCharges() <= 0) {
            if (showFeedback) {
                player.method_7353(class_2561.method_43470("§c[Crucible] All 6 portal charges have been consumed!")
                        .method_27692(class_124.field_1061), true);
            }
            return false;
        }

        // Check party authorization
        UUID ownerUuid = crucible.getOwnerUuid();
        if (!isAuthorized(ownerUuid, player)) {
            if (showFeedback) {
                player.method_7353(class_2561.method_43470("§c[Crucible] Player not authorized (not in activator party)")
                        .method_27692(class_124.field_1061), true);
            }
            return false;
        }

        // Dimension Scaling Constraints Check
        MinecraftServer server = player.method_5682();
        // The scaling check is skipped when there is no server or the realm world is not loaded.
        // enterMapInstance rejects a missing realm world separately.
        if (server != null) {
            class_3218 fractureWorld = server.method_3847(ModDimensions.FRACTURE_REALM_KEY);
            if (fractureWorld != null) {
                if (!DimensionScalingRegistry.canEnterDimension(player, fractureWorld)) {
                    if (showFeedback) {
                        DimensionScalingRegistry.notifyAccessDenied(player, fractureWorld);
                    }
                    return false;
                }
            }
        }

        return true;
    }

    /**
     * Determines whether the player is authorized to use the crucible.
     * Authorized = the crucible's bound owner or a member of the owner's party.
     * If the crucible has no bound owner (unbound), anyone may approach.
     *
     * @param ownerUuid  The crucible owner UUID (may be null if unbound).
     * @param player     The player attempting to access the crucible.
     * @return true if authorized.
     */
    public static boolean isAuthorized(UUID ownerUuid, class_3222 player) {
        // Unbound crucible — anyone may enter
        if (ownerUuid == null) return true;
        // Owner themselves is always authorized
        if (player.method_5667().equals(ownerUuid)) return true;
        // Party members are authorized via CoreCompat
        return CoreCompat.isPartyMember(ownerUuid, player.method_5667());
    }

    // Fracture entry handler

    /**
     * Handles the actual teleportation and Adventure Mode enforcement when
     * a player steps into the portal bound to a crucible.
     *
     * @param player          The player stepping into the portal.
     * @param entrancePos     The world position inside the fractured arena (bottom floor).
     * @param instanceId      The UUID of the instance this player is joining.
     * @param crucible        The crucible that the player is using.
     * @return true if entry was successful, false if blocked.
     */
    public static boolean enterMapInstance(
            class_3222            player,
            class_2338            entrancePos,
            UUID                  instanceId,
            MapCrucibleBlockEntity crucible
    ) {
        return enterMapInstance(player, entrancePos, instanceId, crucible, null);
    }

    /**
     * Handles the actual teleportation and Adventure Mode enforcement when
     * a player steps into the portal bound to a crucible.
     *
     * Steps:
     *   1. Validate crucible authorization & charges.
     *   2. Consume a charge from the crucible.
     *   3. Save current GameMode + return position, with IS_IN_FRACTURE = true.
     *   4. Force GameMode -> Adventure.
     *   5. Teleport player into the Fracture Realm dimension at the entrance.
     *   6. Grant strong Resistance for 3 seconds.
     *
     * @param player          The player stepping into the portal.
     * @param entrancePos     The world position inside the fractured arena (bottom floor).
     * @param instanceId      The UUID of the instance this player is joining.
     * @param crucible        The crucible that the player is using.
     * @param portalEntityUuid The portal that was entered.
     * @return true if entry was successful, false if blocked.
     */
    public static boolean enterMapInstance(
            class_3222              player,
            class_2338              entrancePos,
            UUID                    instanceId,
            MapCrucibleBlockEntity crucible,
            UUID portalEntityUuid
    ) {
        // Validate charges, authorization and dimension access
        if (!canPlayerEnter(crucible, player, true)) {
            return false;
        }

        MinecraftServer server = player.method_5682();
        if (server == null) return false;

        // Find Fracture Realm world
        class_3218 fractureWorld = server.method_3847(ModDimensions.FRACTURE_REALM_KEY);
        if (fractureWorld == null) {
            player.method_7353(class_2561.method_43470("§c[Crucible] Error: Fracture Realm dimension is not loaded!")
                    .method_27692(class_124.field_1061), true);
            return false;
        }

        // Consume a portal charge on the BlockEntity
        if (!crucible.consumeCharge(player, portalEntityUuid)) {
            player.method_7353(class_2561.method_43470("§c[Crucible] Failed to consume portal charge!")
                    .method_27692(class_124.field_1061), true);
            return false;
        }

        // Consume a portal charge on the MapInstance object
        if (instanceId != null) {
            // The return value is ignored. The crucible charge above is the only one that can
            // block entry.
            net.dalsavik.maps.instance.MapInstanceManager.get().consumePortalCharge(instanceId, player);
        }

        // ── Save player state via CoreCompat ──────────────────────────────────────
        PlayerFractureState state = new PlayerFractureState();

        class_1934 currentMode = player.field_13974.method_14257();
        state.isInFracture        = true;
        // An empty string stands for "no instance". Every reader checks for empty before parsing a
        // UUID.
        state.instanceId          = instanceId != null ? instanceId.toString() : "";
        state.originalGameMode    = currentMode.method_8379();
        // The name is stored upper-case. Readers lower-case it before looking it up, and a match
        // by name overrides the numeric id.
        state.originalGameModeName = currentMode.method_8381().toUpperCase();
        // exitPlayer turns this back into a world key. If the world cannot be found there, the
        // Overworld is used instead.
        state.returnWorld         = player.method_37908().method_27983().method_29177().toString();
        state.returnX             = player.method_23317();
        state.returnY             = player.method_23318();
        state.returnZ             = player.method_23321();
        state.returnYaw           = player.method_36454();
        state.returnPitch         = player.method_36455();
        state.entryTimestamp      = System.currentTimeMillis();

        // The state is saved before the switch to Adventure, so the mode recorded is the one the
        // player had on arrival. The stored state also outlives a disconnect or respawn, which
        // lets the join and respawn handlers restore it.
        CoreCompat.savePlayerState(player, state);

        // ── Force Adventure Mode ──────────────────────────────────────────────────
        player.method_7336(class_1934.field_9216);

        // ── Teleport into Fracture Realm ──────────────────────────────────────────
        // Force chunk load/generation before teleporting
        int chunkX = entrancePos.method_10263() >> 4;
        int chunkZ = entrancePos.method_10260() >> 4;
        // Loads the target chunk so the block reads and placements below act on real terrain.
        fractureWorld.method_8402(chunkX, chunkZ, net.minecraft.class_2806.field_12803, true);

        // Build a 5x5 floor under the entrance if there is nothing to stand on
        class_2338 floorPos = entrancePos.method_10074();
        // The floor is built only if the block directly under the entrance is air. Within the 5x5
        // square (offsets -2..2), only air blocks are replaced, and existing blocks are kept.
        if (fractureWorld.method_8320(floorPos).method_26215()) {
            for (int dx = -2; dx <= 2; dx++) {
                for (int dz = -2; dz <= 2; dz++) {
                    class_2338 p = floorPos.method_10069(dx, 0, dz);
                    if (fractureWorld.method_8320(p).method_26215()) {
                        fractureWorld.method_8652(p, net.minecraft.class_2246.field_10056.method_9564(), 3);
                    }
                }
            }
        }

        // Adding 0.5 centres the player on the block. For example, entrance x = 10 gives 10.5.
        double targetX = entrancePos.method_10263() + 0.5;
        double targetY = entrancePos.method_10264() + 0.1; // +0.1 to avoid floor clipping
        double targetZ = entrancePos.method_10260() + 0.5;

        player.method_14251(fractureWorld, targetX, targetY, targetZ, 0f, 0f);

        // Dispatch Quest Hooks for all Dungeon Quests
        try {
            net.dalsavik.quests.api.QuestHooks.triggerDungeonEnter(player);
            net.dalsavik.quests.api.QuestHooks.trigger(player, "enter_dungeon", "dalsavik_dungeonmaster:dungeon_tube", 1);
            net.dalsavik.quests.api.QuestHooks.trigger(player, "enter_dungeon", "*", 1);
        } catch (Throwable ignored) {}

        // ── Brief protection after arrival ────────────────────────────────────────
        player.method_6092(new net.minecraft.class_1293(
                net.minecraft.class_1294.field_5907, 60, 4, false, false, true));

        // Register tracking in the instance manager
        if (instanceId != null) {
            net.dalsavik.maps.instance.MapInstanceManager.get().registerPlayerEntry(instanceId, player);
        }

        // Play Portal Enter Sound Effect
        fractureWorld.method_43128(null, targetX, targetY, targetZ, ModSoundEvents.PORTAL_ENTER, net.minecraft.class_3419.field_15245, 1.0f, 1.0f);

        return true;
    }

    // Fracture exit handler

    /**
     * Returns a player from the Fracture Realm to their stored return position.
     *
     * Steps:
     *   1. Unregister the player from their instance.
     *   2. Read return-position from the stored state.
     *   3. Teleport player to the return position.
     *   4. Restore the original GameMode.
     *   5. Clear IS_IN_FRACTURE and all stored return-data.
     *
     * @param player   The player exiting the Fracture Realm.
     * @return true if exit succeeded, false if the player has no server.
     */
    public static boolean exitPlayer(class_3222 player) {
        MinecraftServer server = player.method_5682();
        if (server == null) return false;

        // ── Read return position + gamemode from CoreCompat ──────────────────────
        PlayerFractureState state = CoreCompat.loadPlayerState(player);

        // Unregister tracking from the instance manager
        String instanceIdStr = state.instanceId;

        // A malformed id is skipped silently. An empty id still asks the manager to unregister,
        // passing null as the instance.
        if (instanceIdStr != null && !instanceIdStr.isEmpty()) {
            try {
                UUID instId = UUID.fromString(instanceIdStr);
                net.dalsavik.maps.instance.MapInstanceManager.get().registerPlayerExit(instId, player);
            } catch (Exception ignored) {}
        } else {
            net.dalsavik.maps.instance.MapInstanceManager.get().registerPlayerExit(null, player);
        }

        // Resolve destination world
        String          returnWorldStr = state.returnWorld;
        class_3218 targetWorld = null;

        if (returnWorldStr != null && !returnWorldStr.isEmpty()) {
            class_5321<class_1937> worldKey = class_5321.method_29179(
                    class_7924.field_41223, new class_2960(returnWorldStr));
            targetWorld = server.method_3847(worldKey);
        }
        // If the world id is empty or unknown, the player goes to the Overworld.
        if (targetWorld == null) {
            targetWorld = server.method_30002(); // fallback: overworld
        }

        // Parse return coordinates (default to world spawn if missing)
        double returnX = state.returnX;
        double returnY = state.returnY;
        double returnZ = state.returnZ;
        // A stored position of exactly (0, 0, 0) is treated as missing and replaced by the target
        // world's spawn, centred on the block.
        if (returnX == 0 && returnY == 0 && returnZ == 0) {
            class_2338 spawn = targetWorld.method_43126();
            returnX = spawn.method_10263() + 0.5;
            returnY = spawn.method_10264();
            returnZ = spawn.method_10260() + 0.5;
        }

        // Re-calculate returnY using heightmap if it is outside the world's height range
        if (returnY < targetWorld.method_31607() + 2 || returnY > targetWorld.method_31600()) {
            int surface = targetWorld.method_8624(
                    net.minecraft.class_2902.class_2903.field_13197, (int) returnX, (int) returnZ);
            returnY = surface + 0.1;
        }

        float returnYaw   = state.returnYaw;
        float returnPitch = state.returnPitch;

        // ── Teleport immediately ─────────────────────────────────────────────────
        player.method_14251(targetWorld, returnX, returnY, returnZ, returnYaw, returnPitch);

        // ── Restore original GameMode ────────────────────────────────────────────
        int     origModeId   = state.originalGameMode;
        // An unknown numeric id falls back to survival. A valid stored name below takes precedence
        // over the id.
        class_1934 origMode    = class_1934.method_8384(origModeId);
        if (origMode == null) origMode = class_1934.field_9215; // fallback: survival

        // Also check by name if present
        String origModeName = state.originalGameModeName;
        if (origModeName != null && !origModeName.isEmpty()) {
            class_1934 byName = class_1934.method_8378(origModeName.toLowerCase(), null);
            if (byName != null) origMode = byName;
        }

        player.method_7336(origMode);

        // ── Clear all map-fracture state via CoreCompat ──────────────────────────
        CoreCompat.clearPlayerState(player);

        // Play Portal Exit sound
        targetWorld.method_43128(null, returnX, returnY, returnZ, ModSoundEvents.PORTAL_ENTER, net.minecraft.class_3419.field_15245, 1.0f, 1.4f);

        return true;
    }

    // Alias for exitPlayer(player)
    public static boolean evacuatePlayer(class_3222 player) {
        return exitPlayer(player);
    }

    // Death / respawn enforcer

    /**
     * Handles a player who died inside the Fracture Realm (or was still marked as in it):
     * unregisters them from their instance, restores their original game mode,
     * moves them to the Overworld spawn if they respawned in the Fracture Realm,
     * and clears the stored fracture state.
     *
     * Registered on: ServerPlayerEvents.AFTER_RESPAWN via Fabric API.
     *
     * @param oldPlayer  The dead player entity (before respawn).
     * @param newPlayer  The new respawned player entity (after respawn).
     * @param alive      Whether the old player was still alive (e.g. returning from the End).
     */
    public static void handlePlayerRespawn(class_3222 oldPlayer, class_3222 newPlayer, boolean alive) {
        // The player counts as having died in the realm if the old entity was there, or if the
        // stored flag is still set.
        boolean diedInFracture = false;

        // Detect was in Fracture Realm just before death
        if (oldPlayer.method_37908() != null && ModDimensions.isFractureRealm(oldPlayer.method_37908())) {
            diedInFracture = true;
        }

        // Check stored state if was marked in fracture
        PlayerFractureState state = CoreCompat.loadPlayerState(newPlayer);

        if (state.isInFracture) {
            diedInFracture = true;
        }

        if (diedInFracture) {
            // Unregister tracking
            String instanceIdStr = state.instanceId;

            // Unlike exitPlayer, an empty id does not call registerPlayerExit at all.
            if (instanceIdStr != null && !instanceIdStr.isEmpty()) {
                try {
                    UUID instId = UUID.fromString(instanceIdStr);
                    net.dalsavik.maps.instance.MapInstanceManager.get().registerPlayerExit(instId, newPlayer);
                } catch (Exception ignored) {}
            }

            // Restore original game mode
            int     origModeId   = state.originalGameMode;
            class_1934 origMode    = class_1934.method_8384(origModeId);
            if (origMode == null) origMode = class_1934.field_9215; // fallback: survival
            
            String origModeName = state.originalGameModeName;
            if (origModeName != null && !origModeName.isEmpty()) {
                class_1934 byName = class_1934.method_8378(origModeName.toLowerCase(), null);
                if (byName != null) origMode = byName;
            }
            newPlayer.method_7336(origMode);

            // Force return to Overworld spawn on death in Fracture Realm
            if (ModDimensions.isFractureRealm(newPlayer.method_37908())) {
                class_3218 overworld = newPlayer.method_5682().method_30002();
                class_2338 spawnPos = overworld.method_43126();
                newPlayer.method_14251(overworld, spawnPos.method_10263() + 0.5, spawnPos.method_10264(), spawnPos.method_10260() + 0.5, 0f, 0f);
            }

            CoreCompat.clearPlayerState(newPlayer);

            newPlayer.method_7353(class_2561.method_43470("§e[Crucible] You were defeated in the Fracture Realm. Use an active portal at your Crucible to re-enter.")
                    .method_27692(class_124.field_1054), false);
        }
    }

    // Player join handler

    /**
     * On player join inside the Fracture Realm:
     *   - If their stored instance is no longer active, they are returned via exitPlayer.
     *   - Otherwise they are re-registered with the instance and kept in Adventure Mode.
     *
     * Registered on: ServerPlayConnectionEvents.JOIN via Fabric API.
     *
     * @param player   The joining player.
     * @param server   The server instance.
     */
    public static void handlePlayerJoin(class_3222 player, MinecraftServer server) {
        // Check if player is joining while in Fracture Realm
        if (ModDimensions.isFractureRealm(player.method_37908())) {
            // Load state
            PlayerFractureState state = CoreCompat.loadPlayerState(player);

            // Check if instance is still active in Manager
            String instanceIdStr = state.instanceId;

            boolean validInstance = false;
            UUID instId = null;
            if (instanceIdStr != null && !instanceIdStr.isEmpty()) {
                try {
                    instId = UUID.fromString(instanceIdStr);
                    validInstance = net.dalsavik.maps.instance.MapInstanceManager.isInstanceActive(instId);
                } catch (Exception ignored) {}
            }

            // A missing, malformed or inactive instance id all send the player out through
            // exitPlayer.
            if (!validInstance) {
                exitPlayer(player);
                player.method_7353(class_2561.method_43470("§c[Crucible] Your map instance is no longer active. You have been returned to the Overworld.")
                        .method_27692(class_124.field_1061), false);
            } else {
                if (instId != null) {
                    net.dalsavik.maps.instance.MapInstanceManager.get().registerPlayerEntry(instId, player);
                }
                // Ensure Adventure mode if still in fracture
                if (player.field_13974.method_14257() != class_1934.field_9216) {
                    player.method_7336(class_1934.field_9216);
                }
            }
        }
    }

    /**
     * Unregisters a player from instance tracking when they disconnect.
     */
    public static void handlePlayerDisconnect(class_3222 player, MinecraftServer server) {
        // The stored state is not cleared here, so handlePlayerJoin can resume or evacuate the
        // player on the next login.
        if (player == null) return;
        PlayerFractureState state = CoreCompat.loadPlayerState(player);

        if (state != null && state.instanceId != null && !state.instanceId.isEmpty()) {
            try {
                UUID instId = UUID.fromString(state.instanceId);
                net.dalsavik.maps.instance.MapInstanceManager.get().registerPlayerExit(instId, player);
            } catch (Exception ignored) {}
        }

        // Clean up standard memory tracking fully
        net.dalsavik.maps.instance.MapInstance currentInst = net.dalsavik.maps.instance.MapInstanceManager.get().getInstanceForPlayer(player.method_5667());
        if (currentInst != null) {
            net.dalsavik.maps.instance.MapInstanceManager.get().registerPlayerExit(currentInst.getInstanceId(), player);
        }
    }
}
