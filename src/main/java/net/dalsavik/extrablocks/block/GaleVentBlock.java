/*
 * Implements a vent that pushes entities upward while BLOWING is true, and the code keeps BLOWING
 * as the inverse of POWERED, so a power signal switches the vent off. The lift comes from a
 * self-repeating tick: method_9615 and method_9612 queue method_9588, which pushes every
 * non-spectator in a 12-block column above the block and then queues itself again 2 ticks later
 * for as long as BLOWING stays true. method_9496 adds particles and an occasional sound, also only
 * while BLOWING is true.
 */
package net.dalsavik.extrablocks.block;

import java.util.List;

import net.fabricmc.fabric.api.object.builder.v1.block.FabricBlockSettings;
import net.minecraft.class_1297;
import net.minecraft.class_1750;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_238;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_2680;
import net.minecraft.class_2689;
import net.minecraft.class_2741;
import net.minecraft.class_2746;
import net.minecraft.class_3218;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_4970;
import net.minecraft.class_5819;

public class GaleVentBlock extends class_2248 {
    public static final class_2746 POWERED = class_2741.field_12484;
    /**
     * Defaults to true, so a vent with no power blows.
     */
    public static final class_2746 BLOWING = class_2746.method_11825("blowing");

    public GaleVentBlock(class_4970.class_2251 settings) {
        super(settings);
        this.method_9590(this.field_10647.method_11664()
                .method_11657(POWERED, false)
                .method_11657(BLOWING, true));
    }

    /**
     * Copies settings from class_2246.field_28896, then sets strength to 2.5 and 6.0 and adds
     * requiresTool.
     */
    public static GaleVentBlock create() {
        return new GaleVentBlock(
                FabricBlockSettings.copyOf(class_2246.field_28896)
                        .strength(2.5f, 6.0f)
                        .requiresTool()
        );
    }

    @Override
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
        builder.method_11667(POWERED, BLOWING);
    }

    @Override
    public class_2680 method_9605(class_1750 ctx) {
        boolean powered = ctx.method_8045().method_49803(ctx.method_8037());
        return this.method_9564()
                .method_11657(POWERED, powered)
                .method_11657(BLOWING, !powered); // Blowing when NOT powered
    }

    @Override
    public void method_9615(class_2680 state, class_1937 world, class_2338 pos, class_2680 oldState, boolean notify) {
        // Starts the tick loop for a vent that appears already blowing; otherwise the loop would
        // not begin until the first power change.
        if (!world.method_8608() && state.method_11654(BLOWING)) {
            world.method_39279(pos, this, 2);
        }
    }

    @Override
    public void method_9612(class_2680 state, class_1937 world, class_2338 pos, class_2248 sourceBlock, class_2338 sourcePos, boolean notify) {
        if (world.method_8608()) return;

        boolean hasPower = world.method_49803(pos);
        // Only a change in power rewrites the state; turning blowing on restarts the loop, and
        // turning it off needs no cancel because method_9588 then returns before it queues again.
        if (hasPower != state.method_11654(POWERED)) {
            boolean newBlowing = !hasPower; // Blow when NOT powered
            world.method_8652(pos, state.method_11657(POWERED, hasPower).method_11657(BLOWING, newBlowing), 3);
            if (newBlowing) {
                world.method_39279(pos, this, 2);
            }
        }
    }

    @Override
    public void method_9588(class_2680 state, class_3218 world, class_2338 pos, class_5819 random) {
        // Returning here, before the queue call at the end, is what ends the loop.
        if (!state.method_11654(BLOWING)) return;

        // maxRange sets both the column height and the falloff scale: the box covers x and z 0.05
        // to 0.95 inside the cell and y from the block top up to 12 above it.
        int maxRange = 12; // Up to 12 blocks high

        // Calculate bounding box for entities above the vent
        class_238 updraftBox = new class_238(
                pos.method_10263() + 0.05, pos.method_10264() + 1.0, pos.method_10260() + 0.05,
                pos.method_10263() + 0.95, pos.method_10264() + 1.0 + maxRange, pos.method_10260() + 0.95
        );

        List<class_1297> entities = world.method_8390(class_1297.class, updraftBox,
                e -> !e.method_7325());

        for (class_1297 entity : entities) {
            // Distance is measured from the block top, so an entity 6 above gets falloff 1 - 6/12
            // = 0.5 and power 0.275; beyond 9.6 above, the 0.2 floor applies and power stays at
            // 0.11.
            double distFromVent = entity.method_23318() - (pos.method_10264() + 1.0);
            // Falloff: Stronger at bottom, weaker at top
            double falloff = Math.max(0.2, 1.0 - (distFromVent / maxRange));
            double power = 0.55 * falloff;

            class_243 vel = entity.method_18798();
            // Power is added to the current vertical speed and the sum is then clamped: a fall at
            // -1.0 plus 0.55 gives -0.45, which is raised to 0.45, while 1.0 plus 0.55 is capped
            // at 1.25.
            double targetUp = vel.field_1351 + power;

            // Keep vertical velocity between a minimum lift and a cap
            double newY = Math.min(1.25, Math.max(targetUp, 0.45));

            // Safe ambient air drag
            entity.method_18800(vel.field_1352 * 0.98, newY, vel.field_1350 * 0.98);
            // field_6017 is cleared on every pass, and it is the same field that FloorSpikesBlock
            // scales into its fall bonus, so an entity carried up by a vent has that value at zero
            // while it is inside the column.
            entity.field_6037 = true;
            entity.field_6017 = 0.0f;
        }

        // Queues the next pass 2 ticks ahead for as long as BLOWING stays true.
        world.method_39279(pos, this, 2);
    }

    @Override
    public void method_9496(class_2680 state, class_1937 world, class_2338 pos, class_5819 random) {
        if (!state.method_11654(BLOWING)) return;

        double cx = pos.method_10263() + 0.5;
        double cy = pos.method_10264() + 1.0;
        double cz = pos.method_10260() + 0.5;

        // Three particles per call rise from the top center, each offset up to 0.3 on x and z,
        // with an upward speed between 0.45 and 0.7.
        for (int i = 0; i < 3; i++) {
            double ox = (random.method_43058() - 0.5) * 0.6;
            double oz = (random.method_43058() - 0.5) * 0.6;
            world.method_8406(class_2398.field_11204,
                    cx + ox, cy, cz + oz,
                    ox * 0.05, 0.45 + random.method_43058() * 0.25, oz * 0.05);
        }

        // A second particle kind appears on a 1-in-3 roll, and the sound plays on a 1-in-15 roll
        // with pitch from 1.4 to 1.8.
        if (random.method_43048(3) == 0) {
            world.method_8406(class_2398.field_11203,
                    cx + (random.method_43058() - 0.5) * 0.4, cy + 0.2, cz + (random.method_43058() - 0.5) * 0.4,
                    0, 0.3, 0);
        }

        if (random.method_43048(15) == 0) {
            world.method_8486(cx, cy, cz, class_3417.field_14572, class_3419.field_15245, 0.35f, 1.4f + random.method_43057() * 0.4f, false);
        }
    }
}
