/*
 * Models a dungeon as a width-by-height array of cells, each holding the DungeonRoom that covers
 * it or null, centered on an instance origin so cell indices map to block positions. registerRoom
 * fills the cells and room list, while addEdge, removeEdge and refreshSocketStates keep the edge
 * list, each room's neighbor links and its doorway sockets in step. Sockets get their states when
 * edges are added, so rooms should be registered with their sockets in place first.
 */
package net.dalsavik.maps.dungeon;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.minecraft.class_2338;
import net.minecraft.class_2350;

/**
 * Authoritative 2D grid model.
 * Tracks occupancy, room references, and links instances of DungeonRoom.
 */
public class DungeonGrid {
    /**
     * Each cell spans 32 blocks on X and Z, the margins inset a room from its cell corner, and
     * FLOOR_Y fixes the Y of every computed position.
     */
    public static final int CELL_STEP = 32;
    public static final int ROOM_MARGIN = 4;
    public static final int BOSS_MARGIN = 8;
    public static final int FLOOR_Y = 64;

    private final int width;
    private final int height;
    private final class_2338 instanceOrigin;
    private final class_2338 gridStartCorner; // Minimum X/Z corner of the grid

    /**
     * Indexed [gx][gz]; a multi-cell room appears in every cell it covers, and null marks an empty
     * cell.
     */
    private final DungeonRoom[][] cells;
    private final List<DungeonRoom> rooms = new ArrayList<>();
    private final List<GridEdge> edges = new ArrayList<>();

    /**
     * directionAtoB names the side of roomA that faces roomB, so its reverse (method_10153) names
     * roomB's side.
     */
    public record GridEdge(DungeonRoom roomA, DungeonRoom roomB, class_2350 directionAtoB) {
    }

    public DungeonGrid(int width, int height, class_2338 instanceOrigin) {
        this.width = width;
        this.height = height;
        this.instanceOrigin = instanceOrigin;

        this.cells = new DungeonRoom[width][height];

        // Calculate grid start corner so that grid is centered around instanceOrigin
        int totalWidth = width * CELL_STEP;
        int totalDepth = height * CELL_STEP;
        // CELL_STEP is even, so the halving is exact: width 5, height 4 and origin X 100, Z 200
        // give spans 160 and 128 and a start corner at X 20, Z 136, Y 64.
        this.gridStartCorner = new class_2338(
                instanceOrigin.method_10263() - totalWidth / 2,
                FLOOR_Y,
                instanceOrigin.method_10260() - totalDepth / 2);
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public class_2338 getInstanceOrigin() {
        return instanceOrigin;
    }

    public class_2338 getGridStartCorner() {
        return gridStartCorner;
    }

    public boolean isInBounds(int gx, int gz) {
        return gx >= 0 && gx < width && gz >= 0 && gz < height;
    }

    public boolean isOccupied(int gx, int gz) {
        return isInBounds(gx, gz) && cells[gx][gz] != null;
    }

    public DungeonRoom getRoomAt(int gx, int gz) {
        return isInBounds(gx, gz) ? cells[gx][gz] : null;
    }

    /**
     * CORRIDOR only selects ROOM_MARGIN; any type other than BOSS_ARENA gives the same position.
     */
    public class_2338 getWorldPosForCell(int gx, int gz) {
        return getWorldPosForRoom(gx, gz, RoomType.CORRIDOR);
    }

    public class_2338 getWorldPosForRoom(int gx, int gz, RoomType type) {
        int margin = (type == RoomType.BOSS_ARENA) ? BOSS_MARGIN : ROOM_MARGIN;
        // With that start corner, cell (2, 1) for a normal room gives X 20 + 64 + 4 = 88 and Z 136
        // + 32 + 4 = 172; a boss arena adds 8 instead of 4.
        return new class_2338(
                gridStartCorner.method_10263() + gx * CELL_STEP + margin,
                FLOOR_Y,
                gridStartCorner.method_10260() + gz * CELL_STEP + margin);
    }

    /**
     * Marks every cell of the room's footprint from its grid X/Z across its width and depth in
     * cells. Cells outside the grid are skipped but the room is still listed, a cell held by
     * another room is overwritten, and registering a room twice lists it twice.
     */
    public void registerRoom(DungeonRoom room) {
        // Occupy cells
        for (int dx = 0; dx < room.getWidthCells(); dx++) {
            for (int dz = 0; dz < room.getDepthCells(); dz++) {
                int cx = room.getGridX() + dx;
                int cz = room.getGridZ() + dz;
                if (isInBounds(cx, cz)) {
                    cells[cx][cz] = room;
                }
            }
        }
        rooms.add(room);
    }

    /**
     * Records the edge, links both rooms as neighbors and points each room's facing socket at the
     * other; a repeated call appends a second identical edge.
     */
    public void addEdge(DungeonRoom roomA, DungeonRoom roomB, class_2350 dirAtoB) {
        edges.add(new GridEdge(roomA, roomB, dirAtoB));

        // Mutual neighbor linkage
        roomA.addConnectedNeighbor(roomB);
        roomB.addConnectedNeighbor(roomA);

        // Dynamic socket status: BOSS_BARRIER for boss arenas, LOCKED_PORTCULLIS for
        // ambush courtyards, OPEN_CONNECTED otherwise
        DoorwaySocket socketA = roomA.getSocket(dirAtoB);
        DoorwaySocket socketB = roomB.getSocket(dirAtoB.method_10153());

        // A room with no socket on that side is still linked as a neighbor; only the doorway
        // update is skipped.
        if (socketA != null) {
            socketA.setConnectedRoom(roomB);
            // The state follows the type of the room owning the socket, not its neighbor, so one
            // edge can carry BOSS_BARRIER on one side and OPEN_CONNECTED on the other.
            DoorwaySocket.SocketState stateA = roomA.getType() == RoomType.BOSS_ARENA
                    ? DoorwaySocket.SocketState.BOSS_BARRIER
                    : roomA.getType() == RoomType.AMBUSH_COURTYARD
                            ? DoorwaySocket.SocketState.LOCKED_PORTCULLIS
                            : DoorwaySocket.SocketState.OPEN_CONNECTED;
            socketA.setState(stateA);
        }
        if (socketB != null) {
            socketB.setConnectedRoom(roomA);
            DoorwaySocket.SocketState stateB = roomB.getType() == RoomType.BOSS_ARENA
                    ? DoorwaySocket.SocketState.BOSS_BARRIER
                    : roomB.getType() == RoomType.AMBUSH_COURTYARD
                            ? DoorwaySocket.SocketState.LOCKED_PORTCULLIS
                            : DoorwaySocket.SocketState.OPEN_CONNECTED;
            socketB.setState(stateB);
        }
    }

    /**
     * Severs a directional linkage; each affected socket falls back to another
     * remaining edge on the same side, or is sealed if there is none.
     */
    public void removeEdge(DungeonRoom roomA, DungeonRoom roomB, class_2350 dirAtoB) {
        // Matches the edge in either orientation, so one stored as (B, A, reversed direction) is
        // removed too, along with any duplicates.
        edges.removeIf(e -> (e.roomA() == roomA && e.roomB() == roomB && e.directionAtoB() == dirAtoB)
                || (e.roomA() == roomB && e.roomB() == roomA && e.directionAtoB() == dirAtoB.method_10153()));

        // Neighbor links are removed outright, whatever other edges remain between the pair.
        roomA.removeConnectedNeighbor(roomB);
        roomB.removeConnectedNeighbor(roomA);

        DoorwaySocket socketA = roomA.getSocket(dirAtoB);
        if (socketA != null) {
            DungeonRoom fallbackA = null;
            // The first remaining edge in list order that touches roomA on the same side, from
            // either end, becomes the fallback.
            for (GridEdge e : edges) {
                if (e.roomA() == roomA && e.directionAtoB() == dirAtoB) {
                    fallbackA = e.roomB();
                    break;
                } else if (e.roomB() == roomA && e.directionAtoB().method_10153() == dirAtoB) {
                    fallbackA = e.roomA();
                    break;
                }
            }
            // With a fallback only the connected room changes and the socket keeps its current
            // state; refreshSocketStates recomputes it from the room type.
            socketA.setConnectedRoom(fallbackA);
            if (fallbackA == null) {
                socketA.setState(DoorwaySocket.SocketState.SEALED_WALL);
            }
        }

        class_2350 opp = dirAtoB.method_10153();
        DoorwaySocket socketB = roomB.getSocket(opp);
        if (socketB != null) {
            DungeonRoom fallbackB = null;
            for (GridEdge e : edges) {
                if (e.roomA() == roomB && e.directionAtoB() == opp) {
                    fallbackB = e.roomB();
                    break;
                } else if (e.roomB() == roomB && e.directionAtoB().method_10153() == opp) {
                    fallbackB = e.roomA();
                    break;
                }
            }
            socketB.setConnectedRoom(fallbackB);
            if (fallbackB == null) {
                socketB.setState(DoorwaySocket.SocketState.SEALED_WALL);
            }
        }
    }

    /**
     * Walks all edges and re-synchronizes connected socket states to reflect the
     * type of the room owning each socket.
     */
    public void refreshSocketStates() {
        // Sockets that are not connected, such as those sealed by removeEdge, are left alone;
        // connected ones get the same type-based state addEdge assigns, so calling this after a
        // room's type changes brings its doorways into line.
        for (GridEdge edge : edges) {
            DungeonRoom roomA = edge.roomA();
            DungeonRoom roomB = edge.roomB();
            class_2350 dir = edge.directionAtoB();

            DoorwaySocket socketA = roomA.getSocket(dir);
            DoorwaySocket socketB = roomB.getSocket(dir.method_10153());

            if (socketA != null && socketA.isConnected()) {
                DoorwaySocket.SocketState stateA = roomA.getType() == RoomType.BOSS_ARENA
                        ? DoorwaySocket.SocketState.BOSS_BARRIER
                        : roomA.getType() == RoomType.AMBUSH_COURTYARD
                                ? DoorwaySocket.SocketState.LOCKED_PORTCULLIS
                                : DoorwaySocket.SocketState.OPEN_CONNECTED;
                socketA.setState(stateA);
            }
            if (socketB != null && socketB.isConnected()) {
                DoorwaySocket.SocketState stateB = roomB.getType() == RoomType.BOSS_ARENA
                        ? DoorwaySocket.SocketState.BOSS_BARRIER
                        : roomB.getType() == RoomType.AMBUSH_COURTYARD
                                ? DoorwaySocket.SocketState.LOCKED_PORTCULLIS
                                : DoorwaySocket.SocketState.OPEN_CONNECTED;
                socketB.setState(stateB);
            }
        }
    }

    /**
     * Read-only views over the live lists, so later registerRoom and addEdge calls show through
     * them.
     */
    public List<DungeonRoom> getRooms() {
        return Collections.unmodifiableList(rooms);
    }

    public List<GridEdge> getEdges() {
        return Collections.unmodifiableList(edges);
    }
}
