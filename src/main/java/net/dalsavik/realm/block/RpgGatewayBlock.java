/*
 * Implements a gateway block that moves a player between the main overworld and the RPG overworld
 * at the same x and z, and a saved registry that pairs gateways across those two worlds. Placing
 * or breaking the block updates the shared RpgGatewayState, and using it runs teleportPlayer.
 * teleportPlayer finds a destination in this order: the stored link, the registry, the player's
 * own tags, a block scan, and finally a newly built gateway. Each completed trip rewrites both the
 * registry's link maps and the player's per-dimension tags. The state is one saved-data object
 * held by the server's main world, so both dimensions read and write the same instance.
 */
package net.dalsavik.realm.block;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.dalsavik.core.morph.MorphManager;
import net.dalsavik.cosmicrpg.rpg.RpgStatsManager;
import net.dalsavik.professions.player.PlayerProfessionManager;
import net.dalsavik.quests.storage.PlayerQuestManager;
import net.dalsavik.realm.world.dimension.ModDimensions;
import net.minecraft.class_124;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_18;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_2487;
import net.minecraft.class_2499;
import net.minecraft.class_2561;
import net.minecraft.class_2680;
import net.minecraft.class_2806;
import net.minecraft.class_2902;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3481;
import net.minecraft.class_3965;
import net.minecraft.class_4970;
import net.minecraft.class_5819;
import net.minecraft.server.MinecraftServer;

import org.jetbrains.annotations.Nullable;

public class RpgGatewayBlock extends class_2248 {
    /**
     * Last accepted use time per player, shared by every gateway block. Nothing in this class ever
     * removes an entry.
     */
    private static final Map<UUID, Long> LAST_TELEPORT_MS = new ConcurrentHashMap<>();
    private static final long TELEPORT_COOLDOWN_MS = 3_000L;
    /**
     * Half-width of a square area, checked on x and z only, used by the registry and player-tag
     * lookups: 64 covers 129 by 129 columns.
     */
    private static final int LINK_SEARCH_RADIUS = 64;
    /**
     * Half-width of the brute-force column scan in teleportPlayer: 65 by 65 columns, each scanned
     * over its full height range.
     */
    private static final int BLOCK_SCAN_RADIUS = 32;

    public RpgGatewayBlock(class_4970.class_2251 settings) {
        super(settings);
    }

    @Override
    public void method_9567(class_1937 world, class_2338 pos, class_2680 state, @Nullable class_1309 placer, class_1799 itemStack) {
        super.method_9567(world, pos, state, placer, itemStack);
        // Registration happens only on the server. The position stored is the one returned by
        // method_10062, because it becomes a set and map key in the registry.
        if (!world.field_9236 && world instanceof class_3218 serverWorld) {
            if (serverWorld.method_8503() != null) {
                RpgGatewayState gatewayState = RpgGatewayState.get(serverWorld.method_8503());
                gatewayState.onGatewayPlaced(serverWorld, pos.method_10062());
            }
        }
    }

    @Override
    public void method_9536(class_2680 state, class_1937 world, class_2338 pos, class_2680 newState, boolean moved) {
        // Unregisters only when the block type itself changes, so a state change that keeps this
        // block does not drop its links.
        if (!state.method_27852(newState.method_26204()) && !world.field_9236 && world instanceof class_3218 serverWorld) {
            if (serverWorld.method_8503() != null) {
                RpgGatewayState gatewayState = RpgGatewayState.get(serverWorld.method_8503());
                gatewayState.onGatewayRemoved(serverWorld, pos.method_10062());
            }
        }
        // The superclass call runs after the registry update, whatever the outcome of the check.
        super.method_9536(state, world, pos, newState, moved);
    }

    @Override
    public class_1269 method_9534(class_2680 state, class_1937 world, class_2338 pos, class_1657 player, class_1268 hand, class_3965 hit) {
        // Only the hand compared here triggers travel, so one click never teleports twice.
        if (hand != class_1268.field_5808) return class_1269.field_5811;
        // The client returns at once; travel, cooldown and registry changes happen only on the
        // server.
        if (world.field_9236) return class_1269.field_5812;

        if (player instanceof class_3222 serverPlayer) {
            long now = System.currentTimeMillis();
            // Example: last use at 10000 ms gives 13000 as the first allowed time. At 12000 the
            // sum 13000 > 12000 rejects the use; at 13000 the strict > passes it.
            if (LAST_TELEPORT_MS.getOrDefault(serverPlayer.method_5667(), 0L) + TELEPORT_COOLDOWN_MS > now) {
                return class_1269.field_21466;
            }
            // The time is stamped before teleportPlayer runs, so a trip that aborts, for example
            // from a third dimension, still starts the 3-second cooldown.
            LAST_TELEPORT_MS.put(serverPlayer.method_5667(), now);
            teleportPlayer(serverPlayer, pos.method_10062());
        }
        return class_1269.field_5812;
    }

    // ── Player linkage utilities ──────────────────────────────────────────────
    public static void saveLinkedGateway(class_3222 player, class_2960 dim, class_2338 pos) {
        // Example: dimension path p and position (10, 64, -20) produce the tag
        // "rpg_gw_p_10_64_-20".
        String prefix = "rpg_gw_" + dim.method_12832() + "_";
        // Dropping older tags with the same prefix keeps at most one remembered gateway per
        // dimension path.
        player.method_5752().removeIf(tag -> tag.startsWith(prefix));
        player.method_5752().add(prefix + pos.method_10263() + "_" + pos.method_10264() + "_" + pos.method_10260());
    }

    @Nullable
    public static class_2338 getLinkedGateway(class_3222 player, class_2960 dim) {
        String prefix = "rpg_gw_" + dim.method_12832() + "_";
        for (String tag : player.method_5752()) {
            if (tag.startsWith(prefix)) {
                try {
                    // Minus signs survive the split, so "10_64_-20" parses to 10, 64, -20. A
                    // malformed tag is skipped by the catch, and the loop moves on to the next
                    // matching tag.
                    String[] parts = tag.substring(prefix.length()).split("_");
                    return new class_2338(Integer.parseInt(parts[0]), Integer.parseInt(parts[1]), Integer.parseInt(parts[2]));
                } catch (Exception ignored) {}
            }
        }
        return null;
    }

    // ── Core travel logic between Safe & RPG Overworld ────────────────────────
    public static void teleportPlayer(class_3222 player, class_2338 sourcePos) {
        // Only the main overworld and the RPG overworld are valid sources; any other dimension
        // gets an action-bar message and no travel.
        MinecraftServer server = player.method_5682();
        if (server == null) return;

        class_3218 currentWorld = (class_3218) player.method_37908();
        boolean inSafeOverworld = currentWorld.method_27983().equals(class_1937.field_25179);
        boolean inRpgOverworld = currentWorld.method_27983().equals(ModDimensions.RPG_OVERWORLD_KEY);

        if (!inSafeOverworld && !inRpgOverworld) {
            player.method_7353(class_2561.method_43470("§c[Gateway] The RPG Gateway only resonates between the Safe Overworld and the RPG Overworld!").method_27692(class_124.field_1061), true);
            return;
        }

        // Resolve Target World
        class_3218 targetWorld = inSafeOverworld
            ? server.method_3847(ModDimensions.RPG_OVERWORLD_KEY)
            : server.method_3847(class_1937.field_25179);

        // A target world that the server does not return stops travel before any registry or tag
        // change.
        if (targetWorld == null) {
            player.method_7353(class_2561.method_43470("§c[Gateway] Target dimension is not currently loaded.").method_27692(class_124.field_1061), true);
            return;
        }

        RpgGatewayState gatewayState = RpgGatewayState.get(server);
        // Registering the source first lets a later trip from the other side find this gateway
        // through findNearestValidGateway.
        gatewayState.registerGateway(currentWorld, sourcePos);

        // Update Player Memory
        saveLinkedGateway(player, currentWorld.method_27983().method_29177(), sourcePos);

        // Load the chunks around the target position
        int targetX = sourcePos.method_10263();
        int targetZ = sourcePos.method_10260();
        // Chunk coordinates come from an arithmetic shift: x = 100 gives chunk 6, and x = -1 gives
        // -1. The loop below loads a 5 by 5 block of chunks, 25 in all, centred on that chunk.
        int targetChunkX = targetX >> 4;
        int targetChunkZ = targetZ >> 4;
        for (int cx = targetChunkX - 2; cx <= targetChunkX + 2; cx++) {
            for (int cz = targetChunkZ - 2; cz <= targetChunkZ + 2; cz++) {
                targetWorld.method_8402(cx, cz, class_2806.field_12803, true);
            }
        }

        // Seek linked partner or nearest physical portal
        class_2338 destGatewayPos = null;
        // The stored link is accepted within 128 blocks on each axis, twice LINK_SEARCH_RADIUS.
        // Its chunk is loaded before the block check.
        class_2338 linkedPos = gatewayState.getLinkedPartner(currentWorld, sourcePos);
        if (linkedPos != null && isWithinHorizontalRadius(sourcePos, linkedPos, 128)) {
            targetWorld.method_8402(linkedPos.method_10263() >> 4, linkedPos.method_10260() >> 4, class_2806.field_12803, true);
            if (targetWorld.method_8320(linkedPos).method_27852(ModBlocks.RPG_GATEWAY)) {
                destGatewayPos = linkedPos;
            } else {
                // The link points at a spot that no longer holds a gateway, so that entry is
                // dropped.
                gatewayState.removeGateway(targetWorld, linkedPos);
            }
        }

        if (destGatewayPos == null) {
            // The registry search prunes dead entries as it goes, and the result becomes a new
            // link.
            class_2338 nearestKnown = gatewayState.findNearestValidGateway(targetWorld, sourcePos, LINK_SEARCH_RADIUS);
            if (nearestKnown != null) {
                destGatewayPos = nearestKnown;
                gatewayState.linkGateways(currentWorld, sourcePos, targetWorld, destGatewayPos);
            }
        }

        if (destGatewayPos == null) {
            // The player's own tag for the target dimension is tried next, within the smaller
            // radius, and only if the block is still present.
            class_2338 storedGateway = getLinkedGateway(player, targetWorld.method_27983().method_29177());
            if (storedGateway != null && isWithinHorizontalRadius(sourcePos, storedGateway, LINK_SEARCH_RADIUS)) {
                targetWorld.method_8402(storedGateway.method_10263() >> 4, storedGateway.method_10260() >> 4, class_2806.field_12803, true);
                if (targetWorld.method_8320(storedGateway).method_27852(ModBlocks.RPG_GATEWAY)) {
                    destGatewayPos = storedGateway;
                    gatewayState.linkGateways(currentWorld, sourcePos, targetWorld, destGatewayPos);
                }
            }
        }

        if (destGatewayPos == null) {
            double closestDistSq = Double.MAX_VALUE;
            // Example: with a world range of -64 to 320, the scan covers y from -63 to 315.
            int minY = Math.max(targetWorld.method_31607() + 1, -64);
            int maxY = Math.min(targetWorld.method_31600() - 2, 315);
            for (int dx = -BLOCK_SCAN_RADIUS; dx <= BLOCK_SCAN_RADIUS; dx++) {
                for (int dz = -BLOCK_SCAN_RADIUS; dz <= BLOCK_SCAN_RADIUS; dz++) {
                    int x = targetX + dx;
                    int z = targetZ + dz;
                    // Each column is walked from the top down. The strict < keeps the first
                    // gateway found when two lie at the same distance from the source coordinates.
                    for (int y = maxY; y >= minY; y--) {
                        class_2338 checkPos = new class_2338(x, y, z);
                        if (targetWorld.method_8320(checkPos).method_27852(ModBlocks.RPG_GATEWAY)) {
                            double distSq = checkPos.method_40081(targetX, sourcePos.method_10264(), targetZ);
                            if (distSq < closestDistSq) {
                                closestDistSq = distSq;
                                destGatewayPos = checkPos;
                            }
                        }
                    }
                }
            }
            if (destGatewayPos != null) {
                gatewayState.linkGateways(currentWorld, sourcePos, targetWorld, destGatewayPos);
            }
        }

        // Spawn fallback anchor on natural land
        if (destGatewayPos == null) {
            // No gateway exists nearby, so one is built at the source x and z on ground chosen by
            // findNaturalGroundY.
            int targetY = findNaturalGroundY(targetWorld, targetX, targetZ, sourcePos.method_10264());
            destGatewayPos = new class_2338(targetX, targetY, targetZ);
            // Create a safe 3x3 pad
            for (int dx = -1; dx <= 1; dx++) {
                for (int dz = -1; dz <= 1; dz++) {
                    // The 3 by 3 cells one below the destination are filled only where they pass
                    // one of the three state checks, so solid ground stays as it is.
                    class_2338 groundPos = destGatewayPos.method_10069(dx, -1, dz);
                    class_2680 groundState = targetWorld.method_8320(groundPos);
                    if (groundState.method_26215() || groundState.method_51176() || groundState.method_45474()) {
                        targetWorld.method_8652(groundPos, class_2246.field_10445.method_9564(), 3);
                    }
                }
            }
            // The two cells above the new gateway are cleared before the gateway is placed, and
            // the new gateway is then linked like any found one.
            clearIfReplaceableOrFoliage(targetWorld, destGatewayPos.method_10084());
            clearIfReplaceableOrFoliage(targetWorld, destGatewayPos.method_10086(2));
            targetWorld.method_8652(destGatewayPos, ModBlocks.RPG_GATEWAY.method_9564(), 3);
            gatewayState.linkGateways(currentWorld, sourcePos, targetWorld, destGatewayPos);
        }

        // The destination tag is saved alongside the source tag, so the player remembers a gateway
        // in each world.
        saveLinkedGateway(player, targetWorld.method_27983().method_29177(), destGatewayPos);

        // Tag players entering the RPG Overworld
        if (targetWorld.method_27983().equals(ModDimensions.RPG_OVERWORLD_KEY)) {
            // The tag is added when entering the RPG overworld and removed when returning. Set
            // semantics make repeated adds harmless.
            player.method_5752().add("entered_from_rpg_overworld");
        } else {
            player.method_5752().remove("entered_from_rpg_overworld");
        }

        // Find the actual safe arrival spot
        class_243 safeArrival = findSafeArrivalPos(targetWorld, destGatewayPos);
        // Pitch is capped at 15: 60 becomes 15, and -30 stays -30.
        float arrivalPitch = Math.min(player.method_36455(), 15.0f);

        // Reset any morph before moving dimensions
        if (MorphManager.hasMorph(player)) {
            // Any morph is cleared before the player leaves the source world.
            MorphManager.clearMorph(player);
        }

        // Perform teleport
        player.method_14251(targetWorld, safeArrival.field_1352, safeArrival.field_1351, safeArrival.field_1350, player.method_36454(), arrivalPitch);
        // Motion is cleared and field_6017 is reset so the player does not carry velocity from the
        // source world.
        player.method_18799(class_243.field_1353);
        player.field_6037 = true;
        player.field_6017 = 0.0f;
        player.method_38785();

        // Apply orientation buffs
        player.method_6092(new class_1293(class_1294.field_5907, 100, 4, false, false, true));
        // Two status effects are applied, each lasting 100 ticks with particles and ambient flag
        // off; the first has amplifier 4.
        player.method_6092(new class_1293(class_1294.field_5906, 100, 0, false, false, true));

        // Sounds play at the arrival point with a null player, so the teleported player hears them
        // too.
        targetWorld.method_43128(null, safeArrival.field_1352, safeArrival.field_1351, safeArrival.field_1350, class_3417.field_23118, class_3419.field_15245, 1.0f, 1.2f);
        targetWorld.method_43128(null, safeArrival.field_1352, safeArrival.field_1351, safeArrival.field_1350, class_3417.field_14716, class_3419.field_15245, 0.7f, 1.4f);

        // The two message pairs are chat lines, unlike the action-bar errors above.
        if (targetWorld.method_27983().equals(ModDimensions.RPG_OVERWORLD_KEY)) {
            player.method_7353(class_2561.method_43470("§6✦ Welcome to the RPG Overworld! ✦").method_27692(class_124.field_1065), false);
            player.method_7353(class_2561.method_43470("§7RPG levels, scaled monsters, loot drops, and spells are active.").method_27692(class_124.field_1080), false);
        } else {
            player.method_7353(class_2561.method_43470("§a✦ Returned to the safe Overworld. ✦").method_27692(class_124.field_1060), false);
            player.method_7353(class_2561.method_43470("§7RPG hostile monsters do not spawn here.").method_27692(class_124.field_1080), false);
        }

        // Refresh stats, profession milestones and quests
        RpgStatsManager.recalculateStats(player);
        PlayerProfessionManager.applyMilestones(player);
        // Quest updates are wrapped so that a failure there neither undoes the teleport nor
        // reaches the caller. Stats and milestones run first and are not wrapped.
        try {
            PlayerQuestManager.getInstance().onDimensionChanged(player, targetWorld.method_27983());
            PlayerQuestManager.getInstance().checkWorldTasks(player);
            PlayerQuestManager.getInstance().checkAllQuestCompletions(player);
        } catch (Exception ignored) {}
    }

    /**
     * The check is a square, not a circle. With radius 64, (0, 0) and (50, -60) pass, but (0, 0)
     * and (70, 0) fail.
     */
    private static boolean isWithinHorizontalRadius(class_2338 a, class_2338 b, int radius) {
        return Math.abs(a.method_10263() - b.method_10263()) <= radius && Math.abs(a.method_10260() - b.method_10260()) <= radius;
    }

    private static int findNaturalGroundY(class_3218 world, int x, int z, int referenceY) {
        // Example bounds with a world range of -64 to 320: minY = -59 and maxY = 310. A top
        // outside that open range starts the scan at min(maxY, 256).
        int topY = world.method_8624(class_2902.class_2903.field_13203, x, z);
        int minY = world.method_31607() + 5;
        int maxY = Math.min(world.method_31600() - 4, 310);
        int startScan = (topY > minY && topY < maxY) ? topY : Math.min(maxY, 256);

        // -999 is a sentinel meaning no clear spot has been found yet.
        int bestSurfaceY = -999;
        for (int y = startScan; y >= minY; y--) {
            class_2338 floorPos = new class_2338(x, y - 1, z);
            class_2680 floorState = world.method_8320(floorPos);
            // A candidate y needs a floor at y - 1 that fails all three state checks and is
            // outside the tag, with y and y + 1 open.
            if (!floorState.method_26215() && !floorState.method_51176() && !floorState.method_45474() && !floorState.method_26164(class_3481.field_15503)) {
                class_2680 head1 = world.method_8320(new class_2338(x, y, z));
                class_2680 head2 = world.method_8320(new class_2338(x, y + 1, z));
                boolean clearAbove = (head1.method_26215() || head1.method_45474() || head1.method_26164(class_3481.field_15503)) &&
                                     (head2.method_26215() || head2.method_45474() || head2.method_26164(class_3481.field_15503));
                if (clearAbove) {
                    // The first open spot is kept as a fallback in case no solid-backed spot
                    // exists below.
                    if (bestSurfaceY == -999) bestSurfaceY = y;
                    class_2680 belowFloor1 = world.method_8320(floorPos.method_10074());
                    class_2680 belowFloor2 = world.method_8320(floorPos.method_10087(2));
                    // A floor with open space one or two blocks under it, or a floor in the second
                    // tag, counts as a thin roof, and the scan keeps going down.
                    boolean isThinRoofOrPlatform = belowFloor1.method_26215() || belowFloor2.method_26215() || floorState.method_26164(class_3481.field_15475);
                    if (!isThinRoofOrPlatform) return y;
                }
            }
        }
        // With no spot found, referenceY is clamped into the range: 400 becomes 310.
        return bestSurfaceY != -999 ? bestSurfaceY : Math.max(minY, Math.min(maxY, referenceY));
    }

    /**
     * Cells that already pass the first check are left alone. Otherwise the cell is overwritten
     * only when it is replaceable or in one of the three tags, so other solid blocks survive.
     */
    private static void clearIfReplaceableOrFoliage(class_3218 world, class_2338 pos) {
        class_2680 st = world.method_8320(pos);
        if (st.method_26215()) return;
        if (st.method_45474() || st.method_26164(class_3481.field_15503) || st.method_26164(class_3481.field_20339) || st.method_26164(class_3481.field_44471)) {
            world.method_8652(pos, class_2246.field_10124.method_9564(), 3);
        }
    }

    /**
     * Returns the first neighbour, in the direction set's order, whose foot and head cells are
     * open and whose floor is solid.
     */
    private static class_243 findSafeArrivalPos(class_3218 world, class_2338 gatewayPos) {
        for (class_2350 dir : class_2350.class_2353.field_11062) {
            class_2338 sidePos = gatewayPos.method_10093(dir);
            class_2680 footState = world.method_8320(sidePos);
            class_2680 headState = world.method_8320(sidePos.method_10084());
            class_2680 floorState = world.method_8320(sidePos.method_10074());
            if ((footState.method_26215() || footState.method_45474()) &&
                (headState.method_26215() || headState.method_45474()) &&
                !floorState.method_26215() && !floorState.method_51176()) {
                // The returned point is the centre of the block at floor level.
                return new class_243(sidePos.method_10263() + 0.5, sidePos.method_10264(), sidePos.method_10260() + 0.5);
            }
        }
        // With no open side, the player lands on top of the gateway block.
        return new class_243(gatewayPos.method_10263() + 0.5, gatewayPos.method_10264() + 1.0, gatewayPos.method_10260() + 0.5);
    }

    // ── Client visuals ────────────────────────────────────────────────────────
    @Override
    public void method_9496(class_2680 state, class_1937 world, class_2338 pos, class_5819 random) {
        // Particles appear on roughly one random call in three. Each spawn point is within 0.4 of
        // the block centre: a draw of 0.75 gives an offset of +0.2, so x is the block x plus 0.7.
        if (random.method_43048(3) == 0) {
            double x = pos.method_10263() + 0.5 + (random.method_43058() - 0.5) * 0.8;
            double y = pos.method_10264() + 1.05;
            double z = pos.method_10260() + 0.5 + (random.method_43058() - 0.5) * 0.8;
            world.method_8406(class_2398.field_11214, x, y, z, 0.0, 0.1, 0.0);
            world.method_8406(class_2398.field_11215, x, y, z, 0.0, 0.15, 0.0);
        }
    }

    // ── Internal Server-Side Registry & Portal Linkage Manager ───────────────
    public static class RpgGatewayState extends class_18 {
        /**
         * Save key for the single shared instance that get returns.
         */
        private static final String STATE_KEY = "dalsavik_rpg_gateways";

        /**
         * Positions are stored per world, with one map per direction. The two maps are meant to
         * mirror each other, and only overworldToRpg is persisted.
         */
        private final Set<class_2338> overworldGateways = new HashSet<>();
        private final Set<class_2338> rpgGateways = new HashSet<>();
        private final Map<class_2338, class_2338> overworldToRpg = new HashMap<>();
        private final Map<class_2338, class_2338> rpgToOverworld = new HashMap<>();

        /**
         * The state always lives on the server's main world, whichever dimension the caller is in,
         * so both worlds share one registry.
         */
        public static RpgGatewayState get(MinecraftServer server) {
            return server.method_30002().method_17983().method_17924(
                RpgGatewayState::fromNbt, RpgGatewayState::new, STATE_KEY);
        }

        private boolean isOverworld(class_3218 world) {
            return world.method_27983().equals(class_1937.field_25179);
        }

        /**
         * Positions in any third dimension are ignored. The state is flagged for saving only when
         * add reports a new entry.
         */
        public synchronized void registerGateway(class_3218 world, class_2338 pos) {
            class_2338 imm = pos.method_10062();
            if (isOverworld(world)) {
                if (overworldGateways.add(imm)) method_80();
            } else if (world.method_27983().equals(ModDimensions.RPG_OVERWORLD_KEY)) {
                if (rpgGateways.add(imm)) method_80();
            }
        }

        /**
         * Registers the placed block, then links it to the nearest live gateway within 64 blocks
         * at the same x and z in the partner world, if there is one.
         */
        public synchronized void onGatewayPlaced(class_3218 world, class_2338 pos) {
            MinecraftServer server = world.method_8503();
            if (server == null) return;
            boolean inOw = isOverworld(world);
            boolean inRpg = world.method_27983().equals(ModDimensions.RPG_OVERWORLD_KEY);
            if (!inOw && !inRpg) return;

            registerGateway(world, pos);

            class_3218 partnerWorld = inOw
                ? server.method_3847(ModDimensions.RPG_OVERWORLD_KEY)
                : server.method_3847(class_1937.field_25179);
            if (partnerWorld == null) return;

            class_2338 nearestPartner = findNearestValidGateway(partnerWorld, pos, LINK_SEARCH_RADIUS);
            if (nearestPartner != null) {
                linkGateways(world, pos, partnerWorld, nearestPartner);
            }
        }

        public synchronized void onGatewayRemoved(class_3218 world, class_2338 pos) {
            removeGateway(world, pos);
        }

        /**
         * Removing a position that is not stored still flags the state for saving.
         */
        public synchronized void removeGateway(class_3218 world, class_2338 pos) {
            if (isOverworld(world)) {
                overworldGateways.remove(pos);
                class_2338 partner = overworldToRpg.remove(pos);
                // The two-argument remove deletes the reverse entry only if it still points here,
                // which keeps the partner's newer link intact.
                if (partner != null) rpgToOverworld.remove(partner, pos);
                method_80();
            } else if (world.method_27983().equals(ModDimensions.RPG_OVERWORLD_KEY)) {
                rpgGateways.remove(pos);
                class_2338 partner = rpgToOverworld.remove(pos);
                if (partner != null) overworldToRpg.remove(partner, pos);
                method_80();
            }
        }

        @Nullable
        public synchronized class_2338 getLinkedPartner(class_3218 sourceWorld, class_2338 sourcePos) {
            // Looks up only the map for the source world; any other dimension gets null.
            if (isOverworld(sourceWorld)) {
                return overworldToRpg.get(sourcePos);
            } else if (sourceWorld.method_27983().equals(ModDimensions.RPG_OVERWORLD_KEY)) {
                return rpgToOverworld.get(sourcePos);
            }
            return null;
        }

        public synchronized void linkGateways(class_3218 worldA, class_2338 posA, class_3218 worldB, class_2338 posB) {
            // Whichever world is not the overworld is treated as the RPG side. Earlier links of
            // either position are overwritten in one direction only.
            class_2338 owPos = isOverworld(worldA) ? posA.method_10062() : posB.method_10062();
            class_2338 rpgPos = isOverworld(worldA) ? posB.method_10062() : posA.method_10062();

            overworldGateways.add(owPos);
            rpgGateways.add(rpgPos);
            overworldToRpg.put(owPos, rpgPos);
            rpgToOverworld.put(rpgPos, owPos);
            method_80();
        }

        @Nullable
        public synchronized class_2338 findNearestValidGateway(class_3218 targetWorld, class_2338 refPos, int horizontalRadius) {
            // The loop iterates a copy, because removeGateway changes the live sets while the loop
            // runs.
            Set<class_2338> candidates = isOverworld(targetWorld) ? new HashSet<>(overworldGateways) : new HashSet<>(rpgGateways);
            class_2338 best = null;
            double bestDistSq = Double.MAX_VALUE;
            for (class_2338 candidate : candidates) {
                if (!isWithinHorizontalRadius(refPos, candidate, horizontalRadius)) continue;
                // Each candidate's chunk is loaded before its block is read, so the check sees the
                // real block.
                targetWorld.method_8402(candidate.method_10263() >> 4, candidate.method_10260() >> 4, class_2806.field_12803, true);
                if (targetWorld.method_8320(candidate).method_27852(ModBlocks.RPG_GATEWAY)) {
                    double distSq = candidate.method_10262(refPos);
                    if (distSq < bestDistSq) { bestDistSq = distSq; best = candidate; }
                } else {
                    // A candidate that no longer holds a gateway block is pruned from the registry
                    // and from both link maps.
                    removeGateway(targetWorld, candidate);
                }
            }
            return best;
        }

        @Override
        public synchronized class_2487 method_75(class_2487 nbt) {
            // Each position is written as X, Y and Z ints under a per-world list.
            class_2499 owList = new class_2499();
            for (class_2338 p : overworldGateways) {
                class_2487 c = new class_2487();
                c.method_10569("X", p.method_10263()); c.method_10569("Y", p.method_10264()); c.method_10569("Z", p.method_10260());
                owList.add(c);
            }
            nbt.method_10566("OverworldGateways", owList);

            class_2499 rpgList = new class_2499();
            for (class_2338 p : rpgGateways) {
                class_2487 c = new class_2487();
                c.method_10569("X", p.method_10263()); c.method_10569("Y", p.method_10264()); c.method_10569("Z", p.method_10260());
                rpgList.add(c);
            }
            nbt.method_10566("RpgGateways", rpgList);

            // Each link stores both endpoints. fromNbt rebuilds rpgToOverworld from these entries.
            class_2499 links = new class_2499();
            for (Map.Entry<class_2338, class_2338> e : overworldToRpg.entrySet()) {
                class_2487 c = new class_2487();
                class_2338 ow = e.getKey(); class_2338 rpg = e.getValue();
                c.method_10569("OwX", ow.method_10263()); c.method_10569("OwY", ow.method_10264()); c.method_10569("OwZ", ow.method_10260());
                c.method_10569("RpgX", rpg.method_10263()); c.method_10569("RpgY", rpg.method_10264()); c.method_10569("RpgZ", rpg.method_10260());
                links.add(c);
            }
            nbt.method_10566("Links", links);
            return nbt;
        }

        /**
         * Missing lists are skipped, so an empty tag yields an empty registry.
         */
        public static RpgGatewayState fromNbt(class_2487 nbt) {
            RpgGatewayState state = new RpgGatewayState();
            // 9 = list tag, 10 = compound tag
            if (nbt.method_10573("OverworldGateways", 9)) {
                class_2499 list = nbt.method_10554("OverworldGateways", 10);
                for (int i = 0; i < list.size(); i++) {
                    class_2487 c = list.method_10602(i);
                    state.overworldGateways.add(new class_2338(c.method_10550("X"), c.method_10550("Y"), c.method_10550("Z")));
                }
            }
            if (nbt.method_10573("RpgGateways", 9)) {
                class_2499 list = nbt.method_10554("RpgGateways", 10);
                for (int i = 0; i < list.size(); i++) {
                    class_2487 c = list.method_10602(i);
                    state.rpgGateways.add(new class_2338(c.method_10550("X"), c.method_10550("Y"), c.method_10550("Z")));
                }
            }
            if (nbt.method_10573("Links", 9)) {
                class_2499 list = nbt.method_10554("Links", 10);
                for (int i = 0; i < list.size(); i++) {
                    class_2487 c = list.method_10602(i);
                    class_2338 ow = new class_2338(c.method_10550("OwX"), c.method_10550("OwY"), c.method_10550("OwZ"));
                    class_2338 rpg = new class_2338(c.method_10550("RpgX"), c.method_10550("RpgY"), c.method_10550("RpgZ"));
                    // Each link also registers both of its endpoints, even if they are absent from
                    // the position lists.
                    state.overworldGateways.add(ow);
                    state.rpgGateways.add(rpg);
                    state.overworldToRpg.put(ow, rpg);
                    state.rpgToOverworld.put(rpg, ow);
                }
            }
            return state;
        }
    }
}
