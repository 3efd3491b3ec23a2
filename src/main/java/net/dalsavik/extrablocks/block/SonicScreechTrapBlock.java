/*
 * A trap block whose ACTIVE flag works as a one-shot latch. When a living entity steps on it on
 * the non-client side while ACTIVE is false, method_9591 sets ACTIVE, plays a sound and spawns
 * particles. It then applies three status effects to every living entity in a box around the block
 * and schedules a tick 100 ticks later. method_9588 runs on that tick and clears ACTIVE, which
 * re-arms the trap. Until then, further contacts only reach the superclass call.
 */
package net.dalsavik.extrablocks.block;

import java.util.List;

import net.fabricmc.fabric.api.object.builder.v1.block.FabricBlockSettings;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_1922;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_238;
import net.minecraft.class_2398;
import net.minecraft.class_259;
import net.minecraft.class_265;
import net.minecraft.class_2680;
import net.minecraft.class_2689;
import net.minecraft.class_2746;
import net.minecraft.class_3218;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_4970;
import net.minecraft.class_5819;

/**
 * Sonic Screech Trap — emits a deafening screech when stepped on.
 * Applies status effects to all living entities nearby.
 * Resets 5 seconds after triggering.
 */
public class SonicScreechTrapBlock extends class_2248 {
    /**
     * Within this class, ACTIVE is set by method_9591 and cleared by method_9588.
     */
    public static final class_2746 ACTIVE = class_2746.method_11825("active");

    public SonicScreechTrapBlock(class_4970.class_2251 settings) {
        super(settings.method_22488());
        // Newly placed traps start with ACTIVE false, so they are armed.
        this.method_9590(this.field_10647.method_11664().method_11657(ACTIVE, false));
    }

    public static SonicScreechTrapBlock create() {
        return new SonicScreechTrapBlock(
                FabricBlockSettings.copyOf(class_2246.field_37571).nonOpaque()
        );
    }

    @Override
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
        builder.method_11667(ACTIVE);
    }

    @Override
    public class_265 method_9571(class_2680 state, class_1922 world, class_2338 pos) {
        return class_259.method_1073();
    }

    @Override
    public class_265 method_25959(class_2680 state, class_1922 world, class_2338 pos) {
        return class_259.method_1073();
    }

    @Override
    public void method_9591(class_1937 world, class_2338 pos, class_2680 state, class_1297 entity) {
        // Testing ACTIVE here stops repeated contact from re-applying effects or stacking more
        // scheduled resets while the latch is set.
        if (!world.method_8608() && entity instanceof class_1309 && !state.method_11654(ACTIVE)) {
            // Activate trap
            world.method_8652(pos, state.method_11657(ACTIVE, true), 3);
            // Volume 1.5 and pitch 0.8, played from the block position.
            world.method_8396(null, pos, class_3417.field_38060,
                    class_3419.field_15245, 1.5f, 0.8f);

            // Sonic screech
            if (world instanceof class_3218 serverWorld) {
                // Both particle calls are centred 1.2 above the block's base. The first asks for
                // one particle with no spread, the second for 15 with a spread of 0.4 on each
                // axis.
                serverWorld.method_14199(
                        class_2398.field_38908,
                        pos.method_10263() + 0.5, pos.method_10264() + 1.2, pos.method_10260() + 0.5,
                        1, 0, 0, 0, 0
                );
                serverWorld.method_14199(
                        class_2398.field_38002,
                        pos.method_10263() + 0.5, pos.method_10264() + 1.2, pos.method_10260() + 0.5,
                        15, 0.4, 0.4, 0.4, 0.05
                );
                // The box runs from 10 below to 10 above the position on the first and third axes
                // and 4 below to 4 above on the second, about 20 by 8 by 20 blocks. Only entities
                // passing method_5805 are kept. The entity that stepped on the trap lies inside
                // this box and is affected too.
                List<class_1309> listeners = world.method_8390(
                        class_1309.class,
                        new class_238(pos.method_10069(-10, -4, -10), pos.method_10069(10, 4, 10)),
                        class_1297::method_5805
                );
                for (class_1309 living : listeners) {
                    // Durations are in ticks. At the 100 ticks per 5 seconds noted below, 120 is 6
                    // seconds and 100 is 5. Every effect uses level argument 0.
                    living.method_6092(new class_1293(class_1294.field_38092, 120, 0));
                    living.method_6092(new class_1293(class_1294.field_5912,  120, 0));
                    living.method_6092(new class_1293(class_1294.field_5916,  100, 0));
                }
            }

            // Schedule reset (100 ticks = 5 s)
            world.method_39279(pos, this, 100);
        }
        // Runs on every call, whether or not the trap fired, so the superclass's own step handling
        // still happens.
        super.method_9591(world, pos, state, entity);
    }

    @Override
    public void method_9588(class_2680 state, class_3218 world, class_2338 pos, class_5819 random) {
        // If ACTIVE is already false when the scheduled tick arrives, nothing is written.
        if (state.method_11654(ACTIVE)) {
            world.method_8652(pos, state.method_11657(ACTIVE, false), 3);
        }
    }
}
