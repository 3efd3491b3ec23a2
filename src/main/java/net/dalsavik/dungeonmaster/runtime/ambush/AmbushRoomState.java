package net.dalsavik.dungeonmaster.runtime.ambush;

import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.dalsavik.dungeonmaster.world.DungeonRoomCatalog;
import net.minecraft.class_238;
import net.minecraft.class_3218;
import net.minecraft.class_3222;

/**
 * Transient active runtime tracker for a single thematic combat encounter.
 */
public class AmbushRoomState {
    public final int cellX;
    public final int cellZ;
    public final int layer;
    public final int floorY;

    /**
     * Block coordinates of the cell centre, matching the rounding that assigns players to cells.
     */
    public final int cx;
    public final int cz;
    public final int hx;
    public final int hz;
    public final int totalWaves;

    public enum Phase {
        ARMED,        // Dormant, passages open
        LOCKDOWN,     // Triggering player entered chamber, doors sealed
        WAVE_COMBAT,  // Active wave combat taking place
        WAVE_TRANSITION, // Brief cooldown pause between waves
        VICTORY,      // Last wave cleared, doors and reward hoard opening
        CLEARED       // Room successfully completed
    }

    public Phase phase = Phase.ARMED;
    public int currentWave = 0;
    public int transitionTimer = 0;
    /**
     * Counts consecutive ticks with no living player in chamberBox. It goes back to 0 when one
     * returns, and the encounter resets at 100.
     */
    public int emptyChamberTicks = 0;
    public int ticksWithoutPlayers = 0; // Ticks without any player in the cell, used for eviction

    public final Set<UUID> aliveMobUuids = ConcurrentHashMap.newKeySet();

    public final class_238 chamberBox;
    public final class_238 triggerBox;

    public AmbushRoomState(int cellX, int cellZ, int layer, int floorY, DungeonRoomCatalog.RoomDefinition def) {
        this.cellX = cellX;
        this.cellZ = cellZ;
        this.layer = layer;
        this.floorY = floorY;

        this.cx = cellX * 64;
        this.cz = cellZ * 64;

        // Half-extents come from the room size, or 14 without a definition, clamped to 6..28 so
        // the chamber stays inside its 64-block cell. For example, sizeX 70 gives 35, which is
        // clamped to 28, and sizeX 9 gives 4, which is raised to 6. ensureUnsealed repeats this
        // rule.
        int rawHx = def != null ? def.sizeX() / 2 : 14;
        int rawHz = def != null ? def.sizeZ() / 2 : 14;
        this.hx = Math.max(6, Math.min(28, rawHx));
        this.hz = Math.max(6, Math.min(28, rawHz));

        // Scales encounters to three waves for deeper layer encounters
        this.totalWaves = layer >= 3 ? 3 : 2;

        // Whole chamber volume, used for player presence and emptiness checks
        this.chamberBox = new class_238(
                cx - hx, floorY + 1, cz - hz,
                cx + hx, floorY + 16, cz + hz
        );

        // Inner arena volume a player must enter to trigger the ambush
        this.triggerBox = new class_238(
                cx - hx + 2, floorY + 1, cz - hz + 2,
                cx + hx - 2, floorY + 16, cz + hz - 2
        );
    }

    public boolean isChamberEmpty(class_3218 world) {
        return getLivingPlayersInChamber(world).isEmpty();
    }

    /**
     * A null world yields no players, so isChamberEmpty reports true.
     */
    public List<class_3222> getLivingPlayersInChamber(class_3218 world) {
        if (world == null) return Collections.emptyList();
        return world.method_8390(class_3222.class, this.chamberBox, p -> p.method_5805() && !p.method_7325());
    }

    public boolean hasTriggeringPlayer(class_3218 world) {
        if (world == null) return false;
        return !world.method_8390(class_3222.class, this.triggerBox, p -> p.method_5805() && !p.method_7325()).isEmpty();
    }
}
