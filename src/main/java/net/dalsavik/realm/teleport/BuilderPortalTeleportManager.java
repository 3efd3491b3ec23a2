package net.dalsavik.realm.teleport;

import java.util.Collections;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.dalsavik.core.morph.MorphManager;
import net.dalsavik.cosmicrpg.rpg.RpgStatsManager;
import net.dalsavik.professions.player.PlayerProfessionManager;
import net.dalsavik.realm.block.BuilderPortalBlock;
import net.dalsavik.realm.block.ModBlocks;
import net.dalsavik.realm.world.BuildingDimensionManager;
import net.dalsavik.realm.world.dimension.ModDimensions;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1934;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_243;
import net.minecraft.class_2680;
import net.minecraft.class_2902;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_5321;
import net.minecraft.server.MinecraftServer;

public class BuilderPortalTeleportManager {

    /**
     * Per-player counters keyed by UUID, in concurrent maps. An absent entry reads as 0, and the
     * decrement steps below remove entries instead of letting them reach 0 or go negative.
     */
    private static final Map<UUID, Integer> DWELL_TICKS = new ConcurrentHashMap<>();
    private static final Map<UUID, Integer> COOLDOWN_TICKS = new ConcurrentHashMap<>();

    // Who is physically standing in a portal THIS tick. Lets the dwell advance
    // only while the player actually stays in the portal, and lets the counter
    // decay away promptly once they leave.
    private static final Set<UUID> PLAYERS_IN_PORTAL_THIS_TICK = Collections.newSetFromMap(new ConcurrentHashMap<>());

    // Two-tier dwell so a casual pass-through (walking over the portal block)
    // does NOT fire the build-dimension teleport:
    //  - Creative players teleport instantly (1 tick).
    //  - Everyone else must stand in the portal for this many ticks
    //    (~1.5s) before teleporting.
    public static final int REQUIRED_DWELL_TICKS = 30;
    public static final int COOLDOWN_DURATION = 80;

    // Builder portal sits at y=140 in the overworld
    public static final int OVERWORLD_PORTAL_Y = 140;

    /**
     * Handles portal interactions when a player is inside a portal block
     */
    public static void onPlayerInsidePortal(class_3222 player, class_2338 portalPos) {
        UUID uuid = player.method_5667();
        // The player is recorded as present before the cooldown check, so a player on cooldown
        // still counts as being inside the portal for this tick.
        PLAYERS_IN_PORTAL_THIS_TICK.add(uuid);

        // While cooling down, dwell does not build at all. This keeps a player who lands next to a
        // portal from bouncing straight back.
        if (COOLDOWN_TICKS.getOrDefault(uuid, 0) > 0) return;

        int currentDwell = DWELL_TICKS.getOrDefault(uuid, 0) + 1;
        DWELL_TICKS.put(uuid, currentDwell);

        // Creatives teleport instantly. Everyone else must dwell.
        int threshold = player.method_7337() ? 1 : REQUIRED_DWELL_TICKS;

        // A non-creative player teleports on the 30th tick in the portal without a break longer
        // than the decay allows. A creative player teleports on the first tick.
        if (currentDwell >= threshold) {
            executeTeleport(player, portalPos);

            // Dwell is cleared and the cooldown is started only after the teleport call returns.
            DWELL_TICKS.remove(uuid);
            COOLDOWN_TICKS.put(uuid, COOLDOWN_DURATION);
        }
    }

    public static void tickServer(MinecraftServer server) {
        // Step down cooldowns
        if (!COOLDOWN_TICKS.isEmpty()) {
            // The remove runs before the decrement, so an entry at 1 is dropped rather than kept
            // at 0. Example: a cooldown of 80 reaches 1 after 79 calls and is removed on the 80th.
            COOLDOWN_TICKS.entrySet().removeIf(entry -> entry.getValue() <= 1);
            COOLDOWN_TICKS.replaceAll((k, v) -> v - 1);
        }

        // Step DOWN (not instantly reset) the dwell of anyone who has left the
        // portal, so a brief hop out doesn't lose all their progress. Players
        // still in the portal this tick keep their current dwell.
        if (!DWELL_TICKS.isEmpty()) {
            // Only absent players decay, by 2 per call, and entries at 2 or below are removed.
            // Example: a dwell of 20 left behind drops 18, 16, … and is gone after 10 calls.
            DWELL_TICKS.entrySet().removeIf(entry -> !PLAYERS_IN_PORTAL_THIS_TICK.contains(entry.getKey())
                    && entry.getValue() <= 2);
            DWELL_TICKS.replaceAll((k, v) -> PLAYERS_IN_PORTAL_THIS_TICK.contains(k) ? v : v - 2);
        }
        // Presence is gathered between calls to this method. Clearing it here starts the next
        // window, so this must run once per server tick, after the portal callbacks.
        PLAYERS_IN_PORTAL_THIS_TICK.clear();

        // Keep slow falling on players around the builder portal in the Overworld
        // while they are within the portal's Y band.
        if (server != null) {
            class_3218 overworld = server.method_3847(class_1937.field_25179);
            if (overworld != null) {
                // The slow-falling effect lasts 300 ticks and is re-applied every call while the
                // player is inside a box of ±16 on X and Z around the origin and between Y 130 and
                // 165.
                for (class_3222 p : overworld.method_18456()) {
                    // Only within 16 blocks of the portal column and inside the Y band.
                    // Elsewhere, vanilla gravity applies.
                    if (Math.abs(p.method_23317()) <= 16.0 && Math.abs(p.method_23321()) <= 16.0
                            && p.method_23318() >= 130.0 && p.method_23318() <= 165.0) {
                        p.method_6092(new class_1293(class_1294.field_5906, 300, 0, false, false, true));
                    }
                }
            }
        }
    }

    /**
     * With a null server, only the counters are stepped and the slow-falling pass is skipped.
     */
    public static void tickServer() {
        tickServer(null);
    }

    public static void executeTeleport(class_3222 player, class_2338 sourcePortalPos) {
        var server = player.method_5682();
        if (server == null) return;

        class_3218 currentWorld = (class_3218) player.method_37908();
        // This is a toggle. From the building dimension the player goes to the Overworld; from any
        // other dimension, the player goes to the building dimension.
        boolean isInBuildingDim = currentWorld.method_27983().equals(ModDimensions.BUILDING_DIMENSION_KEY);
        class_5321<class_1937> targetDimKey = isInBuildingDim
                ? class_1937.field_25179
                : ModDimensions.BUILDING_DIMENSION_KEY;

        class_3218 targetWorld = server.method_3847(targetDimKey);
        if (targetWorld == null) return;

        // Clear any active morph before changing dimension
        if (MorphManager.hasMorph(player)) {
            MorphManager.clearMorph(player);
        }

        // --- DETERMINISTIC COORDINATES ---
        boolean goingToOverworld = targetWorld.method_27983().equals(class_1937.field_25179);

        // Build Dimension Layout: X=-1..2 (4 wide frame), Y=64..68 (5 tall frame)
        // Centered around X=0 to align with the portal room
        int targetX = 0;
        int targetZ = goingToOverworld ? 0 : 14;

        // Ensure the target portal exists (handles old worlds and missing portals)
        if (!goingToOverworld) {
            // This runs on every trip into the building dimension. The cleanup below reads about
            // 91 × 91 × 216 ≈ 1.79 million block states each time.
            BuildingDimensionManager.ensureSpaceshipSpawnStructure(targetWorld);
            cleanupDuplicatePortals(targetWorld);
        }

        // Search for an actual portal block within 48 blocks to avoid generating a new one unnecessarily
        class_2338 destinationPortal = findExistingPortal(targetWorld, targetX, targetZ, 48);
        class_2350.class_2351 portalAxis = class_2350.class_2351.field_11048;

        class_2338 destinationSpawnPos; // This will be the bottom-left portal block in the Build Dim

        if (destinationPortal != null) {
            destinationSpawnPos = destinationPortal; // Normalized by findExistingPortal
            // Use the actual axis the portal block is facing
            class_2680 portalState = targetWorld.method_8320(destinationPortal);
            // The axis is read only if the state carries the property; otherwise X is kept.
            if (portalState.method_28498(BuilderPortalBlock.AXIS)) {
                portalAxis = portalState.method_11654(BuilderPortalBlock.AXIS);
            }
        } else {
            // Only generate if absolutely necessary
            destinationPortal = generateReturnPortal(targetWorld, targetX, targetZ, class_2350.class_2351.field_11048);
            destinationSpawnPos = destinationPortal;
            portalAxis = class_2350.class_2351.field_11048;
        }

        // Calculate safe landing position in front of the portal
        double tX, tY, tZ;
        float tYaw;

        // Example: a portal at (0,141,0) lands the player at (0.5, 141, 2.0), facing yaw 0.
        if (goingToOverworld) {
            // Returning to Overworld: pop player out just in front of the portal at ground level.
            tX = destinationPortal.method_10263() + 0.5;
            tY = destinationPortal.method_10264();
            tZ = destinationPortal.method_10260() + 2.0; // 2 blocks in front
            tYaw = 0.0f;

            // Reset the realm's game mode when leaving the realm
            if (player.field_13974.method_14257() == class_1934.field_9216) {
                player.method_7336(class_1934.field_9215);
            }

            // Grant brief slow falling to feel the transition
            player.method_6092(new class_1293(class_1294.field_5906, 300, 0, false, false, true));
        } else {
            // Entering Space: spawn on the deck in front of the portal at Z=14.
            tX = 0.5;
            // Z = 11.5 is 2.5 blocks from the portal plane at Z = 14, so the player arrives
            // outside the portal blocks.
            tY = 65.0; // Ground floor level
            tZ = 11.5;  // 2.5 blocks away from portal at Z=14
            tYaw = 180.0f; // Face north (-Z)

            // Switch to the realm's game mode unless the player is Creative or spectating
            if (!player.method_7337() && !player.method_7325()) {
                player.method_7336(class_1934.field_9216);
            }
        }

        // Perform Teleport
        player.method_14251(targetWorld, tX, tY, tZ, tYaw, 0.0f);

        // Reset motion and fall damage on arrival
        player.method_18799(class_243.field_1353);
        player.field_6037 = true;
        player.field_6017 = 0.0f;
        player.method_20803(0);
        player.method_38785();

        // Sync RPG stats
        RpgStatsManager.recalculateStats(player);
        PlayerProfessionManager.applyMilestones(player);

        // Grant temporary protection
        player.method_6092(new class_1293(class_1294.field_5907, 200, 4, false, false, true));
        player.method_6092(new class_1293(class_1294.field_5918, 300, 0, false, false, true));
        player.method_6092(new class_1293(class_1294.field_5924, 100, 1, false, false, true));
        player.method_6092(new class_1293(class_1294.field_5922, 40, 0, false, false, true));

        // Arrival sound
        targetWorld.method_43128(null, tX, tY, tZ,
                class_3417.field_14716,
                class_3419.field_15245, 0.8f, 1.2f);
    }

    public static class_2338 findExistingPortal(class_3218 world, int centerX, int centerZ, int radius) {
        // In the Overworld, the fixed block is returned as is, without being walked down. The
        // fallback reads 7 × 9 × 9 = 567 positions and returns null if none match, which makes the
        // caller generate a portal.
        if (world.method_27983().equals(class_1937.field_25179)) {
            // Normalize Overworld target: The portal is always at 0,142,0 (frame center)
            // This ensures that no matter what oddly placed block we hit, we return the same target.
            world.method_8497(0, 0); // Force load to ensure WorldChunk
            class_2338 fixedPortal = new class_2338(0, 142, 0);
            if (world.method_8320(fixedPortal).method_27852(ModBlocks.BUILDER_PORTAL)) return fixedPortal;

            // If it's missing for some reason, try to find ANY portal block nearby in the valid range
            for (int y = 140; y <= 146; y++) {
                for (int x = -4; x <= 4; x++) {
                    for (int z = -4; z <= 4; z++) {
                        class_2338 p = new class_2338(x, y, z);
                        if (world.method_8320(p).method_27852(ModBlocks.BUILDER_PORTAL)) {
                            return getLowestPortalBlock(world, p);
                        }
                    }
                }
            }
            return null;
        }

        // Normalize Build Dimension target: The portal is ALWAYS at 0,65,14
        if (world.method_27983().equals(ModDimensions.BUILDING_DIMENSION_KEY)) {
            // Ensure chunk is loaded so getBlockState returns a WorldChunk (not proto-chunk)
            world.method_8497(0, 0);

            // Re-place any missing portal blocks in the canonical slot
            class_2680 portalState = ModBlocks.BUILDER_PORTAL.method_9564()
                .method_11657(BuilderPortalBlock.AXIS, class_2350.class_2351.field_11048);

            // This method mutates the world here: any of the six interior blocks (x 0..1, y
            // 65..67, z 14) that is missing is placed again.
            for (int x = 0; x <= 1; x++) {
                for (int y = 65; y <= 67; y++) {
                    class_2338 p = new class_2338(x, y, 14);
                    if (!world.method_8320(p).method_27852(ModBlocks.BUILDER_PORTAL)) {
                        world.method_8652(p, portalState, 3);
                    }
                }
            }
            // Ensure we return the logical portal coordinate (bottom-left) at Y=65.
            return new class_2338(0, 65, 14);
        }

        // This is reached only for dimensions other than the Overworld and the building dimension.
        // The band is clamped to the world's height limits, one block above the bottom and five
        // below the top.
        int deckMinY = Math.max(world.method_31607() + 1, 55);
        int deckMaxY = Math.min(world.method_31600() - 5, 85);

        // 1. Fast check focused on the spaceship deck (Y 55 to 85)
        for (int r = 0; r <= radius; r++) {
            for (int dx = -r; dx <= r; dx++) {
                for (int dz = -r; dz <= r; dz++) {
                    if (Math.abs(dx) != r && Math.abs(dz) != r) continue;
                    int x = centerX + dx;
                    int z = centerZ + dz;
                    for (int y = deckMinY; y <= deckMaxY; y++) {
                        class_2338 pos = new class_2338(x, y, z);
                        if (world.method_8320(pos).method_27852(ModBlocks.BUILDER_PORTAL)) {
                            return getLowestPortalBlock(world, pos);
                        }
                    }
                }
            }
        }

        // 2. Fallback sparse check across the entire Y column for larger dimensions
        int minY = Math.max(world.method_31607() + 1, -64);
        int maxY = Math.min(world.method_31600() - 5, 315);
        // This sparse pass samples every second X, Z and Y, which is one position in eight, across
        // the clamped column.
        for (int x = centerX - radius; x <= centerX + radius; x += 2) {
            for (int z = centerZ - radius; z <= centerZ + radius; z += 2) {
                for (int y = minY; y <= maxY; y += 2) {
                    class_2338 pos = new class_2338(x, y, z);
                    if (world.method_8320(pos).method_27852(ModBlocks.BUILDER_PORTAL)) {
                        return getLowestPortalBlock(world, pos);
                    }
                }
            }
        }
        return null;
    }

    private static class_2338 getLowestPortalBlock(class_3218 world, class_2338 pos) {
        class_2338 lowest = pos;
        // Walks down while the block below is also a portal block, and returns the bottom one of
        // the column.
        while (world.method_8320(lowest.method_10074()).method_27852(ModBlocks.BUILDER_PORTAL)) {
            lowest = lowest.method_10074();
        }
        return lowest;
    }

    /**
     * Rebuilds the canonical portal in the Build Dimension and clears any other
     * portal or frame blocks around it. Returns the number of blocks cleared.
     */
    public static int cleanupDuplicatePortals(class_3218 buildWorld) {
        // Outside the building dimension, nothing is changed and 0 is returned.
        if (!buildWorld.method_27983().equals(ModDimensions.BUILDING_DIMENSION_KEY)) return 0;

        class_2680 frameState = ModBlocks.BUILDER_PORTAL_FRAME.method_9564();
        class_2680 portalState = ModBlocks.BUILDER_PORTAL.method_9564()
            .method_11657(BuilderPortalBlock.AXIS, class_2350.class_2351.field_11048);

        // 1. Force rebuild the canonical Portal Spawn Room (Frame)
        for (int x = -1; x <= 2; x++) {
            buildWorld.method_8652(new class_2338(x, 64, 14), frameState, 3);
            buildWorld.method_8652(new class_2338(x, 68, 14), frameState, 3);
        }
        for (int y = 65; y <= 67; y++) {
            buildWorld.method_8652(new class_2338(-1, y, 14), frameState, 3);
            buildWorld.method_8652(new class_2338(2, y, 14), frameState, 3);
        }
        for (int x = 0; x <= 1; x++) {
            for (int y = 65; y <= 67; y++) {
                buildWorld.method_8652(new class_2338(x, y, 14), portalState, 3);
            }
        }

        // 2. Scan for and remove any OTHER portal blocks or frames
        int removed = 0;
        // The 4 × 5 canonical slot at Z = 14 is skipped, so the blocks just rebuilt are not
        // counted or removed.
        for (int x = -45; x <= 45; x++) {
            for (int z = -45; z <= 45; z++) {
                for (int y = 45; y <= 260; y++) {
                    if (z == 14 && x >= -1 && x <= 2 && y >= 64 && y <= 68) continue;
                    class_2338 p = new class_2338(x, y, z);
                    class_2680 s = buildWorld.method_8320(p);
                    if (s.method_27852(ModBlocks.BUILDER_PORTAL) || s.method_27852(ModBlocks.BUILDER_PORTAL_FRAME)) {
                            // Matches at Y ≥ 73 and in rows 65..68 near the deck become air. At Y
                            // = 64 near the deck the floor is restored, alternating on Z parity at
                            // X = 0. Every replaced block counts toward the result.
                            if (y >= 73) {
                                buildWorld.method_8652(p, class_2246.field_10124.method_9564(), 3);
                            } else if (y >= 65 && y <= 68 && (Math.abs(x) <= 10 && Math.abs(z) <= 20)) {
                                buildWorld.method_8652(p, class_2246.field_10124.method_9564(), 3);
                            } else if (y == 64 && (Math.abs(x) <= 10 && Math.abs(z) <= 20)) {
                                // Restore the deck floor
                                buildWorld.method_8652(p, ((x == 0) ? ((z % 2 == 0) ? class_2246.field_10174 : class_2246.field_23873) : class_2246.field_9978).method_9564(), 3);
                            } else {
                                buildWorld.method_8652(p, class_2246.field_10124.method_9564(), 3);
                            }
                            removed++;
                    }
                }
            }
        }
        return removed;
    }

    /**
     * Builds a rectangular portal: a 4 wide, 5 tall frame of Builder Portal Frames
     * around a 2 wide, 3 tall portal interior, standing on a small landing pad.
     */
    public static class_2338 generateReturnPortal(class_3218 world, int targetX, int targetZ, class_2350.class_2351 axis) {
        int baseY;

        // In the Overworld the target is forced to (0,140,0). A 9 × 9 frame-block platform is laid
        // and 8 layers above it are cleared, and then the generic frame below is built on top.
        if (world.method_27983().equals(class_1937.field_25179)) {
            targetX = 0;
            targetZ = 0;
            baseY = 140;

            // Clear structure and place a simple landing platform
            for (int dx = -4; dx <= 4; dx++) {
                for (int dz = -4; dz <= 4; dz++) {
                    world.method_8652(new class_2338(targetX + dx, baseY, targetZ + dz), ModBlocks.BUILDER_PORTAL_FRAME.method_9564(), 3);
                    for (int dy = 1; dy <= 8; dy++) {
                        world.method_8652(new class_2338(targetX + dx, baseY + dy, targetZ + dz), class_2246.field_10124.method_9564(), 3);
                    }
                }
            }
        } else if (world.method_27983().equals(ModDimensions.BUILDING_DIMENSION_KEY)) {
            // Make sure the spaceship structure exists before reading the spawn chunk.
            BuildingDimensionManager.ensureSpaceshipSpawnStructure(world);

            // The interior is placed only when none of its six blocks is present. The frame is not
            // built in this branch.
            world.method_8497(0, 0); // Force-load chunk now that the structure exists

            // Check for existing portal block to avoid double-generation/issues
            for (int x = 0; x <= 1; x++) {
                for (int y = 65; y <= 67; y++) {
                    class_2338 p = new class_2338(x, y, 14);
                    if (world.method_8320(p).method_27852(ModBlocks.BUILDER_PORTAL)) {
                        return getLowestPortalBlock(world, p);
                    }
                }
            }

            // Arrival deck always stays the same. Just place the Portal block in the structure!
            class_2680 portalState = ModBlocks.BUILDER_PORTAL.method_9564()
                .method_11657(BuilderPortalBlock.AXIS, class_2350.class_2351.field_11048);

            for (int x = 0; x <= 1; x++) {
                for (int y = 65; y <= 67; y++) {
                    world.method_8652(new class_2338(x, y, 14), portalState, 3);
                }
            }

            return new class_2338(0, 65, 14);
        } else {
            // Place the portal on the surface at the target column
            int surfaceY = world.method_8624(class_2902.class_2903.field_13203, targetX, targetZ);
            // The base sits at the surface height, but at least 5 above the world bottom.
            baseY = Math.max(world.method_31607() + 5, surfaceY);
        }

        class_2338 baseCenter = new class_2338(targetX, baseY, targetZ);

        // Build a 6x6 landing pad at base level
        for (int dx = -2; dx <= 3; dx++) {
            for (int dz = -2; dz <= 3; dz++) {
                // Only fill air blocks on the pad floor
                if (world.method_8320(baseCenter.method_10069(dx, 0, dz)).method_26215()) {
                    world.method_8652(baseCenter.method_10069(dx, 0, dz), class_2246.field_10056.method_9564(), 3);
                }
            }
        }

        // The frame runs along this direction, which depends on the axis.
        class_2350 rightDir = (axis == class_2350.class_2351.field_11048) ? class_2350.field_11034 : class_2350.field_11035;

        // Position pied du portail (le coin BAS GAUCHE du cadre)
        class_2338 leftBottom = baseCenter.method_10079(rightDir.method_10153(), 1);

        // Dessiner le Cadre 4x5 (4 colonnes, 5 lignes)
        // Lignes horizontales
        for (int i = 0; i < 4; i++) world.method_8652(leftBottom.method_10079(rightDir, i), ModBlocks.BUILDER_PORTAL_FRAME.method_9564(), 3);
        for (int i = 0; i < 4; i++) world.method_8652(leftBottom.method_10079(rightDir, i).method_10086(4), ModBlocks.BUILDER_PORTAL_FRAME.method_9564(), 3);
        // Colonnes verticales
        for (int y = 1; y <= 3; y++) world.method_8652(leftBottom.method_10086(y), ModBlocks.BUILDER_PORTAL_FRAME.method_9564(), 3);
        for (int y = 1; y <= 3; y++) world.method_8652(leftBottom.method_10079(rightDir, 3).method_10086(y), ModBlocks.BUILDER_PORTAL_FRAME.method_9564(), 3);

        // Construire l'intérieur du portail (2x3)
        class_2680 portalState = ModBlocks.BUILDER_PORTAL.method_9564().method_11657(BuilderPortalBlock.AXIS, axis);
        // The interior is columns 1..2 and rows 1..3, giving 2 × 3. The returned block equals
        // baseCenter raised by one, because the −1 and +1 shifts cancel. Example: the Overworld
        // gives (0,141,0).
        for (int i = 1; i <= 2; i++) {
            for (int y = 1; y <= 3; y++) {
                world.method_8652(leftBottom.method_10079(rightDir, i).method_10086(y), portalState, 3);
            }
        }

        // Retourner le bloc intérieur bas gauche du portail
        return leftBottom.method_10079(rightDir, 1).method_10086(1);
    }
}
