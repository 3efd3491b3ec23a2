/*
 * Implements conduit blocks whose state holds six side-connection flags, a fluid type and a
 * pressure from 0 to 32. Connection flags are set at placement and on neighbour updates through
 * canConnect, and each update schedules a re-evaluation tick. On each tick the channel reads the
 * fluid and pressure of its connected channels, open valves and active reservoirs. It then stores
 * the highest pressure minus one and wakes all six neighbours if its own state changed. If two
 * different fluid types reach the channel, it is replaced by the clogged artery block.
 */
package net.dalsavik.dungeonmaster.gating.hydraulic;

import net.dalsavik.dungeonmaster.registry.ModGatingBlocks;
import net.minecraft.class_1750;
import net.minecraft.class_1922;
import net.minecraft.class_1936;
import net.minecraft.class_1937;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2398;
import net.minecraft.class_2498;
import net.minecraft.class_259;
import net.minecraft.class_265;
import net.minecraft.class_2680;
import net.minecraft.class_2689;
import net.minecraft.class_2741;
import net.minecraft.class_2746;
import net.minecraft.class_2754;
import net.minecraft.class_2758;
import net.minecraft.class_3218;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3620;
import net.minecraft.class_3726;
import net.minecraft.class_4970;
import net.minecraft.class_5819;

import org.jetbrains.annotations.Nullable;

/**
 * Passive Fluid Conduits.
 * Moves fluid across length up to a distance of 32 blocks, undergoing -1 volume loss pressure per cell.
 */
public class HydraulicChannelBlock extends class_2248 {

    // Connections bits
    public static final class_2746 NORTH = class_2741.field_12489;
    public static final class_2746 SOUTH = class_2741.field_12540;
    public static final class_2746 EAST = class_2741.field_12487;
    public static final class_2746 WEST = class_2741.field_12527;
    public static final class_2746 UP = class_2741.field_12519;
    public static final class_2746 DOWN = class_2741.field_12546;

    // 0: no fluid, 1 to 32: pressure levels
    public static final class_2758 PRESSURE = class_2758.method_11867("pressure", 0, 32);
    /**
     * Kept alongside PRESSURE; the tick writes NONE whenever it writes pressure 0, so an empty
     * cell never keeps a stale type.
     */
    public static final class_2754<HydraulicFluidType> FLUID_TYPE = class_2754.method_11850("fluid_type", HydraulicFluidType.class);

    // Hitbox configurations
    protected static final class_265 CORE_SHAPE = class_2248.method_9541(4, 4, 4, 12, 12, 12);

    public HydraulicChannelBlock(class_4970.class_2251 settings) {
        super(settings);
        // A fresh channel starts unconnected and empty; method_9605 fills in the connection flags
        // at placement.
        this.method_9590(this.method_9595().method_11664()
            .method_11657(NORTH, false)
            .method_11657(SOUTH, false)
            .method_11657(EAST, false)
            .method_11657(WEST, false)
            .method_11657(UP, false)
            .method_11657(DOWN, false)
            .method_11657(FLUID_TYPE, HydraulicFluidType.NONE)
            .method_11657(PRESSURE, 0)
        );
    }

    public static HydraulicChannelBlock createDefault() {
        return new HydraulicChannelBlock(
            class_4970.class_2251.method_9637()
                .method_31710(class_3620.field_16002)
                .method_9629(2.0f, 6.0f)
                .method_9626(class_2498.field_27204)
                .method_9631(state -> {
                    // The per-state value depends only on the fluid type, never on pressure.
                    HydraulicFluidType type = state.method_11654(FLUID_TYPE);
                    if (type == HydraulicFluidType.LIQUID_MEMORY) return 9;
                    if (type == HydraulicFluidType.MAGMA) return 12;
                    return 0;
                })
        );
    }

    @Override
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
        builder.method_11667(NORTH, SOUTH, EAST, WEST, UP, DOWN, FLUID_TYPE, PRESSURE);
    }

    /**
     * Decides whether a channel links toward a neighbour. Here direction is the neighbour's side
     * that faces the channel, since callers pass the opposite of their own direction. Channels,
     * reservoirs and receptors accept any side. A valve accepts only its FACING side or the side
     * opposite it. For example, a valve facing north links to channels north and south of it, but
     * not to one on its east.
     */
    public static boolean canConnect(class_2680 state, class_2350 direction) {
        class_2248 block = state.method_26204();
        if (block instanceof HydraulicChannelBlock) {
            return true;
        }
        if (block instanceof RotaryValveBlock) {
            class_2350 valveFacing = state.method_11654(RotaryValveBlock.FACING);
            return valveFacing == direction || valveFacing.method_10153() == direction;
        }
        if (block instanceof FluidSourceReservoirBlock) {
            return true;
        }
        if (block instanceof MetabolicOrganReceptorBlock) {
            return true;
        }
        return false;
    }

    /**
     * Maps each of the six directions to its connection flag. It is used both to write the flags
     * and to read them in the tick scan.
     */
    public static class_2746 getDirectionProperty(class_2350 dir) {
        switch (dir) {
            case field_11043: return NORTH;
            case field_11035: return SOUTH;
            case field_11034: return EAST;
            case field_11039: return WEST;
            case field_11036: return UP;
            case field_11033: return DOWN;
            default: throw new IncompatibleClassChangeError();
        }
    }

    @Nullable
    @Override
    public class_2680 method_9605(class_1750 ctx) {
        class_1937 world = ctx.method_8045();
        class_2338 pos = ctx.method_8037();
        class_2680 state = this.method_9564();

        // Each flag comes from the neighbour as it stands at placement. Passing the opposite
        // direction lets a valve neighbour check its own axis.
        for (class_2350 dir : class_2350.values()) {
            class_2338 neighborPos = pos.method_10093(dir);
            class_2680 neighbor = world.method_8320(neighborPos);
            state = state.method_11657(getDirectionProperty(dir), canConnect(neighbor, dir.method_10153()));
        }
        return state;
    }

    @Override
    public class_2680 method_9559(class_2680 state, class_2350 direction, class_2680 neighborState, class_1936 world, class_2338 pos, class_2338 neighborPos) {
        // Only the side that changed is recomputed; the other five flags carry over unchanged.
        boolean connected = canConnect(neighborState, direction.method_10153());
        class_2680 updated = state.method_11657(getDirectionProperty(direction), connected);
        
        // Re-evaluate flow after a connection change
        if (world instanceof class_3218) {
            // The flow scan runs 4 ticks later, only in a server world, so it reads the connection
            // flags returned below.
            world.method_39279(pos, this, 4);
        }
        return updated;
    }

    @Override
    public void method_9615(class_2680 state, class_1937 world, class_2338 pos, class_2680 oldState, boolean notify) {
        // The tick is scheduled only when the previous block at this position was a different
        // block. State changes on an existing channel instead rely on the scheduling in
        // method_9559 and method_9588.
        if (!world.method_8608() && !state.method_27852(oldState.method_26204())) {
            world.method_39279(pos, this, 2);
        }
    }

    @Override
    public void method_9588(class_2680 state, class_3218 world, class_2338 pos, class_5819 random) {
        HydraulicFluidType currentType = state.method_11654(FLUID_TYPE);
        int currentPressure = state.method_11654(PRESSURE);

        HydraulicFluidType incomingType = HydraulicFluidType.NONE;
        int maxIncomingPressure = 0;
        boolean clashDetected = false;

        // 1. Scan adjacent neighbors for active flows
        for (class_2350 dir : class_2350.values()) {
            // Neighbours on unconnected sides are ignored even if they hold fluid.
            if (state.method_11654(getDirectionProperty(dir))) {
                class_2338 neighborPos = pos.method_10093(dir);
                class_2680 neighbor = world.method_8320(neighborPos);

                HydraulicFluidType nType = HydraulicFluidType.NONE;
                int nPressure = 0;

                // A channel neighbour reports its stored type and pressure. A reservoir feeds only
                // while ACTIVE, at a fixed 32. A valve feeds only while OPEN, with its own stored
                // values. Any other block, a closed valve or an inactive reservoir contributes
                // nothing.
                if (neighbor.method_26204() instanceof HydraulicChannelBlock) {
                    nType = neighbor.method_11654(FLUID_TYPE);
                    nPressure = neighbor.method_11654(PRESSURE);
                } else if (neighbor.method_26204() instanceof FluidSourceReservoirBlock) {
                    if (neighbor.method_11654(FluidSourceReservoirBlock.ACTIVE)) {
                        nType = neighbor.method_11654(FluidSourceReservoirBlock.FLUID_TYPE);
                        nPressure = 32; // Active reservoirs feed at full pressure
                    }
                } else if (neighbor.method_26204() instanceof RotaryValveBlock) {
                    if (neighbor.method_11654(RotaryValveBlock.OPEN)) {
                        nType = neighbor.method_11654(RotaryValveBlock.FLUID_TYPE);
                        nPressure = neighbor.method_11654(RotaryValveBlock.PRESSURE);
                    }
                }

                // A neighbour counts only if it has a real fluid and positive pressure. The first
                // such neighbour sets the incoming type, and later ones of the same type can only
                // raise the maximum. The first neighbour of a different type ends the scan as a
                // clash, whatever pressures the others hold.
                if (nType != HydraulicFluidType.NONE && nPressure > 0) {
                    if (incomingType == HydraulicFluidType.NONE) {
                        incomingType = nType;
                        maxIncomingPressure = Math.max(maxIncomingPressure, nPressure);
                    } else if (incomingType != nType) {
                        // Fluids of different types meet inside this channel
                        clashDetected = true;
                        break;
                    } else {
                        maxIncomingPressure = Math.max(maxIncomingPressure, nPressure);
                    }
                }
            }
        }

        if (clashDetected) {
            // Replace this channel with a clog
            world.method_8652(pos, ModGatingBlocks.CLOGGED_ARTERY.method_9564(), 3);
            world.method_8396(null, pos, class_3417.field_19198, class_3419.field_15245, 1.0f, 0.8f);
            world.method_14199(class_2398.field_17430,
                pos.method_10263() + 0.5, pos.method_10264() + 0.5, pos.method_10260() + 0.5, 10, 0.2, 0.2, 0.2, 0.05);
            return;
        }

        // 2. Propagate pressure drop (-1 volume loss per block)
        int targetPressure = Math.max(0, maxIncomingPressure - 1);
        // Worked example: a channel beside an active reservoir gets 32 - 1 = 31 and the next
        // channel along gets 30. So the 32nd channel in a straight line reaches 0 and is set to
        // NONE. A channel with no feeding neighbour keeps a maximum of 0 and drains to 0 and NONE.
        HydraulicFluidType targetType = targetPressure > 0 ? incomingType : HydraulicFluidType.NONE;

        // The state is written only on a change, so the ticks stop once pressures settle. Each
        // write schedules a tick for each of the six neighbouring blocks, whatever they are, two
        // ticks later, so the change spreads outward one block at a time.
        if (targetPressure != currentPressure || targetType != currentType) {
            world.method_8652(pos, state.method_11657(PRESSURE, targetPressure).method_11657(FLUID_TYPE, targetType), 3);
            
            // Refresh neighbor nodes
            for (class_2350 dir : class_2350.values()) {
                world.method_39279(pos.method_10093(dir), world.method_8320(pos.method_10093(dir)).method_26204(), 2);
            }
        }
    }

    @Override
    public class_265 method_9530(class_2680 state, class_1922 world, class_2338 pos, class_3726 context) {
        // The outline starts as the central cube from 4 to 12 sixteenths on each axis. A 4-deep
        // arm is added toward each connected side. For example, a channel connected north and
        // south becomes a full-length bar along Z, from 0 to 16.
        class_265 shape = CORE_SHAPE;

        // Extend the outline toward each connected side
        if (state.method_11654(NORTH)) {
            shape = class_259.method_1084(shape, class_2248.method_9541(4, 4, 0, 12, 12, 4));
        }
        if (state.method_11654(SOUTH)) {
            shape = class_259.method_1084(shape, class_2248.method_9541(4, 4, 12, 12, 12, 16));
        }
        if (state.method_11654(WEST)) {
            shape = class_259.method_1084(shape, class_2248.method_9541(0, 4, 4, 4, 12, 12));
        }
        if (state.method_11654(EAST)) {
            shape = class_259.method_1084(shape, class_2248.method_9541(12, 4, 4, 16, 12, 12));
        }
        if (state.method_11654(UP)) {
            shape = class_259.method_1084(shape, class_2248.method_9541(4, 12, 4, 12, 16, 12));
        }
        if (state.method_11654(DOWN)) {
            shape = class_259.method_1084(shape, class_2248.method_9541(4, 0, 4, 12, 4, 12));
        }

        return shape;
    }
}
