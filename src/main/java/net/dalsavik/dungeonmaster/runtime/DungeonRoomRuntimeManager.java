/*
 * Runs once per server tick for the dungeon tube world. Living players are bucketed into 64-block
 * cells, and each occupied cell goes to the puzzle tracker when its catalog room names a puzzle,
 * or else to the ambush tracker if the cell qualifies; hazards are checked separately for every
 * occupied cell. Afterwards, ambush arenas in unoccupied cells are ticked so their abandonment
 * timeouts keep running. Then each tracker evicts state for cells missing from this tick's
 * occupied set.
 */
package net.dalsavik.dungeonmaster.runtime;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.dalsavik.dungeonmaster.runtime.ambush.AmbushRoomTracker;
import net.dalsavik.dungeonmaster.runtime.hazard.HazardRoomTracker;
import net.dalsavik.dungeonmaster.runtime.puzzle.PuzzleRoomTracker;
import net.dalsavik.dungeonmaster.world.DungeonDimensions;
import net.dalsavik.dungeonmaster.world.DungeonDynamicHazardEngine;
import net.dalsavik.dungeonmaster.world.DungeonRoomCatalog;
import net.dalsavik.dungeonmaster.world.LabyrinthJigsawManager;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.server.MinecraftServer;

/**
 * Per-tick driver for the dungeon tube world's active rooms.
 * Groups players by cell coordinates and dispatches puzzle, ambush and hazard state updates.
 */
public final class DungeonRoomRuntimeManager {
    private DungeonRoomRuntimeManager() {
    }

    /**
     * Returns at once when the tube world is not loaded, so in that case no tracker is ticked or
     * evicted.
     */
    public static void onServerTick(MinecraftServer server) {
        class_3218 tubeWorld = server.method_3847(DungeonDimensions.DUNGEON_TUBE_WORLD);
        if (tubeWorld == null) {
            return;
        }

        List<class_3222> players = tubeWorld.method_18456();
        // With nobody in the world, every tracker is told that no cell is occupied. Ambush arenas
        // still get their empty-arena tick, so a fight abandoned mid-wave keeps counting towards
        // its 100-tick reset.
        if (players.isEmpty()) {
            DungeonRoomStateData stateData = DungeonRoomStateData.get(tubeWorld);
            PuzzleRoomTracker.updateLivenessAndEvict(Collections.emptySet());
            AmbushRoomTracker.tickActiveRooms(tubeWorld, stateData);
            AmbushRoomTracker.updateLivenessAndEvict(Collections.emptySet());
            HazardRoomTracker.updateLivenessAndEvict(Collections.emptySet());
            return;
        }

        // Fast player grouping by cell coordinates (each cell is 64 blocks x 64 blocks)
        Map<Long, List<class_3222>> playersByCell = new HashMap<>();
        for (class_3222 player : players) {
            // Dead players are skipped, so a world holding only dead players takes the same empty
            // path below.
            if (!player.method_5805()) {
                continue;
            }
            // Rounding, not flooring, centres each cell on a multiple of 64. For example, x = 95
            // gives about 1.48 and cell 1, and x = -32 gives -0.5, which rounds to 0. But x = -33
            // gives about -0.52 and cell -1, so cell 0 spans -32 up to just under 32.
            int cellX = Math.round((float) player.method_23317() / 64.0f);
            int cellZ = Math.round((float) player.method_23321() / 64.0f);
            long key = DungeonRoomStateData.packKey(cellX, cellZ);
            playersByCell.computeIfAbsent(key, k -> new ArrayList<>()).add(player);
        }

        DungeonRoomStateData stateData = DungeonRoomStateData.get(tubeWorld);
        long seed = tubeWorld.method_8412();

        if (playersByCell.isEmpty()) {
            PuzzleRoomTracker.updateLivenessAndEvict(Collections.emptySet());
            AmbushRoomTracker.tickActiveRooms(tubeWorld, stateData);
            AmbushRoomTracker.updateLivenessAndEvict(Collections.emptySet());
            HazardRoomTracker.updateLivenessAndEvict(Collections.emptySet());
            return;
        }

        Set<Long> visitedCellKeys = new HashSet<>();
        for (Map.Entry<Long, List<class_3222>> entry : playersByCell.entrySet()) {
            long cellKey = entry.getKey();
            visitedCellKeys.add(cellKey);

            int cellX = DungeonRoomStateData.unpackX(cellKey);
            int cellZ = DungeonRoomStateData.unpackZ(cellKey);
            List<class_3222> cellPlayers = entry.getValue();

            DungeonRoomCatalog.RoomDefinition def = LabyrinthJigsawManager.getActiveCatalogRoom(cellX, cellZ, seed);
            // Without a catalog room the layer comes from the cell position alone, and the floor
            // height is derived from the layer in both cases.
            int layer = def != null ? def.layer() : LabyrinthJigsawManager.getDungeonLayer(cellX, cellZ);
            int floorY = LabyrinthJigsawManager.getCellElevation(layer);

            // A puzzle type other than NONE, in any letter case, makes the cell a puzzle only;
            // isAmbushChamber rejects such rooms as well.
            if (def != null && def.puzzleType() != null && !def.puzzleType().equalsIgnoreCase("NONE")) {
                PuzzleRoomTracker.tickRoom(tubeWorld, cellX, cellZ, def, floorY, cellPlayers, stateData);
            } else {
                if (AmbushRoomTracker.isAmbushChamber(cellX, cellZ, def, seed)) {
                    AmbushRoomTracker.tickRoom(tubeWorld, cellX, cellZ, def, floorY, layer, cellPlayers, stateData);
                }
            }

            DungeonDynamicHazardEngine.HazardEvent hazard = HazardRoomTracker.getHazardEvent(cellX, cellZ, def, seed);
            if (hazard != null) {
                HazardRoomTracker.tickRoom(tubeWorld, cellX, cellZ, def, floorY, layer, hazard, cellPlayers);
            }
        }

        // Tick zero-player waves to maintain and track timeouts for empty ambush arenas
        AmbushRoomTracker.tickActiveRooms(tubeWorld, stateData, visitedCellKeys);

        // Evict transient states of rooms that are no longer visited
        PuzzleRoomTracker.updateLivenessAndEvict(playersByCell.keySet());
        // The ambush timeout pass above must come before this eviction: a fight it resets to ARMED
        // is dropped here in the same tick if its cell has gone unoccupied for more than 60 ticks.
        AmbushRoomTracker.updateLivenessAndEvict(playersByCell.keySet());
        HazardRoomTracker.updateLivenessAndEvict(playersByCell.keySet());
    }
}
