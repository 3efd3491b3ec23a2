/*
 * Holds one doorway on a room wall: its facing, its anchor in room-local and world coordinates, a
 * mutable state and an optional link to the room beyond. A new socket starts as SEALED_WALL with
 * no linked room. setState and setConnectedRoom are independent, so isConnected reflects only the
 * link and not the state. getWorldClearanceBox turns the world anchor into the box that the
 * opening occupies.
 */
package net.dalsavik.maps.dungeon;

import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_238;

/**
 * Connecting door socket on the walls of dungeon rooms.
 */
public class DoorwaySocket {
    /**
     * getWorldClearanceBox uses the same sizes through literal offsets rather than these
     * constants. For a north- or south-facing anchor at (10, 64, 20) it spans x 9..12, y 65..69
     * and z 20..21, which is 3 wide, 4 high and 1 deep, starting one block above the anchor.
     */
    public static final int SOCKET_WIDTH = 3;
    public static final int SOCKET_HEIGHT = 4;

    /**
     * Only the two OPEN variants count as open and only SEALED_WALL counts as sealed. Both
     * portcullis states and BOSS_BARRIER return false from both checks.
     */
    public enum SocketState {
        OPEN_CONNECTED,
        OPEN,
        SEALED_WALL,
        LOCKED_PORTCULLIS,
        PORTCULLIS,
        BOSS_BARRIER;

        public boolean isOpen() {
            return this == OPEN_CONNECTED || this == OPEN;
        }

        public boolean isSealed() {
            return this == SEALED_WALL;
        }
    }

    private final class_2350 direction;
    private final class_2338 localAnchor;
    private final class_2338 worldAnchor;
    /**
     * Starts as SEALED_WALL and is the only field that changes besides connectedRoom.
     */
    private SocketState state;
    /**
     * Null until setConnectedRoom is called, and isConnected tests exactly this.
     */
    private DungeonRoom connectedRoom;

    public DoorwaySocket(class_2350 direction, class_2338 localAnchor, class_2338 worldAnchor) {
        this.direction = direction;
        this.localAnchor = localAnchor;
        this.worldAnchor = worldAnchor;
        this.state = SocketState.SEALED_WALL;
        this.connectedRoom = null;
    }

    public class_2350 getDirection() {
        return direction;
    }

    public class_2338 getLocalAnchor() {
        return localAnchor;
    }

    public class_2338 getWorldAnchor() {
        return worldAnchor;
    }

    public SocketState getState() {
        return state;
    }

    public void setState(SocketState state) {
        this.state = state;
    }

    public DungeonRoom getConnectedRoom() {
        return connectedRoom;
    }

    public void setConnectedRoom(DungeonRoom connectedRoom) {
        this.connectedRoom = connectedRoom;
    }

    /**
     * Checks only the room link, so a socket can be connected while its state is still
     * SEALED_WALL, or open with no room.
     */
    public boolean isConnected() {
        return connectedRoom != null;
    }

    /**
     * Gets bounding box of the socket clear zone in world space.
     */
    public class_238 getWorldClearanceBox() {
        // Simple bounding box depending on direction
        if (direction == class_2350.field_11043 || direction == class_2350.field_11035) {
            // NORTH or SOUTH face -> clear zone is 3 blocks wide along X
            return new class_238(
                worldAnchor.method_10263() - 1, worldAnchor.method_10264() + 1, worldAnchor.method_10260(),
                worldAnchor.method_10263() + 2, worldAnchor.method_10264() + 5, worldAnchor.method_10260() + 1
            );
        } else {
            // EAST or WEST face -> clear zone is 3 blocks wide along Z
            return new class_238(
                worldAnchor.method_10263(), worldAnchor.method_10264() + 1, worldAnchor.method_10260() - 1,
                worldAnchor.method_10263() + 1, worldAnchor.method_10264() + 5, worldAnchor.method_10260() + 2
            );
        }
    }
}
