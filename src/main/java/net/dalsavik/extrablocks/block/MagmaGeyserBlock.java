/*
 * Runs a timed three-stage cycle stored in STATE. method_9615 schedules the first tick when the
 * block appears. Each method_9588 call then advances the stage 0, 1, 2, back to 0, and schedules
 * the next tick, so the cycle keeps itself going. Entering stage 2 calls triggerMagmaEruption,
 * which plays sounds, draws a particle column and launches, ignites and damages entities in a box
 * 12 high above the block. method_9496 only picks particle effects from the current stage.
 */
package net.dalsavik.extrablocks.block;

import java.util.List;

import net.fabricmc.fabric.api.object.builder.v1.block.FabricBlockSettings;
import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_238;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_2680;
import net.minecraft.class_2689;
import net.minecraft.class_2758;
import net.minecraft.class_3218;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_4970;
import net.minecraft.class_5819;

public class MagmaGeyserBlock extends class_2248 {

    // 0 = Warming tremors, 1 = Pre-eruption pressure, 2 = Violent eruption
    public static final class_2758 STATE = class_2758.method_11867("state", 0, 2);

    public MagmaGeyserBlock(class_4970.class_2251 settings) {
        super(settings);
        this.method_9590(this.field_10647.method_11664().method_11657(STATE, 0));
    }

    public static MagmaGeyserBlock create() {
        return new MagmaGeyserBlock(FabricBlockSettings.copyOf(class_2246.field_23869)
                .strength(3.2f, 7.0f)
                .requiresTool());
    }

    @Override
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
        builder.method_11667(STATE);
    }

    @Override
    public void method_9615(class_2680 state, class_1937 world, class_2338 pos, class_2680 oldState, boolean notify) {
        // Start the eruption cycle on the server
        if (!world.method_8608() && !oldState.method_27852(this)) {
            // When the old state is already this block, no new chain starts, so the
            // one-tick-at-a-time cycle is not doubled. The delay is 120 plus a random extra; for
            // example, a roll of 30 gives 150.
            world.method_39279(pos, this, 120 + world.method_8409().method_43048(80));
        }
    }

    @Override
    public void method_9588(class_2680 state, class_3218 world, class_2338 pos, class_5819 random) {
        // Each branch writes the next stage and schedules exactly one further tick, so a single
        // chain of ticks carries the whole cycle.
        int currentState = state.method_11654(STATE);

        if (currentState == 0) {
            // Staged Phase Change: Vibrations & Fizzing
            world.method_8652(pos, state.method_11657(STATE, 1), 3);
            world.method_8396(null, pos, class_3417.field_14576, class_3419.field_15245, 1.0f, 0.7f);
            // Stage 1 lasts for a delay of 35 before the eruption tick.
            world.method_39279(pos, this, 35);
        } else if (currentState == 1) {
            // Staged Phase Change: Rupture Eruption Pulse
            world.method_8652(pos, state.method_11657(STATE, 2), 3);
            // STATE becomes 2 before the eruption runs, so method_9496 shows the erupting
            // particles from the same moment.
            triggerMagmaEruption(world, pos);
            world.method_39279(pos, this, 50);
        } else {
            // Staged Phase Cleanup: Cool down back to standard baseline
            world.method_8652(pos, state.method_11657(STATE, 0), 3);
            // The cooldown is 160 plus a random extra, so one full cycle takes that delay plus 35
            // plus 50.
            world.method_39279(pos, this, 160 + random.method_43048(120));
        }
    }

    private void triggerMagmaEruption(class_3218 world, class_2338 pos) {
        world.method_8396(null, pos, class_3417.field_14970, class_3419.field_15245, 1.4f, 0.6f);
        world.method_8396(null, pos, class_3417.field_15013, class_3419.field_15245, 1.2f, 0.8f);

        // Straight vertical column above the geyser that the eruption hits
        int eruptionHeight = 12;
        // On x and z the box reaches 0.2 beyond each edge of the block; on y it runs from the top
        // face up 12. For pos (0, 64, 0), it spans (-0.2, 65, -0.2) to (1.2, 77, 1.2).
        class_238 blastBox = new class_238(
                pos.method_10263() - 0.2, pos.method_10264() + 1.0, pos.method_10260() - 0.2,
                pos.method_10263() + 1.2, pos.method_10264() + 1.0 + eruptionHeight, pos.method_10260() + 1.2
        );

        // Particle column along the full eruption height
        for (int h = 1; h <= eruptionHeight; h++) {
            double py = pos.method_10264() + h;
            world.method_14199(class_2398.field_11239, pos.method_10263() + 0.5, py, pos.method_10260() + 0.5, 6, 0.2, 0.4, 0.2, 0.1);
            world.method_14199(class_2398.field_11240, pos.method_10263() + 0.5, py, pos.method_10260() + 0.5, 8, 0.2, 0.4, 0.2, 0.08);
            world.method_14199(class_2398.field_11237, pos.method_10263() + 0.5, py, pos.method_10260() + 0.5, 3, 0.2, 0.4, 0.2, 0.05);
        }

        // Launch and ignite everything caught in the column
        List<class_1297> targets = world.method_8390(class_1297.class, blastBox, e -> !e.method_7325());
        for (class_1297 target : targets) {
            class_243 current = target.method_18798();
            // Horizontal speed is cut to 40% and vertical speed is set to 1.65. For example, (1.0,
            // -0.5, 0.5) becomes (0.4, 1.65, 0.2).
            target.method_18800(current.field_1352 * 0.4, 1.65, current.field_1350 * 0.4);
            target.field_6037 = true;
            target.field_6017 = 0.0f;
            target.method_5639(4);

            // Only class_1309 targets whose method_5753 is false take the 4.0 damage; the rest are
            // just launched and ignited.
            if (target instanceof class_1309 livingEntity && !livingEntity.method_5753()) {
                livingEntity.method_5643(world.method_48963().method_48794(), 4.0f);
            }
        }
    }

    @Override
    public void method_9496(class_2680 state, class_1937 world, class_2338 pos, class_5819 random) {
        // Reads STATE only and changes no state; the tick chain in method_9588 decides which stage
        // is shown.
        int s = state.method_11654(STATE);
        double cx = pos.method_10263() + 0.5;
        double cy = pos.method_10264() + 1.0;
        double cz = pos.method_10260() + 0.5;

        if (s == 0) {
            // Idle: occasional faint rising particle
            if (random.method_43048(3) == 0) {
                world.method_8406(class_2398.field_11251, cx + (random.method_43058() - 0.5) * 0.3, cy, cz + (random.method_43058() - 0.5) * 0.3, 0, 0.05, 0);
            }
        } else if (s == 1) {
            // Pre-eruption: a few particles every tick
            for (int i = 0; i < 3; i++) {
                world.method_8406(class_2398.field_11239, cx + (random.method_43058() - 0.5) * 0.4, cy, cz + (random.method_43058() - 0.5) * 0.4, 0, 0.15, 0);
            }
        } else {
            // Erupting: a taller, faster particle stream
            for (int i = 0; i < 6; i++) {
                // Each particle starts a random 0 to 3 above the top face, giving a taller column
                // than the other two stages.
                world.method_8406(class_2398.field_11240, cx + (random.method_43058() - 0.5) * 0.4, cy + random.method_43058() * 3.0, cz + (random.method_43058() - 0.5) * 0.4, 0, 0.4, 0);
            }
        }
    }
}
