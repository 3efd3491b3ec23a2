/*
 * Carries the state of one puzzle room: the cell, layer, puzzle kind and geometry fixed at
 * construction, and the progress fields that the tracker reads and writes on each tick.
 */
package net.dalsavik.dungeonmaster.runtime.puzzle;

import java.util.HashSet;
import java.util.Set;

import net.dalsavik.dungeonmaster.world.DungeonPuzzleEngine;

public class PuzzleRoomState {
    public final int cellX;
    public final int cellZ;
    public final int layer;
    public final DungeonPuzzleEngine.PuzzleType type;
    public final int floorY;
    public final int cx;
    public final int cz;
    public final int hx;
    public final int hz;
    /**
     * Kept as passed, without a copy; plate indices 0 to 3 are compared against it entry by entry.
     */
    public final int[] solutionOrder;

    // Interactive State variables
    public int currentSequenceIndex = 0;
    /**
     * World time of the last accepted plate step, used for a 10-tick debounce.
     */
    public long lastPlateStepTick = 0;
    /**
     * Plate indices already counted as held, so a step registers only when a plate goes from
     * released to pressed.
     */
    public final Set<Integer> pressedPlatesLastTick = new HashSet<>();
    public boolean leftPedestalPressed = false;
    public boolean rightPedestalPressed = false;
    public boolean targetStruck = false;

    public boolean solved = false;
    public int ticksWithoutPlayers = 0;

    public PuzzleRoomState(int cellX, int cellZ, int layer, DungeonPuzzleEngine.PuzzleType type,
                           int floorY, int cx, int cz, int hx, int hz, int[] solutionOrder) {
        this.cellX = cellX;
        this.cellZ = cellZ;
        this.layer = layer;
        this.type = type;
        this.floorY = floorY;
        this.cx = cx;
        this.cz = cz;
        this.hx = hx;
        this.hz = hz;
        this.solutionOrder = solutionOrder;
    }
}
