/*
 * Keeps two persisted sets of packed cell keys: one for solved puzzle rooms and one for cleared
 * ambush rooms. Instances are fetched or created through the world's storage under DATA_KEY by
 * get. The mark methods call method_80 only when a key is newly added. method_75 and fromNbt
 * convert each set to and from a long array.
 */
package net.dalsavik.dungeonmaster.runtime;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import net.minecraft.class_18;
import net.minecraft.class_2487;
import net.minecraft.class_3218;

/**
 * Per-cell puzzle/ambush solve state, persisted as world saved data so it survives restarts.
 */
public class DungeonRoomStateData extends class_18 {
    public static final String DATA_KEY = "dalsavik_dungeon_room_states";

    private final Set<Long> solvedPuzzles = new HashSet<>();
    private final Set<Long> clearedAmbushes = new HashSet<>();

    /**
     * Passes fromNbt as the loader and the no-argument constructor as the factory for DATA_KEY.
     */
    public static DungeonRoomStateData get(class_3218 world) {
        return world.method_17983()
                .method_17924(DungeonRoomStateData::fromNbt, DungeonRoomStateData::new, DATA_KEY);
    }

    /**
     * Cell x fills the high 32 bits and cell z the low 32; masking z stops a negative z from
     * sign-extending over x. Example: (-1, 2) packs to 0xFFFFFFFF00000002, and unpackX and unpackZ
     * return -1 and 2.
     */
    public static long packKey(int cellX, int cellZ) {
        return (long) cellX << 32 | (long) cellZ & 0xFFFFFFFFL;
    }

    /**
     * The arithmetic shift restores the sign of x.
     */
    public static int unpackX(long key) {
        return (int) (key >> 32);
    }

    /**
     * The cast keeps only the low 32 bits, which is z with its sign.
     */
    public static int unpackZ(long key) {
        return (int) key;
    }

    public synchronized boolean isPuzzleSolved(int cellX, int cellZ) {
        return this.solvedPuzzles.contains(packKey(cellX, cellZ));
    }

    /**
     * Marking an already solved cell changes nothing and skips method_80.
     */
    public synchronized void markPuzzleSolved(int cellX, int cellZ) {
        if (this.solvedPuzzles.add(packKey(cellX, cellZ))) {
            this.method_80();
        }
    }

    public synchronized boolean isAmbushCleared(int cellX, int cellZ) {
        return this.clearedAmbushes.contains(packKey(cellX, cellZ));
    }

    public synchronized void markAmbushCleared(int cellX, int cellZ) {
        if (this.clearedAmbushes.add(packKey(cellX, cellZ))) {
            this.method_80();
        }
    }

    /**
     * Returns a snapshot copy, so later marks do not appear in it and callers cannot alter the
     * live set.
     */
    public synchronized Set<Long> getSolvedPuzzles() {
        return Collections.unmodifiableSet(new HashSet<>(this.solvedPuzzles));
    }

    public synchronized Set<Long> getClearedAmbushes() {
        return Collections.unmodifiableSet(new HashSet<>(this.clearedAmbushes));
    }

    public synchronized void clear() {
        this.solvedPuzzles.clear();
        this.clearedAmbushes.clear();
        this.method_80();
    }

    public class_2487 method_75(class_2487 nbt) {
        long[] solvedArr = this.solvedPuzzles.stream().mapToLong(Long::longValue).toArray();
        nbt.method_10564("solved_puzzles", solvedArr);
        
        long[] clearedArr = this.clearedAmbushes.stream().mapToLong(Long::longValue).toArray();
        nbt.method_10564("cleared_ambushes", clearedArr);
        return nbt;
    }

    /**
     * A missing array key simply leaves that set empty.
     */
    public static DungeonRoomStateData fromNbt(class_2487 nbt) {
        DungeonRoomStateData data = new DungeonRoomStateData();
        
        if (nbt.method_10545("solved_puzzles")) {
            long[] solvedArr = nbt.method_10565("solved_puzzles");
            for (long k : solvedArr) {
                data.solvedPuzzles.add(k);
            }
        }
        
        if (nbt.method_10545("cleared_ambushes")) {
            long[] clearedArr = nbt.method_10565("cleared_ambushes");
            for (long k : clearedArr) {
                data.clearedAmbushes.add(k);
            }
        }
        
        return data;
    }
}
