/*
 * Defines a block whose shared triggerResonance routine plays two sounds. On a class_3218 it also
 * emits particles and applies a class_1293 to every class_1588 near the block that passes
 * class_1297::method_5805. Three paths call it: method_9534 on every call, method_9591 with a
 * one-in-ten chance when world.method_8608() is false, and method_9612 while
 * world.method_49803(pos) is true. The class keeps no fields, so these paths share no state.
 * method_9496 only emits decorative particles.
 */
package net.dalsavik.extrablocks.block;

import java.util.List;

import net.fabricmc.fabric.api.object.builder.v1.block.FabricBlockSettings;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1297;
import net.minecraft.class_1588;
import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_238;
import net.minecraft.class_2398;
import net.minecraft.class_2498;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3965;
import net.minecraft.class_4970;
import net.minecraft.class_5819;

public class EchoResonanceBlock extends class_2248 {
    public EchoResonanceBlock(class_4970.class_2251 settings) {
        super(settings);
    }

    public static EchoResonanceBlock create() {
        return new EchoResonanceBlock(FabricBlockSettings.copyOf(class_2246.field_37570)
                .strength(3.0f, 6.0f)
                .sounds(class_2498.field_37643)
                .requiresTool()
        );
    }

    @Override
    public class_1269 method_9534(class_2680 state, class_1937 world, class_2338 pos, class_1657 player, class_1268 hand, class_3965 hit) {
        // Unlike the other two callers, this one has no method_8608 check, so triggerResonance's
        // own class_3218 test is what limits the particle and effect part.
        triggerResonance(world, pos);
        return class_1269.field_5812;
    }

    @Override
    public void method_9591(class_1937 world, class_2338 pos, class_2680 state, class_1297 entity) {
        // method_43048(10) yields 0 to 9, so the resonance fires on about one call in ten.
        if (!world.method_8608() && world.method_8409().method_43048(10) == 0) {
            triggerResonance(world, pos);
        }
        super.method_9591(world, pos, state, entity);
    }

    @Override
    public void method_9612(class_2680 state, class_1937 world, class_2338 pos, class_2248 sourceBlock, class_2338 sourcePos, boolean notify) {
        // Fires on every method_9612 call while method_49803(pos) holds, not only when power
        // changes, because no previous power state is stored.
        if (!world.method_8608() && world.method_49803(pos)) {
            triggerResonance(world, pos);
        }
    }

    private void triggerResonance(class_1937 world, class_2338 pos) {
        world.method_8396(null, pos, class_3417.field_38060, class_3419.field_15245, 0.75f, 1.8f);
        world.method_8396(null, pos, class_3417.field_19167, class_3419.field_15245, 1.2f, 0.7f);

        if (world instanceof class_3218 serverWorld) {
            serverWorld.method_14199(class_2398.field_38908, pos.method_10263() + 0.5, pos.method_10264() + 1.2, pos.method_10260() + 0.5, 1, 0.0, 0.0, 0.0, 0.0);
            serverWorld.method_14199(class_2398.field_38002, pos.method_10263() + 0.5, pos.method_10264() + 0.8, pos.method_10260() + 0.5, 18, 0.4, 0.4, 0.4, 0.08);

            // The search box is built from pos and widened by method_1014(20.0) on every side.
            // Results are limited to class_1588 and filtered by class_1297::method_5805.
            class_238 detectBox = new class_238(pos).method_1014(20.0);
            List<class_1588> hostiles = serverWorld.method_8390(
                    class_1588.class,
                    detectBox,
                    class_1297::method_5805
            );
            for (class_1588 mob : hostiles) {
                // Every matching mob gets a new class_1293 of 120 at level 0, so each trigger
                // hands out a fresh instance.
                mob.method_6092(new class_1293(class_1294.field_5912, 120, 0, false, false, false));
            }
        }
    }

    @Override
    public void method_9496(class_2680 state, class_1937 world, class_2338 pos, class_5819 random) {
        // method_43048(5) == 0 passes about one call in five. Each offset, (method_43058() - 0.5)
        // * 0.6, lies in [-0.3, 0.3), so the particle stays within 0.3 of the centre and drifts
        // 0.03 on y.
        if (random.method_43048(5) == 0) {
            double cx = pos.method_10263() + 0.5 + (random.method_43058() - 0.5) * 0.6;
            double cy = pos.method_10264() + 0.5 + (random.method_43058() - 0.5) * 0.6;
            double cz = pos.method_10260() + 0.5 + (random.method_43058() - 0.5) * 0.6;
            world.method_8406(class_2398.field_38004, cx, cy, cz, 0.0, 0.03, 0.0);
        }
    }
}
