/*
 * Tracks how full this receptor is with one required hydraulic fluid, and latches it into a
 * saturated, powered state once the fill reaches 100. On the server, tick looks at all six
 * neighbours for a channel with pressure above 0 or an active reservoir carrying the required
 * fluid. If one is found, it calls addFluidVolume with 5. That call clamps the fill, mirrors it
 * into the block's FILL_STAGE property and, at 100, switches the block state and plays the
 * saturation effects. Fill, saturation and fluid type are saved to NBT and sent to clients through
 * the update packet.
 */
package net.dalsavik.dungeonmaster.gating.hydraulic;

import net.dalsavik.dungeonmaster.registry.ModGatingBlockEntities;
import net.dalsavik.dungeonmaster.registry.ModGatingSounds;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2398;
import net.minecraft.class_2487;
import net.minecraft.class_2586;
import net.minecraft.class_2596;
import net.minecraft.class_2602;
import net.minecraft.class_2622;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_3417;
import net.minecraft.class_3419;

import org.jetbrains.annotations.Nullable;

public class MetabolicOrganReceptorBlockEntity extends class_2586 {

    /**
     * Kept in the range 0 to 100 by the clamp in addFluidVolume.
     */
    private float fillPercentage = 0f;
    private HydraulicFluidType requiredFluid = HydraulicFluidType.LIQUID_MEMORY;
    /**
     * Once true, addFluidVolume returns at once and tick no longer scans neighbours; only readNbt
     * can set it back.
     */
    private boolean saturated = false;
    /**
     * Starts at 0 and is not saved, so the first saturated tick takes it to -1 and plays a
     * heartbeat at once; after that one plays every 40 ticks.
     */
    private int heartbeatCooldown = 0;

    public MetabolicOrganReceptorBlockEntity(class_2338 pos, class_2680 state) {
        super(ModGatingBlockEntities.METABOLIC_ORGAN_BE, pos, state);
    }

    public float getFillPercentage() { return fillPercentage; }
    public boolean isSaturated() { return saturated; }
    public HydraulicFluidType getRequiredFluid() { return requiredFluid; }

    /**
     * Marks the entity dirty so the new fluid is saved; fill already gathered is kept.
     */
    public void setRequiredFluid(HydraulicFluidType requiredFluid) {
        this.requiredFluid = requiredFluid;
        this.method_5431();
    }

    public void addFluidVolume(float amount) {
        if (this.saturated) return;

        this.fillPercentage = Math.min(100f, this.fillPercentage + amount);

        // Ten percent per stage, capped at 10: a fill of 37.5 gives stage 3 and 100 gives stage
        // 10.
        int stage = Math.min(10, (int) (this.fillPercentage / 10f));
        // The block state is only changed on the server with a world attached, but the fill itself
        // is still stored and marked dirty in every case.
        if (this.field_11863 != null && !this.field_11863.method_8608()) {
            class_2680 state = this.method_11010();
            if (this.fillPercentage >= 100f) {
                this.saturated = true;
                this.field_11863.method_8652(this.field_11867, state
                        .method_11657(MetabolicOrganReceptorBlock.SATURATED, true)
                        .method_11657(MetabolicOrganReceptorBlock.POWERED, true)
                        .method_11657(MetabolicOrganReceptorBlock.FILL_STAGE, 10), 3);
                // Runs after the state change so neighbours see the new POWERED value.
                this.field_11863.method_8408(this.field_11867, state.method_26204());
                this.field_11863.method_8396(null, this.field_11867, class_3417.field_38068, class_3419.field_15245, 1.5f, 0.8f);
                this.field_11863.method_8396(null, this.field_11867, ModGatingSounds.ORGAN_PULSE, class_3419.field_15245, 1.2f, 1.0f);
                if (this.field_11863 instanceof class_3218 serverWorld) {
                    serverWorld.method_14199(class_2398.field_22248, this.field_11867.method_10263() + 0.5, this.field_11867.method_10264() + 0.8, this.field_11867.method_10260() + 0.5, 20, 0.4, 0.4, 0.4, 0.05);
                }
            } else if (state.method_11654(MetabolicOrganReceptorBlock.FILL_STAGE) != stage) {
                this.field_11863.method_8652(this.field_11867, state.method_11657(MetabolicOrganReceptorBlock.FILL_STAGE, stage), 3);
            }
        }
        this.method_5431();
    }

    public static void tick(class_1937 world, class_2338 pos, class_2680 state, MetabolicOrganReceptorBlockEntity be) {
        if (world.method_8608()) return;

        // A saturated receptor only plays heartbeat sound and particles and takes in nothing more.
        if (be.saturated) {
            be.heartbeatCooldown--;
            if (be.heartbeatCooldown <= 0) {
                be.heartbeatCooldown = 40;
                world.method_8396(null, pos, class_3417.field_38068, class_3419.field_15245, 1.0f, 0.85f);
                if (world instanceof class_3218 serverWorld) {
                    serverWorld.method_14199(class_2398.field_38002, pos.method_10263() + 0.5, pos.method_10264() + 0.9, pos.method_10260() + 0.5, 2, 0.1, 0.1, 0.1, 0.02);
                }
            }
            return;
        }

        boolean receivingFluid = false;
        for (class_2350 dir : class_2350.values()) {
            class_2338 neighborPos = pos.method_10093(dir);
            class_2680 neighbor = world.method_8320(neighborPos);
            if (neighbor.method_26204() instanceof HydraulicChannelBlock) {
                HydraulicFluidType fluidType = (HydraulicFluidType) neighbor.method_11654(HydraulicChannelBlock.FLUID_TYPE);
                int pressure = (int) neighbor.method_11654(HydraulicChannelBlock.PRESSURE);
                // A channel counts only with the required fluid and pressure above 0; a reservoir
                // counts only when ACTIVE. The first match stops the scan.
                if (fluidType == be.requiredFluid && pressure > 0) {
                    receivingFluid = true;
                    break;
                }
            } else if (neighbor.method_26204() instanceof FluidSourceReservoirBlock) {
                HydraulicFluidType fluidType = (HydraulicFluidType) neighbor.method_11654(FluidSourceReservoirBlock.FLUID_TYPE);
                boolean active = (boolean) neighbor.method_11654(FluidSourceReservoirBlock.ACTIVE);
                if (fluidType == be.requiredFluid && active) {
                    receivingFluid = true;
                    break;
                }
            }
        }

        // At 5 per tick, an empty receptor that keeps receiving saturates after 20 ticks.
        if (receivingFluid) {
            be.addFluidVolume(5f);
        }
    }

    @Override
    public void method_11014(class_2487 nbt) {
        super.method_11014(nbt);
        // Missing keys read as 0 and false. RequiredFluid keeps its current value when absent, and
        // valueOf throws on a name that HydraulicFluidType lacks.
        this.fillPercentage = nbt.method_10583("FillPercentage");
        this.saturated = nbt.method_10577("Saturated");
        if (nbt.method_10545("RequiredFluid")) {
            this.requiredFluid = HydraulicFluidType.valueOf(nbt.method_10558("RequiredFluid"));
        }
    }

    @Override
    protected void method_11007(class_2487 nbt) {
        super.method_11007(nbt);
        nbt.method_10548("FillPercentage", this.fillPercentage);
        nbt.method_10556("Saturated", this.saturated);
        nbt.method_10582("RequiredFluid", this.requiredFluid.name());
    }

    @Nullable
    @Override
    public class_2596<class_2602> method_38235() {
        // The packet's data comes from method_16887, which writes the same fields as saving, so
        // clients see the fill and fluid type.
        return class_2622.method_38585(this);
    }

    @Override
    public class_2487 method_16887() {
        class_2487 nbt = new class_2487();
        this.method_11007(nbt);
        return nbt;
    }
}
