/*
 * A trap that fires a magma spurt in two cases. One is when a class_1309 triggers method_9591
 * while ACTIVE is false. The other is when redstone power arrives and POWERED was false.
 * triggerMagmaSpurt sets ACTIVE, plays sounds, sprays particles, then ignites and damages living
 * entities in a box 4 high starting at the block. It also schedules a tick after 40, whose only
 * job is clearing ACTIVE. POWERED records the last power seen, so only a rise in power fires.
 */
package net.dalsavik.extrablocks.block;

import java.util.List;

import net.fabricmc.fabric.api.object.builder.v1.block.FabricBlockSettings;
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

public class MagmaSpurtTrapBlock extends class_2248 {

    public static final class_2746 ACTIVE = class_2746.method_11825("active");
    public static final class_2746 POWERED = class_2746.method_11825("powered");

    public MagmaSpurtTrapBlock(class_4970.class_2251 settings) {
        super(settings.method_22488());
        this.method_9590(this.field_10647.method_11664()
                .method_11657(ACTIVE, false)
                .method_11657(POWERED, false));
    }

    public static MagmaSpurtTrapBlock create() {
        return new MagmaSpurtTrapBlock(FabricBlockSettings.copyOf(class_2246.field_10092).nonOpaque());
    }

    @Override
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
        builder.method_11667(ACTIVE, POWERED);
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
        if (!world.method_8608() && entity instanceof class_1309) {
            // ACTIVE only limits the stepping path. An entity standing on the trap triggers it
            // once, then again only after the scheduled tick clears ACTIVE.
            if (!state.method_11654(ACTIVE)) {
                triggerMagmaSpurt(world, pos, state);
            }
        }
        super.method_9591(world, pos, state, entity);
    }

    @Override
    public void method_9612(class_2680 state, class_1937 world, class_2338 pos, class_2248 sourceBlock, class_2338 sourcePos, boolean notify) {
        if (world.method_8608()) return;

        boolean hasPower = world.method_49803(pos);
        // This is a rising edge. POWERED is written first and the new state is passed on, so the
        // spurt's own write keeps POWERED true. A signal that stays on does not fire again.
        if (hasPower && !state.method_11654(POWERED)) {
            class_2680 poweredState = state.method_11657(POWERED, true);
            world.method_8652(pos, poweredState, 3);
            triggerMagmaSpurt(world, pos, poweredState);
        } else if (!hasPower && state.method_11654(POWERED)) {
            world.method_8652(pos, state.method_11657(POWERED, false), 3);
        }
    }

    private void triggerMagmaSpurt(class_1937 world, class_2338 pos, class_2680 state) {
        // This write builds on the state the caller passed in. That is why the redstone path hands
        // over poweredState: otherwise the write would put back the old POWERED value of false.
        world.method_8652(pos, state.method_11657(ACTIVE, true), 3);
        world.method_8396(null, pos, class_3417.field_15013, class_3419.field_15245, 1.0f, 0.8f);
        world.method_8396(null, pos, class_3417.field_14576, class_3419.field_15245, 1.2f, 1.2f);

        if (!world.method_8608() && world instanceof class_3218 serverWorld) {
            // Particle spray up the column above the trap
            for (int i = 1; i <= 3; i++) {
                serverWorld.method_14199(class_2398.field_11239, pos.method_10263() + 0.5, pos.method_10264() + i, pos.method_10260() + 0.5, 12, 0.2, 0.3, 0.2, 0.1);
                serverWorld.method_14199(class_2398.field_11240, pos.method_10263() + 0.5, pos.method_10264() + i, pos.method_10260() + 0.5, 15, 0.2, 0.3, 0.2, 0.05);
            }

            // Ignite and damage every living entity in the column
            class_238 hitBox = new class_238(
                    pos.method_10263(), pos.method_10264(), pos.method_10260(),
                    pos.method_10263() + 1.0, pos.method_10264() + 4.0, pos.method_10260() + 1.0
            );

            // Only class_1309 entities for which method_5805 is true are collected.
            List<class_1309> targets = world.method_8390(class_1309.class, hitBox, class_1297::method_5805);
            for (class_1309 target : targets) {
                // Every target gets method_5639(6) and 8.0 damage on each trigger, whichever path
                // fired it.
                target.method_5639(6);
                target.method_5643(world.method_48963().method_48794(), 8.0f);
            }
        }

        // Clears ACTIVE again after the delay
        world.method_39279(pos, this, 40);
    }

    @Override
    public void method_9588(class_2680 state, class_3218 world, class_2338 pos, class_5819 random) {
        // Only ACTIVE is cleared here; POWERED is left to method_9612.
        if (state.method_11654(ACTIVE)) {
            world.method_8652(pos, state.method_11657(ACTIVE, false), 3);
        }
    }
}
