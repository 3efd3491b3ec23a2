package net.dalsavik.dungeonmaster.world;

import net.dalsavik.dungeonmaster.DungeonMasterMod;
import net.minecraft.class_124;
import net.minecraft.class_1308;
import net.minecraft.class_1923;
import net.minecraft.class_1934;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2378;
import net.minecraft.class_243;
import net.minecraft.class_2561;
import net.minecraft.class_2680;
import net.minecraft.class_2874;
import net.minecraft.class_2902;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3230;
import net.minecraft.class_5218;
import net.minecraft.class_5321;
import net.minecraft.class_7923;
import net.minecraft.class_7924;

/**
 * Registers and manages the isolated dungeon dimensions and portal system.
 * Contains registry keys for the Dungeon Tube corridor dimension.
 */
public class DungeonDimensions {
    /**
     * These are concurrent sets, so teleports may be queued from any thread. A set also collapses
     * repeated requests for one player into a single teleport per pass.
     */
    private static final java.util.Set<java.util.UUID> PENDING_TUBE_TELEPORTS = java.util.Collections.newSetFromMap(new java.util.concurrent.ConcurrentHashMap<>());
    private static final java.util.Set<java.util.UUID> PENDING_OVERWORLD_TELEPORTS = java.util.Collections.newSetFromMap(new java.util.concurrent.ConcurrentHashMap<>());
    /**
     * Holds the wall-clock millis of the last executed teleport per player. Both queue methods
     * refuse requests within 2000 ms of it.
     */
    private static final java.util.Map<java.util.UUID, Long> TELEPORT_COOLDOWNS = new java.util.concurrent.ConcurrentHashMap<>();
    /**
     * The origin dimension and position are written together on entering the tube. They are
     * removed together after a successful return and on disconnect, so a reconnecting player falls
     * back to bed or world spawn.
     */
    public static final java.util.Map<java.util.UUID, class_5321<class_1937>> PLAYER_ORIGIN_DIMENSIONS = new java.util.concurrent.ConcurrentHashMap<>();
    public static final java.util.Map<java.util.UUID, class_243> PLAYER_ORIGIN_POSITIONS = new java.util.concurrent.ConcurrentHashMap<>();

    public static final String MOD_ID = "dalsavik_dungeonmaster";

    public static final class_5321<class_1937> DUNGEON_TUBE_WORLD = class_5321.method_29179(
            class_7924.field_41223,
            new class_2960(MOD_ID, "dungeon_tube")
    );

    public static final class_5321<class_2874> DUNGEON_TUBE_TYPE = class_5321.method_29179(
            class_7924.field_41241,
            new class_2960(MOD_ID, "dungeon_tube")
    );

    public static final class_5321<class_1937> DUNGEON_STUDIO_WORLD = class_5321.method_29179(
            class_7924.field_41223,
            new class_2960(MOD_ID, "dungeon_studio")
    );

    public static final class_5321<class_2874> DUNGEON_STUDIO_TYPE = class_5321.method_29179(
            class_7924.field_41241,
            new class_2960(MOD_ID, "dungeon_studio")
    );

    public static void initialize() {
        // Register our custom Tube Chunk Generator type
        class_2378.method_10230(
                class_7923.field_41157,
                new class_2960(MOD_ID, "tube"),
                net.dalsavik.dungeonmaster.world.TubeChunkGenerator.CODEC
        );

        // Clean up player teleportation status on disconnect to prevent memory leaks
        net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents.DISCONNECT.register((handler, server) -> {
            if (handler.method_32311() != null) {
                java.util.UUID uuid = handler.method_32311().method_5667();
                PENDING_TUBE_TELEPORTS.remove(uuid);
                PENDING_OVERWORLD_TELEPORTS.remove(uuid);
                TELEPORT_COOLDOWNS.remove(uuid);
                PLAYER_ORIGIN_DIMENSIONS.remove(uuid);
                PLAYER_ORIGIN_POSITIONS.remove(uuid);
            }
        });

        DungeonMasterMod.LOGGER.info("[DungeonMaster] Registered TubeChunkGenerator for dimension '" + MOD_ID + ":dungeon_tube'");
    }

    /**
     * Teleports a player to a safe, creative platform in the Dungeon Studio dimension.
     */
    public static void teleportToStudio(class_3222 player) {
        net.minecraft.server.MinecraftServer server = player.method_5682();
        if (server == null) return;

        class_3218 studioWorld = server.method_3847(DUNGEON_STUDIO_WORLD);
        if (studioWorld == null) {
            player.method_7353(class_2561.method_43470("Error: Dungeon Studio dimension could not be loaded.").method_27692(class_124.field_1061), false);
            return;
        }

        // Pre-load chunks in a small radius for instant building
        for (int cx = -2; cx <= 2; cx++) {
            for (int cz = -2; cz <= 2; cz++) {
                studioWorld.method_8497(cx, cz);
            }
        }

        // Build a 7x7 platform at Y = 63
        class_2338.class_2339 p = new class_2338.class_2339();
        for (int dx = -3; dx <= 3; dx++) {
            for (int dz = -3; dz <= 3; dz++) {
                p.method_10103(dx, 63, dz);
                studioWorld.method_8652(p, class_2246.field_10360.method_9564(), 2);
                // Clear 4 blocks of air above the platform
                for (int dy = 1; dy <= 4; dy++) {
                    p.method_10103(dx, 63 + dy, dz);
                    studioWorld.method_8652(p, class_2246.field_10124.method_9564(), 2);
                }
            }
        }

        // Place a small Return Portal (Exit Block) on the platform
        class_2338 exitPos = new class_2338(0, 63, -3);
        studioWorld.method_8652(exitPos, net.dalsavik.dungeonmaster.block.TubeBlocks.TUBE_EXIT.method_9564(), 2);

        // Teleport player to the center top of platform
        player.method_14251(studioWorld, 0.5, 64.0, 0.5, 0.0f, 0.0f);

        // Switch to creative for building
        player.method_7336(class_1934.field_9220);

        // Send building instruction messages
        player.method_7353(class_2561.method_43470("✦ Welcome to the Dungeon Studio Platform! ✦").method_27695(class_124.field_1060, class_124.field_1067), false);
        player.method_7353(class_2561.method_43470("• Creative Mode enabled.").method_27692(class_124.field_1080), false);
        player.method_7353(class_2561.method_43470("• Run '/dungeon studio generate' to populate all 76 room archetypes with signs.").method_27692(class_124.field_1075), false);
        player.method_7353(class_2561.method_43470("• Build and edit rooms freely, or build new rooms anywhere with a [ROOM] sign!").method_27692(class_124.field_1054), false);
        player.method_7353(class_2561.method_43470("• Run '/dungeon studio export' to capture and override the live dungeon generator.").method_27692(class_124.field_1065), false);
    }

    /**
     * Dynamically searches for the surface Y coordinate at the given X, Z position,
     * starting at Y=80 and ignoring air and tube ceiling blocks.
     */
    public static int findSurfaceYBelowCeiling(class_3218 world, int x, int z) {
        // Converts block coordinates to chunk coordinates and loads that chunk before its states
        // are read.
        world.method_8497(x >> 4, z >> 4);
        
        // Search downward from Y=80
        class_2338.class_2339 pos = new class_2338.class_2339(x, 80, z);
        // The search stops two blocks above the world's minimum Y, so the lowest two layers are
        // never returned.
        for (int y = 80; y >= world.method_31607() + 2; y--) {
            pos.method_33098(y);
            class_2680 state = world.method_8320(pos);
            
            // First block that is not air, not a ceiling block and holds no fluid
            if (!state.method_26215() && !state.method_27852(net.dalsavik.dungeonmaster.block.TubeBlocks.TUBE_CEILING) && state.method_26227().method_15769()) {
                return y;
            }
        }
        
        // Fallback safely to Y=64 if search failed
        return 64;
    }

    /**
     * Snaps a falling/mid-air mob to the solid ground directly beneath it.
     * Checks for any solid block collisions going downward from the mob's
     * current block position.
     *
     * @param mob   The mob to snap to the floor.
     * @param world The world to scan for solid ground.
     */
    public static void snapToGroundIfInAir(class_1308 mob, class_3218 world) {
        if (mob == null || world == null) return;

        class_2338 pos = mob.method_24515();

        // Check if the block directly below us is solid (ignoring ceiling decor)
        class_2338 below = pos.method_10074();
        class_2680 belowState = world.method_8320(below);

        // Solidity is judged by collision shape, so a non-air block with an empty shape counts as
        // not solid.
        boolean hasSolidBelow = !belowState.method_26215()
                && !belowState.method_27852(net.dalsavik.dungeonmaster.block.TubeBlocks.TUBE_CEILING)
                && !belowState.method_26220(world, below).method_1110();

        if (hasSolidBelow) {
            // Not in mid-air. No snap needed.
            return;
        }

        // Nothing solid below — scan downward from the mob Y to find solid ground
        int x = pos.method_10263();
        int z = pos.method_10260();
        // A mob above Y=80 is scanned from Y=80 down, so ground above Y=80 is never found.
        int startY = Math.min(pos.method_10264(), 80); // Start the scan no higher than Y=80
        int bottomY = world.method_31607() + 2;

        class_2338.class_2339 p = new class_2338.class_2339(x, startY, z);
        // Integer.MIN_VALUE marks that no ground was found.
        int groundY = Integer.MIN_VALUE;

        for (int y = startY; y >= bottomY; y--) {
            p.method_33098(y);
            class_2680 state = world.method_8320(p);

            // Skip air blocks and ceiling blocks — we're looking for the floor
            if (state.method_26215() || state.method_27852(net.dalsavik.dungeonmaster.block.TubeBlocks.TUBE_CEILING)) {
                continue;
            }

            // Needs a collision shape and no fluid
            if (!state.method_26220(world, p).method_1110() && state.method_26227().method_15769()) {
                groundY = y;
                break;
            }
        }

        if (groundY != Integer.MIN_VALUE) {
            // Snap mob to sit exactly on the top surface of the ground block
            double safeY = groundY + 1.0;
            mob.method_5808(mob.method_23317(), safeY, mob.method_23321(), mob.method_36454(), mob.method_36455());
            mob.method_18799(class_243.field_1353);
            mob.field_6037 = true;

            // Reset any accumulated fall distance
            mob.field_6017 = 0.0f;

            mob.method_38785();
        } else {
            // Couldn't find ground — remove the mob.
            mob.method_31472();
        }
    }

    /**
     * Ensures the starter land at the center of the Tube Dimension (X/Z: -13 to 13)
     * is hollowed out, lit, and built with bedrock and deepslate decorations.
     */
    public static void ensureStarterLandTerrace(class_3218 world) {
        // Pre-load starter land chunks in a radius of 2 for safe generation
        for (int cx = -2; cx <= 2; cx++) {
            for (int cz = -2; cz <= 2; cz++) {
                world.method_8497(cx, cz);
            }
        }

        // Define building materials
        class_2680 bedrock = class_2246.field_9987.method_9564();
        class_2680 reinforcedDeepslate = class_2246.field_38420.method_9564();
        class_2680 cryingObsidian = class_2246.field_22423.method_9564();
        class_2680 polishedDeepslate = class_2246.field_28892.method_9564();
        class_2680 chiseledDeepslate = class_2246.field_28904.method_9564();
        class_2680 deepslateBricks = class_2246.field_28900.method_9564();
        class_2680 gildedBlackstone = class_2246.field_23880.method_9564();
        class_2680 soulLantern = class_2246.field_22110.method_9564();
        class_2680 exitBlock = net.dalsavik.dungeonmaster.block.TubeBlocks.TUBE_EXIT.method_9564();
        class_2680 soulCampfire = class_2246.field_23860.method_9564();
        class_2680 air = class_2246.field_10124.method_9564();

        class_2338.class_2339 p = new class_2338.class_2339();

        // 1. Build a 27x27 floor and hollow out the arena hall above it (Y=65 to Y=76)
        for (int dx = -13; dx <= 13; dx++) {
            for (int dz = -13; dz <= 13; dz++) {
                // Floor at Y=64
                p.method_10103(dx, 64, dz);
                // The avenue test is applied before the edge test in the floor choice. For
                // example, (3, 13) is an avenue and gets chiseled deepslate, while (4, 13) is an
                // edge and gets gilded blackstone.
                boolean isEdge = Math.abs(dx) == 13 || Math.abs(dz) == 13;
                boolean isAvenue = Math.abs(dx) <= 3 || Math.abs(dz) <= 3;
                
                // Floor material: Chiseled Deepslate avenues, Gilded Blackstone border, Polished Deepslate center
                class_2680 floorBlock = isAvenue ? chiseledDeepslate : (isEdge ? gildedBlackstone : polishedDeepslate);
                world.method_8652(p, floorBlock, 2);

                // Clear/build walls and air pockets
                for (int dy = 1; dy <= 12; dy++) {
                    p.method_10103(dx, 64 + dy, dz);
                    if (isEdge) {
                        // Build walls at the edges of the 27x27 area, with large gates at the avenues
                        boolean isGate = Math.abs(dx) <= 3 || Math.abs(dz) <= 3;
                        if (isGate && dy <= 7) {
                            world.method_8652(p, air, 2); // Clear large gate passages
                        } else if (isGate && dy == 8) {
                            world.method_8652(p, chiseledDeepslate, 2); // Arch tops for the gates
                        } else {
                            world.method_8652(p, deepslateBricks, 2); // Solid wall structure
                        }
                    } else {
                        world.method_8652(p, air, 2); // Hollow out the arena hall
                    }
                }
                
                // Build a two-layer ceiling at Y=77 and Y=78
                p.method_10103(dx, 77, dz);
                world.method_8652(p, deepslateBricks, 2);
                p.method_10103(dx, 78, dz);
                world.method_8652(p, deepslateBricks, 2);
            }
        }

        // 2. Reinforced deepslate terrace under the portal (X=-3 to 3, Z=-1 to 1)
        for (int dx = -3; dx <= 3; dx++) {
            for (int dz = -1; dz <= 1; dz++) {
                // Ledge platform at Y=64
                p.method_10103(dx, 64, dz);
                world.method_8652(p, reinforcedDeepslate, 2);
            }
        }
        
        // Build the exit portal: bedrock and crying obsidian frame filled with exit blocks
        for (int dx = -2; dx <= 2; dx++) {
            for (int dy = 1; dy <= 5; dy++) {
                p.method_10103(dx, 64 + dy, 0);
                boolean isFrame = (Math.abs(dx) == 2 || dy == 1 || dy == 5);
                if (isFrame) {
                    // Side columns and the top row are bedrock, and the bottom row's inner three
                    // are crying obsidian. For example, dx=0, dy=1 gives crying obsidian and dx=2
                    // gives bedrock at any height. The inner 3x3 from Y=66 to Y=68 is exit blocks.
                    world.method_8652(p, (dy == 5 || Math.abs(dx) == 2) ? bedrock : cryingObsidian, 2);
                } else {
                    world.method_8652(p, exitBlock, 2); // Solid portal exit block filler
                }
            }
        }

        // 3. Place decorative light sources and pillars
        // Add 4 pillars (Chiseled Deepslate topped with Soul Campfires) at each of the 4 corners
        int[][] corners = {{-5, -5}, {5, -5}, {-5, 5}, {5, 5}};
        // Each corner replaces the floor at Y=64 and puts a campfire at Y=65.
        for (int[] c : corners) {
            p.method_10103(c[0], 64, c[1]);
            world.method_8652(p, chiseledDeepslate, 2);
            p.method_10103(c[0], 65, c[1]);
            world.method_8652(p, soulCampfire, 2);
        }

        // Add decorative Soul Lanterns hanging from the high ceiling (Y=76) around the hall
        int[][] lanternPositions = {{-6, -6}, {0, -6}, {6, -6}, {-6, 0}, {6, 0}, {-6, 6}, {0, 6}, {6, 6}};
        for (int[] lp : lanternPositions) {
            p.method_10103(lp[0], 76, lp[1]);
            world.method_8652(p, soulLantern, 2);
        }

        // 4. Build long, air-cleared access tunnels through the Arena Hall (Y=64 to Y=73, width -3 to 3)
        // spanning X from -32 to 32 and Z from -32 to 32
        for (int i = -32; i <= 32; i++) {
            for (int w = -3; w <= 3; w++) {
                boolean isEdge = Math.abs(w) == 3;
                // Cells on the portal terrace (X=-3 to 3, Z=-1 to 1) keep the terrace and portal
                boolean zOnTerrace = Math.abs(i) <= 1;
                boolean xOnTerrace = Math.abs(i) <= 3 && Math.abs(w) <= 1;
                // Tunnel along the Z axis
                p.method_10103(w, 64, i);
                if (!zOnTerrace) world.method_8652(p, isEdge ? gildedBlackstone : polishedDeepslate, 2); // Tunnel floor
                for (int dy = 1; dy <= 7 && !zOnTerrace; dy++) {
                    p.method_10103(w, 64 + dy, i);
                    world.method_8652(p, air, 2); // Air gap Y=65 to 71
                }
                p.method_10103(w, 72, i);
                world.method_8652(p, deepslateBricks, 2); // Tunnel ceiling
                p.method_10103(w, 73, i); // Second ceiling layer
                world.method_8652(p, deepslateBricks, 2);

                // Hang a lantern every 8 blocks
                if (Math.abs(i) % 8 == 0 && Math.abs(w) == 2) {
                    p.method_10103(w, 71, i);
                    world.method_8652(p, soulLantern, 2);
                }

                // Tunnel along the X axis
                p.method_10103(i, 64, w);
                if (!xOnTerrace) world.method_8652(p, isEdge ? gildedBlackstone : polishedDeepslate, 2);
                for (int dy = 1; dy <= 7 && !xOnTerrace; dy++) {
                    p.method_10103(i, 64 + dy, w);
                    world.method_8652(p, air, 2);
                }
                p.method_10103(i, 72, w);
                world.method_8652(p, deepslateBricks, 2);
                p.method_10103(i, 73, w);
                world.method_8652(p, deepslateBricks, 2);

                if (Math.abs(i) % 8 == 0 && Math.abs(w) == 2) {
                    p.method_10103(i, 71, w);
                    world.method_8652(p, soulLantern, 2);
                }
            }
        }

        // Point the world spawn at the hub
        world.method_8554(new class_2338(0, 66, 0), 180.0f);
    }

    /**
     * Queues a pending teleport for the player to the Dungeon Tube dimension.
     */
    public static void queueTeleportToTube(class_3222 player) {
        // Null, removed or dead players are never queued.
        if (player == null || player.method_31481() || !player.method_5805()) return;
        long now = System.currentTimeMillis();
        Long last = TELEPORT_COOLDOWNS.get(player.method_5667());
        // Requests inside the window are dropped silently. For example, a last stamp of 10000 and
        // now of 11500 gives 1500 < 2000, so the request is ignored; at 12000 it is accepted.
        if (last != null && (now - last) < 2000L) return;
        PENDING_TUBE_TELEPORTS.add(player.method_5667());
    }

    /**
     * Queues a pending teleport for the player back to a safe dimension.
     */
    public static void queueTeleportToOverworld(class_3222 player) {
        if (player == null || player.method_31481() || !player.method_5805()) return;
        long now = System.currentTimeMillis();
        Long last = TELEPORT_COOLDOWNS.get(player.method_5667());
        if (last != null && (now - last) < 2000L) return;
        PENDING_OVERWORLD_TELEPORTS.add(player.method_5667());
    }

    /**
     * Processes queued teleports for players that are still online and alive.
     */
    public static void processPendingTeleports(net.minecraft.server.MinecraftServer server) {
        if (!PENDING_TUBE_TELEPORTS.isEmpty()) {
            // The queue is copied and then cleared, so each queued id is handled at most once per
            // pass, and the teleport methods never iterate the live concurrent set.
            java.util.List<java.util.UUID> tubeList = new java.util.ArrayList<>(PENDING_TUBE_TELEPORTS);
            PENDING_TUBE_TELEPORTS.clear();
            for (java.util.UUID id : tubeList) {
                // The player is looked up again by UUID because they may have disconnected, died
                // or been removed since queuing. Such ids are dropped, not kept for a later pass.
                class_3222 p = server.method_3760().method_14602(id);
                if (p != null && p.method_5805() && !p.method_31481()) {
                    // The cooldown is stamped before the teleport runs, so a teleport that fails
                    // still starts the 2000 ms window and blocks requeuing.
                    TELEPORT_COOLDOWNS.put(id, System.currentTimeMillis());
                    teleportToTube(p);
                }
            }
        }
        if (!PENDING_OVERWORLD_TELEPORTS.isEmpty()) {
            java.util.List<java.util.UUID> overworldList = new java.util.ArrayList<>(PENDING_OVERWORLD_TELEPORTS);
            PENDING_OVERWORLD_TELEPORTS.clear();
            for (java.util.UUID id : overworldList) {
                class_3222 p = server.method_3760().method_14602(id);
                if (p != null && p.method_5805() && !p.method_31481()) {
                    TELEPORT_COOLDOWNS.put(id, System.currentTimeMillis());
                    teleportToOverworld(p);
                }
            }
        }
    }

    /**
     * Teleports a player to the Dungeon Tube dimension.
     */
    public static boolean teleportToTube(class_3222 player) {
        net.minecraft.server.MinecraftServer server = player.method_5682();
        if (server == null) return false;

        class_3218 targetWorld = server.method_3847(DUNGEON_TUBE_WORLD);
        if (targetWorld == null) {
            player.method_7353(class_2561.method_43470("Error: Dimension 'dungeon_tube' is not loaded!")
                    .method_27692(class_124.field_1061), false);
            return false;
        }

        try {
            // Save the player's origin dimension and position if they aren't already in the tube dimension
            class_5321<class_1937> currentDim = player.method_37908().method_27983();
            // The origin is recorded only when arriving from outside the tube. Re-entering from
            // inside the tube keeps the first origin, so the return trip still goes back to where
            // the player first came from.
            if (!currentDim.equals(DUNGEON_TUBE_WORLD)) {
                PLAYER_ORIGIN_DIMENSIONS.put(player.method_5667(), currentDim);
                PLAYER_ORIGIN_POSITIONS.put(player.method_5667(), player.method_19538());
            }

            // Always spawn players at the hub (0.5, 66, 0.5)
            double spawnX = 0.5D;
            // Stands on the Y=65 block that the 3x3 fill below guarantees.
            double spawnY = 66D; // Safe ground height
            double spawnZ = 0.5D;

            // Add a post-teleport ticket on the starting chunk (0,0)
            class_1923 targetChunkPos = new class_1923(0, 0);
            // The post-teleport ticket at level 1, keyed by the player's id, keeps the hub chunk
            // loaded around arrival.
            targetWorld.method_14178().method_17297(class_3230.field_19347, targetChunkPos, 1, player.method_5628());

            // Pre-generate safe platform at 0, 65, 0 to ensure solid footing
            for (int dx = -1; dx <= 1; dx++) {
                for (int dz = -1; dz <= 1; dz++) {
                    class_2338 floorPos = new class_2338(dx, 65, dz);
                    if (targetWorld.method_8320(floorPos).method_26215()) {
                        targetWorld.method_8652(floorPos, class_2246.field_10056.method_9564(), 3);
                    }
                    // Clear air space
                    for (int dy = 1; dy <= 4; dy++) {
                        class_2338 airPos = new class_2338(dx, 65 + dy, dz);
                        if (!targetWorld.method_8320(airPos).method_26215()) {
                            targetWorld.method_8652(airPos, class_2246.field_10124.method_9564(), 3);
                        }
                    }
                }
            }

            // Point the tube's spawn at the hub
            targetWorld.method_8554(new class_2338(0, 66, 0), 180.0f);

            player.method_14251(targetWorld, spawnX, spawnY, spawnZ, 180.0f, 0.0f);
            // Fall distance and velocity are zeroed after the move, so no damage or momentum
            // carries across the teleport.
            player.field_6017 = 0.0f; // Save player from fall damage!
            player.method_18799(class_243.field_1353);
            player.field_6037 = true;
            player.method_38785();

            String aiName = net.dalsavik.dungeonmaster.balance.DynamicBalanceEngine.getDungeonAiName();
            player.method_7353(class_2561.method_43470("§6[" + aiName + "]: §eWelcome to the Dungeon Sanctum, Crawler! §7(Safe Room Hub at 0, 66, 0. Return Portal at 0, -5. Venture into the dark...)"), false);
            return true;
        } catch (Exception e) {
            DungeonMasterMod.LOGGER.error("[DungeonMaster] Error teleporting player to tube: {}", e.getMessage(), e);
            player.method_7353(class_2561.method_43470("§cError entering tube: " + e.getMessage()), false);
            return false;
        }
    }

    /**
     * Resolves a safe dimension to return players to: the player's origin dimension,
     * then the realm building dimension, then the Overworld.
     */
    public static class_3218 getSafeDimension(net.minecraft.server.MinecraftServer server, class_3222 player) {
        if (server == null) return null;
        
        // Highest priority: the dimension the player originally entered the tube from
        if (player != null) {
            class_5321<class_1937> originDim = PLAYER_ORIGIN_DIMENSIONS.get(player.method_5667());
            // An origin equal to the tube is ignored, so this lookup never sends a returning
            // player back into the tube.
            if (originDim != null && !originDim.equals(DUNGEON_TUBE_WORLD)) {
                class_3218 originWorld = server.method_3847(originDim);
                if (originWorld != null) return originWorld;
            }
        }
        
        // Second priority: Private Realm Building Dimension as a permanent safe fallback
        class_5321<class_1937> buildingDimKey = class_5321.method_29179(
            class_7924.field_41223,
            new class_2960("dalsavik_realm", "building_dimension")
        );
        class_3218 buildingWorld = server.method_3847(buildingDimKey);
        if (buildingWorld != null) {
            return buildingWorld;
        }
        
        // Final fallback: Overworld
        return server.method_30002();
    }

    /**
     * Teleports a player back to their bed/respawn point if it lies in the safe dimension.
     * Otherwise uses a fixed high point in the building dimension, their origin position,
     * or the world spawn point.
     */
    public static boolean teleportToSafeDimension(class_3222 player) {
        net.minecraft.server.MinecraftServer server = player.method_5682();
        if (server == null) return false;

        // Fall back to the Overworld if no safe dimension was resolved
        class_3218 safeWorld = getSafeDimension(server, player);
        // getSafeDimension returns null only for a null server, so this is a second guard.
        if (safeWorld == null) {
            safeWorld = server.method_30002();
        }
        if (safeWorld == null) return false;

        try {
            // 1. Target coordinates and spawn angle
            double targetX;
            double targetY;
            double targetZ;
            float targetYaw = 0.0f;
            float targetPitch = 0.0f;

            class_2338 bedPos = player.method_26280();
            class_5321<class_1937> bedDim = player.method_26281();

            // Only the path is compared, so a dimension from any namespace whose path is
            // "building_dimension" takes the fixed-point branch.
            boolean isBuildingDim = safeWorld.method_27983().method_29177().method_12832().equals("building_dimension");

            // A bed or respawn point is used only when it lies in the resolved safe world.
            if (bedPos != null && bedDim != null && bedDim.equals(safeWorld.method_27983())) {
                // 1. Current spawn point is valid for this dimension! Teleport directly to the bed.
                targetX = bedPos.method_10263() + 0.5;
                targetY = bedPos.method_10264() + 0.1;
                targetZ = bedPos.method_10260() + 0.5;
                targetYaw = player.method_30631();
            } else {
                // 2. No current spawn point or mismatch dimension
                if (isBuildingDim) {
                    // 3. Building dimension: use a fixed high point above the origin
                    targetX = 0.5;
                    targetY = 129.0;
                    targetZ = 0.5;
                } else {
                    // 4. Mismatch dimension or missing bed: fallback to origin position if available
                    class_243 originPos = PLAYER_ORIGIN_POSITIONS.get(player.method_5667());
                    class_5321<class_1937> originDim = PLAYER_ORIGIN_DIMENSIONS.get(player.method_5667());

                    if (originPos != null && originDim != null && originDim.equals(safeWorld.method_27983())) {
                        targetX = originPos.field_1352;
                        targetY = originPos.field_1351;
                        targetZ = originPos.field_1350;
                    } else {
                        // 5. Absolute fallback: world spawn point
                        class_2338 spawnPos = safeWorld.method_43126();
                        // For example, with spawn at (10, 70, -4) and top Y 64, the target Y is
                        // max(65, 70) = 70. The player is never placed below one block over the
                        // column's top.
                        int topY = safeWorld.method_8624(class_2902.class_2903.field_13197, spawnPos.method_10263(), spawnPos.method_10260());
                        targetX = spawnPos.method_10263() + 0.5;
                        targetY = Math.max(topY + 1.0, spawnPos.method_10264());
                        targetZ = spawnPos.method_10260() + 0.5;
                    }
                }
            }

            // 2. Add a post-teleport ticket on the target chunk
            class_1923 targetChunkPos = new class_1923(new class_2338((int) targetX, (int) targetY, (int) targetZ));
            safeWorld.method_14178().method_17297(class_3230.field_19347, targetChunkPos, 1, player.method_5628());

            // 3. Teleport player
            player.method_14251(safeWorld, targetX, targetY, targetZ, targetYaw, targetPitch);
            player.field_6017 = 0.0f; // Save player from fall damage!
            player.method_18799(class_243.field_1353);
            player.field_6037 = true;
            player.method_38785();

            // 4. Clean up exploration records
            PLAYER_ORIGIN_POSITIONS.remove(player.method_5667());
            PLAYER_ORIGIN_DIMENSIONS.remove(player.method_5667());

            // 5. Clean up tube bed spawn mapping if they spawned inside the tube
            if (player.method_26281() != null && player.method_26281().equals(DUNGEON_TUBE_WORLD)) {
                player.method_26284(safeWorld.method_27983(), null, 0.0f, false, false);
            }

            String aiName = net.dalsavik.dungeonmaster.balance.DynamicBalanceEngine.getDungeonAiName();
            player.method_7353(class_2561.method_43470("§6[" + aiName + "]: §aReturned to the safe dimension! §7("
                    + safeWorld.method_27983().method_29177().method_12832() + ")"), false);
            return true;
        } catch (Exception e) {
            DungeonMasterMod.LOGGER.error("[DungeonMaster] Error teleporting player to safe dimension: {}", e.getMessage(), e);
            return false;
        }
    }

    /**
     * Teleports a player to the safe dimension resolved by {@link #teleportToSafeDimension}.
     */
    public static boolean teleportToOverworld(class_3222 player) {
        return teleportToSafeDimension(player);
    }

    /**
     * Checks if a reset marker file is present on server startup. If it is,
     * it recursively deletes the tube dimension directory and removes the marker.
     *
     * @param server The MinecraftServer instance.
     */
    public static void checkAndApplyPendingReset(net.minecraft.server.MinecraftServer server) {
        // This path must match the DUNGEON_TUBE_WORLD key and the path in resetTube.
        java.nio.file.Path root = server.method_27050(class_5218.field_24188);
        java.nio.file.Path resetMarker = root.resolve(".reset_tube");
        java.nio.file.Path tubeSavePath = root.resolve("dimensions")
                .resolve(MOD_ID)
                .resolve("dungeon_tube");

        if (java.nio.file.Files.exists(resetMarker)) {
            try {
                if (java.nio.file.Files.exists(tubeSavePath)) {
                    deleteDirectoryRecursively(tubeSavePath);
                    DungeonMasterMod.LOGGER.info("[DungeonMaster] Successfully purged Tube dimension during server startup.");
                }
                // The marker is removed even when no tube directory exists. If deletion throws,
                // the marker stays and the wipe is retried on the next startup.
                java.nio.file.Files.deleteIfExists(resetMarker);
            } catch (Exception e) {
                DungeonMasterMod.LOGGER.error("[DungeonMaster] Failed to purge Tube dimension on startup: {}", e.getMessage());
            }
        }
    }

    /**
     * Resets the Dungeon Tube dimension to start fresh.
     * It first evacuates all players to a safe dimension, then attempts to delete
     * the dimension save directory. If the deletion fails, it queues the deletion
     * for the next server startup via a marker file.
     */
    public static boolean resetTube(net.minecraft.server.MinecraftServer server, class_3222 player) {
        class_3218 tubeWorld = server.method_3847(DUNGEON_TUBE_WORLD);
        
        // 1. Evacuate all players in the tube dimension
        if (tubeWorld != null) {
            // A copy is taken because teleporting moves players out of this world's player list
            // during the loop.
            java.util.List<class_3222> players = new java.util.ArrayList<>(tubeWorld.method_18456());
            for (class_3222 p : players) {
                teleportToOverworld(p);
                // The message is sent whether or not the teleport succeeded.
                p.method_7353(class_2561.method_43470("§e[The Tube]: Evacuated to Overworld for dimension reset.").method_27692(class_124.field_1054), false);
            }
        }

        // 2. Clear dimension save files
        java.nio.file.Path root = server.method_27050(class_5218.field_24188);
        java.nio.file.Path tubeSavePath = root.resolve("dimensions")
                .resolve(MOD_ID)
                .resolve("dungeon_tube");
        java.nio.file.Path resetMarker = root.resolve(".reset_tube");

        boolean purgedImmediately = false;
        if (java.nio.file.Files.exists(tubeSavePath)) {
            try {
                deleteDirectoryRecursively(tubeSavePath);
                purgedImmediately = true;
            } catch (Exception e) {
                // Deletion failed. Create a reset marker so the wipe runs on the next server startup.
                try {
                    // This throws if the marker already exists. That is ignored, and the existing
                    // marker still triggers the startup wipe.
                    java.nio.file.Files.createFile(resetMarker);
                } catch (Exception ignored) {}
            }
        } else {
            purgedImmediately = true;
        }

        if (player != null) {
            if (purgedImmediately) {
                player.method_7353(class_2561.method_43470("✔ [The Tube]: Tube dimension wiped clean! Next time you run '/dungeon tube join', a fresh 5000-block corridor with Overworld biomes and structures will generate.")
                        .method_27695(class_124.field_1060, class_124.field_1067), false);
            } else {
                player.method_7353(class_2561.method_43470("⚠ [The Tube]: Dimension files are currently in use by Minecraft. Tube reset queued! Save & quit to Title Screen and re-enter world to apply the fresh corridor.")
                        .method_27695(class_124.field_1065, class_124.field_1067), false);
            }
        }

        // This always returns true; the outcome reaches the caller only through the chat message.
        return true;
    }

    /**
     * Checks whether a position lies between 16 and 48 blocks horizontally and within
     * 24 blocks vertically of any player.
     */
    public static boolean isWithinPlayerSpawnCylinder(class_3218 world, class_2338 pos) {
        // With no world or no players, no position qualifies.
        if (world == null || world.method_18456().isEmpty()) return false;
        double x = pos.method_10263() + 0.5D;
        double y = pos.method_10264() + 0.5D;
        double z = pos.method_10260() + 0.5D;
        for (class_3222 player : world.method_18456()) {
            // The vertical distance is measured from the block centre to the player's own Y
            // coordinate.
            double dy = Math.abs(y - player.method_23318());
            if (dy <= 24.0D) {
                double dx = x - player.method_23317();
                double dz = z - player.method_23321();
                double distSq = dx * dx + dz * dz;
                // Between 16 and 48 blocks horizontally
                if (distSq >= 256.0D && distSq <= 2304.0D) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Deletes a directory and all its contents recursively.
     */
    private static void deleteDirectoryRecursively(java.nio.file.Path dir) throws java.io.IOException {
        if (!java.nio.file.Files.exists(dir)) return;
        // Files are deleted on visit and directories in postVisitDirectory, once they are empty.
        // Any IOException aborts the walk and leaves a partial deletion.
        java.nio.file.Files.walkFileTree(dir, new java.nio.file.SimpleFileVisitor<java.nio.file.Path>() {
            @Override
            public java.nio.file.FileVisitResult visitFile(java.nio.file.Path file, java.nio.file.attribute.BasicFileAttributes attrs) throws java.io.IOException {
                java.nio.file.Files.delete(file);
                return java.nio.file.FileVisitResult.CONTINUE;
            }
            @Override
            public java.nio.file.FileVisitResult postVisitDirectory(java.nio.file.Path d, java.io.IOException exc) throws java.io.IOException {
                java.nio.file.Files.delete(d);
                return java.nio.file.FileVisitResult.CONTINUE;
            }
        });
    }
}
