/*
 * Decides which labyrinth cells carry a timed hazard and drives that hazard once per server tick
 * while players stand in the room. getHazardEvent picks the hazard from the room definition or,
 * for cells with no definition, from a cell hash. tickRoom keeps only the cell's players who are
 * inside the room box, creates a HazardRoomState on first use in a shared concurrent map keyed by
 * packed cell coordinates, runs one of six phase routines driven by state.cycleTick, then advances
 * the state. A state is dropped after more than 60 ticks without players, either in tickRoom or in
 * updateLivenessAndEvict, and a new one is built on the next visit.
 */
package net.dalsavik.dungeonmaster.runtime.hazard;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import net.dalsavik.dungeonmaster.runtime.DungeonRoomStateData;
import net.dalsavik.dungeonmaster.world.DungeonDynamicHazardEngine;
import net.dalsavik.dungeonmaster.world.DungeonRoomCatalog;
import net.dalsavik.dungeonmaster.world.LabyrinthCellManager;
import net.dalsavik.dungeonmaster.world.LabyrinthJigsawManager;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1304;
import net.minecraft.class_1799;
import net.minecraft.class_2338;
import net.minecraft.class_239;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_2561;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3959;
import net.minecraft.class_3965;
import net.minecraft.class_7923;

/**
 * Runtime hazard engine per chamber that cycles and runs the 6 room mechanics
 * inside the dungeon server-tick loop, with particle/sound effects and box checks on players.
 * Active only for rooms configured with a hazard or, for cells without a room definition,
 * for a hashed share of cells.
 */
public final class HazardRoomTracker {

    /**
     * Holds one state per cell under DungeonRoomStateData.packKey(cellX, cellZ). Entries are
     * removed in tickRoom, updateLivenessAndEvict and clearActiveStates, and getActiveStates
     * exposes a read-only view that still reflects later changes.
     */
    private static final Map<Long, HazardRoomState> ACTIVE_STATES = new ConcurrentHashMap<>();

    private HazardRoomTracker() {}

    /**
     * Runs the full getHazardEvent chain, so it is true exactly when that method would return a
     * hazard for the same arguments.
     */
    public static boolean isHazardChamber(int cellX, int cellZ, DungeonRoomCatalog.RoomDefinition def, long seed) {
        return getHazardEvent(cellX, cellZ, def, seed) != null;
    }

    /**
     * Returns the hazard of a chamber, or null if it has none.
     * The origin cell, a hashed share of rest cells and the starter, rest-haven and
     * mushroom-haven archetypes never get a hazard.
     */
    public static DungeonDynamicHazardEngine.HazardEvent getHazardEvent(int cellX, int cellZ, DungeonRoomCatalog.RoomDefinition def, long seed) {
        // The origin cell is rejected before any hashing or archetype lookup.
        if (cellX == 0 && cellZ == 0) return null;
        // Multiplication binds tighter than XOR, so this is (cellX*6700417) ^ (cellZ*8900431). It
        // uses no seed, so the same cells are skipped in every world. For cell (1,0) the hash is
        // 6700417, and 6700417 mod 13 is 9, so that cell passes.
        long restHash = (long) cellX * 6700417L ^ (long) cellZ * 8900431L;
        // floorMod keeps negative hashes in 0..12, so about one cell in thirteen is skipped. This
        // check comes before the definition check, so it also overrides a hazard named in the room
        // definition.
        if (Math.floorMod(restHash, 13) == 0) return null;

        LabyrinthJigsawManager.ChamberArchetype arch = LabyrinthJigsawManager.getChamberArchetype(cellX, cellZ, seed);
        if (arch == LabyrinthJigsawManager.ChamberArchetype.STARTER_SANCTUM ||
            arch == LabyrinthJigsawManager.ChamberArchetype.REST_HAVEN_BONFIRE ||
            arch == LabyrinthJigsawManager.ChamberArchetype.GIGA_MUSHROOM_ISLAND_HAVEN) {
            return null;
        }

        // The definition's string is matched against enum names ignoring case, and "NONE" in any
        // case means no hazard. An unknown name falls through. Because def is non-null, the hashed
        // fallback below is then skipped and the result is null.
        if (def != null && def.hazardEvent() != null && !def.hazardEvent().equalsIgnoreCase("NONE")) {
            for (DungeonDynamicHazardEngine.HazardEvent he : DungeonDynamicHazardEngine.HazardEvent.values()) {
                if (he.name().equalsIgnoreCase(def.hazardEvent())) {
                    return he;
                }
            }
        }

        // The random hazard applies only to cells with no room definition.
        if (def == null) {
            long hash = LabyrinthCellManager.hashCell(cellX, cellZ, seed);
            // Roughly a fifth of the undefined cells that pass the checks above get a hazard.
            if (Math.floorMod(hash, 5) == 0) {
                DungeonDynamicHazardEngine.HazardEvent[] events = DungeonDynamicHazardEngine.HazardEvent.values();
                // The arithmetic shift keeps the sign, and floorMod folds it back into range. For
                // example, hash -40 passes the mod-5 test, -40 >> 3 is -5, and the index becomes
                // events.length - 5.
                int idx = Math.floorMod(hash >> 3, events.length);
                return events[idx];
            }
        }
        return null;
    }

    /**
     * Executes the hazard state machine tick for a single chamber.
     * Effects run only while players are inside the room.
     */
    public static void tickRoom(
            class_3218 world,
            int cellX,
            int cellZ,
            DungeonRoomCatalog.RoomDefinition def,
            int floorY,
            int layer,
            DungeonDynamicHazardEngine.HazardEvent hazard,
            List<class_3222> playersInCell
    ) {
        // An empty or null player list returns before any state is touched, so states for such
        // cells age only through updateLivenessAndEvict.
        if (hazard == null || playersInCell == null || playersInCell.isEmpty()) {
            return;
        }

        // Cells are 64 blocks apart and the room is centred on the cell origin. Cell (2,-1) is
        // centred at x=128, z=-64.
        int cx = cellX * 64;
        int cz = cellZ * 64;
        // Half extents use integer division, so sizeX 25 gives 12. Without a definition the room
        // is treated as 24 half-width in each axis span and 12 tall.
        int hx = def != null ? def.sizeX() / 2 : 12;
        int hz = def != null ? def.sizeZ() / 2 : 12;
        int sy = def != null ? def.sizeY() : 12;

        // Players who are in the cell but outside the room box trigger nothing and do not count as
        // present.
        List<class_3222> playersInside = new ArrayList<>();
        for (class_3222 p : playersInCell) {
            if (isPlayerInside(p, cx, cz, floorY, hx, hz, sy)) {
                playersInside.add(p);
            }
        }

        long cellKey = DungeonRoomStateData.packKey(cellX, cellZ);
        // Nobody inside: the state is aged rather than ticked, so its cycleTick stays frozen until
        // someone returns or the state is evicted.
        if (playersInside.isEmpty()) {
            HazardRoomState existing = ACTIVE_STATES.get(cellKey);
            if (existing != null) {
                existing.ticksWithoutPlayers++;
                // Evict hazard state 3 seconds (60 ticks) after players leave
                if (existing.ticksWithoutPlayers > 60) {
                    ACTIVE_STATES.remove(cellKey);
                }
            }
            return;
        }

        // Hazard type and geometry are fixed when the state is first created. Later calls with a
        // different hazard, floorY or definition do not change an existing state.
        HazardRoomState state = ACTIVE_STATES.computeIfAbsent(cellKey, k ->
            new HazardRoomState(
                cellX, cellZ, layer, hazard,
                floorY, cx, cz, hx, hz, sy
            )
        );
        // Any player inside resets the eviction countdown.
        state.ticksWithoutPlayers = 0;

        // Dispatch reads the stored state's type, not the hazard argument.
        switch (state.hazardType) {
            case RISING_INUNDATION_ESCAPE -> tickInundationEscape(world, state, playersInside);
            case CRUSHING_CEILING_HALLWAY -> tickCrushingCeiling(world, state, playersInside);
            case TELEGRAPHED_FLAME_RUNWAY -> tickFlameRunway(world, state, playersInside);
            case ROTATING_VOID_BEAMS -> tickVoidBeams(world, state, playersInside);
            case MAGNETIC_LODESTONE_PULL -> tickLodestonePull(world, state, playersInside);
            case TOXIC_SPORE_VENTILATION -> tickToxicSporeVentilation(world, state, playersInside);
            // Other enum values do nothing here, but the tick counter still advances below.
            default -> {}
        }

        // The counter advances after the routine, so each routine sees the tick value for the
        // current server tick.
        state.advanceTick();
    }

    /**
     * The box is |x-cx| <= hx, |z-cz| <= hz, and y from floorY-1 to floorY+sy+2. With cx=128,
     * hx=12, floorY=40 and sy=12, that is x 116..140 and y 39..54. A player failing the first
     * check is never inside.
     */
    public static boolean isPlayerInside(class_3222 player, int cx, int cz, int floorY, int hx, int hz, int sy) {
        if (!player.method_5805()) return false;
        double px = player.method_23317();
        double py = player.method_23318();
        double pz = player.method_23321();
        // AABB box matching room interior bounds
        return Math.abs(px - cx) <= hx &&
               Math.abs(pz - cz) <= hz &&
               py >= floorY - 1 &&
               py <= floorY + sy + 2;
    }

    /**
     * Ages every state whose key is missing from visitedCells and removes it once the count passes
     * 60. States whose keys are present are left alone here; their counter is reset only by
     * tickRoom when someone is inside. Keys must be packed with DungeonRoomStateData.packKey to
     * match.
     */
    public static void updateLivenessAndEvict(Set<Long> visitedCells) {
        ACTIVE_STATES.entrySet().removeIf(entry -> {
            if (!visitedCells.contains(entry.getKey())) {
                entry.getValue().ticksWithoutPlayers++;
                return entry.getValue().ticksWithoutPlayers > 60;
            }
            return false;
        });
    }

    // =========================================================================================
    // 1. Rising Inundation Escape
    // =========================================================================================
    private static void tickInundationEscape(class_3218 world, HazardRoomState state, List<class_3222> players) {
        // Ticks 0-39 are the churning warning, 40-129 the flood window that acts on players, and
        // tick 130 is a one-off drain cue. Other tick values do nothing.
        int tick = state.cycleTick;

        if (tick < 40) {
            if (tick == 0) {
                broadcastActionbar(players, class_2561.method_43470("§9~ The waters begin to violently churn... ~"));
            }
            // Sounds play on ticks 0 and 20 of the warning.
            if (tick % 20 == 0) {
                world.method_43128(null, state.cx, state.floorY + 2, state.cz, class_3417.field_19195, class_3419.field_15245, 1.2f, 0.8f);
                world.method_43128(null, state.cx, state.floorY + 2, state.cz, class_3417.field_15237, class_3419.field_15245, 1.0f, 1.0f);
            }
            if (tick % 5 == 0) {
                for (int i = 0; i < 4; i++) {
                    // The random offset spans plus or minus 0.6 of the half extent. With hx=12
                    // that is up to 7.2 blocks from the centre.
                    double ox = (world.field_9229.method_43058() - 0.5) * (state.hx * 1.2);
                    double oz = (world.field_9229.method_43058() - 0.5) * (state.hz * 1.2);
                    world.method_14199(class_2398.field_11247, state.cx + ox, state.floorY + 2.1, state.cz + oz, 3, 0.2, 0.1, 0.2, 0.02);
                    world.method_14199(class_2398.field_11202, state.cx + ox, state.floorY + 2.1, state.cz + oz, 2, 0.1, 0.1, 0.1, 0.05);
                }
            }
        } else if (tick < 130) {
            // Inundation is rising quickly
            if (tick % 25 == 0) {
                world.method_43128(null, state.cx, state.floorY + 2, state.cz, class_3417.field_19195, class_3419.field_15245, 1.5f, 0.5f);
            }
            if (tick % 4 == 0) {
                world.method_14199(class_2398.field_11202, state.cx, state.floorY + 2.2, state.cz, 15, state.hx * 0.4, 0.2, state.hz * 0.4, 0.1);
            }
            // Only players at or below floorY+2.5 are caught. Their vertical velocity drops by
            // 0.08 per tick down to a floor of -0.4, so from rest it takes five ticks to reach the
            // floor.
            for (class_3222 p : players) {
                if (p.method_23318() <= state.floorY + 2.5) {
                    class_243 v = p.method_18798();
                    double newVy = Math.max(v.field_1351 - 0.08, -0.4);
                    p.method_18800(v.field_1352, newVy, v.field_1350);
                    // This field is set after every velocity change in this class.
                    p.field_6037 = true;

                    // The 40-tick effects are reapplied every tick, so they stay in place as long
                    // as the player stays low.
                    p.method_6092(new class_1293(class_1294.field_5909, 40, 1, true, false, true));
                    p.method_6092(new class_1293(class_1294.field_5901, 40, 1, true, false, true));

                    // On layer 3 or deeper this fires on ticks 40, 60, 80, 100 and 120, which is
                    // five hits of 4.0 per cycle.
                    if (state.layer >= 3 && tick % 20 == 0) {
                        p.method_5643(world.method_48963().method_48831(), 4.0f);
                        p.method_6092(new class_1293(class_1294.field_5899, 40, 0, true, false, true));
                    }
                }
            }
        } else if (tick == 130) {
            // Water drains
            world.method_43128(null, state.cx, state.floorY + 2, state.cz, class_3417.field_14834, class_3419.field_15245, 1.2f, 1.4f);
            broadcastActionbar(players, class_2561.method_43470("§a~ The turbulent waters recede... ~"));
        }
    }

    // =========================================================================================
    // 2. Crushing Ceiling Hallway
    // =========================================================================================
    private static void tickCrushingCeiling(class_3218 world, HazardRoomState state, List<class_3222> players) {
        // Ticks 0-39 are the warning, 40-74 the crush window, and tick 75 is the retract cue.
        int tick = state.cycleTick;

        if (tick < 40) {
            if (tick == 0) {
                broadcastActionbar(players, class_2561.method_43470("§6⚠ Heavy gears engage above your head! ⚠"));
            }
            if (tick % 15 == 0) {
                world.method_43128(null, state.cx, state.floorY + 4, state.cz, class_3417.field_15134, class_3419.field_15245, 1.0f, 0.5f);
                world.method_43128(null, state.cx, state.floorY + 4, state.cz, class_3417.field_16865, class_3419.field_15245, 0.8f, 0.8f);
            }
            if (tick % 3 == 0) {
                // Warning effects run along the z centreline every 3 blocks. With hz=12 they land
                // at dz -9, -6, ..., 9, seven points in all.
                for (int dz = -state.hz + 3; dz <= state.hz - 3; dz += 3) {
                    // Jitters the smoke in x by up to 0.75 blocks either side of the centreline.
                    double rx = state.cx + (world.field_9229.method_43058() - 0.5) * 1.5;
                    world.method_14199(class_2398.field_11205, rx, state.floorY + 3.8, state.cz + dz, 2, 0.2, 0.1, 0.2, 0.01);
                    world.method_14199(class_2398.field_11251, state.cx, state.floorY + 3.8, state.cz + dz, 1, 0.2, 0.1, 0.2, 0.01);
                }
            }
        } else if (tick < 75) {
            // The impact sound and particle line play only once, on the first crush tick.
            if (tick == 40) {
                world.method_43128(null, state.cx, state.floorY + 3, state.cz, class_3417.field_14833, class_3419.field_15245, 1.5f, 0.6f);
                world.method_43128(null, state.cx, state.floorY + 3, state.cz, class_3417.field_15055, class_3419.field_15245, 1.0f, 0.7f);
                for (int dz = -state.hz + 3; dz <= state.hz - 3; dz += 2) {
                    world.method_14199(class_2398.field_11236, state.cx, state.floorY + 2.0, state.cz + dz, 1, 0.3, 0.3, 0.3, 0.0);
                }
            }
            for (class_3222 p : players) {
                // The crush zone is a strip 1.2 blocks either side of x=cx, between floorY+1 and
                // floorY+4.2. Z is not checked, so the strip runs the whole length of the room
                // box.
                if (Math.abs(p.method_23317() - state.cx) <= 1.2 && p.method_23318() >= state.floorY + 1.0 && p.method_23318() <= state.floorY + 4.2) {
                    class_243 v = p.method_18798();
                    // Vertical velocity is forced to -0.6 on every tick the player is in the
                    // strip, not decreased gradually.
                    p.method_18800(v.field_1352, -0.6, v.field_1350);
                    p.field_6037 = true;
                    p.method_6092(new class_1293(class_1294.field_5909, 60, 3, true, false, true));
                    // Within 40-74 this is true only on ticks 40 and 60. That gives at most two
                    // hits per cycle: 16.0 each from layer 5 down, 8.0 otherwise.
                    if (tick == 40 || tick % 20 == 0) {
                        float damage = state.layer >= 5 ? 16.0f : 8.0f;
                        p.method_5643(world.method_48963().method_48830(), damage);
                    }
                }
            }
        } else if (tick == 75) {
            // Marks the end of the crush window; nothing acts on players after this tick.
            world.method_43128(null, state.cx, state.floorY + 4, state.cz, class_3417.field_15228, class_3419.field_15245, 1.2f, 1.2f);
            broadcastActionbar(players, class_2561.method_43470("§a✔ Pistons retract — sprint through now! ✔"));
        }
    }

    // =========================================================================================
    // 3. Telegraphed Flame Runway
    // =========================================================================================
    private static void tickFlameRunway(class_3218 world, HazardRoomState state, List<class_3222> players) {
        // Each z row is checked separately.
        int tick = state.cycleTick;
        for (int dz = -state.hz + 2; dz <= state.hz - 2; dz++) {
            // Rows alternate by parity, so dz -1 and 1 share a zone. The odd rows are shifted 40
            // ticks in an 80-tick cycle.
            boolean isZoneA = (Math.abs(dz) % 2 == 0);
            // Per row, phase 0-29 is the warning, 30-59 burning, 60 an extinguish cue, and 61-79
            // quiet. At tick 0, even rows are at phase 0 (warning) while odd rows are at phase 40
            // (burning).
            int phase = isZoneA ? (tick % 80) : ((tick + 40) % 80);
            int wz = state.cz + dz;

            if (phase < 30) {
                // Sounds are emitted per row, so a room with hz=12 plays 21 copies on the same
                // tick.
                if (phase % 15 == 0) {
                    world.method_43128(null, state.cx, state.floorY + 1, wz, class_3417.field_14993, class_3419.field_15245, 0.6f, 1.0f);
                    world.method_43128(null, state.cx, state.floorY + 1, wz, class_3417.field_14576, class_3419.field_15245, 0.6f, 1.0f);
                }
                if (phase % 4 == 0) {
                    world.method_14199(class_2398.field_27783, state.cx, state.floorY + 1.1, wz, 2, 0.3, 0.1, 0.3, 0.02);
                    world.method_14199(class_2398.field_11239, state.cx, state.floorY + 1.1, wz, 1, 0.2, 0.1, 0.2, 0.0);
                }
            } else if (phase < 60) {
                if (phase == 30) {
                    world.method_43128(null, state.cx, state.floorY + 1, wz, class_3417.field_15013, class_3419.field_15245, 0.8f, 0.9f);
                }
                if (phase % 2 == 0) {
                    world.method_14199(class_2398.field_11240, state.cx, state.floorY + 1.5, wz, 3, 0.2, 0.5, 0.2, 0.05);
                    world.method_14199(class_2398.field_17431, state.cx, state.floorY + 2.0, wz, 1, 0.2, 0.6, 0.2, 0.02);
                }
                for (class_3222 p : players) {
                    // The z test uses a 0.8 tolerance with rows 1 block apart. A player half a
                    // block between two rows therefore matches both, and is burned by whichever of
                    // the two is in its burning phase.
                    if (Math.abs(p.method_23317() - state.cx) <= 1.2 && Math.abs(p.method_23321() - wz) < 0.8) {
                        if (p.method_23318() >= state.floorY + 1.0 && p.method_23318() <= state.floorY + 4.0) {
                            class_243 v = p.method_18798();
                            // Vertical velocity is set to 0.25 upward each tick inside a burning
                            // row.
                            p.method_18800(v.field_1352, 0.25, v.field_1350);
                            p.field_6037 = true;
                            // Fire time is raised to at least 80 but never lowered.
                            int remFire = Math.max(p.method_20802(), 80);
                            p.method_20803(remFire);
                            // Hits land at phases 30, 40 and 50, which is three hits of 3.0 per
                            // burning window per row.
                            if (phase % 10 == 0) {
                                p.method_5643(world.method_48963().method_48794(), 3.0f);
                            }
                        }
                    }
                }
            } else if (phase == 60) {
                world.method_43128(null, state.cx, state.floorY + 1, wz, class_3417.field_15102, class_3419.field_15245, 0.7f, 1.6f);
            }
        }
    }

    // =========================================================================================
    // 4. Rotating Void Beams
    // =========================================================================================
    private static void tickVoidBeams(class_3218 world, HazardRoomState state, List<class_3222> players) {
        int tick = state.cycleTick;
        // The beams turn 3 degrees per tick, so one full turn takes 120 ticks. At tick 10 the four
        // beams point at 30, 120, 210 and 300 degrees.
        float angleDeg = (tick * 3.0f) % 360.0f;

        if (tick % 40 == 0) {
            world.method_43128(null, state.cx, state.floorY + 2, state.cz, class_3417.field_15045, class_3419.field_15245, 1.2f, 1.0f);
        }

        // Beam length stops 1.5 short of the nearer half extent. With hx=hz=12 it is 10.5.
        double maxRadius = Math.min(state.hx, state.hz) - 1.5;

        for (int k = 0; k < 4; k++) {
            double rayAngle = Math.toRadians(angleDeg + k * 90.0);
            double dirX = Math.cos(rayAngle);
            double dirZ = Math.sin(rayAngle);

            if (tick % 2 == 0) {
                // Particles sit every 2 blocks along a beam, at 1.5, 3.5, 5.5, 7.5 and 9.5 for a
                // radius of 10.5.
                for (double r = 1.5; r <= maxRadius; r += 2.0) {
                    double bx = state.cx + dirX * r;
                    double bz = state.cz + dirZ * r;
                    world.method_14199(class_2398.field_11207, bx, state.floorY + 2.0, bz, 1, 0.05, 0.05, 0.05, 0.0);
                    world.method_14199(class_2398.field_11214, bx, state.floorY + 2.0, bz, 1, 0.1, 0.1, 0.1, 0.02);
                }
            }
        }

        // Adds 0.5 to reach the centre of the crystal block.
        class_243 crystalCenter = new class_243(state.cx + 0.5, state.floorY + 2.0, state.cz + 0.5);
        for (class_3222 p : players) {
            // Players are hit only between floorY+1 and floorY+3.5, and only between 1 block and
            // maxRadius from the centre.
            if (p.method_23318() < state.floorY + 1.0 || p.method_23318() > state.floorY + 3.5) continue;
            double px = p.method_23317() - state.cx;
            double pz = p.method_23321() - state.cz;
            double dist = Math.sqrt(px * px + pz * pz);
            if (dist < 1.0 || dist > maxRadius) continue;

            for (int k = 0; k < 4; k++) {
                double rayAngle = Math.toRadians(angleDeg + k * 90.0);
                double dirX = Math.cos(rayAngle);
                double dirZ = Math.sin(rayAngle);

                // A dot product of 0.5 or less means the player is behind or beside the centre
                // relative to this beam, so the beam cannot touch them.
                double dot = px * dirX + pz * dirZ;
                if (dot <= 0.5) continue;

                // Because the direction has unit length, the cross product gives the distance from
                // the beam line. A player at (5, 0.5) with the beam at 0 degrees has dot 5 and
                // distance 0.5, so it is a hit.
                double orthoDist = Math.abs(px * dirZ - pz * dirX);
                if (orthoDist < 1.2) {
                    class_243 playerEye = p.method_33571();
                    // The line-of-sight test starts 0.75 out along the beam from the crystal
                    // centre and ends at the player's eye.
                    class_243 rayStart = crystalCenter.method_1031(dirX * 0.75, 0.0, dirZ * 0.75);

                    class_3959 rayCtx = new class_3959(
                        rayStart,
                        playerEye,
                        class_3959.class_3960.field_17558,
                        class_3959.class_242.field_1348,
                        p
                    );
                    class_3965 rayHit = world.method_17742(rayCtx);

                    boolean blockInWay = rayHit.method_17783() == class_239.class_240.field_1332;
                    if (blockInWay) {
                        class_2338 bp = rayHit.method_17777();
                        // A block in the crystal's own column does not count as cover. Any other
                        // block shields the player, and the break also skips the remaining beams
                        // for them.
                        if (bp.method_10263() != state.cx || bp.method_10260() != state.cz) {
                            break; // Ray is blocked by room geometry
                        }
                    }

                    // Hits land every 10 ticks.
                    if (tick % 10 == 0) {
                        p.method_5643(world.method_48963().method_48831(), 6.0f);
                        p.method_6092(new class_1293(class_1294.field_5902, 20, 0, true, false, true));
                        p.method_6092(new class_1293(class_1294.field_38092, 40, 0, true, false, true));
                        world.method_43128(null, p.method_23317(), p.method_23318(), p.method_23321(), class_3417.field_38830, class_3419.field_15251, 0.8f, 1.8f);
                    }
                    // Even on ticks with no hit, the break stops after the first matching beam, so
                    // a player is struck by at most one beam per tick.
                    break;
                }
            }
        }
    }

    // =========================================================================================
    // 5. Magnetic Lodestone Pull
    // =========================================================================================
    private static void tickLodestonePull(class_3218 world, HazardRoomState state, List<class_3222> players) {
        int tick = state.cycleTick;

        // The two pull targets sit one block in from the north and south walls, at floorY+2.
        class_243 northLode = new class_243(state.cx, state.floorY + 2, state.cz - state.hz + 1);
        class_243 southLode = new class_243(state.cx, state.floorY + 2, state.cz + state.hz - 1);

        // Ticks 0-39 are a weak pull, 40-84 the strong pull, and tick 85 the discharge cue.
        if (tick < 40) {
            if (tick == 0) {
                broadcastActionbar(players, class_2561.method_43470("§b⚡ Magnetic polarity surging from the monoliths! ⚡"));
            }
            if (tick % 20 == 0) {
                world.method_43128(null, northLode.field_1352, northLode.field_1351, northLode.field_1350, class_3417.field_23116, class_3419.field_15245, 1.0f, 0.8f);
                world.method_43128(null, southLode.field_1352, southLode.field_1351, southLode.field_1350, class_3417.field_14891, class_3419.field_15245, 1.0f, 1.2f);
            }
            if (tick % 4 == 0) {
                world.method_14199(class_2398.field_29644, northLode.field_1352, northLode.field_1351, northLode.field_1350 + 1.2, 3, 0.3, 0.3, 0.3, 0.05);
                world.method_14199(class_2398.field_29644, southLode.field_1352, southLode.field_1351, southLode.field_1350 - 1.2, 3, 0.3, 0.3, 0.3, 0.05);
            }
            for (class_3222 p : players) {
                // A player exactly on z=cz is pulled south.
                class_243 target = (p.method_23321() < state.cz) ? northLode : southLode;
                // The direction includes height, but only its x and z parts are applied, so
                // vertical velocity is kept.
                class_243 dir = target.method_1020(p.method_19538()).method_1029();
                class_243 v = p.method_18798();
                p.method_18800(v.field_1352 + dir.field_1352 * 0.03, v.field_1351, v.field_1350 + dir.field_1350 * 0.03);
                p.field_6037 = true;
            }
        } else if (tick < 85) {
            if (tick % 20 == 0) {
                world.method_43128(null, state.cx, state.floorY + 2, state.cz, class_3417.field_15177, class_3419.field_15245, 1.2f, 1.0f);
                world.method_43128(null, state.cx, state.floorY + 2, state.cz, class_3417.field_14649, class_3419.field_15245, 1.0f, 0.6f);
            }
            if (tick % 2 == 0) {
                world.method_14199(class_2398.field_29644, northLode.field_1352, northLode.field_1351, northLode.field_1350 + 1.2, 5, 0.4, 0.4, 0.4, 0.1);
                world.method_14199(class_2398.field_29644, southLode.field_1352, southLode.field_1351, southLode.field_1350 - 1.2, 5, 0.4, 0.4, 0.4, 0.1);
            }
            for (class_3222 p : players) {
                class_243 target = (p.method_23321() < state.cz) ? northLode : southLode;
                class_243 dir = target.method_1020(p.method_19538()).method_1029();
                double dist = p.method_19538().method_1022(target);

                // Pull weakens with distance and bottoms out at 0.08. At distance 5 it is 0.3, and
                // from distance 16 onwards it is 0.08.
                double basePull = Math.max(0.08, 0.4 - (dist * 0.02));

                int heavyArmor = countHeavyArmorPieces(p);
                // Each heavy piece adds 25%. With four pieces at distance 5 the pull becomes 0.3 ×
                // 2.0 = 0.6 per tick.
                double multiplier = 1.0 + (0.25 * heavyArmor);
                double finalPull = basePull * multiplier;

                class_243 v = p.method_18798();
                p.method_18800(v.field_1352 + dir.field_1352 * finalPull, v.field_1351, v.field_1350 + dir.field_1350 * finalPull);
                p.field_6037 = true;

                // Players caught low in the 1.5-block strip along x=cx take hits on ticks 40, 50,
                // 60, 70 and 80, five hits of 4.0.
                if (Math.abs(p.method_23317() - state.cx) <= 1.5 && p.method_23318() <= state.floorY + 2.5) {
                    if (tick % 10 == 0) {
                        p.method_5643(world.method_48963().method_48830(), 4.0f);
                    }
                }
            }
        } else if (tick == 85) {
            world.method_43128(null, state.cx, state.floorY + 2, state.cz, class_3417.field_19199, class_3419.field_15245, 1.2f, 1.0f);
            broadcastActionbar(players, class_2561.method_43470("§7⚡ Magnetic coils discharge — run! ⚡"));
        }
    }

    // =========================================================================================
    // 6. Toxic Spore Ventilation
    // =========================================================================================
    private static void tickToxicSporeVentilation(class_3218 world, HazardRoomState state, List<class_3222> players) {
        // Ticks 0-39 vent the gas, 40-99 poison low players, and tick 100 is the extraction cue.
        int tick = state.cycleTick;

        if (tick < 40) {
            if (tick == 0) {
                broadcastActionbar(players, class_2561.method_43470("§2* Toxic gas hisses from the subterranean grates... *"));
            }
            if (tick % 20 == 0) {
                world.method_43128(null, state.cx, state.floorY + 1, state.cz, class_3417.field_28608, class_3419.field_15245, 1.2f, 1.0f);
                world.method_43128(null, state.cx, state.floorY + 1, state.cz, class_3417.field_15102, class_3419.field_15245, 0.8f, 0.6f);
            }
            if (tick % 4 == 0) {
                // Four vents sit 3 blocks diagonally from the centre in each direction.
                int[][] ventOffsets = {{-3, -3}, {3, -3}, {-3, 3}, {3, 3}};
                for (int[] offset : ventOffsets) {
                    world.method_14199(class_2398.field_28803, state.cx + offset[0], state.floorY + 1.2, state.cz + offset[1], 5, 0.3, 0.2, 0.3, 0.02);
                    world.method_14199(class_2398.field_11234, state.cx + offset[0], state.floorY + 1.2, state.cz + offset[1], 2, 0.2, 0.2, 0.2, 0.05);
                }
            }
        } else if (tick < 100) {
            // Within 40-99 this fires only on ticks 60 and 90.
            if (tick % 30 == 0) {
                world.method_43128(null, state.cx, state.floorY + 2, state.cz, class_3417.field_14858, class_3419.field_15245, 1.0f, 0.5f);
            }
            if (tick % 3 == 0) {
                world.method_14199(class_2398.field_17430, state.cx, state.floorY + 1.5, state.cz, 12, state.hx * 0.5, 0.4, state.hz * 0.5, 0.02);
                world.method_14199(class_2398.field_28803, state.cx, state.floorY + 1.5, state.cz, 20, state.hx * 0.5, 0.4, state.hz * 0.5, 0.05);
            }

            for (class_3222 p : players) {
                // Only players at or below floorY+2.5 are affected. Effects are applied on ticks
                // 40, 60 and 80, and their 80-tick durations overlap, so they last well past tick
                // 100.
                if (p.method_23318() <= state.floorY + 2.5) {
                    if (tick % 20 == 0) {
                        p.method_6092(new class_1293(class_1294.field_5899, 80, 1, true, false, true));
                        p.method_6092(new class_1293(class_1294.field_5916, 80, 0, true, false, true));
                        p.method_6092(new class_1293(class_1294.field_5903, 80, 2, true, false, true));
                        // Layer 4 and deeper adds one more 60-tick effect on the same ticks.
                        if (state.layer >= 4) {
                            p.method_6092(new class_1293(class_1294.field_5920, 60, 0, true, false, true));
                        }
                    }
                }
            }
        } else if (tick == 100) {
            world.method_43128(null, state.cx, state.floorY + 1, state.cz, class_3417.field_15126, class_3419.field_15245, 1.2f, 0.8f);
            broadcastActionbar(players, class_2561.method_43470("§a* Ventilation active — toxic gas extracted *"));
        }
    }

    // =========================================================================================
    // Utility Helpers
    // =========================================================================================
    public static int countHeavyArmorPieces(class_3222 player) {
        // Counts from 0 to 4 over the four armour slots checked.
        int count = 0;
        class_1304[] armorSlots = {class_1304.field_6169, class_1304.field_6174, class_1304.field_6172, class_1304.field_6166};
        for (class_1304 slot : armorSlots) {
            class_1799 stack = player.method_6118(slot);
            if (!stack.method_7960()) {
                // Lowercasing with Locale.ROOT keeps the match independent of the server's default
                // locale.
                String id = class_7923.field_41178.method_10221(stack.method_7909()).method_12832().toLowerCase(Locale.ROOT);
                // This is a substring test on the registry path, so any item whose path contains
                // one of these words counts, whatever its material.
                if (id.contains("iron") || id.contains("chainmail") || id.contains("netherite")) {
                    count++;
                }
            }
        }
        return count;
    }

    /**
     * Only players inside the room box receive the message. The true argument sends it to the
     * action bar rather than chat.
     */
    private static void broadcastActionbar(List<class_3222> players, class_2561 message) {
        for (class_3222 p : players) {
            p.method_7353(message, true);
        }
    }

    /**
     * Returns null for a cell that never had a state or whose state was evicted.
     */
    public static HazardRoomState getActiveState(int cellX, int cellZ) {
        return ACTIVE_STATES.get(DungeonRoomStateData.packKey(cellX, cellZ));
    }

    /**
     * The view is read-only but live; changes must go through putActiveState or clearActiveStates.
     */
    public static Map<Long, HazardRoomState> getActiveStates() {
        return Collections.unmodifiableMap(ACTIVE_STATES);
    }

    /**
     * Overwrites any existing entry. The key comes from the arguments, not from the state's own
     * fields, so the caller must keep the two in agreement.
     */
    public static void putActiveState(int cellX, int cellZ, HazardRoomState state) {
        ACTIVE_STATES.put(DungeonRoomStateData.packKey(cellX, cellZ), state);
    }

    /**
     * Drops every state; each room rebuilds its state on its next tick with players inside.
     */
    public static void clearActiveStates() {
        ACTIVE_STATES.clear();
    }
}
