/*
 * Makes a slippery block that needs a tool and speeds up moving entities that step on it. Each
 * step-on call scales horizontal velocity by 2.1, up to a horizontal speed of 1.6, and leaves
 * vertical velocity as it was. On the server it sometimes adds particles and a sound. The base
 * class step handling always runs afterwards.
 */
package net.dalsavik.extrablocks.block;

import net.fabricmc.fabric.api.object.builder.v1.block.FabricBlockSettings;
import net.minecraft.class_1297;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_4970;

public class MomentumRunwayBlock extends class_2248 {

    public MomentumRunwayBlock(class_4970.class_2251 settings) {
        super(settings);
    }

    public static MomentumRunwayBlock create() {
        // Slipperiness is set to 0.92 whatever the copied block had, so entities keep more
        // momentum between boosts.
        return new MomentumRunwayBlock(FabricBlockSettings.copyOf(class_2246.field_10093)
                .strength(2.0f, 6.0f)
                .requiresTool()
                .slipperiness(0.92f));
    }

    @Override
    public void method_9591(class_1937 world, class_2338 pos, class_2680 state, class_1297 entity) {
        class_243 vel = entity.method_18798();
        // Only x and z count, so falling or jumping straight up never meets the 0.03 threshold.
        double horizontal = Math.hypot(vel.field_1352, vel.field_1350);

        // Only boost entities moving with meaningful speed, and not sneaking
        if (horizontal > 0.03 && !entity.method_5715()) {
            double boostFactor = 2.1;
            double maxSpeed = 1.6;
            // Examples: a speed of 0.2 becomes min(1.6, 0.42) = 0.42; a speed of 1.0 becomes
            // min(1.6, 2.1) = 1.6. Repeated steps grow the speed until it reaches the cap.
            double newHorizontal = Math.min(maxSpeed, horizontal * boostFactor);
            // Scaling x and z by one ratio keeps the direction of travel. The check above
            // horizontal > 0.03 means this division never divides by zero.
            double ratio = newHorizontal / horizontal;

            entity.method_18800(vel.field_1352 * ratio, vel.field_1351, vel.field_1350 * ratio);
            // Flags the new velocity so the server sends it to the client.
            entity.field_6037 = true;

            // Occasional boost particles + sound
            if (!world.method_8608() && world instanceof class_3218 sw) {
                // nextInt(3) returns 0, 1 or 2, so about one boosted step in three plays the
                // effects.
                if (sw.method_8409().method_43048(3) == 0) {
                    sw.method_14199(class_2398.field_11205,
                            entity.method_23317(), entity.method_23318() + 0.1, entity.method_23321(),
                            5, 0.2, 0.05, 0.2, 0.08);
                    world.method_8396(null, pos, class_3417.field_14572,
                            class_3419.field_15245, 0.3f, 1.8f);
                }
            }
        }
        super.method_9591(world, pos, state, entity);
    }
}
