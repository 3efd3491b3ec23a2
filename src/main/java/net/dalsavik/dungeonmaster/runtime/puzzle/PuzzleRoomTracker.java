/*
 * Drives puzzle rooms at runtime. tickRoom resolves the room's puzzle kind, skips solved rooms
 * apart from clearing leftover seal bars, and otherwise gets or creates a PuzzleRoomState in a
 * shared map keyed by packed cell coordinates. It then dispatches to one of three per-kind
 * routines, which detect input, change blocks, play effects and record a solve in
 * DungeonRoomStateData. Because solves are stored there rather than in the map,
 * updateLivenessAndEvict can drop idle in-memory states without losing a solve.
 */
package net.dalsavik.dungeonmaster.runtime.puzzle;

import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import net.dalsavik.dungeonmaster.runtime.DungeonRoomStateData;
import net.dalsavik.dungeonmaster.world.DungeonPuzzleEngine;
import net.dalsavik.dungeonmaster.world.DungeonRoomCatalog;
import net.minecraft.class_1297;
import net.minecraft.class_1542;
import net.minecraft.class_1665;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_238;
import net.minecraft.class_2398;
import net.minecraft.class_2440;
import net.minecraft.class_2453;
import net.minecraft.class_2561;
import net.minecraft.class_2680;
import net.minecraft.class_2741;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3419;

public final class PuzzleRoomTracker {

    private PuzzleRoomTracker() {
    }

    /**
     * Concurrent map of in-progress rooms, keyed by DungeonRoomStateData.packKey. Entries are
     * created by tickRoom and removed by updateLivenessAndEvict or clear.
     */
    private static final Map<Long, PuzzleRoomState> ACTIVE_STATES = new ConcurrentHashMap<>();

    /**
     * Ticks a room's puzzle: reads pressure plates, checks pedestal loads, or scans for arrow strikes
     * depending on the room's puzzle type.
     */
    public static void tickRoom(class_3218 world, int cellX, int cellZ, DungeonRoomCatalog.RoomDefinition def,
                                int floorY, List<class_3222> playersInRoom, DungeonRoomStateData stateData) {
        // A missing puzzle type or the string NONE, in any letter case, leaves the room untouched.
        if (def.puzzleType() == null || def.puzzleType().equalsIgnoreCase("NONE")) return;

        DungeonPuzzleEngine.PuzzleType type = null;
        // Matches the definition's string against enum names ignoring case. An unknown name leaves
        // type null, and the room is ignored.
        for (DungeonPuzzleEngine.PuzzleType t : DungeonPuzzleEngine.PuzzleType.values()) {
            if (t.name().equalsIgnoreCase(def.puzzleType())) {
                type = t;
                break;
            }
        }
        if (type == null) return;

        // Cells are 64 blocks apart and hx and hz are half sizes rounded down. For cellX 3 and
        // sizeX 21, cx is 192 and hx is 10.
        int cx = cellX * 64;
        int cz = cellZ * 64;
        int hx = def.sizeX() / 2;
        int hz = def.sizeZ() / 2;

        // Checked before any state is created, so a solved room never gets a map entry. Its bars
        // are re-cleared on every tick instead.
        if (stateData.isPuzzleSolved(cellX, cellZ)) {
            ensureUnsealed(world, cellX, cellZ, type, cx, cz, floorY, hx, hz);
            return;
        }

        long cellKey = DungeonRoomStateData.packKey(cellX, cellZ);
        // The lambda below needs an effectively final copy, because type is reassigned inside the
        // loop.
        DungeonPuzzleEngine.PuzzleType finalType = type;
        // The state and its solution order are built only on the first tick of a room. Later
        // changes to floorY or the definition have no effect until the entry is evicted.
        PuzzleRoomState state = ACTIVE_STATES.computeIfAbsent(cellKey, k -> {
            int[] order = DungeonPuzzleEngine.getRuneSequenceOrder(cellX, cellZ, world.method_8412());
            return new PuzzleRoomState(cellX, cellZ, def.layer(), finalType, floorY, cx, cz, hx, hz, order);
        });

        // Resets the idle count that updateLivenessAndEvict increases, keeping an occupied room in
        // the map.
        state.ticksWithoutPlayers = 0;

        switch (state.type) {
            case RESONANCE_RUNE_SEQUENCE -> tickResonanceSequence(world, state, playersInRoom, stateData);
            case DUAL_COUNTERWEIGHT_PEDESTALS -> tickDualPedestals(world, state, playersInRoom, stateData);
            case EYE_OF_ALETHIOS_ARCHERY -> tickEyeOfAlethios(world, state, playersInRoom, stateData);
        }
    }

    private static void tickResonanceSequence(class_3218 world, PuzzleRoomState state,
                                              List<class_3222> playersInRoom, DungeonRoomStateData stateData) {
        // Assumes getPlateXs returns at least four x positions, since plates 0 to 3 are read from
        // it.
        int[] plateXs = DungeonPuzzleEngine.getPlateXs(state.cx);
        int plateZ = state.cz;

        Set<Integer> currentlyPressed = new HashSet<>();
        for (int i = 0; i < 4; i++) {
            class_2338 platePos = new class_2338(plateXs[i], state.floorY + 2, plateZ);
            // A plate for which method_22340 is false is skipped and counts as not pressed on this
            // tick.
            if (world.method_22340(platePos)) {
                boolean pressed = false;
                
                // Check weighted pressure plate block state
                class_2680 pState = world.method_8320(platePos);
                if (pState.method_28498(class_2741.field_12511) && pState.method_11654(class_2741.field_12511) > 0) {
                    pressed = true;
                }
                
                // Also count a living player standing within the plate space
                if (!pressed) {
                    class_238 box = new class_238(platePos).method_1012(0.0, 0.25, 0.0);
                    // Only class_3222 entities that pass method_5805 count here, in the plate's
                    // block cell adjusted by method_1012.
                    if (!world.method_8390(class_3222.class, box, class_1297::method_5805).isEmpty()) {
                        pressed = true;
                    }
                }

                if (pressed) {
                    currentlyPressed.add(i);
                }
            }
        }

        // Evaluate if any player stepped on a new plate
        Set<Integer> newlyPressed = new HashSet<>(currentlyPressed);
        // Edge detection: a plate held over several ticks counts once, on the tick it first
        // appears.
        newlyPressed.removeAll(state.pressedPlatesLastTick);

        if (newlyPressed.isEmpty()) {
            // Forgets released plates so that they can trigger again. No new plate is recorded on
            // this path.
            state.pressedPlatesLastTick.retainAll(currentlyPressed);
            return;
        }

        long time = world.method_8510();
        // Within 10 ticks of the last accepted step, new presses are dropped and not recorded. A
        // plate still held after the window then counts as a new step.
        if (time - state.lastPlateStepTick < 10) {
            // Debounce active steps
            state.pressedPlatesLastTick.retainAll(currentlyPressed);
            return;
        }

        // A NEW plate was stepped on!
        state.pressedPlatesLastTick.clear();
        state.pressedPlatesLastTick.addAll(currentlyPressed);

        // When several plates become newly pressed in the same tick, only one, chosen by HashSet
        // iteration, is judged. The others are now recorded as held and will not count until they
        // are released.
        int steppedIndex = newlyPressed.iterator().next();
        state.lastPlateStepTick = time;
        class_2338 platePos = new class_2338(plateXs[steppedIndex], state.floorY + 2, plateZ);

        // currentSequenceIndex stays between 0 and 3 while the puzzle is unsolved, because
        // reaching 4 below marks the room solved.
        int expectedIndex = state.solutionOrder[state.currentSequenceIndex];
        if (steppedIndex == expectedIndex) {
            // Correct!
            state.currentSequenceIndex++;

            // Raise the pitch with each correct step
            float pitch = 0.6f + (0.2f * state.currentSequenceIndex);

            // Light up the rune under the stepped plate
            class_2338 lampPos = new class_2338(plateXs[steppedIndex], state.floorY + 1, plateZ);
            class_2338 subPos = new class_2338(plateXs[steppedIndex], state.floorY, plateZ);

            world.method_8652(subPos, class_2246.field_10002.method_9564(), 3);
            world.method_8652(lampPos, class_2246.field_10524.method_9564().method_11657(class_2453.field_11413, true), 3); // light rune up

            // Resonant note in the pitch of progression
            world.method_8396(null, platePos, class_3417.field_14725.comp_349(), class_3419.field_15245, 1.0f, pitch);
            world.method_14199(class_2398.field_29644, platePos.method_10263() + 0.5, platePos.method_10264() + 0.2, platePos.method_10260() + 0.5, 15, 0.2, 0.1, 0.2, 0.05);

            // Four correct steps in a row solve the puzzle. The flag and stored solve are set
            // before the effects and the bar removal.
            if (state.currentSequenceIndex >= 4) {
                // Success! Puzzle solved!
                state.solved = true;
                stateData.markPuzzleSolved(state.cellX, state.cellZ);

                // Triumphant sound and particles
                world.method_43128(null, state.cx, state.floorY + 2, state.cz, class_3417.field_15195, class_3419.field_15248, 1.0f, 1.0f);
                world.method_43128(null, state.cx, state.floorY + 2, state.cz, class_3417.field_14700, class_3419.field_15245, 1.2f, 1.0f);

                world.method_14199(class_2398.field_11220, state.cx + 0.5, state.floorY + 3.0, state.cz + 0.5, 40, 1.5, 1.0, 1.5, 0.2);
                world.method_14199(class_2398.field_11215, state.cx + 0.5, state.floorY + 3.0, state.cz + 0.5, 50, 2.0, 1.0, 2.0, 0.5);

                for (class_3222 p : playersInRoom) {
                    p.method_7353(class_2561.method_43470("§6§l✦ Resonance Rune Sequence Aligned!"), true);
                }

                // Remove the bars sealing the vault
                int vaultX = DungeonPuzzleEngine.getVaultX(state.cx, state.hx);
                // The bar column sits one block inside the room's low-z edge. For cz 192 and hz
                // 10, wallZ is 183, with bars at floorY+2 to floorY+4.
                int wallZ = state.cz - state.hz + 1;
                for (int y = state.floorY + 2; y <= state.floorY + 4; y++) {
                    class_2338 barPos = new class_2338(vaultX, y, wallZ);
                    // Only blocks that are still class_2246.field_10576 are replaced, so anything
                    // else in these positions is left as it is.
                    if (world.method_8320(barPos).method_27852(class_2246.field_10576)) {
                        world.method_8652(barPos, class_2246.field_10124.method_9564(), 3);
                    }
                }
                // Vault opened visual effect particles
                world.method_14199(class_2398.field_11204, vaultX + 0.5, state.floorY + 2.5, wallZ + 0.5, 15, 0.3, 0.5, 0.3, 0.05);
            }
        } else {
            // Incorrect step! Wrong sequence!
            world.method_8396(null, platePos, class_3417.field_15102, class_3419.field_15245, 0.8f, 0.8f);
            world.method_14199(class_2398.field_11251, platePos.method_10263() + 0.5, platePos.method_10264() + 0.2, platePos.method_10260() + 0.5, 25, 0.3, 0.2, 0.3, 0.05);

            for (class_3222 p : playersInRoom) {
                p.method_7353(class_2561.method_43470("§c✕ Resonance Sequence Disrupted!"), true);
            }

            // Reset the Runes visually
            for (int i = 0; i < 4; i++) {
                class_2338 lPos = new class_2338(plateXs[i], state.floorY + 1, plateZ);
                class_2338 sPos = new class_2338(plateXs[i], state.floorY, plateZ);
                world.method_8652(sPos, DungeonPuzzleEngine.getRuneBlockState(i), 3);
                world.method_8652(lPos, class_2246.field_10524.method_9564().method_11657(class_2453.field_11413, false), 3);
            }
            state.currentSequenceIndex = 0;
        }
    }

    private static void tickDualPedestals(class_3218 world, PuzzleRoomState state,
                                          List<class_3222> playersInRoom, DungeonRoomStateData stateData) {
        // The pedestals sit 4 blocks either side of the room centre on x, with their lamps one
        // block below.
        class_2338 p1 = new class_2338(state.cx - 4, state.floorY + 2, state.cz);
        class_2338 p2 = new class_2338(state.cx + 4, state.floorY + 2, state.cz);

        boolean left = isPedestalPressed(world, p1);
        boolean right = isPedestalPressed(world, p2);

        class_2338 l1 = new class_2338(state.cx - 4, state.floorY + 1, state.cz);
        class_2338 l2 = new class_2338(state.cx + 4, state.floorY + 1, state.cz);

        // Lamps and sounds change only on a transition, so holding a pedestal down does not
        // rewrite the lamp on every tick.
        if (left != state.leftPedestalPressed) {
            state.leftPedestalPressed = left;
            world.method_8652(l1, class_2246.field_10524.method_9564().method_11657(class_2453.field_11413, left), 3);
            if (left) world.method_8396(null, p1, class_3417.field_15217, class_3419.field_15245, 0.8f, 1.0f);
        }
        if (right != state.rightPedestalPressed) {
            state.rightPedestalPressed = right;
            world.method_8652(l2, class_2246.field_10524.method_9564().method_11657(class_2453.field_11413, right), 3);
            if (right) world.method_8396(null, p2, class_3417.field_15217, class_3419.field_15245, 0.8f, 1.0f);
        }

        // Both pedestals must be pressed in the same tick. Pressing one, releasing it and then
        // pressing the other does not solve the room.
        if (left && right) {
            state.solved = true;
            stateData.markPuzzleSolved(state.cellX, state.cellZ);

            world.method_43128(null, state.cx, state.floorY + 2, state.cz, class_3417.field_15134, class_3419.field_15245, 1.2f, 0.8f);
            world.method_43128(null, state.cx, state.floorY + 2, state.cz, class_3417.field_16865, class_3419.field_15245, 1.0f, 1.0f);

            for (class_3222 p : playersInRoom) {
                p.method_7353(class_2561.method_43470("§6§l✦ Counterweight Pedestals Engaged!"), true);
            }

            world.method_14199(class_2398.field_11220, state.cx + 0.5, state.floorY + 2.5, state.cz + 0.5, 30, 0.8, 0.8, 0.8, 0.15);
            world.method_14199(class_2398.field_11215, state.cx + 0.5, state.floorY + 2.5, state.cz + 0.5, 40, 1.0, 1.0, 1.0, 0.3);

            // Remove the cage bars around the room center
            class_2338[] cagePositions = {
                new class_2338(state.cx - 1, state.floorY + 2, state.cz),
                new class_2338(state.cx + 1, state.floorY + 2, state.cz),
                new class_2338(state.cx, state.floorY + 2, state.cz - 1),
                new class_2338(state.cx, state.floorY + 2, state.cz + 1),
                new class_2338(state.cx, state.floorY + 3, state.cz)
            };
            for (class_2338 pos : cagePositions) {
                if (world.method_8320(pos).method_27852(class_2246.field_10576)) {
                    world.method_8652(pos, class_2246.field_10124.method_9564(), 3);
                }
            }
            world.method_14199(class_2398.field_11251, state.cx + 0.5, state.floorY + 2.2, state.cz + 0.5, 20, 0.5, 0.5, 0.5, 0.05);
        }
    }

    private static boolean isPedestalPressed(class_3218 world, class_2338 pos) {
        if (!world.method_22340(pos)) return false;
        // Check the pressure plate's powered state
        class_2680 state = world.method_8320(pos);
        // The block state counts when it has a true class_2440.field_11358 property. Otherwise the
        // block cell, adjusted by method_1012, is searched for entities.
        if (state.method_28498(class_2440.field_11358) && state.method_11654(class_2440.field_11358)) return true;

        // Otherwise count any living entity or dropped item inside the space
        class_238 box = new class_238(pos).method_1012(0.0, 0.25, 0.0);
        // Accepts any entity passing method_5805, or any class_1542, so a dropped item can hold a
        // pedestal down as well as a player or mob.
        return !world.method_8390(class_1297.class, box, e -> e.method_5805() || e instanceof class_1542).isEmpty();
    }

    private static void tickEyeOfAlethios(class_3218 world, PuzzleRoomState state,
                                          List<class_3222> playersInRoom, DungeonRoomStateData stateData) {
        int targetX = DungeonPuzzleEngine.getTargetX(state.cx, state.hx);
        int targetZ = DungeonPuzzleEngine.getTargetZ(state.cz, state.hz);
        class_2338 targetPos = new class_2338(targetX, state.floorY + 4, targetZ);

        // The puzzle is not checked while method_22340 is false for the target position.
        if (!world.method_22340(targetPos)) return;

        class_2680 tState = world.method_8320(targetPos);
        boolean struck = false;

        // Check whether the target block is currently powered
        if (tState.method_27852(class_2246.field_22422) && tState.method_28498(class_2741.field_12511) && tState.method_11654(class_2741.field_12511) > 0) {
            struck = true;
        }

        // Also count arrows resting near the target block
        if (!struck) {
            // Searches the target's block box, widened by 0.8 on x and y and 1.2 on z, for
            // class_1665 entities for which method_24828 or method_31481 is true.
            class_238 box = new class_238(targetPos).method_1009(0.8, 0.8, 1.2);
            if (!world.method_8390(class_1665.class, box, p -> p.method_24828() || p.method_31481()).isEmpty()) {
                struck = true;
            }
        }

        // Nothing is remembered between ticks, so a qualifying arrow left in the box solves the
        // room on whatever tick it is found.
        if (struck) {
            // Struck successfully!
            state.solved = true;
            stateData.markPuzzleSolved(state.cellX, state.cellZ);

            // Light the lamp beneath the target
            class_2338 lampPos = new class_2338(targetX, state.floorY + 3, targetZ);
            world.method_8652(lampPos, class_2246.field_10524.method_9564().method_11657(class_2453.field_11413, true), 3);

            // Strike sounds
            world.method_8396(null, targetPos, class_3417.field_17265, class_3419.field_15245, 1.2f, 1.0f);
            world.method_8396(null, targetPos, class_3417.field_14627, class_3419.field_15248, 1.0f, 1.0f);

            for (class_3222 p : playersInRoom) {
                p.method_7353(class_2561.method_43470("§6§l✦ Eye of Alethios Pierced!"), true);
            }

            world.method_14199(class_2398.field_11220, targetX + 0.5, state.floorY + 3.0, targetZ + 1.0, 30, 0.5, 0.5, 0.5, 0.15);
            world.method_14199(class_2398.field_11205, targetX + 0.5, state.floorY + 4.0, targetZ + 0.5, 25, 0.3, 0.3, 0.3, 0.2);

            // Unseal grate door!
            class_2338 gratePos = new class_2338(targetX, state.floorY + 2, targetZ + 1);
            if (world.method_8320(gratePos).method_27852(class_2246.field_10576)) {
                world.method_8652(gratePos, class_2246.field_10124.method_9564(), 3);
            }
            world.method_14199(class_2398.field_11204, targetX + 0.5, state.floorY + 2.5, targetZ + 1.0, 15, 0.3, 0.4, 0.3, 0.05);
        }
    }

    /**
     * Removes any remaining seal bars of an already solved puzzle room.
     */
    public static void ensureUnsealed(class_3218 world, int cellX, int cellZ, DungeonPuzzleEngine.PuzzleType type,
                                      int cx, int cz, int floorY, int hx, int hz) {
        // Uses the same positions as the three solve branches, but checks method_22340 before each
        // block. Repeated calls change nothing once the bars are gone, which is why tickRoom can
        // call this on every tick of a solved room.
        switch (type) {
            case RESONANCE_RUNE_SEQUENCE -> {
                int vaultX = DungeonPuzzleEngine.getVaultX(cx, hx);
                int wallZ = cz - hz + 1;
                for (int y = floorY + 2; y <= floorY + 4; y++) {
                    class_2338 pos = new class_2338(vaultX, y, wallZ);
                    if (world.method_22340(pos) && world.method_8320(pos).method_27852(class_2246.field_10576)) {
                        world.method_8652(pos, class_2246.field_10124.method_9564(), 3);
                    }
                }
            }
            case DUAL_COUNTERWEIGHT_PEDESTALS -> {
                class_2338[] cagePositions = {
                    new class_2338(cx - 1, floorY + 2, cz),
                    new class_2338(cx + 1, floorY + 2, cz),
                    new class_2338(cx, floorY + 2, cz - 1),
                    new class_2338(cx, floorY + 2, cz + 1),
                    new class_2338(cx, floorY + 3, cz)
                };
                for (class_2338 pos : cagePositions) {
                    if (world.method_22340(pos) && world.method_8320(pos).method_27852(class_2246.field_10576)) {
                        world.method_8652(pos, class_2246.field_10124.method_9564(), 3);
                    }
                }
            }
            case EYE_OF_ALETHIOS_ARCHERY -> {
                int targetX = DungeonPuzzleEngine.getTargetX(cx, hx);
                int targetZ = DungeonPuzzleEngine.getTargetZ(cz, hz);
                class_2338 gratePos = new class_2338(targetX, floorY + 2, targetZ + 1);
                if (world.method_22340(gratePos) && world.method_8320(gratePos).method_27852(class_2246.field_10576)) {
                    world.method_8652(gratePos, class_2246.field_10124.method_9564(), 3);
                }
            }
        }
    }

    public static void updateLivenessAndEvict(Set<Long> visitedCellKeys) {
        // Keys in visitedCellKeys must use the packKey format. Each call without a visit adds one
        // to a room's idle count, so an entry is removed on the 61st call in a row that does not
        // include it.
        ACTIVE_STATES.entrySet().removeIf(entry -> {
            if (!visitedCellKeys.contains(entry.getKey())) {
                // Eviction loses progress such as currentSequenceIndex and the pedestal flags, but
                // lamps already lit in the world stay lit.
                entry.getValue().ticksWithoutPlayers++;
                return entry.getValue().ticksWithoutPlayers > 60;
            }
            return false;
        });
    }

    /**
     * Returns null for rooms never ticked, rooms already solved before their first tick, and
     * evicted rooms.
     */
    public static PuzzleRoomState getRoomState(int cellX, int cellZ) {
        return ACTIVE_STATES.get(DungeonRoomStateData.packKey(cellX, cellZ));
    }

    /**
     * Clears only the in-memory progress. Solves recorded in DungeonRoomStateData are kept.
     */
    public static void clear() {
        ACTIVE_STATES.clear();
    }
}
