/*
 * Builds a seeded dungeon layout on a square cell grid. It places the entrance and boss arena,
 * carves a monotone east/south chain of corridor rooms between them, and grows extra rooms next to
 * existing ones. It then links neighbouring rooms with a randomly weighted Kruskal spanning tree
 * plus a few extra loop edges. Loop edges are kept only if the breadth-first entrance-to-boss
 * distance stays at least the Manhattan distance between them. Later breadth-first passes, degree
 * counts and type assignment all read the connection state written by earlier steps. Every random
 * choice is drawn from one seeded Random, so reordering a step or adding a draw changes the layout
 * produced for a given seed.
 */
package net.dalsavik.maps.dungeon;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.Random;
import java.util.Set;

import net.minecraft.class_2338;
import net.minecraft.class_2350;

/**
 * Deterministic dungeon layout generator using a Minimal Spanning Tree and partial loop selection algorithm.
 * Carves a critical path from entrance to boss arena while adding loops and branching side-rooms.
 */
public class DungeonLayoutGenerator {

    /**
     * Candidate connection between two adjacent rooms, with dir pointing from u toward v. Ordering
     * uses only the random weight, so equal weights keep their list order under the stable
     * Collections.sort.
     */
    public record WeightedEdge(DungeonRoom u, DungeonRoom v, class_2350 dir, double weight) implements Comparable<WeightedEdge> {
        @Override
        public int compareTo(WeightedEdge o) {
            return Double.compare(this.weight, o.weight);
        }
    }

    /**
     * Union-find over room indices, used by the Kruskal pass.
     */
    private static class DisjointSet {
        private final int[] parent;

        public DisjointSet(int size) {
            parent = new int[size];
            for (int i = 0; i < size; i++) {
                parent[i] = i;
            }
        }

        public int find(int i) {
            if (parent[i] == i) {
                return i;
            }
            // Path compression: every node visited on the way is repointed straight at its root,
            // so later finds stay short.
            return parent[i] = find(parent[i]);
        }

        public boolean union(int i, int j) {
            int rootI = find(i);
            int rootJ = find(j);
            if (rootI != rootJ) {
                // No rank is tracked, so rootI simply becomes a child of rootJ. A false return
                // means the two rooms were already joined and the edge would close a cycle.
                parent[rootI] = rootJ;
                return true;
            }
            return false;
        }
    }

    /**
     * Generates a full dungeon layout for the specified tier, seed, and instance origin.
     * Uses a seeded random instance for full determinism.
     *
     * @param tier           The difficulty tier of the dungeon.
     * @param seed           The deterministic seed.
     * @param instanceOrigin The world-space origin position of the dungeon instance.
     * @return The generated DungeonLayout.
     */
    public static DungeonLayout generate(int tier, long seed, class_2338 instanceOrigin) {
        Random random = new Random(seed);

        // 1. Determine grid size and target room count based on tier scaling
        int gridSize = getGridSizeForTier(tier);
        // The target count takes the first random draws, before any room is placed.
        int targetRooms = calculateTargetRoomCount(tier, random);

        DungeonGrid grid = new DungeonGrid(gridSize, gridSize, instanceOrigin);

        // 2. Place Entrance at (0, 0)
        class_2338 entranceOrigin = grid.getWorldPosForRoom(0, 0, RoomType.ENTRANCE);
        // Ids 0 and 1 are reserved for the entrance and the boss arena, so corridor ids start at
        // 2.
        DungeonRoom entrance = new DungeonRoom(0, 0, 0, RoomType.ENTRANCE, entranceOrigin);
        grid.registerRoom(entrance);

        // 3. Place Boss Arena at (gridSize - 2, gridSize - 2)
        int bossX = gridSize - 2;
        int bossZ = gridSize - 2;
        // For grid size 6 the boss origin is (4, 4). The cells from there to the far corner are
        // kept free of branch rooms by expandBranches.
        class_2338 bossOrigin = grid.getWorldPosForRoom(bossX, bossZ, RoomType.BOSS_ARENA);
        DungeonRoom bossArena = new DungeonRoom(1, bossX, bossZ, RoomType.BOSS_ARENA, bossOrigin);
        grid.registerRoom(bossArena);

        // 4. Carve critical path from Entrance to Boss Arena
        int minSteps = gridSize + gridSize - 4; // Manhattan distance from the entrance to the boss arena
        // Example: gridSize 6 gives minSteps 6 + 6 - 4 = 8, the east plus south moves from (0, 0)
        // to (4, 4). Loop edges must also keep the route at least this long.
        List<class_2338> criticalCells = carveCriticalPath(grid, 0, 0, bossX, bossZ, minSteps, random);

        // Spawn critical corridor rooms
        int roomIdSeq = 2;
        for (class_2338 cp : criticalCells) {
            // The last carved cell is the boss origin, which is already registered, so it is
            // skipped. With grid size 6 this leaves seven corridor rooms.
            if (grid.isOccupied(cp.method_10263(), cp.method_10260())) continue;
            class_2338 cellWorldOrigin = grid.getWorldPosForRoom(cp.method_10263(), cp.method_10260(), RoomType.CORRIDOR);
            DungeonRoom room = new DungeonRoom(roomIdSeq++, cp.method_10263(), cp.method_10260(), RoomType.CORRIDOR, cellWorldOrigin);
            grid.registerRoom(room);
        }

        // 5. Branch out from existing rooms to satisfy the target room count.
        expandBranches(grid, targetRooms, roomIdSeq, random);

        // 6. Build candidate adjacency graph edges (all neighbors)
        List<WeightedEdge> candidateEdges = buildCandidateEdges(grid, random);

        // Direct map for indices
        int totalRooms = grid.getRooms().size();
        // Kruskal needs dense indices for the union-find, so each room maps to its position in the
        // grid's room list.
        Map<DungeonRoom, Integer> roomIndexMap = new HashMap<>();
        for (int i = 0; i < totalRooms; i++) {
            roomIndexMap.put(grid.getRooms().get(i), i);
        }

        // Sort edges deterministically
        Collections.sort(candidateEdges);

        // 7. Kruskal's algorithm for Minimal Spanning Tree
        DisjointSet dsu = new DisjointSet(totalRooms);
        List<WeightedEdge> mstEdges = new ArrayList<>();
        List<WeightedEdge> unusedEdges = new ArrayList<>();

        for (WeightedEdge edge : candidateEdges) {
            int idxU = roomIndexMap.get(edge.u);
            int idxV = roomIndexMap.get(edge.v);

            // union succeeds only when the two rooms were in different components, so each kept
            // edge joins two separate groups. Edges that would close a cycle are set aside as loop
            // candidates.
            if (dsu.union(idxU, idxV)) {
                mstEdges.add(edge);
                grid.addEdge(edge.u, edge.v, edge.dir);
            } else {
                unusedEdges.add(edge);
            }
        }

        // 8. Add loops: up to 20% of the MST edge count on top of the MST
        int targetExtraLoops = Math.round(mstEdges.size() * 0.20f);
        // Shuffling with the same Random keeps loop choice reproducible while decoupling it from
        // weight order.
        Collections.shuffle(unusedEdges, random);

        int loopsAdded = 0;
        for (WeightedEdge loopEdge : unusedEdges) {
            if (loopsAdded >= targetExtraLoops) break;

            // Add candidate loop
            grid.addEdge(loopEdge.u, loopEdge.v, loopEdge.dir);

            // Check constraints: BFS shortest path distance
            int shortestDist = getShortestPathDistance(entrance, bossArena);

            // An unreachable boss reports Integer.MAX_VALUE and so passes this check.
            if (shortestDist < minSteps) {
                // Would shorten path to bypass critical path; reject
                removeEdge(grid, loopEdge);
            } else {
                loopsAdded++;
            }
        }

        // If we didn't add enough loops, attempt secondary loops that don't touch the boss arena or entrance
        if (loopsAdded < Math.max(1, Math.round(mstEdges.size() * 0.15f))) {
            for (WeightedEdge loopEdge : unusedEdges) {
                if (loopsAdded >= targetExtraLoops) break;
                if (loopEdge.u == bossArena || loopEdge.v == bossArena) continue;
                if (loopEdge.u == entrance || loopEdge.v == entrance) continue;

                // Double-check not already present
                if (isEdgeAlreadyPresent(grid, loopEdge)) continue;

                grid.addEdge(loopEdge.u, loopEdge.v, loopEdge.dir);
                int shortestDist = getShortestPathDistance(entrance, bossArena);
                if (shortestDist < minSteps) {
                    removeEdge(grid, loopEdge);
                } else {
                    loopsAdded++;
                }
            }
        }

        // 9. Calculate and tag critical path rooms
        List<DungeonRoom> criticalPath = computeAndTagCriticalPath(entrance, bossArena);

        // 10. Assign RoomTypes based on degrees and topology
        assignRoomArchetypes(grid, entrance, bossArena, criticalPath, random);

        // 11. Sync Socket connection status
        grid.refreshSocketStates();

        // 12. Assemble and return the finalized DungeonLayout
        return new DungeonLayout(
                grid,
                entrance,
                bossArena,
                grid.getRooms(),
                criticalPath,
                tier,
                seed
        );
    }

    /**
     * Tiers up to 5 use a 6x6 grid, tiers 6 to 15 use 7x7, and higher tiers use 8x8. Tiers at or
     * below 0 fall into the smallest size.
     */
    public static int getGridSizeForTier(int tier) {
        if (tier <= 5) return 6;
        if (tier <= 15) return 7;
        return 8;
    }

    /**
     * The tier is clamped to 1..16, and each band adds a coin flip before clamping to its own
     * range. Example: tier 3 gives 12 + round(1.5) = 14, so 14 or 15 rooms, and tier 15 gives 22
     * or 23, clamped to 22. Tier 16 and above give 22 to 25.
     */
    public static int calculateTargetRoomCount(int tier, Random random) {
        int clampedTier = Math.max(1, Math.min(16, tier));
        if (clampedTier <= 5) {
            int base = 12 + Math.round((clampedTier - 1) * 0.75f);
            int roll = base + (random.nextBoolean() ? 1 : 0);
            return Math.max(12, Math.min(15, roll));
        } else if (clampedTier <= 10) {
            int base = 15 + Math.round((clampedTier - 6) * 0.75f);
            int roll = base + (random.nextBoolean() ? 1 : 0);
            return Math.max(15, Math.min(18, roll));
        } else if (clampedTier <= 15) {
            int base = 18 + (clampedTier - 11);
            int roll = base + (random.nextBoolean() ? 1 : 0);
            return Math.max(18, Math.min(22, roll));
        } else {
            return 22 + random.nextInt(4);
        }
    }

    /**
     * Each step moves one cell east (+x) or south (+z) at random while that axis is still short of
     * the boss, so the path is monotone. It has exactly (bossX - startX) + (bossZ - startZ) cells,
     * excludes the start and ends with the boss cell. The y value is always 0 because these
     * positions serve only as 2D grid coordinates.
     */
    private static List<class_2338> carveCriticalPath(DungeonGrid grid, int startX, int startZ, int bossX, int bossZ, int minSteps, Random random) {
        List<class_2338> path = new ArrayList<>();
        int cx = startX;
        int cz = startZ;

        while (cx < bossX || cz < bossZ) {
            List<class_2350> choices = new ArrayList<>();
            if (cx < bossX) choices.add(class_2350.field_11034); // East
            if (cz < bossZ) choices.add(class_2350.field_11035); // South

            // When only one axis is still short, the list has a single choice, but the draw still
            // consumes a random value.
            class_2350 step = choices.get(random.nextInt(choices.size()));
            cx += step.method_10148();
            cz += step.method_10165();
            path.add(new class_2338(cx, 0, cz));
        }
        return path;
    }

    /**
     * Packs x into the high 32 bits and z into the low 32. Masking z stops a negative z from
     * sign-extending over x.
     */
    private static long coordKey(int x, int z) {
        return (((long) x) << 32) | (z & 0xFFFFFFFFL);
    }

    /**
     * Each pass collects every free, in-bounds cell beside the origin cell of a non-boss room and
     * places one corridor room there. It repeats until the room count reaches the target or no
     * candidate remains.
     */
    private static void expandBranches(DungeonGrid grid, int targetRooms, int seqStart, Random random) {
        int seq = seqStart;
        int bossX = grid.getWidth() - 2;
        int bossZ = grid.getHeight() - 2;

        class_2350[] cardinals = {
                class_2350.field_11043, // North
                class_2350.field_11035, // South
                class_2350.field_11034, // East
                class_2350.field_11039  // West
        };

        while (grid.getRooms().size() < targetRooms) {
            Map<Long, Integer> candidates = new HashMap<>();
            for (DungeonRoom r : grid.getRooms()) {
                if (r.getType() == RoomType.BOSS_ARENA) continue; // Do not branch out from the Boss Arena
                for (class_2350 d : cardinals) {
                    int nx = r.getGridX() + d.method_10148();
                    int nz = r.getGridZ() + d.method_10165();
                    // Check bounds and empty cell constraints
                    if (!grid.isInBounds(nx, nz) || grid.isOccupied(nx, nz)) continue;
                    // Do not allow expanding INTO the boss arena's footprint
                    if (nx >= bossX && nz >= bossZ) continue;
                    long key = coordKey(nx, nz);
                    // A cell beside two rooms is counted twice, and that count drives the
                    // preference below.
                    candidates.put(key, candidates.getOrDefault(key, 0) + 1);
                }
            }

            if (candidates.isEmpty()) break;

            // We prefer cells with two adjacent rooms to create branching loops, but settle for one
            List<Long> multi = new ArrayList<>();
            // Which cell each draw selects depends on the HashMap's iteration order, which both
            // lists follow.
            List<Long> all = new ArrayList<>(candidates.keySet());
            for (Map.Entry<Long, Integer> entry : candidates.entrySet()) {
                if (entry.getValue() >= 2) {
                    multi.add(entry.getKey());
                }
            }

            long chosenKey;
            if (!multi.isEmpty()) {
                // Example: if (2, 1) borders two rooms and (3, 0) borders only one, only (2, 1)
                // can be picked.
                chosenKey = multi.get(random.nextInt(multi.size()));
            } else {
                chosenKey = all.get(random.nextInt(all.size()));
            }

            // An arithmetic shift recovers x, and casting the masked low word back to int restores
            // a negative z.
            int cx = (int) (chosenKey >> 32);
            int cz = (int) (chosenKey & 0xFFFFFFFFL);

            class_2338 pos = grid.getWorldPosForRoom(cx, cz, RoomType.CORRIDOR);
            DungeonRoom newRoom = new DungeonRoom(seq++, cx, cz, RoomType.CORRIDOR, pos);
            grid.registerRoom(newRoom);
        }
    }

    /**
     * Scans every cell just outside each side of each room, across the room's full width or depth.
     * A multi-cell room therefore gets an edge to each distinct neighbour it touches. Each pair of
     * rooms yields one edge, recorded from whichever room comes first in list order, with dir
     * pointing from it to the other.
     */
    private static List<WeightedEdge> buildCandidateEdges(DungeonGrid grid, Random random) {
        List<WeightedEdge> list = new ArrayList<>();
        Set<String> visitedPairs = new HashSet<>();

        for (DungeonRoom u : grid.getRooms()) {
            for (class_2350 dir : class_2350.class_2353.field_11062) { // Horizontal directions
                if (dir == class_2350.field_11034) { // East
                    int ax = u.getGridX() + u.getWidthCells();
                    for (int dz = 0; dz < u.getDepthCells(); dz++) {
                        int az = u.getGridZ() + dz;
                        checkAndAddEdge(grid, u, ax, az, dir, list, visitedPairs, random);
                    }
                } else if (dir == class_2350.field_11039) { // West
                    int ax = u.getGridX() - 1;
                    for (int dz = 0; dz < u.getDepthCells(); dz++) {
                        int az = u.getGridZ() + dz;
                        checkAndAddEdge(grid, u, ax, az, dir, list, visitedPairs, random);
                    }
                } else if (dir == class_2350.field_11035) { // South
                    int az = u.getGridZ() + u.getDepthCells();
                    for (int dx = 0; dx < u.getWidthCells(); dx++) {
                        int ax = u.getGridX() + dx;
                        checkAndAddEdge(grid, u, ax, az, dir, list, visitedPairs, random);
                    }
                } else if (dir == class_2350.field_11043) { // North
                    int az = u.getGridZ() - 1;
                    for (int dx = 0; dx < u.getWidthCells(); dx++) {
                        int ax = u.getGridX() + dx;
                        checkAndAddEdge(grid, u, ax, az, dir, list, visitedPairs, random);
                    }
                }
            }
        }
        return list;
    }

    /**
     * Empty cells and cells covered by u itself are ignored. The key uses sorted ids so u-v and
     * v-u share one entry. A weight is drawn only for new pairs, so the number of draws equals the
     * number of distinct adjacent pairs.
     */
    private static void checkAndAddEdge(DungeonGrid grid, DungeonRoom u, int ax, int az, class_2350 dir, List<WeightedEdge> list, Set<String> visitedPairs, Random random) {
        DungeonRoom v = grid.getRoomAt(ax, az);
        if (v != null && v != u) {
            // Sort IDs to form pair key
            String pairKey = Math.min(u.getRoomId(), v.getRoomId()) + "-" + Math.max(u.getRoomId(), v.getRoomId());
            if (visitedPairs.add(pairKey)) {
                double weight = random.nextDouble();
                list.add(new WeightedEdge(u, v, dir, weight));
            }
        }
    }

    /**
     * Breadth-first search over the current connections. It returns the hop count from entrance to
     * boss arena, or Integer.MAX_VALUE when the boss cannot be reached. A room's connected sockets
     * are used only when its neighbour list is empty.
     */
    private static int getShortestPathDistance(DungeonRoom entrance, DungeonRoom bossArena) {
        Map<DungeonRoom, Integer> dist = new HashMap<>();
        Queue<DungeonRoom> queue = new ArrayDeque<>();
        queue.add(entrance);
        dist.put(entrance, 0);

        while (!queue.isEmpty()) {
            DungeonRoom curr = queue.poll();
            int d = dist.get(curr);
            // Returning on dequeue is enough because BFS removes rooms in nondecreasing distance,
            // so the boss's first appearance carries its minimal distance.
            if (curr == bossArena) return d;

            List<DungeonRoom> neighbors = curr.getConnectedNeighbors();
            if (neighbors.isEmpty()) {
                for (DoorwaySocket socket : curr.getSockets()) {
                    if (socket.isConnected()) {
                        DungeonRoom neighbor = socket.getConnectedRoom();
                        if (!dist.containsKey(neighbor)) {
                            dist.put(neighbor, d + 1);
                            queue.add(neighbor);
                        }
                    }
                }
            } else {
                for (DungeonRoom neighbor : neighbors) {
                    if (!dist.containsKey(neighbor)) {
                        dist.put(neighbor, d + 1);
                        queue.add(neighbor);
                    }
                }
            }
        }
        return dist.getOrDefault(bossArena, Integer.MAX_VALUE);
    }

    private static void removeEdge(DungeonGrid grid, WeightedEdge edge) {
        grid.removeEdge(edge.u, edge.v, edge.dir);
    }

    /**
     * Treats the edge as present if v is already in u's neighbour list, or if u's socket facing
     * dir already reports a connection.
     */
    private static boolean isEdgeAlreadyPresent(DungeonGrid grid, WeightedEdge edge) {
        if (edge.u.getConnectedNeighbors().contains(edge.v)) {
            return true;
        }
        DoorwaySocket socketA = edge.u.getSocket(edge.dir);
        return socketA != null && socketA.isConnected();
    }

    /**
     * Runs a full BFS from the entrance, storing each reached room's hop distance and predecessor.
     * It then follows predecessors back from the boss and reverses them into entrance-to-boss
     * order, flagging each room with its index, entrance at 0. Unreached rooms keep their previous
     * distance, and an unreachable boss yields a list holding only the boss at index 0.
     */
    private static List<DungeonRoom> computeAndTagCriticalPath(DungeonRoom entrance, DungeonRoom bossArena) {
        Map<DungeonRoom, DungeonRoom> cameFrom = new HashMap<>();
        Map<DungeonRoom, Integer> dist = new HashMap<>();
        Queue<DungeonRoom> queue = new ArrayDeque<>();
        queue.add(entrance);
        dist.put(entrance, 0);

        while (!queue.isEmpty()) {
            DungeonRoom curr = queue.poll();
            int d = dist.get(curr);
            curr.setDistanceToEntrance(d);

            List<DungeonRoom> neighbors = curr.getConnectedNeighbors();
            if (neighbors.isEmpty()) {
                for (DoorwaySocket socket : curr.getSockets()) {
                    if (socket.isConnected()) {
                        DungeonRoom neighbor = socket.getConnectedRoom();
                        if (!dist.containsKey(neighbor)) {
                            dist.put(neighbor, d + 1);
                            cameFrom.put(neighbor, curr);
                            queue.add(neighbor);
                        }
                    }
                }
            } else {
                for (DungeonRoom neighbor : neighbors) {
                    if (!dist.containsKey(neighbor)) {
                        dist.put(neighbor, d + 1);
                        cameFrom.put(neighbor, curr);
                        queue.add(neighbor);
                    }
                }
            }
        }

        List<DungeonRoom> path = new ArrayList<>();
        DungeonRoom curr = bossArena;
        while (curr != null) {
            path.add(curr);
            curr = cameFrom.get(curr);
        }
        Collections.reverse(path);

        for (int i = 0; i < path.size(); i++) {
            DungeonRoom r = path.get(i);
            r.setOnCriticalPath(true);
            r.setCriticalPathIndex(i);
        }
        return path;
    }

    /**
     * Entrance and boss keep their types, and every other room gets a type from its final degree.
     * Dead ends are handled first: 75% become treasure alcoves and the rest trap chambers. On the
     * critical path, a junction of degree 3 or more, or the room at index critLen / 2, becomes an
     * ambush courtyard; for example, a 9-room path marks index 4.
     */
    private static void assignRoomArchetypes(DungeonGrid grid, DungeonRoom entrance, DungeonRoom bossArena, List<DungeonRoom> criticalPath, Random random) {
        int critLen = criticalPath.size();
        for (DungeonRoom room : grid.getRooms()) {
            if (room == entrance) {
                room.setType(RoomType.ENTRANCE);
                continue;
            }
            if (room == bossArena) {
                room.setType(RoomType.BOSS_ARENA);
                continue;
            }

            int degree = room.getDegree();

            // Assign based on structural conditions
            if (degree == 1) {
                // Dead-end branch
                room.setType(random.nextFloat() < 0.75f ? RoomType.TREASURE_ALCOVE : RoomType.TRAP_CHAMBER);
                continue;
            }

            // Critical path index for ambush
            if (room.isOnCriticalPath()) {
                if (degree >= 3 || room.getCriticalPathIndex() == critLen / 2) {
                    room.setType(RoomType.AMBUSH_COURTYARD);
                    continue;
                }
            }

            // Other branches
            if (degree >= 3) {
                // Critical rooms of degree 3 or more were already taken above, so this case covers
                // only off-path junctions, which split evenly.
                room.setType(random.nextBoolean() ? RoomType.AMBUSH_COURTYARD : RoomType.CORRIDOR);
            } else if (degree == 2) {
                if (random.nextFloat() < 0.30f) {
                    room.setType(RoomType.TRAP_CHAMBER);
                } else {
                    room.setType(RoomType.CORRIDOR);
                }
            } else {
                // Only rooms with degree 0 reach this branch.
                room.setType(RoomType.CORRIDOR);
            }
        }
    }
}
