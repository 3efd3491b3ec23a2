package net.dalsavik.dungeonmaster.gating.hydraulic;

import java.util.ArrayDeque;
import java.util.HashSet;
import java.util.Queue;
import java.util.Set;

import net.dalsavik.dungeonmaster.registry.ModGatingBlocks;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2398;
import net.minecraft.class_2586;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_3417;
import net.minecraft.class_3419;

/**
 * Simulation controller for hydraulic network propagation:
 * Pressure drops by one per block, limiting how far fluid travels.
 * 1. Centralized graph logic
 * 2. Dynamic adjacent pressure calculations
 * 3. Clog/clash spawn handling
 */
public class HydraulicNetworkManager {

    /**
     * Equals the top of the channel PRESSURE range.
     */
    public static final int MAX_NETWORK_DISTANCE = 32;

    /**
     * Attempts to propagate a fluid pressure network from a source node.
     * 
     * @param world The world instance
     * @param sourcePos The starting position
     * @param fluidType The fluid being pushed
     * @param initialPressure The starting pressure
     */
    public static void propagateNetwork(class_3218 world, class_2338 sourcePos, HydraulicFluidType fluidType, int initialPressure) {
        // NONE has nothing to push, and null arguments return quietly instead of throwing.
        if (world == null || sourcePos == null || fluidType == HydraulicFluidType.NONE) return;

        // The walk is breadth-first, so each cell is reached by its shortest path and gets
        // initialPressure minus its hop count. Example: 32 at the source gives 31, 30 and so on,
        // and a cell holding 1 pushes no further.
        Queue<class_2338> queue = new ArrayDeque<>();
        Set<class_2338> visited = new HashSet<>();

        queue.add(sourcePos);
        visited.add(sourcePos);

        while (!queue.isEmpty()) {
            class_2338 currentPos = queue.poll();
            class_2680 currentState = world.method_8320(currentPos);

            // Determine pressure to push
            int currentPressure = initialPressure;
            // A channel or valve at the start pushes its stored pressure; any other starting block
            // uses initialPressure.
            if (currentState.method_26204() instanceof HydraulicChannelBlock) {
                currentPressure = currentState.method_11654(HydraulicChannelBlock.PRESSURE);
            } else if (currentState.method_26204() instanceof RotaryValveBlock) {
                currentPressure = currentState.method_11654(RotaryValveBlock.PRESSURE);
            }

            // Nothing left to push once pressure is down to 1
            if (currentPressure <= 1) continue;

            // Propagate in open axes
            for (class_2350 dir : class_2350.values()) {
                // If it's a Rotary Valve, pressure only flows along the respective aligned axis facing path
                if (currentState.method_26204() instanceof RotaryValveBlock) {
                    // A valve pushes only along its facing axis, in both directions.
                    if (dir.method_10166() != currentState.method_11654(RotaryValveBlock.FACING).method_10166()) {
                        continue;
                    }
                }

                class_2338 neighborPos = currentPos.method_10093(dir);
                // The visited set stops loops in the channel graph and keeps the first,
                // shortest-path pressure.
                if (visited.contains(neighborPos)) continue;

                class_2680 neighborState = world.method_8320(neighborPos);
                if (neighborState.method_26204() instanceof HydraulicChannelBlock) {
                    HydraulicFluidType existingType = neighborState.method_11654(HydraulicChannelBlock.FLUID_TYPE);
                    
                    // Check for fluid collision (Clog!)
                    if (existingType != HydraulicFluidType.NONE && existingType != fluidType) {
                        // The clog is not marked visited; a later visit finds a clog block and
                        // passes over it.
                        world.method_8652(neighborPos, ModGatingBlocks.CLOGGED_ARTERY.method_9564(), 3);
                        world.method_8396(null, neighborPos, class_3417.field_19198, class_3419.field_15245, 1.0f, 0.8f);
                        world.method_14199(class_2398.field_17430,
                            neighborPos.method_10263() + 0.5, neighborPos.method_10264() + 0.5, neighborPos.method_10260() + 0.5, 8, 0.2, 0.2, 0.2, 0.05);
                        continue;
                    }

                    // Pressure cell drop and fluid tag update
                    int newPressure = currentPressure - 1;
                    world.method_8652(neighborPos, neighborState.method_11657(HydraulicChannelBlock.PRESSURE, newPressure)
                        .method_11657(HydraulicChannelBlock.FLUID_TYPE, fluidType), 3);
                    
                    visited.add(neighborPos);
                    queue.add(neighborPos);
                } else if (neighborState.method_26204() instanceof RotaryValveBlock) {
                    // Only open valves aligned with the flow pass it on
                    if (neighborState.method_11654(RotaryValveBlock.OPEN) && dir.method_10166() == neighborState.method_11654(RotaryValveBlock.FACING).method_10166()) {
                        int newPressure = currentPressure - 1;
                        world.method_8652(neighborPos, neighborState.method_11657(RotaryValveBlock.PRESSURE, newPressure)
                            .method_11657(RotaryValveBlock.FLUID_TYPE, fluidType), 3);
                        
                        visited.add(neighborPos);
                        queue.add(neighborPos);
                    }
                } else if (neighborState.method_26204() instanceof MetabolicOrganReceptorBlock) {
                    // Fill metabolic organs!
                    class_2586 blockEntity = world.method_8321(neighborPos);
                    if (blockEntity instanceof MetabolicOrganReceptorBlockEntity organ) {
                        if (organ.getRequiredFluid() == fluidType) {
                            organ.addFluidVolume(10.0f);
                        }
                    }
                }
            }
        }
    }
}
