/*
 * Defines a directional block driven by world power. method_9605 sets FACING from
 * ctx.method_8038() and copies the current power into POWERED and ACTIVE; method_9612 rewrites
 * both when power changes; and placement while powered, or a rise in power, schedules a tick 2
 * later. Each method_9588 with ACTIVE set draws four particle points along FACING, plays a sound,
 * and burns and deals 5.0 damage to every live class_1309 in a box along that line. It then
 * reschedules itself 10 later while POWERED holds, so the jet repeats until power drops.
 */
package net.dalsavik.extrablocks.block;

import java.util.List;

import net.fabricmc.fabric.api.object.builder.v1.block.FabricBlockSettings;
import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_1750;
import net.minecraft.class_1937;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_238;
import net.minecraft.class_2398;
import net.minecraft.class_2680;
import net.minecraft.class_2689;
import net.minecraft.class_2741;
import net.minecraft.class_2746;
import net.minecraft.class_2753;
import net.minecraft.class_3218;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_4970;
import net.minecraft.class_5819;

import org.jetbrains.annotations.Nullable;

public class FlameJetTrapBlock extends class_2248 {
    public static final class_2753 FACING = class_2741.field_12525;
    public static final class_2746 POWERED = class_2746.method_11825("powered");
    public static final class_2746 ACTIVE = class_2746.method_11825("active");

    public FlameJetTrapBlock(class_4970.class_2251 settings) {
        super(settings);
        this.method_9590(this.field_10647.method_11664()
                .method_11657(FACING, class_2350.field_11036)
                .method_11657(POWERED, false)
                .method_11657(ACTIVE, false));
    }

    // Genera lanzallamas con las propiedades del bloque base
    public static FlameJetTrapBlock create(class_2248 baseBlock) {
        return new FlameJetTrapBlock(FabricBlockSettings.copyOf(baseBlock));
    }

    @Override
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
        builder.method_11667(FACING, POWERED, ACTIVE);
    }

    @Nullable
    @Override
    public class_2680 method_9605(class_1750 ctx) {
        // FACING comes from the placement context. POWERED and ACTIVE follow the current power.
        boolean hasPower = ctx.method_8045().method_49803(ctx.method_8037());
        return this.method_9564().method_11657(FACING, ctx.method_8038())
                .method_11657(POWERED, hasPower).method_11657(ACTIVE, hasPower);
    }

    @Override
    public void method_9615(class_2680 state, class_1937 world, class_2338 pos, class_2680 oldState, boolean notify) {
        // Schedules only when the block is newly placed, meaning the old state was another block,
        // and is already POWERED. Without this a block placed with power on would never start
        // firing, because method_9612 schedules only on a change of power.
        if (!world.method_8608() && !oldState.method_27852(this) && state.method_11654(POWERED)) {
            world.method_39279(pos, this, 2);
        }
    }

    @Override
    public void method_9612(class_2680 state, class_1937 world, class_2338 pos, class_2248 sourceBlock, class_2338 sourcePos, boolean notify) {
        if (world.method_8608()) return;

        boolean hasPower = world.method_49803(pos);
        // Comparing against the stored POWERED means updates at an unchanged power neither rewrite
        // the state nor add extra ticks.
        if (hasPower != state.method_11654(POWERED)) {
            world.method_8652(pos, state.method_11657(POWERED, hasPower).method_11657(ACTIVE, hasPower), 3);
            if (hasPower) {
                world.method_39279(pos, this, 2);
            }
        }
    }

    @Override
    public void method_9588(class_2680 state, class_3218 world, class_2338 pos, class_5819 random) {
        if (state.method_11654(ACTIVE)) {
            class_2350 facing = state.method_11654(FACING);
            // The start point is 0.6 from the centre along FACING, which is 0.1 past the face.
            // With offsets (0,1,0) and pos y = 64, startY = 65.1.
            double startX = pos.method_10263() + 0.5 + facing.method_10148() * 0.6;
            double startY = pos.method_10264() + 0.5 + facing.method_10164() * 0.6;
            double startZ = pos.method_10260() + 0.5 + facing.method_10165() * 0.6;

            // Points sit 0.8, 1.6, 2.4 and 3.2 beyond the start, so the last puff is at 3.2 while
            // the damage line reaches 3.5.
            for (int i = 1; i <= 4; i++) {
                double px = startX + facing.method_10148() * (i * 0.8);
                double py = startY + facing.method_10164() * (i * 0.8);
                double pz = startZ + facing.method_10165() * (i * 0.8);
                world.method_14199(class_2398.field_11240, px, py, pz, 6, 0.15, 0.15, 0.15, 0.05);
                world.method_14199(class_2398.field_11251, px, py, pz, 2, 0.1, 0.1, 0.1, 0.02);
            }
            world.method_8396(null, pos, class_3417.field_15013, class_3419.field_15245, 0.8f, 1.2f);

            double endX = startX + facing.method_10148() * 3.5;
            double endY = startY + facing.method_10164() * 3.5;
            double endZ = startZ + facing.method_10165() * 3.5;

            // Taking min and max keeps the box valid when FACING's offsets are negative. With
            // offsets (0,1,0) at y = 64, y runs from 65.1 - 0.4 = 64.7 to 68.6 + 0.4 = 69.0, and x
            // and z span the centre ±0.4.
            class_238 flameBox = new class_238(
                    Math.min(startX, endX) - 0.4, Math.min(startY, endY) - 0.4, Math.min(startZ, endZ) - 0.4,
                    Math.max(startX, endX) + 0.4, Math.max(startY, endY) + 0.4, Math.max(startZ, endZ) + 0.4
            );

            List<class_1309> targets = world.method_8390(class_1309.class, flameBox, class_1297::method_5805);
            for (class_1309 target : targets) {
                target.method_5639(5);
                target.method_5643(world.method_48963().method_48794(), 5.0f);
            }

            // The reschedule sits inside the ACTIVE check. Once method_9612 clears both flags on
            // power loss, a tick already pending does nothing and the chain ends.
            if (state.method_11654(POWERED)) {
                world.method_39279(pos, this, 10);
            }
        }
    }
}
