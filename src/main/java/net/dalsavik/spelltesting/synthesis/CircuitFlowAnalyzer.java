package net.dalsavik.spelltesting.synthesis;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.Set;

import net.dalsavik.spelltesting.rune.RuneType;
import net.minecraft.class_1263;
import net.minecraft.class_1799;

/**
 * Grid topology analyzer for conduit energy flow.
 * Follows 8-way spatial connections (including diagonals) outward from the center slot,
 * detects closed-loop circuits with a depth-first search, sums the heat of powered runes
 * and computes the cooling capacity provided by GemCatalysts in the grid.
 */
public class CircuitFlowAnalyzer {
    // ARGB colors for connection lines
    public static final int COLOR_RADIANT_GOLD = 0xFFFFD700;  // Loop edges and holy_radiance runes
    public static final int COLOR_KEYSTONE_GOLD = 0xFFFFCC00; // Edges touching an active keystone
    public static final int COLOR_ARCANE_CYAN = 0xFF00E5FF;   // Default conduit color

    // Temperature margin added when the spatial adjacency graph forms a closed loop.
    public static final int LOOP_HEAT_PENALTY = 25;

    // Spatial connectivity offsets for 8-adjacency Moore neighborhood: [dx, dy] (NW, N, NE, W, E, SW, S, SE)
    public static final int[][] NEIGHBOR_OFFSETS_8 = {
        {-1, -1}, {0, -1}, {1, -1}, {-1, 0}, {1, 0}, {-1, 1}, {0, 1}, {1, 1}
    };

    /**
     * Immutable analysis result bundle mapping physical runic sockets and connections.
     */
    public static class FlowResult {
        public final Set<Integer> poweredSlots;           // Slot indices currently connected to center core
        public final List<int[]> activeLinks;             // Edge list: {u, v, color, isCycleEdge(0/1)}
        public final boolean hasClosedLoop;               // True if a spatial cycle of length >= 3 was detected
        public final List<Integer> loopSlots;             // Nodes participating in a closed cycle
        public final int loopHeatContribution;            // +25 penalty if cycle exists, 0 otherwise
        public final int gridHeat;                        // Heat of powered runes plus loop heat
        public final int coolingCapacity;                 // Suppression capacity provided by GemCatalysts

        public FlowResult(Set<Integer> poweredSlots, List<int[]> activeLinks,
                          boolean hasClosedLoop, List<Integer> loopSlots,
                          int loopHeatContribution, int gridHeat, int coolingCapacity) {
            // Null becomes an empty set. Otherwise the set is wrapped as a read-only view that
            // keeps the BFS order from the center.
            this.poweredSlots = poweredSlots != null ? Collections.unmodifiableSet(poweredSlots) : Collections.emptySet();
            this.activeLinks = activeLinks != null ? Collections.unmodifiableList(activeLinks) : Collections.emptyList();
            this.hasClosedLoop = hasClosedLoop;
            this.loopSlots = loopSlots != null ? Collections.unmodifiableList(loopSlots) : Collections.emptyList();
            this.loopHeatContribution = loopHeatContribution;
            this.gridHeat = gridHeat;
            this.coolingCapacity = coolingCapacity;
        }

        public boolean isSlotPowered(int slot) {
            return poweredSlots.contains(slot);
        }

        public boolean isSlotInLoop(int slot) {
            return loopSlots.contains(slot);
        }
    }

    /**
     * Evaluates slot connection graph, loop detection, conduit paths, and heat loads.
     *
     * @param gridInv       The grid inventory.
     * @param gridSize      The grid side length.
     * @param centerSlot    The index of the central keystone socket; out-of-range values fall back to the grid center.
     * @param slotRunes     Mapping of slot indices to active RuneType overrides.
     * @param keystone      The active evaluated CenterKeystone type.
     * @return              Fully analyzed FlowResult bundle.
     */
    public static FlowResult analyzeFlow(class_1263 gridInv, int gridSize, int centerSlot,
                                         Map<Integer, RuneType> slotRunes,
                                         RunicSynergy.CenterKeystone keystone) {
        int totalSlots = gridSize * gridSize;
        // The fallback is the true middle only for odd sizes, for example 5x5 gives 25 / 2 = 12,
        // which is (2, 2). Even sizes fall back to slot 0, the top-left corner. gridSize must be
        // positive, since get8Neighbors divides by it.
        if (centerSlot < 0 || centerSlot >= totalSlots) {
            // Default fallback logic: center of the grid
            centerSlot = (gridSize % 2 == 1) ? (totalSlots / 2) : 0;
        }

        // 1. Breadth-first flood fill from the center through conductive slots
        Set<Integer> poweredSlots = new LinkedHashSet<>();
        // The flood fill runs only when there are rune overrides or the center stack is non-empty.
        // Otherwise nothing is powered, so there are no links, no loop and no heat, but cooling is
        // still computed.
        boolean hasContent = (slotRunes != null && !slotRunes.isEmpty()) ||
                             (gridInv != null && centerSlot < gridInv.method_5439() && !gridInv.method_5438(centerSlot).method_7960());

        if (hasContent) {
            Queue<Integer> queue = new ArrayDeque<>();
            // The center is seeded even when its own stack is empty, because isSlotConductive
            // always accepts the center slot.
            poweredSlots.add(centerSlot);
            queue.add(centerSlot);

            while (!queue.isEmpty()) {
                int curr = queue.poll();
                // Iterate through all 8 adjacent neighbors [-1, 0, 1 dx/dy]
                for (int neighbor : get8Neighbors(curr, gridSize)) {
                    if (neighbor < totalSlots && isSlotConductive(neighbor, centerSlot, gridInv, slotRunes)) {
                        // add returns false for a slot that is already powered, so each slot is
                        // queued at most once and the fill ends.
                        if (poweredSlots.add(neighbor)) {
                            queue.add(neighbor);
                        }
                    }
                }
            }
        }

        // 2. Build Adjacency Graph of the Connected Component
        Map<Integer, List<Integer>> adjMap = new HashMap<>();
        // Diagonals count as adjacency, so any three mutually touching slots already close a loop.
        // On a 5-wide grid, slots 0, 1 and 5 form the triangle 0-1, 0-5 and 1-5.
        for (int u : poweredSlots) {
            List<Integer> neighbors = new ArrayList<>();
            for (int v : get8Neighbors(u, gridSize)) {
                if (poweredSlots.contains(v)) {
                    neighbors.add(v);
                }
            }
            // Sorted neighbor lists fix the DFS visiting order, so the same grid always yields the
            // same loopSlots and loop edges.
            Collections.sort(neighbors); // Ensure sorted consistency
            adjMap.put(u, neighbors);
        }

        // 3. Closed Loop Detection via Back-Edge Traversal (DFS)
        Map<Integer, Integer> state = new HashMap<>(); // 0: Unvisited, 1: In-Progress, 2: Finished
        Map<Integer, Integer> parent = new HashMap<>();
        for (int slot : poweredSlots) {
            state.put(slot, 0);
            parent.put(slot, -1);
        }

        List<Integer> pathStack = new ArrayList<>();
        Set<String> cycleEdgeKeys = new HashSet<>();
        Set<Integer> cycleNodes = new LinkedHashSet<>();
        // This is a one-element array so the recursive static dfsCycle can set a flag the caller
        // reads.
        boolean[] hasCycle = {false};

        // Run DFS starting from center keystone socket for deterministic order
        if (poweredSlots.contains(centerSlot)) {
            // The DFS starts at the center, so which cycles are found first depends on the
            // center's position.
            dfsCycle(centerSlot, -1, adjMap, state, parent, pathStack, cycleNodes, cycleEdgeKeys, hasCycle);
        }

        // Run DFS on any slots not yet visited
        for (int slot : poweredSlots) {
            if (state.get(slot) == 0) {
                dfsCycle(slot, -1, adjMap, state, parent, pathStack, cycleNodes, cycleEdgeKeys, hasCycle);
            }
        }

        boolean hasClosedLoop = hasCycle[0] && !cycleNodes.isEmpty();
        List<Integer> loopSlots = new ArrayList<>(cycleNodes);
        Collections.sort(loopSlots);

        // 4. Compile Spatial Edges (Link List for Renderer) with Proximity Coloring Rules
        List<int[]> activeLinks = new ArrayList<>();
        for (int u : poweredSlots) {
            List<Integer> neighbors = adjMap.getOrDefault(u, Collections.emptyList());
            for (int v : neighbors) {
                if (u < v) { // Register each connection edge only once
                    String key = edgeKey(u, v);
                    boolean isLoopEdge = cycleEdgeKeys.contains(key);

                    // Proximity color resolution:
                    // If a keystone is active, edges touching the center slot use keystone gold.
                    // Otherwise edges take the color of the rune on one of their ends.
                    int color;
                    // Loop edges take the loop gold even when they touch an active keystone, so
                    // they override keystone gold.
                    if (isLoopEdge) {
                        color = COLOR_RADIANT_GOLD; // Paint closed loops with gold
                    } else {
                        color = determineConduitColor(u, v, centerSlot, keystone, slotRunes);
                    }

                    activeLinks.add(new int[]{u, v, color, isLoopEdge ? 1 : 0});
                }
            }
        }

        // 5. Calculate Thermal Heat and Cooling Absorptions
        int loopHeat = hasClosedLoop ? LOOP_HEAT_PENALTY : 0;
        // Only powered slots add rune strain, so runes cut off from the center add no heat. The
        // loop penalty is added once, however many loops exist.
        int rawHeat = calculateGridHeat(poweredSlots, slotRunes, loopHeat);
        // Cooling counts catalysts in every grid slot, powered or not.
        int cooling = calculateCoolingCapacity(gridInv, totalSlots);

        return new FlowResult(poweredSlots, activeLinks, hasClosedLoop, loopSlots, loopHeat, rawHeat, cooling);
    }

    /**
     * Depth-First Search traversal detection for closed spatial cycles.
     */
    private static void dfsCycle(int u, int p, Map<Integer, List<Integer>> adjMap,
                                 Map<Integer, Integer> state, Map<Integer, Integer> parent,
                                 List<Integer> pathStack, Set<Integer> cycleNodes, Set<String> cycleEdgeKeys,
                                 boolean[] hasCycle) {
        state.put(u, 1); // In-Progress
        parent.put(u, p);
        pathStack.add(u);

        List<Integer> neighbors = adjMap.getOrDefault(u, Collections.emptyList());
        for (int v : neighbors) {
            // Skipping the parent keeps a tree edge from being mistaken for a two-slot cycle.
            if (v == p) continue; // Skip the edge back to the parent

            int vState = state.getOrDefault(v, 0);
            // State 1 means v is an ancestor still on pathStack, so the edge u-v closes a cycle
            // through the path from v to u.
            if (vState == 1) {
                // Back-edge detection
                int vIdx = pathStack.indexOf(v);
                if (vIdx != -1) {
                    int cycleLen = pathStack.size() - vIdx;
                    if (cycleLen >= 3) {
                        hasCycle[0] = true;
                        // Extract and tag nodes participating in the closed circuit cycle boundary
                        for (int i = vIdx; i < pathStack.size(); i++) {
                            int currNode = pathStack.get(i);
                            cycleNodes.add(currNode);
                            // The last path node links back to v to close the ring. For path [12,
                            // 13, 18] with a back edge 18-12, the edges are 12-13, 13-18 and
                            // 18-12.
                            int nextNode = (i + 1 < pathStack.size()) ? pathStack.get(i + 1) : v;
                            cycleEdgeKeys.add(edgeKey(currNode, nextNode));
                        }
                    }
                }
            } else if (vState == 0) {
                dfsCycle(v, u, adjMap, state, parent, pathStack, cycleNodes, cycleEdgeKeys, hasCycle);
            }
        }

        // Popping before marking the slot finished keeps pathStack equal to the current root-to-u
        // path that indexOf relies on.
        pathStack.remove(pathStack.size() - 1);
        state.put(u, 2); // Finished
    }

    // =========================================================================
    // SPATIAL GRID COORDINATE OFFSET HELPERS & TOPOLOGY RULES
    // =========================================================================

    /**
     * Calculates the 8 coordinate-neighbor indices of a slot on a square grid.
     * Guards against horizontal/vertical index wraps.
     */
    public static List<Integer> get8Neighbors(int slot, int gridSize) {
        List<Integer> neighbors = new ArrayList<>(8);
        // Slots are row-major with index = x + y * gridSize. On a 5-wide grid, slot 4 is (4, 0),
        // and its neighbors are [3, 8, 9]. The bounds check stops 5 from wrapping to the next row.
        int sx = slot % gridSize;
        int sy = slot / gridSize;

        for (int[] offset : NEIGHBOR_OFFSETS_8) {
            int nx = sx + offset[0];
            int ny = sy + offset[1];
            if (nx >= 0 && nx < gridSize && ny >= 0 && ny < gridSize) {
                neighbors.add(nx + ny * gridSize);
            }
        }
        Collections.sort(neighbors);
        return neighbors;
    }

    /**
     * Determines if a slot allows arcane resonance propagation.
     */
    public static boolean isSlotConductive(int slot, int centerSlot, class_1263 gridInv, Map<Integer, RuneType> slotRunes) {
        if (slot == centerSlot) return true; // Center keystone pillar is always conductive
        // A rune override conducts even if the inventory slot is empty.
        if (slotRunes != null && slotRunes.containsKey(slot)) return true;
        if (gridInv != null && slot >= 0 && slot < gridInv.method_5439()) {
            return !gridInv.method_5438(slot).method_7960();
        }
        return false;
    }

    /**
     * Assigns connection colors based on keystone attachments or neighboring rune types.
     */
    public static int determineConduitColor(int u, int v, int centerSlot, RunicSynergy.CenterKeystone keystone, Map<Integer, RuneType> slotRunes) {
        // NONE is treated like a null keystone, so no keystone gold is used.
        if (keystone != null && keystone != RunicSynergy.CenterKeystone.NONE) {
            // Active Keystone pillars paint the flow arteries gold if adjacent to center slot
            if (u == centerSlot || v == centerSlot) {
                return COLOR_KEYSTONE_GOLD;
            }
        }

        if (slotRunes != null) {
            // u is checked first. analyzeFlow passes u < v, so the lower slot's rune picks the
            // color.
            if (slotRunes.containsKey(u)) {
                return getRuneConduitColor(slotRunes.get(u));
            } else if (slotRunes.containsKey(v)) {
                return getRuneConduitColor(slotRunes.get(v));
            }
        }

        return COLOR_ARCANE_CYAN; // Baseline circulation lines
    }

    /**
     * Maps a rune's strain type to its conduit color.
     */
    public static int getRuneConduitColor(RuneType rune) {
        if (rune == null) return COLOR_ARCANE_CYAN;
        // This switch has no default, so adding a strain type will not compile until it is mapped
        // here. CHILL_FROST has the same value as COLOR_ARCANE_CYAN.
        return switch (rune.strainType) {
            case THERMAL_HEAT -> 0xFFFF4500;
            case CHILL_FROST -> 0xFF00E5FF;
            case KINETIC_FORCE -> 0xFFFFFF00;
            case VOID_ENTROPY -> 0xFF9932CC;
            case HOLY_RADIANCE -> COLOR_RADIANT_GOLD;
        };
    }

    /**
     * Generates consistent bidirectional edge tracking keys.
     */
    public static String edgeKey(int a, int b) {
        // The key is order-independent, so edgeKey(7, 2) equals edgeKey(2, 7), which is "2-7".
        // This lets DFS loop edges match the links built in step 4.
        int min = Math.min(a, b);
        int max = Math.max(a, b);
        return min + "-" + max;
    }

    // =========================================================================
    // THERMAL HEAT & COOLING ABSORPTIONS
    // =========================================================================

    private static int calculateGridHeat(Set<Integer> poweredSlots, Map<Integer, RuneType> slotRunes, int loopHeat) {
        int heat = 0;
        if (slotRunes != null) {
            for (int slot : poweredSlots) {
                RuneType rune = slotRunes.get(slot);
                if (rune != null) {
                    heat += rune.baseStrain;
                }
            }
        }
        return heat + loopHeat;
    }

    /**
     * Iteration stops at whichever is smaller, the grid slot count or the inventory's method_5439.
     */
    private static int calculateCoolingCapacity(class_1263 gridInv, int totalSlots) {
        if (gridInv == null) return 0;
        int cooling = 0;
        for (int i = 0; i < totalSlots && i < gridInv.method_5439(); i++) {
            class_1799 stack = gridInv.method_5438(i);
            if (!stack.method_7960()) {
                GemCatalyst cat = GemCatalyst.getCatalyst(stack);
                if (cat != null) {
                    cooling += cat.absorptionPower;
                }
            }
        }
        return cooling;
    }
}
