/*
 * Drives ambush arenas. isAmbushChamber decides from the cell, the seed and the catalog room
 * whether a cell hosts a fight, and tickRoom steps an occupied cell's AmbushRoomState from ARMED
 * through waves to CLEARED. Transient states live in ACTIVE_STATES, while a finished fight is
 * recorded in DungeonRoomStateData so the room stays open after eviction. For unoccupied cells,
 * tickActiveRooms keeps pruning dead mobs and resets fights abandoned for 100 ticks;
 * updateLivenessAndEvict then drops idle states.
 */
package net.dalsavik.dungeonmaster.runtime.ambush;

import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.dalsavik.dungeonmaster.runtime.DungeonRoomStateData;
import net.dalsavik.dungeonmaster.world.DungeonAmbushEncounterManager;
import net.dalsavik.dungeonmaster.world.DungeonRoomCatalog;
import net.dalsavik.dungeonmaster.world.LabyrinthCellManager;
import net.dalsavik.dungeonmaster.world.LabyrinthJigsawManager;
import net.minecraft.class_1297;
import net.minecraft.class_1308;
import net.minecraft.class_3218;
import net.minecraft.class_3222;

/**
 * Active ambush encounter state management and per-tick arena combat driver.
 */
public final class AmbushRoomTracker {
    /**
     * Holds one state per packed cell key, created lazily by tickRoom; entries leave only through
     * updateLivenessAndEvict or clear.
     */
    private static final Map<Long, AmbushRoomState> ACTIVE_STATES = new ConcurrentHashMap<>();

    private AmbushRoomTracker() {
    }

    /**
     * The exclusions run first, so an arena category or a combat trap synergy never overrides the
     * sanctuary cell, a rest cell, a haven archetype or a puzzle.
     */
    public static boolean isAmbushChamber(int cellX, int cellZ, DungeonRoomCatalog.RoomDefinition def, long seed) {
        // Keep the spawn central cell (0, 0) as a safe sanctuary
        if (cellX == 0 && cellZ == 0) {
            return false;
        }
        
        // Cells picked by the rest hash never host ambushes
        long restHash = (long) cellX * 6700417L ^ (long) cellZ * 8900431L;
        // floorMod keeps the remainder non-negative for negative hashes. Example: cell (1, 0)
        // hashes to 6700417, and 6700417 mod 13 is 9, so it is not a rest cell.
        if (Math.floorMod(restHash, 13) == 0) {
            return false;
        }

        // Exclude starter sanctums, bonfire rest sites and haven archetypes
        LabyrinthJigsawManager.ChamberArchetype arch = LabyrinthJigsawManager.getChamberArchetype(cellX, cellZ, seed);
        if (arch == LabyrinthJigsawManager.ChamberArchetype.STARTER_SANCTUM ||
            arch == LabyrinthJigsawManager.ChamberArchetype.REST_HAVEN_BONFIRE ||
            arch == LabyrinthJigsawManager.ChamberArchetype.GIGA_MUSHROOM_ISLAND_HAVEN) {
            return false;
        }

        // Puzzle chambers never launch combat waves
        if (def != null && def.puzzleType() != null && !def.puzzleType().equalsIgnoreCase("NONE")) {
            return false;
        }
        
        // Classify rooms from their category labels
        if (def != null && def.category() != null) {
            String cat = def.category().toLowerCase(Locale.ROOT);
            // Matching is by substring on the lower-cased label, so any category containing one of
            // these words qualifies.
            if (cat.contains("colosseum") || cat.contains("arena") || cat.contains("barracks") || 
                cat.contains("beast pit") || cat.contains("crucible") || cat.contains("gauntlet") || 
                cat.contains("prison") || cat.contains("oubliette")) {
                return true;
            }
        }

        // Specific trap synergies that correspond to fighting mechanics
        if (def != null && def.trapSynergy() != null) {
            String syn = def.trapSynergy().toUpperCase(Locale.ROOT);
            if (syn.contains("MAGNETIC_MEAT_GRINDER") || syn.contains("PINBALL_LAUNCH_GAUNTLET") || 
                syn.contains("POISON_DART_CROSSFIRE") || syn.contains("SPECTRAL_SCYTHE_TRIPWIRE")) {
                return true;
            }
        }

        // Seed-based deterministic pick for the remaining chambers
        long hash = LabyrinthCellManager.hashCell(cellX, cellZ, seed);
        // Rooms matched by nothing above become ambushes when the cell hash is a multiple of 6,
        // and the same seed always gives the same answer.
        return Math.floorMod(hash, 6) == 0;
    }

    public static void tickRoom(class_3218 world, int cellX, int cellZ, DungeonRoomCatalog.RoomDefinition def, int floorY, int layer, List<class_3222> playersInCell, DungeonRoomStateData stateData) {
        // A persisted clear wins over any transient state: the room is reopened on every tick and
        // no state is created.
        if (stateData.isAmbushCleared(cellX, cellZ)) {
            // Verify gates are unsealed if they were cleared previously
            ensureUnsealed(world, cellX, cellZ, def, floorY);
            return;
        }

        long cellKey = DungeonRoomStateData.packKey(cellX, cellZ);
        // Layer, floor height and room size are fixed when the state is first created; later calls
        // with other values do not change them.
        AmbushRoomState state = ACTIVE_STATES.computeIfAbsent(cellKey, k -> new AmbushRoomState(cellX, cellZ, layer, floorY, def));
        // Zeroing this counter on each occupied tick is what keeps the room from being evicted.
        state.ticksWithoutPlayers = 0;

        switch (state.phase) {
            case ARMED -> {
                // The trigger box is the chamber shrunk by 2 blocks on each horizontal side, so a
                // player at the chamber's edge does not start the fight.
                if (state.hasTriggeringPlayer(world)) {
                    // Clear any residual tagged mobs left in the chamber
                    List<class_1308> residualMobs = world.method_8390(
                            class_1308.class,
                            state.chamberBox,
                            m -> m.method_5752().contains("ap_dungeon_ambush_mob")
                    );
                    for (class_1308 mob : residualMobs) {
                        mob.method_31472();
                    }

                    // LOCKDOWN lasts only until the end of this branch, which switches to
                    // WAVE_COMBAT after sealing the room and spawning wave 0.
                    state.phase = AmbushRoomState.Phase.LOCKDOWN;
                    DungeonAmbushEncounterManager.sealDoorways(world, state.cx, state.cz, state.floorY, state.hx, state.hz, state.layer);
                    DungeonAmbushEncounterManager.sealRewardHoard(world, state.cx, state.cz, state.floorY);
                    
                    List<class_3222> inChamber = state.getLivingPlayersInChamber(world);
                    DungeonAmbushEncounterManager.playLockdownCues(world, state.cx, state.cz, state.floorY, state.hx, state.hz, inChamber);
                    
                    // Spawn the first wave
                    List<UUID> waveUuids = DungeonAmbushEncounterManager.spawnWave(world, state.cx, state.cz, state.floorY, state.hx, state.hz, state.layer, 0, inChamber);
                    // Replacing the tracked set means only mobs of the wave just spawned decide
                    // when that wave is cleared.
                    state.aliveMobUuids.clear();
                    state.aliveMobUuids.addAll(waveUuids);
                    state.currentWave = 0;
                    state.phase = AmbushRoomState.Phase.WAVE_COMBAT;
                }
            }
            case WAVE_COMBAT -> {
                // Clean out dead/removed entities from alive mob list
                state.aliveMobUuids.removeIf(uuid -> {
                    class_1297 entity = world.method_14190(uuid);
                    return entity == null || !entity.method_5805() || entity.method_31481();
                });

                // The empty check comes before the clear check, so an arena empty for 100 ticks
                // resets even on the tick its last mob dies.
                if (state.isChamberEmpty(world)) {
                    state.emptyChamberTicks++;
                    // Reset the encounter after 100 ticks (5 seconds) if players abandon the active arena
                    if (state.emptyChamberTicks >= 100) {
                        resetEncounter(world, state);
                        return;
                    }
                } else {
                    state.emptyChamberTicks = 0;
                }

                // Check wave clearing
                if (state.aliveMobUuids.isEmpty()) {
                    // Example with totalWaves 3: clearing wave 0 moves on to wave 1, and clearing
                    // wave 1 moves on to wave 2. Clearing wave 2 fails 2 + 1 < 3 and wins. If
                    // spawnWave returns no UUIDs, that wave counts as cleared on the next tick.
                    if (state.currentWave + 1 < state.totalWaves) {
                        // Advance to next wave
                        state.currentWave++;
                        state.transitionTimer = 50; // 2.5 seconds grace pause
                        state.phase = AmbushRoomState.Phase.WAVE_TRANSITION;
                        DungeonAmbushEncounterManager.playWaveClearedCues(world, state.cx, state.cz, state.floorY, state.getLivingPlayersInChamber(world));
                    } else {
                        // Victory Condition met!
                        handleVictory(world, state, stateData);
                    }
                }
            }
            case WAVE_TRANSITION -> {
                if (state.isChamberEmpty(world)) {
                    state.emptyChamberTicks++;
                    if (state.emptyChamberTicks >= 100) {
                        resetEncounter(world, state);
                        return;
                    }
                } else {
                    state.emptyChamberTicks = 0;
                }

                // The countdown runs only here, while some player is in the cell; tickActiveRooms
                // does not decrement it, so the pause holds while the cell is unoccupied.
                state.transitionTimer--;
                if (state.transitionTimer <= 0) {
                    // Spawn next combat wave
                    List<class_3222> inChamber = state.getLivingPlayersInChamber(world);
                    List<UUID> waveUuids = DungeonAmbushEncounterManager.spawnWave(world, state.cx, state.cz, state.floorY, state.hx, state.hz, state.layer, state.currentWave, inChamber);
                    state.aliveMobUuids.clear();
                    state.aliveMobUuids.addAll(waveUuids);
                    state.phase = AmbushRoomState.Phase.WAVE_COMBAT;
                }
            }
            case VICTORY, CLEARED -> {
                // Ensure the room corridors are open to permit easy traversing
                ensureUnsealed(world, cellX, cellZ, def, floorY);
            }
        }
    }

    /**
     * Only fights in combat or transition phases are touched. Occupied cells are skipped so that
     * their empty counters are not advanced twice in one tick.
     */
    public static void tickActiveRooms(class_3218 world, DungeonRoomStateData stateData, Set<Long> visitedCellKeys) {
        for (Map.Entry<Long, AmbushRoomState> entry : ACTIVE_STATES.entrySet()) {
            if (visitedCellKeys != null && visitedCellKeys.contains(entry.getKey())) {
                continue; // Let tickRoom handle actual players in cell
            }

            AmbushRoomState state = entry.getValue();
            if (state.phase == AmbushRoomState.Phase.WAVE_COMBAT || state.phase == AmbushRoomState.Phase.WAVE_TRANSITION) {
                // Filter out dead mobs and track the empty-chamber timeout (100 ticks)
                state.aliveMobUuids.removeIf(uuid -> {
                    class_1297 entity = world.method_14190(uuid);
                    return entity == null || !entity.method_5805() || entity.method_31481();
                });

                // A fight abandoned for 100 ticks is reset here, which despawns its mobs and
                // reopens the room.
                if (state.isChamberEmpty(world)) {
                    state.emptyChamberTicks++;
                    if (state.emptyChamberTicks >= 100) {
                        resetEncounter(world, state);
                    }
                } else {
                    state.emptyChamberTicks = 0;
                }
            }
        }
    }

    public static void tickActiveRooms(class_3218 world, DungeonRoomStateData stateData) {
        tickActiveRooms(world, stateData, Collections.emptySet());
    }

    /**
     * Returns the room to ARMED so the next player in the trigger box restarts from wave 0.
     * ticksWithoutPlayers is left unchanged, so eviction still sees how long the cell has been
     * empty.
     */
    public static void resetEncounter(class_3218 world, AmbushRoomState state) {
        // Despawn spawned mobs of the active wave
        for (UUID uuid : state.aliveMobUuids) {
            class_1297 entity = world.method_14190(uuid);
            if (entity != null) {
                entity.method_31472();
            }
        }
        state.aliveMobUuids.clear();

        // Clear residual tagged mobs in the chamber
        List<class_1308> leakedMobs = world.method_8390(
                class_1308.class,
                state.chamberBox,
                m -> m.method_5752().contains("ap_dungeon_ambush_mob")
        );
        for (class_1308 mob : leakedMobs) {
            mob.method_31472();
        }

        // Unseal doorways/hoards
        DungeonAmbushEncounterManager.unsealDoorways(world, state.cx, state.cz, state.floorY, state.hx, state.hz);
        DungeonAmbushEncounterManager.unsealRewardHoard(world, state.cx, state.cz, state.floorY);

        // Reset phase back to ARMED, allowing the engagement to be re-triggered
        state.phase = AmbushRoomState.Phase.ARMED;
        state.currentWave = 0;
        state.transitionTimer = 0;
        state.emptyChamberTicks = 0;
    }

    public static void handleVictory(class_3218 world, AmbushRoomState state, DungeonRoomStateData stateData) {
        state.phase = AmbushRoomState.Phase.VICTORY;
        // Recording the clear before reopening makes later tickRoom calls take the cleared branch,
        // even after this transient state is evicted.
        stateData.markAmbushCleared(state.cellX, state.cellZ);
        
        // Unseal doorways/hoards
        DungeonAmbushEncounterManager.unsealDoorways(world, state.cx, state.cz, state.floorY, state.hx, state.hz);
        DungeonAmbushEncounterManager.unsealRewardHoard(world, state.cx, state.cz, state.floorY);
        
        List<class_3222> inChamber = state.getLivingPlayersInChamber(world);
        DungeonAmbushEncounterManager.playVictoryCues(world, state.cx, state.cz, state.floorY, state.hx, state.hz, inChamber);
        
        state.phase = AmbushRoomState.Phase.CLEARED;
    }

    /**
     * Rebuilds the same centre and clamped half-sizes as the AmbushRoomState constructor without
     * needing a state. Example: sizeX 70 halves to 35 and is clamped to 28, and sizeX 9 halves to
     * 4 and is raised to 6. With no room definition, both half-sizes are 14.
     */
    public static void ensureUnsealed(class_3218 world, int cellX, int cellZ, DungeonRoomCatalog.RoomDefinition def, int floorY) {
        int cx = cellX * 64;
        int cz = cellZ * 64;
        int rawHx = def != null ? def.sizeX() / 2 : 14;
        int rawHz = def != null ? def.sizeZ() / 2 : 14;
        int hx = Math.max(6, Math.min(28, rawHx));
        int hz = Math.max(6, Math.min(28, rawHz));
        DungeonAmbushEncounterManager.unsealDoorways(world, cx, cz, floorY, hx, hz);
        DungeonAmbushEncounterManager.unsealRewardHoard(world, cx, cz, floorY);
    }

    /**
     * Rooms in unvisited cells age by one per call and, unless they are mid-fight, are dropped on
     * the 61st call without players. Mid-fight rooms stay until tickActiveRooms resets them to
     * ARMED.
     */
    public static void updateLivenessAndEvict(Set<Long> visitedCellKeys) {
        ACTIVE_STATES.entrySet().removeIf(entry -> {
            AmbushRoomState state = entry.getValue();
            if (!visitedCellKeys.contains(entry.getKey())) {
                state.ticksWithoutPlayers++;
                if (state.phase != AmbushRoomState.Phase.WAVE_COMBAT && state.phase != AmbushRoomState.Phase.WAVE_TRANSITION) {
                    return state.ticksWithoutPlayers > 60;
                }
                return false; // Keep rooms that are still in combat
            }
            return false; // Keep rooms with players in the cell
        });
    }

    public static AmbushRoomState getRoomState(int cellX, int cellZ) {
        return ACTIVE_STATES.get(DungeonRoomStateData.packKey(cellX, cellZ));
    }

    /**
     * Drops all transient states only; spawned mobs, doorway seals and the persisted cleared set
     * are left as they are.
     */
    public static void clear() {
        ACTIVE_STATES.clear();
    }
}
