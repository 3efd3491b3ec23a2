/*
 * Holds the timing state of one hazard room: the cell, layer, hazard kind and coordinates fixed at
 * construction, plus a cycle counter. advanceTick moves cycleTick through a repeating cycle whose
 * length depends on the hazard kind. isTelegraph and isDanger read that same counter to report the
 * current phase, so they reflect the most recent advanceTick call.
 */
package net.dalsavik.dungeonmaster.runtime.hazard;

import net.dalsavik.dungeonmaster.world.DungeonDynamicHazardEngine;

public class HazardRoomState {

    public final int cellX;
    public final int cellZ;
    public final int layer;
    public final DungeonDynamicHazardEngine.HazardEvent hazardType;
    public final int floorY;

    public final int cx;
    public final int cz;
    public final int hx;
    public final int hz;
    public final int sy;

    public int cycleTick = 0;
    public int ticksWithoutPlayers = 0;

    /**
     * Both start at -100, well before the first cycle tick. Nothing in this class changes them.
     */
    public int lastDamageTick = -100;
    public int lastWarningMessageTick = -100;

    public HazardRoomState(int cellX, int cellZ, int layer, DungeonDynamicHazardEngine.HazardEvent hazardType,
                           int floorY, int cx, int cz, int hx, int hz, int sy) {
        this.cellX = cellX;
        this.cellZ = cellZ;
        this.layer = layer;
        this.hazardType = hazardType;
        this.floorY = floorY;
        this.cx = cx;
        this.cz = cz;
        this.hx = hx;
        this.hz = hz;
        this.sy = sy;
    }

    /**
     * Every enum constant has a case and there is no default, so adding a hazard kind makes this
     * switch, and the two below, fail to compile until it is handled.
     */
    public int getCycleDuration() {
        return switch (hazardType) {
            case RISING_INUNDATION_ESCAPE -> 160;
            case CRUSHING_CEILING_HALLWAY -> 100;
            case TELEGRAPHED_FLAME_RUNWAY -> 80;
            case ROTATING_VOID_BEAMS -> 120;
            case MAGNETIC_LODESTONE_PULL -> 120;
            case TOXIC_SPORE_VENTILATION -> 140;
        };
    }

    /**
     * Keeps cycleTick between 0 and duration minus 1. For the 100-tick crushing ceiling, the call
     * that would reach 100 sets it back to 0.
     */
    public void advanceTick() {
        cycleTick++;
        int duration = getCycleDuration();
        if (cycleTick >= duration) {
            cycleTick = 0;
        }
    }

    /**
     * Evaluates if the cycle is currently in the warning phase.
     */
    public boolean isTelegraph() {
        // For the crushing ceiling's 100-tick cycle, ticks 0 to 39 warn, 40 to 74 are dangerous
        // and 75 to 99 are neither. Void beams report both phases on every tick.
        return switch (hazardType) {
            case RISING_INUNDATION_ESCAPE -> cycleTick < 40;
            case CRUSHING_CEILING_HALLWAY -> cycleTick < 40;
            case TELEGRAPHED_FLAME_RUNWAY -> cycleTick % 80 < 30;
            case ROTATING_VOID_BEAMS -> true;
            case MAGNETIC_LODESTONE_PULL -> cycleTick < 40;
            case TOXIC_SPORE_VENTILATION -> cycleTick < 40;
        };
    }

    /**
     * Evaluates if the cycle is currently in the active danger window.
     */
    public boolean isDanger() {
        return switch (hazardType) {
            case RISING_INUNDATION_ESCAPE -> cycleTick >= 40 && cycleTick < 130;
            case CRUSHING_CEILING_HALLWAY -> cycleTick >= 40 && cycleTick < 75;
            // The flame runway warns for ticks 0 to 29 of its 80-tick cycle and burns for 30 to
            // 59, leaving 60 to 79 quiet. The other kinds with a tick-40 cutoff start danger
            // exactly where the warning ends.
            case TELEGRAPHED_FLAME_RUNWAY -> cycleTick % 80 >= 30 && cycleTick % 80 < 60;
            case ROTATING_VOID_BEAMS -> true;
            case MAGNETIC_LODESTONE_PULL -> cycleTick >= 40 && cycleTick < 85; // pull runs for 45 ticks
            case TOXIC_SPORE_VENTILATION -> cycleTick >= 40 && cycleTick < 100; // spores linger for 60 ticks
        };
    }
}
