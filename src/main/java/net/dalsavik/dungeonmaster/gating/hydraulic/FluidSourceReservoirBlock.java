/*
 * Defines reservoir blocks that supply a fixed fluid type and carry an ACTIVE flag in their state.
 * While active, each one reschedules its own tick every 20 ticks and, on each tick, wakes
 * neighbouring channels and valves to tick one tick later. Channels read an active reservoir as a
 * feed of its fluid type at full pressure 32. The reservoir stores no volume itself; it only sets
 * the flow going.
 */
package net.dalsavik.dungeonmaster.gating.hydraulic;

import net.minecraft.class_1750;
import net.minecraft.class_1937;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2498;
import net.minecraft.class_2680;
import net.minecraft.class_2689;
import net.minecraft.class_2741;
import net.minecraft.class_2746;
import net.minecraft.class_2754;
import net.minecraft.class_3218;
import net.minecraft.class_3620;
import net.minecraft.class_4970;
import net.minecraft.class_5819;

import org.jetbrains.annotations.Nullable;

/**
 * Fluid Source Reservoirs.
 * Unbreakable sources of Liquid Memory or Magma that keep adjacent channels and valves ticking while active.
 */
public class FluidSourceReservoirBlock extends class_2248 {
    /**
     * The fluid type lives in the block state, so the default state set by the constructor fixes
     * which fluid each reservoir instance supplies.
     */
    public static final class_2754<HydraulicFluidType> FLUID_TYPE = class_2754.method_11850("fluid_type", HydraulicFluidType.class);
    public static final class_2746 ACTIVE = class_2741.field_12515;

    public FluidSourceReservoirBlock(class_4970.class_2251 settings, HydraulicFluidType fluidType) {
        super(settings);
        // Both properties get their values here; method_9605 later reuses this default state.
        this.method_9590(this.method_9595().method_11664()
            .method_11657(FLUID_TYPE, fluidType)
            .method_11657(ACTIVE, true)
        );
    }

    public static FluidSourceReservoirBlock createMemoryReservoir() {
        // The per-state lambda reads ACTIVE, giving 14 for an active memory reservoir and 2 for an
        // inactive one.
        return new FluidSourceReservoirBlock(
            class_4970.class_2251.method_9637()
                .method_31710(class_3620.field_15983)
                .method_9629(-1.0f, 3600000.0f) // Unbreakable
                .method_9626(class_2498.field_11533)
                .method_9631(state -> state.method_11654(ACTIVE) ? 14 : 2),
            HydraulicFluidType.LIQUID_MEMORY
        );
    }

    public static FluidSourceReservoirBlock createMagmaReservoir() {
        // Built the same way as the memory reservoir, but with MAGMA as its fluid and values of 15
        // when active and 4 when inactive.
        return new FluidSourceReservoirBlock(
            class_4970.class_2251.method_9637()
                .method_31710(class_3620.field_25704)
                .method_9629(-1.0f, 3600000.0f)
                .method_9626(class_2498.field_22145)
                .method_9631(state -> state.method_11654(ACTIVE) ? 15 : 4),
            HydraulicFluidType.MAGMA
        );
    }

    @Override
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
        // Both properties must be registered here, or the constructor's method_11657 calls and
        // every later method_11654 read of them would fail.
        builder.method_11667(FLUID_TYPE, ACTIVE);
    }

    @Nullable
    @Override
    public class_2680 method_9605(class_1750 ctx) {
        // Placement ignores the context, so the fluid type still comes from the constructor, and
        // ACTIVE is set true again.
        return this.method_9564().method_11657(ACTIVE, true);
    }

    @Override
    public void method_9615(class_2680 state, class_1937 world, class_2338 pos, class_2680 oldState, boolean notify) {
        // Only the server side schedules the first tick, 2 ticks after the block is added;
        // method_9588 keeps the chain going from there.
        if (!world.method_8608()) {
            world.method_39279(pos, this, 2);
        }
    }

    @Override
    public void method_9588(class_2680 state, class_3218 world, class_2338 pos, class_5819 random) {
        // An inactive reservoir neither wakes its neighbours nor reschedules itself, so its tick
        // chain stops here.
        if (state.method_11654(ACTIVE)) {
            // Wake adjacent channels and valves
            for (class_2350 direction : class_2350.values()) {
                class_2338 neighborPos = pos.method_10093(direction);
                class_2680 neighbor = world.method_8320(neighborPos);
                // Only channel and valve neighbours are woken; receptors and all other blocks are
                // skipped.
                if (neighbor.method_26204() instanceof HydraulicChannelBlock || neighbor.method_26204() instanceof RotaryValveBlock) {
                    world.method_39279(neighborPos, neighbor.method_26204(), 1);
                }
            }
            world.method_39279(pos, this, 20); // Steady heartbeat tick
        }
    }
}
