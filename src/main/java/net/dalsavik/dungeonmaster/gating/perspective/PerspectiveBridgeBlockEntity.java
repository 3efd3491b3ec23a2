package net.dalsavik.dungeonmaster.gating.perspective;

import net.dalsavik.dungeonmaster.registry.ModGatingBlockEntities;
import net.dalsavik.dungeonmaster.registry.ModGatingSounds;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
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

/**
 * Stores and updates the server-side state of {@link PerspectiveBridgeBlock}, tracking the grace
 * ticks and destabilizing visual sequences.
 */
public class PerspectiveBridgeBlockEntity extends class_2586 {

    /** Maximum grace ticks the bridge stays solid for after being sighted (3 seconds). */
    public static final int MAX_GRACE_TICKS = 60;

    /** Number of final ticks in the grace window where the warning flicker audio plays (0.5 seconds). */
    public static final int WARNING_CRACKLE_TICKS = 10;

    /** Number of grace ticks left before the bridge dissolves. Zero means the bridge is currently a void. */
    private int graceTicksRemaining = 0;

    /** Whether the block is currently playing the destabilization warning crackle sequence. */
    private boolean warningCrackleActive = false;

    public PerspectiveBridgeBlockEntity(class_2338 pos, class_2680 state) {
        super(ModGatingBlockEntities.PERSPECTIVE_BRIDGE_BE, pos, state);
    }

    /**
     * Retrieves the remaining grace period ticks.
     */
    public int getGraceTicksRemaining() {
        return graceTicksRemaining;
    }

    /**
     * Verifies if the block is active and currently holding the block solid.
     */
    public boolean isSolid() {
        // This is derived from the counter, not the block state. The two agree only after the next
        // tick or rearm writes the state.
        return graceTicksRemaining > 0;
    }

    /**
     * Checks if the block is currently in the final destabilization ticks of its duration.
     */
    public boolean isWarningActive() {
        return warningCrackleActive;
    }

    /**
     * Resets the bridge grace period back to full duration and makes the bridge solid. Called when a
     * player on a nearby {@link ObservationPlatformBlock} has their gaze aligned with the prism.
     */
    public void rearmGracePeriod() {
        // Read before the reset. Cues play only on a gap-to-solid change, so repeated rearming of
        // a solid bridge stays silent.
        boolean wasSolid = this.isSolid();
        this.graceTicksRemaining = MAX_GRACE_TICKS;
        this.warningCrackleActive = false;

        if (this.field_11863 != null && !this.field_11863.method_8608()) {
            class_2680 state = this.method_11010();
            // The state is written only when it differs from solid at stability 5. An already
            // fresh bridge gets no block update, while a decayed one (say stability 3) is restored
            // silently.
            if (!state.method_11654(PerspectiveBridgeBlock.SOLID) || state.method_11654(PerspectiveBridgeBlock.STABILITY) != 5) {
                // Flag 3 notifies neighbours and sends the change to clients.
                this.field_11863.method_8652(this.field_11867, state.method_11657(PerspectiveBridgeBlock.SOLID, true).method_11657(PerspectiveBridgeBlock.STABILITY, 5), 3);
                
                // Play solidification cue
                if (!wasSolid) {
                    this.field_11863.method_8396(
                        null, 
                        this.field_11867, 
                        class_3417.field_26980, 
                        class_3419.field_15245, 
                        0.7f, 
                        1.4f
                    );
                    this.field_11863.method_8396(
                        null,
                        this.field_11867,
                        ModGatingSounds.PERSPECTIVE_BRIDGE_ACTIVATE,
                        class_3419.field_15245,
                        0.8f,
                        1.0f
                    );
                    if (this.field_11863 instanceof class_3218 serverWorld) {
                        serverWorld.method_14199(
                            class_2398.field_28479,
                            field_11867.method_10263() + 0.5, field_11867.method_10264() + 0.5, field_11867.method_10260() + 0.5,
                            8, 0.3, 0.3, 0.3, 0.02
                        );
                    }
                }
            }
        }
        // Always marked dirty, because the counter changed even when the block state did not.
        this.method_5431();
    }

    /**
     * Server-side tick engine for grace tick decay, cue playback, stability updates, and visual particles.
     */
    public static void tick(class_1937 world, class_2338 pos, class_2680 state, PerspectiveBridgeBlockEntity be) {
        if (world.method_8608()) {
            return;
        }

        // The decrement comes before the band checks. After a rearm to 60, remaining 41–59 gives
        // stability 5, 21–40 gives 3, 11–20 gives 2, 1–10 gives 1 with the warning, and 0
        // dissolves. The bridge therefore vanishes 60 ticks after the last rearm, and level 4 is
        // never produced here.
        if (be.graceTicksRemaining > 0) {
            be.graceTicksRemaining--;

            int currentStability;

            if (be.graceTicksRemaining > 40) {
                currentStability = 5;
                be.warningCrackleActive = false;
            } else if (be.graceTicksRemaining > 20) {
                currentStability = 3;
                be.warningCrackleActive = false;
            } else if (be.graceTicksRemaining > 10) {
                currentStability = 2;
                be.warningCrackleActive = false;
            } else if (be.graceTicksRemaining > 0) {
                currentStability = 1;
                be.warningCrackleActive = true;

                // Within 1–10 this matches 9, 6 and 3, so the crackle and its particles play three
                // times per warning window.
                if (be.graceTicksRemaining % 3 == 0) {
                    world.method_8396(null, pos, class_3417.field_26946, class_3419.field_15245, 0.5f, 1.8f);
                    world.method_8396(
                        null,
                        pos,
                        ModGatingSounds.PERSPECTIVE_BRIDGE_CRACKLE,
                        class_3419.field_15245,
                        0.4f,
                        1.5f
                    );
                    if (world instanceof class_3218 serverWorld) {
                        serverWorld.method_14199(
                            class_2398.field_29644,
                            pos.method_10263() + 0.5, pos.method_10264() + 0.8, pos.method_10260() + 0.5,
                            3, 0.2, 0.1, 0.2, 0.05
                        );
                    }
                }
            } else {
                currentStability = 0;
                be.warningCrackleActive = false;
                // Reached when the counter hits exactly 0. It writes the gap state and returns
                // before the compare below, which would otherwise set it solid again.
                world.method_8652(pos, state.method_11657(PerspectiveBridgeBlock.SOLID, false).method_11657(PerspectiveBridgeBlock.STABILITY, 0), 3);
                
                // Play vapourization fading sound
                world.method_8396(
                    null,
                    pos,
                    class_3417.field_15081,
                    class_3419.field_15245,
                    0.6f,
                    0.6f
                );
                if (world instanceof class_3218 serverWorld) {
                    serverWorld.method_14199(
                        class_2398.field_11203,
                        pos.method_10263() + 0.5, pos.method_10264() + 0.5, pos.method_10260() + 0.5,
                        5, 0.2, 0.2, 0.2, 0.02
                    );
                }
                be.method_5431();
                return;
            }

            // The state is rewritten only at band boundaries or when it lost SOLID, not every
            // tick. Plain decrements alone are not marked dirty.
            if (state.method_11654(PerspectiveBridgeBlock.STABILITY) != currentStability || !state.method_11654(PerspectiveBridgeBlock.SOLID)) {
                world.method_8652(pos, state.method_11657(PerspectiveBridgeBlock.SOLID, true).method_11657(PerspectiveBridgeBlock.STABILITY, currentStability), 3);
                be.method_5431();
            }
        }
    }

    @Override
    public void method_11014(class_2487 nbt) {
        super.method_11014(nbt);
        // Missing keys read as 0 and false, so data without them loads as a gap.
        this.graceTicksRemaining = nbt.method_10550("GraceTicks");
        this.warningCrackleActive = nbt.method_10577("WarningActive");
    }

    @Override
    protected void method_11007(class_2487 nbt) {
        super.method_11007(nbt);
        nbt.method_10569("GraceTicks", this.graceTicksRemaining);
        nbt.method_10556("WarningActive", this.warningCrackleActive);
    }

    @Nullable
    @Override
    public class_2596<class_2602> method_38235() {
        // Clients receive the same NBT that is saved, including grace ticks and the warning flag.
        return class_2622.method_38585(this);
    }

    @Override
    public class_2487 method_16887() {
        class_2487 nbt = new class_2487();
        this.method_11007(nbt);
        return nbt;
    }
}
