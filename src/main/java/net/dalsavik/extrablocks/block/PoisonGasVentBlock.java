/*
 * Makes a vent that releases a lingering cloud with three status effects when a living entity
 * steps on it or when it starts to receive redstone power. ACTIVE stops further step triggers
 * until a tick scheduled 60 ticks later clears it. POWERED keeps the last power level seen, so
 * only a change from unpowered to powered fires. Both triggers go through triggerGasVent, which
 * sets ACTIVE, plays sounds, spawns the cloud and schedules the reset.
 */
package net.dalsavik.extrablocks.block;

import net.fabricmc.fabric.api.object.builder.v1.block.FabricBlockSettings;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1295;
import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_1937;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.minecraft.class_2689;
import net.minecraft.class_2746;
import net.minecraft.class_3218;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_4970;
import net.minecraft.class_5819;

public class PoisonGasVentBlock extends class_2248 {
    public static final class_2746 ACTIVE = class_2746.method_11825("active");
    public static final class_2746 POWERED = class_2746.method_11825("powered");

    public PoisonGasVentBlock(class_4970.class_2251 settings) {
        super(settings);
        method_9590(field_10647.method_11664().method_11657(ACTIVE, false).method_11657(POWERED, false));
    }

    public static PoisonGasVentBlock create(class_2248 baseBlock) {
        return new PoisonGasVentBlock(FabricBlockSettings.copyOf(baseBlock));
    }

    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
        builder.method_11667(ACTIVE, POWERED);
    }

    @Override
    public void method_9591(class_1937 world, class_2338 pos, class_2680 state, class_1297 entity) {
        // Fires only on the server, only for living entities and only while ACTIVE is false. An
        // entity standing on the vent therefore triggers it at most once every 60 ticks.
        if (!world.method_8608() && entity instanceof class_1309 && !state.method_11654(ACTIVE)) {
            triggerGasVent(world, pos, state);
        }
        super.method_9591(world, pos, state, entity);
    }

    public void method_9612(class_2680 state, class_1937 world, class_2338 pos, class_2248 sourceBlock, class_2338 sourcePos, boolean notify) {
        if (world.method_8608()) return;
        // Comparing the current power with POWERED turns a steady level into one-time rising and
        // falling edges. The power path does not check ACTIVE.
        boolean hasPower = world.method_49803(pos);
        if (hasPower && !state.method_11654(POWERED)) {
                class_2680 poweredState = state.method_11657(POWERED, true);
                world.method_8652(pos, poweredState, 3);
                // The new poweredState is passed on because triggerGasVent builds its ACTIVE
                // update from the state it is given. Passing the old state would write POWERED
                // back to false.
                triggerGasVent(world, pos, poweredState);
            } else if (!hasPower && state.method_11654(POWERED)) {
            world.method_8652(pos, state.method_11657(POWERED, false), 3);
        }
    }

    private void triggerGasVent(class_1937 world, class_2338 pos, class_2680 state) {
        // Other properties keep whatever values the caller's state holds.
        world.method_8652(pos, state.method_11657(ACTIVE, true), 3);
        world.method_8396(null, pos, class_3417.field_19198, class_3419.field_15245, 1.0f, 0.7f);
        world.method_8396(null, pos, class_3417.field_14908, class_3419.field_15245, 0.7f, 1.4f);
        if (!world.method_8608()) {
            // The cloud is centred 1.1 above the block's base, just over its top face.
            class_1295 cloud = new class_1295(world, pos.method_10263() + 0.5, pos.method_10264() + 1.1, pos.method_10260() + 0.5);
            // Radius 2.5, lasting 160 ticks. The three effects last 120, 80 and 100 ticks with
            // amplifiers 1, 1 and 0.
            cloud.method_5603(2.5f);
            cloud.method_5604(160);
            cloud.method_5610(new class_1293(class_1294.field_5899, 120, 1));
            cloud.method_5610(new class_1293(class_1294.field_5909, 80, 1));
            cloud.method_5610(new class_1293(class_1294.field_5916, 100, 0));
            world.method_8649(cloud);
        }
        // Sixty ticks later the tick handler below clears ACTIVE.
        world.method_39279(pos, this, 60);
    }

    public void method_9588(class_2680 state, class_3218 world, class_2338 pos, class_5819 random) {
        // Only ACTIVE is cleared; POWERED is changed only by neighbour updates.
        if (state.method_11654(ACTIVE)) {
            world.method_8652(pos, state.method_11657(ACTIVE, false), 3);
        }
    }
}
