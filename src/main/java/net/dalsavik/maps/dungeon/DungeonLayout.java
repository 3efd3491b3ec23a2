/*
 * Bundles a finished dungeon: its grid, entrance and boss rooms, the room and critical-path lists,
 * tier and seed, plus one axis-aligned box enclosing every room, computed once in the constructor.
 */
package net.dalsavik.maps.dungeon;

import java.util.Collections;
import java.util.List;

import net.minecraft.class_2338;
import net.minecraft.class_238;

/**
 * Holds the complete logical layout, macro room placements, and bounding boxes
 * of a procedural dungeon.
 */
public class DungeonLayout {
    private final DungeonGrid grid;
    private final DungeonRoom entranceRoom;
    private final DungeonRoom bossArenaRoom;
    private final List<DungeonRoom> rooms;
    private final List<DungeonRoom> criticalPath;
    private final class_238 totalBoundingBox;
    private final int tier;
    private final long seed;

    public DungeonLayout(DungeonGrid grid, DungeonRoom entranceRoom, DungeonRoom bossArenaRoom,
            List<DungeonRoom> rooms, List<DungeonRoom> criticalPath, int tier, long seed) {
        this.grid = grid;
        this.entranceRoom = entranceRoom;
        this.bossArenaRoom = bossArenaRoom;
        // Both lists are wrapped as unmodifiable views, not copied, so later changes the caller
        // makes to the passed lists still show here.
        this.rooms = Collections.unmodifiableList(rooms);
        this.criticalPath = Collections.unmodifiableList(criticalPath);
        this.tier = tier;
        this.seed = seed;

        // Build combined bounding box
        double minX = Double.POSITIVE_INFINITY, minY = 63, minZ = Double.POSITIVE_INFINITY;
        double maxX = Double.NEGATIVE_INFINITY, maxY = 84, maxZ = Double.NEGATIVE_INFINITY;

        for (DungeonRoom room : rooms) {
            class_238 roomBox = room.getBoundingBox();
            minX = Math.min(minX, roomBox.field_1323);
            minZ = Math.min(minZ, roomBox.field_1321);
            maxX = Math.max(maxX, roomBox.field_1320);
            maxZ = Math.max(maxZ, roomBox.field_1324);
        }

        // With no rooms the infinities would remain, so the box collapses to the instance origin's
        // X and Z, giving zero width and depth.
        if (rooms.isEmpty()) {
            minX = grid.getInstanceOrigin().method_10263();
            maxX = grid.getInstanceOrigin().method_10263();
            minZ = grid.getInstanceOrigin().method_10260();
            maxZ = grid.getInstanceOrigin().method_10260();
        }

        this.totalBoundingBox = new class_238(minX, minY, minZ, maxX, maxY, maxZ);
    }

    public DungeonGrid getGrid() {
        return grid;
    }

    public DungeonRoom getEntranceRoom() {
        return entranceRoom;
    }

    public DungeonRoom getBossArenaRoom() {
        return bossArenaRoom;
    }

    public List<DungeonRoom> getRooms() {
        return rooms;
    }

    public List<DungeonRoom> getCriticalPath() {
        return criticalPath;
    }

    public class_238 getTotalBoundingBox() {
        return totalBoundingBox;
    }

    public int getTier() {
        return tier;
    }

    public long getSeed() {
        return seed;
    }

    /**
     * Offsets the entrance room's center floor position by method_10084; a null entrance room
     * throws NullPointerException here, as a null boss room does in getBossSpawnPos.
     */
    public class_2338 getPlayerArrivalPos() {
        class_2338 center = entranceRoom.getCenterFloorPos();
        return center.method_10084();
    }

    public class_2338 getBossSpawnPos() {
        class_2338 center = bossArenaRoom.getCenterFloorPos();
        return center.method_10086(2);
    }
}
