/*
 * Makes a block that runs a loop driven only by scheduled ticks: idle, rumbling, erupting, then
 * idle again. Placing the block schedules the first tick. Each tick writes the next STATE, plays
 * sounds and schedules the tick after it. The erupting step shows a ten-block column of particles
 * and launches every non-spectator entity in that column upward. While the block is rumbling, the
 * client shows particles rising from it.
 */
package net.dalsavik.extrablocks.block;

import java.util.List;

import net.fabricmc.fabric.api.object.builder.v1.block.FabricBlockSettings;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_238;
import net.minecraft.class_2388;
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

public class MudGeyserBlock extends class_2248 {
    /**
     * The value is limited to 0..2. The tick handler treats any value other than 0 or 1 as
     * erupting.
     */
    public static final class_2758 STATE = class_2758.method_11867("state", 0, 2);
    // 0 = idle, 1 = rumbling, 2 = erupting

    public MudGeyserBlock(class_4970.class_2251 settings) {
        super(settings);
        // A newly placed geyser starts idle.
        method_9590(field_10647.method_11664().method_11657(STATE, 0));
    }

    public static MudGeyserBlock create() {
        return new MudGeyserBlock(FabricBlockSettings.copyOf(class_2246.field_37576)
                .strength(2.0f, 4.0f));
    }

    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
        builder.method_11667(STATE);
    }

    public void method_9615(class_2680 state, class_1937 world, class_2338 pos, class_2680 oldState, boolean notify) {
        // Each tick's own setBlockState also calls this method, with oldState being this same
        // block. The oldState check keeps those calls from starting a second, overlapping chain of
        // ticks.
        if (!world.method_8608() && !oldState.method_27852(this)) {
            // The first tick comes 140 to 199 ticks after placement, since nextInt(60) returns
            // 0..59.
            world.method_39279(pos, this, 140 + world.method_8409().method_43048(60));
        }
    }

    public void method_9588(class_2680 state, class_3218 world, class_2338 pos, class_5819 random) {
        int currentState = state.method_11654(STATE);
        if (currentState == 0) {
            // Start rumbling
            world.method_8652(pos, state.method_11657(STATE, 1), 3);
            world.method_8396(null, pos, class_3417.field_37333,
                    class_3419.field_15245, 1.2f, 0.6f);
            // The rumbling stage lasts 40 ticks before the eruption.
            world.method_39279(pos, this, 40);
        } else if (currentState == 1) {
            // Erupt
            world.method_8652(pos, state.method_11657(STATE, 2), 3);
            triggerMudEruption(world, pos);
            // The erupting state stays for 50 ticks, then the block resets.
            world.method_39279(pos, this, 50);
        } else {
            // Reset to idle
            world.method_8652(pos, state.method_11657(STATE, 0), 3);
            // Idle lasts 180 to 279 ticks. A full cycle is 40 + 50 + (180..279), which is 270 to
            // 369 ticks.
            world.method_39279(pos, this, 180 + random.method_43048(100));
        }
    }

    private void triggerMudEruption(class_3218 world, class_2338 pos) {
        world.method_8396(null, pos, class_3417.field_14788,
                class_3419.field_15245, 1.5f, 0.7f);
        world.method_8396(null, pos, class_3417.field_14839,
                class_3419.field_15245, 1.2f, 0.5f);

        int eruptionHeight = 10;
        // The box reaches 0.2 past each side of the block in x and z. In y it runs from the top
        // face up to ten blocks above it, the same height as the particle column.
        class_238 blastBox = new class_238(pos.method_10263() - 0.2, pos.method_10264() + 1.0, pos.method_10260() - 0.2,
                pos.method_10263() + 1.2, pos.method_10264() + 1.0 + eruptionHeight, pos.method_10260() + 1.2);

        // Mud column particles
        class_2388 mudParticle = new class_2388(
                class_2398.field_11217, class_2246.field_37576.method_9564());
        // One burst per block of height, h = 1..10: 10 block particles made from the copied
        // block's default state and 4 of a second kind, each centred over the block.
        for (int h = 1; h <= eruptionHeight; h++) {
            double py = pos.method_10264() + h;
            world.method_14199(mudParticle,
                    pos.method_10263() + 0.5, py, pos.method_10260() + 0.5,
                    10, 0.3, 0.4, 0.3, 0.15);
            world.method_14199(class_2398.field_11246,
                    pos.method_10263() + 0.5, py, pos.method_10260() + 0.5,
                    4, 0.2, 0.3, 0.2, 0.05);
        }

        // Launch entities in column
        List<class_1297> targets = world.method_8390(class_1297.class, blastBox, e -> !e.method_7325());
        for (class_1297 target : targets) {
            class_243 current = target.method_18798();
            // Horizontal speed is halved. Vertical speed is set to 1.45 rather than added, so
            // every target gets the same lift whatever its earlier vertical motion.
            target.method_18800(current.field_1352 * 0.5, 1.45, current.field_1350 * 0.5);
            target.field_6037 = true;
            // Fall distance is reset to 0, so the fall before the launch does not add to the
            // landing.
            target.field_6017 = 0.0f;
            if (target instanceof class_1309 living) {
                // Only living entities get the 100-tick, amplifier-1 effect; other entities are
                // only launched.
                living.method_6092(new class_1293(class_1294.field_5909, 100, 1));
            }
        }
    }

    public void method_9496(class_2680 state, class_1937 world, class_2338 pos, class_5819 random) {
        int s = state.method_11654(STATE);
        double cx = pos.method_10263() + 0.5;
        double cy = pos.method_10264() + 1.0;
        double cz = pos.method_10260() + 0.5;

        // Only the rumbling state shows particles. The (nextDouble - 0.5) * 0.3 offset keeps them
        // within 0.15 of the centre in x and z.
        if (s == 1) {
            // Rumbling: rising particles
            world.method_8406(class_2398.field_11246,
                    cx + (random.method_43058() - 0.5) * 0.3,
                    cy,
                    cz + (random.method_43058() - 0.5) * 0.3,
                    0.0, 0.1, 0.0);
        }
    }
}
