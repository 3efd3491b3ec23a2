/*
 * Describes one placed room: its grid cell and cell span, its world-space box, four doorway
 * sockets at the wall centres, and the rooms it is linked to. Its size in cells and in blocks
 * comes from the type given at construction, and the boss arena gets a larger box. Connections are
 * recorded both in the neighbour list and in socket state. Degree reads whichever count is larger,
 * while the generator's searches read the list first. Distance and critical-path fields hold -1 or
 * false until the generator's search fills them in.
 */
package net.dalsavik.maps.dungeon;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_238;

/**
 * Model representing a single room within a procedural dungeon layout.
 */
public class DungeonRoom {

    // Standardized grid cell dimensions
    public static final int STANDARD_CELL_SIZE_X = 24;
    public static final int STANDARD_CELL_SIZE_Y = 12;
    public static final int STANDARD_CELL_SIZE_Z = 24;
    /**
     * Boss arenas use these block sizes instead: twice the standard width and depth, and one and a
     * half times the height.
     */
    public static final int BOSS_CELL_SIZE_X = 48;
    public static final int BOSS_CELL_SIZE_Y = 18;
    public static final int BOSS_CELL_SIZE_Z = 48;
    public static final int CELL_STEP = 32;

    private final int roomId;
    private final int gridX, gridZ;
    private final int widthCells, depthCells;
    private RoomType type;
    private final class_2338 worldOrigin;
    private final class_238 boundingBox; // absolute world-space bounding box
    /**
     * Holds one socket per cardinal direction, filled in the constructor and never replaced.
     * EnumMap keeps them in direction order for getSockets.
     */
    private final Map<class_2350, DoorwaySocket> sockets = new EnumMap<>(class_2350.class);
    /**
     * addConnectedNeighbor keeps this list free of duplicates and self-links.
     */
    private final List<DungeonRoom> connectedNeighbors = new ArrayList<>();

    // Graph-theoretic tracking metrics
    private int distanceToEntrance = -1;
    private boolean onCriticalPath = false;
    private int criticalPathIndex = -1;

    public DungeonRoom(int roomId, int gridX, int gridZ, RoomType type, class_2338 worldOrigin) {
        this.roomId = roomId;
        this.gridX = gridX;
        this.gridZ = gridZ;
        // Cell span is fixed here from the constructor's type; a later setType does not change it,
        // the box or the sockets.
        this.widthCells = type.getWidthCells();
        this.depthCells = type.getDepthCells();
        this.type = type;
        this.worldOrigin = worldOrigin;

        // World-space dimensions of the room
        int sizeX = (type == RoomType.BOSS_ARENA) ? BOSS_CELL_SIZE_X : STANDARD_CELL_SIZE_X;
        int sizeY = (type == RoomType.BOSS_ARENA) ? BOSS_CELL_SIZE_Y : STANDARD_CELL_SIZE_Y;
        int sizeZ = (type == RoomType.BOSS_ARENA) ? BOSS_CELL_SIZE_Z : STANDARD_CELL_SIZE_Z;

        // The box spans from origin to origin + size; for example, a standard room at x = 100
        // covers 100 to 124 in x.
        this.boundingBox = new class_238(
                worldOrigin.method_10263(), worldOrigin.method_10264(), worldOrigin.method_10260(),
                worldOrigin.method_10263() + sizeX, worldOrigin.method_10264() + sizeY, worldOrigin.method_10260() + sizeZ
        );

        initializeSockets(sizeX, sizeZ);
    }

    /**
     * Populates the 4 cardinal doorway sockets positioned at the center of the room's border walls.
     */
    private void initializeSockets(int sizeX, int sizeZ) {
        // Integer halves: a size of 24 gives 12 and a size of 48 gives 24.
        int midX = sizeX / 2;
        int midZ = sizeZ / 2;

        // North socket: (midX, 0, 0) local
        class_2338 localNorth = new class_2338(midX, 0, 0);
        sockets.put(class_2350.field_11043, new DoorwaySocket(class_2350.field_11043, localNorth, worldOrigin.method_10081(localNorth)));

        // South socket: (midX, 0, sizeZ - 1) local
        class_2338 localSouth = new class_2338(midX, 0, sizeZ - 1);
        // South and east sockets sit at size - 1, the last block inside the room (local z 23 for a
        // standard room), while the box's max edge lies at size.
        sockets.put(class_2350.field_11035, new DoorwaySocket(class_2350.field_11035, localSouth, worldOrigin.method_10081(localSouth)));

        // West socket: (0, 0, midZ) local
        class_2338 localWest = new class_2338(0, 0, midZ);
        sockets.put(class_2350.field_11039, new DoorwaySocket(class_2350.field_11039, localWest, worldOrigin.method_10081(localWest)));

        // East socket: (sizeX - 1, 0, midZ) local
        class_2338 localEast = new class_2338(sizeX - 1, 0, midZ);
        sockets.put(class_2350.field_11034, new DoorwaySocket(class_2350.field_11034, localEast, worldOrigin.method_10081(localEast)));
    }

    public int getRoomId() {
        return roomId;
    }

    public int getGridX() {
        return gridX;
    }

    public int getGridZ() {
        return gridZ;
    }

    public int getWidthCells() {
        return widthCells;
    }

    public int getDepthCells() {
        return depthCells;
    }

    public RoomType getType() {
        return type;
    }

    public void setType(RoomType type) {
        this.type = type;
    }

    public class_2338 getWorldOrigin() {
        return worldOrigin;
    }

    public class_238 getBoundingBox() {
        return boundingBox;
    }

    public DoorwaySocket getSocket(class_2350 direction) {
        return sockets.get(direction);
    }

    public Collection<DoorwaySocket> getSockets() {
        return sockets.values();
    }

    /**
     * Returns true only when the socket in that direction reports a connection; a missing or
     * unconnected socket gives false.
     */
    public boolean hasOpenSocket(class_2350 dir) {
        DoorwaySocket socket = sockets.get(dir);
        return socket != null && socket.isConnected();
    }

    public void addConnectedNeighbor(DungeonRoom neighbor) {
        // Null, self and repeated neighbours are ignored, so each linked room appears once.
        if (neighbor != null && neighbor != this && !connectedNeighbors.contains(neighbor)) {
            connectedNeighbors.add(neighbor);
        }
    }

    public void removeConnectedNeighbor(DungeonRoom neighbor) {
        this.connectedNeighbors.remove(neighbor);
    }

    public List<DungeonRoom> getConnectedNeighbors() {
        // Read-only view that reflects later adds and removes.
        return Collections.unmodifiableList(connectedNeighbors);
    }

    /**
     * Returns the larger of the connected socket count and the connected neighbor count.
     */
    public int getDegree() {
        int count = 0;
        for (DoorwaySocket s : sockets.values()) {
            if (s.isConnected()) count++;
        }
        return Math.max(count, connectedNeighbors.size());
    }

    public int getDistanceToEntrance() {
        return distanceToEntrance;
    }

    public void setDistanceToEntrance(int distanceToEntrance) {
        this.distanceToEntrance = distanceToEntrance;
    }

    public boolean isOnCriticalPath() {
        return onCriticalPath;
    }

    public void setOnCriticalPath(boolean onCriticalPath) {
        this.onCriticalPath = onCriticalPath;
    }

    public int getCriticalPathIndex() {
        return criticalPathIndex;
    }

    public void setCriticalPathIndex(int criticalPathIndex) {
        this.criticalPathIndex = criticalPathIndex;
    }

    /**
     * Calculates the world-space horizontal center of the room at floor level.
     */
    public class_2338 getCenterFloorPos() {
        // Takes the midpoint of the box's min and max x and z at the origin's y. With the even
        // room sizes used here the sum is even, so the int cast drops nothing; for example, 100
        // and 124 give 112.
        return new class_2338(
                (int) ((boundingBox.field_1323 + boundingBox.field_1320) / 2.0),
                worldOrigin.method_10264(),
                (int) ((boundingBox.field_1321 + boundingBox.field_1324) / 2.0)
        );
    }
}
