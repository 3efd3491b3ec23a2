/*
 * A directional valve that passes hydraulic fluid from the neighbour behind FACING to the
 * neighbour in front, keeping the fluid type and a pressure of 0 to 32 in its block state. Using
 * it on the server toggles OPEN when the player sneaks and rotates FACING otherwise. After either
 * action it updates neighbours and schedules a tick for itself and all six neighbours. The
 * scheduled tick empties the state when closed. When open, it copies the input's fluid at one
 * pressure lower and, on a change, schedules the block in front, so flow moves one hop per
 * scheduled delay.
 */
package net.dalsavik.dungeonmaster.gating.hydraulic;

import net.dalsavik.dungeonmaster.registry.ModGatingSounds;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1657;
import net.minecraft.class_1750;
import net.minecraft.class_1937;
import net.minecraft.class_2248;
import net.minecraft.class_2318;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2498;
import net.minecraft.class_2680;
import net.minecraft.class_2689;
import net.minecraft.class_2741;
import net.minecraft.class_2746;
import net.minecraft.class_2753;
import net.minecraft.class_2754;
import net.minecraft.class_2758;
import net.minecraft.class_3218;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3620;
import net.minecraft.class_3965;
import net.minecraft.class_4970;
import net.minecraft.class_5819;

import org.jetbrains.annotations.Nullable;

public class RotaryValveBlock extends class_2318 {

    /**
     * The output side; the input is always the opposite side.
     */
    public static final class_2753 FACING = class_2741.field_12525;
    public static final class_2746 OPEN = class_2741.field_12537;
    public static final class_2754<HydraulicFluidType> FLUID_TYPE =
            class_2754.method_11850("fluid_type", HydraulicFluidType.class);
    /**
     * An active reservoir feeds in at 32, the top of this range.
     */
    public static final class_2758 PRESSURE =
            class_2758.method_11867("pressure", 0, 32);

    public RotaryValveBlock(class_4970.class_2251 settings) {
        super(settings);
        // A new valve faces north, is open and holds no fluid.
        this.method_9590(this.method_9595().method_11664()
                .method_11657(FACING, class_2350.field_11043)
                .method_11657(OPEN, true)
                .method_11657(FLUID_TYPE, HydraulicFluidType.NONE)
                .method_11657(PRESSURE, 0));
    }

    public static RotaryValveBlock createDefault() {
        return new RotaryValveBlock(
                class_4970.class_2251.method_9637()
                        .method_31710(class_3620.field_16005)
                        .method_9629(3.0f, 8.0f)
                        .method_9626(class_2498.field_17734)
                        .method_9631(state -> {
                            boolean open = state.method_11654(OPEN);
                            HydraulicFluidType fluid = state.method_11654(FLUID_TYPE);
                            // Light level is 6 while open and holding any fluid, and 1 otherwise,
                            // including when closed.
                            return open && fluid != HydraulicFluidType.NONE ? 6 : 1;
                        })
        );
    }

    @Override
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
        builder.method_11667(FACING, OPEN, FLUID_TYPE, PRESSURE);
    }

    @Nullable
    @Override
    public class_2680 method_9605(class_1750 ctx) {
        // Faces the opposite of the placement context's direction; OPEN, fluid and pressure keep
        // their defaults.
        return this.method_9564().method_11657(FACING, ctx.method_7715().method_10153());
    }

    @Override
    public class_1269 method_9534(class_2680 state, class_1937 world, class_2338 pos,
                              class_1657 player, class_1268 hand, class_3965 hit) {
        // State changes happen only on the server, but success is returned on both sides.
        if (!world.method_8608()) {
            if (player.method_5715()) {
                // Apri/chiudi la valvola
                boolean nextOpen = !state.method_11654(OPEN);
                class_2680 newState = state.method_11657(OPEN, nextOpen);
                world.method_8652(pos, newState, 3);

                world.method_8396(null, pos,
                        nextOpen ? class_3417.field_15082 : class_3417.field_15131,
                        class_3419.field_15245, 0.8f, 1.2f);
                world.method_8396(null, pos, ModGatingSounds.HYDRAULIC_VALVE_CLANK,
                        class_3419.field_15245, 0.9f, 1.0f);
            } else {
                // Ruota il facing
                class_2350 current = state.method_11654(FACING);
                // A horizontal facing turns clockwise around the vertical axis, so north goes to
                // east, then south, then west. Up and down only swap with each other, so use never
                // moves a valve between horizontal and vertical.
                class_2350 nextFacing = current.method_10166().method_10179() ? current.method_10170() : current.method_10153();
                class_2680 newState = state.method_11657(FACING, nextFacing);
                world.method_8652(pos, newState, 3);

                world.method_8396(null, pos, class_3417.field_14962,
                        class_3419.field_15245, 0.8f, 0.8f);
                world.method_8396(null, pos, ModGatingSounds.HYDRAULIC_VALVE_CLANK,
                        class_3419.field_15245, 0.7f, 1.1f);
            }
            world.method_8408(pos, this);
            // Ticks itself with a delay of 2 so its pressure is recomputed for the new facing or
            // open state.
            world.method_39279(pos, this, 2);
            // Programma un tick sui blocchi adiacenti
            for (class_2350 dir : class_2350.values()) {
                // Schedules a tick for every neighbour, whatever block it is, so connected
                // channels can react to the change.
                world.method_39279(pos.method_10093(dir), world.method_8320(pos.method_10093(dir)).method_26204(), 2);
            }
        }
        return class_1269.field_5812;
    }

    @Override
    public void method_9588(class_2680 state, class_3218 world, class_2338 pos, class_5819 random) {
        if (!state.method_11654(OPEN)) {
            // Valvola chiusa: nessun flusso
            if (state.method_11654(PRESSURE) > 0 || state.method_11654(FLUID_TYPE) != HydraulicFluidType.NONE) {
                world.method_8652(pos, state.method_11657(PRESSURE, 0).method_11657(FLUID_TYPE, HydraulicFluidType.NONE), 3);
            }
            return;
        }

        // Valvola aperta: propaga il flusso dal lato opposto a FACING (input)
        // al lato FACING (output)
        class_2350 facing = state.method_11654(FACING);
        class_2350 opposite = facing.method_10153();
        class_2338 inputPos = pos.method_10093(opposite);
        class_2680 inputState = world.method_8320(inputPos);

        HydraulicFluidType inType = HydraulicFluidType.NONE;
        int inPressure = 0;

        // Any other input block leaves the type NONE and the pressure 0, so the valve drains.
        if (inputState.method_26204() instanceof HydraulicChannelBlock) {
            inType = inputState.method_11654(HydraulicChannelBlock.FLUID_TYPE);
            inPressure = inputState.method_11654(HydraulicChannelBlock.PRESSURE);
        } else if (inputState.method_26204() instanceof FluidSourceReservoirBlock) {
            if ((boolean) inputState.method_11654(FluidSourceReservoirBlock.ACTIVE)) {
                inType = inputState.method_11654(FluidSourceReservoirBlock.FLUID_TYPE);
                inPressure = 32;
            }
        }

        // Il flusso attraverso la valvola decade leggermente (pressure loss)
        int targetPressure = Math.max(0, inPressure - 1);
        HydraulicFluidType targetType = targetPressure > 0 ? inType : HydraulicFluidType.NONE;

        // With no change nothing is written or scheduled, which ends propagation. The valve never
        // reschedules itself here, so it recomputes only when some other code schedules it.
        if (targetPressure != state.method_11654(PRESSURE) || targetType != state.method_11654(FLUID_TYPE)) {
            world.method_8652(pos, state
                    .method_11657(PRESSURE, targetPressure)
                    .method_11657(FLUID_TYPE, targetType), 3);
            world.method_39279(pos.method_10093(facing), world.method_8320(pos.method_10093(facing)).method_26204(), 2);
        }
    }
}
