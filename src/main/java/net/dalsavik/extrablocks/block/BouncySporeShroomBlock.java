/*
 * Makes a mushroom block that throws entities upward in three ways. Landing on it cancels fall
 * damage. Arriving with downward speed reflects that speed amplified by 1.45. Standing or walking
 * on it with little vertical speed launches the entity up at 1.05. Each hook defers to the parent
 * behaviour when the entity reports that it bypasses landing effects. The block settings also
 * raise jump strength and walking speed. A display tick spawns particles just above the top face.
 */
package net.dalsavik.extrablocks.block;

import net.fabricmc.fabric.api.object.builder.v1.block.FabricBlockSettings;
import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_1922;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_2498;
import net.minecraft.class_2680;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_4970;
import net.minecraft.class_5819;

/**
 * Mushroom block that bounces entities landing or walking on it.
 */
public class BouncySporeShroomBlock extends class_2248 {
    public BouncySporeShroomBlock(class_4970.class_2251 settings) {
        super(settings);
    }

    public static BouncySporeShroomBlock create() {
        // Walking speed on top is multiplied by 1.1 and jump strength by 1.8.
        return new BouncySporeShroomBlock(FabricBlockSettings.copyOf(class_2246.field_10556)
                .strength(1.2F, 2.0F)
                .sounds(class_2498.field_11545)
                .velocityMultiplier(1.1F)
                .jumpVelocityMultiplier(1.8F));
    }

    @Override
    public void method_9554(class_1937 world, class_2680 state, class_2338 pos, class_1297 entity, float fallDistance) {
        if (entity.method_21750()) {
            super.method_9554(world, state, pos, entity, fallDistance);
        } else {
            // A damage multiplier of 0 means the fall is processed but causes no damage.
            entity.method_5747(fallDistance, 0.0F, world.method_48963().method_48827());
        }
    }

    @Override
    public void method_9502(class_1922 world, class_1297 entity) {
        if (entity.method_21750()) {
            super.method_9502(world, entity);
        } else {
            class_243 velocity = entity.method_18798();
            if (velocity.field_1351 < 0.0) {
                // A living entity that is sneaking gets factor 0 and stops vertically. Any other
                // entity rebounds faster than it arrived. For example, a Y velocity of -0.5
                // becomes +0.725.
                double bounceFactor = entity instanceof class_1309 && entity.method_5715() ? 0.0D : 1.45D;
                entity.method_18800(velocity.field_1352, -velocity.field_1351 * bounceFactor, velocity.field_1350);
                // Marks the velocity as changed so the new motion is applied and synced.
                entity.field_6037 = true;
            }
        }
    }

    @Override
    public void method_9591(class_1937 world, class_2338 pos, class_2680 state, class_1297 entity) {
        if (!entity.method_5715() && !entity.method_7325()) {
            double currentY = entity.method_18798().field_1351;
            // Only nearly level movement (Y from -0.1 up to but not including 0.2) is launched, so
            // an entity that is already rising fast is not launched again each tick.
            if (currentY >= -0.1 && currentY < 0.2) {
                // Keeps direction while adding 15% horizontal speed. For example, (0.2, -0.05,
                // 0.0) becomes (0.23, 1.05, 0.0).
                entity.method_18800(entity.method_18798().field_1352 * 1.15, 1.05, entity.method_18798().field_1350 * 1.15);
                entity.field_6037 = true;
                // Resets accumulated fall distance so the launch does not count toward fall damage
                // on the next landing.
                entity.field_6017 = 0.0F;

                world.method_8396(null, pos, class_3417.field_14560, class_3419.field_15245, 1.0F, 1.3F);
                world.method_8396(null, pos, class_3417.field_14919, class_3419.field_15245, 0.8F, 1.4F);
            }
        }
        super.method_9591(world, pos, state, entity);
    }

    @Override
    public void method_9496(class_2680 state, class_1937 world, class_2338 pos, class_5819 random) {
        double cx = pos.method_10263() + 0.5 + (random.method_43058() - 0.5) * 0.8;
        // Particles start 0.05 above the top face, within ±0.4 of the centre horizontally.
        double cy = pos.method_10264() + 1.05;
        double cz = pos.method_10260() + 0.5 + (random.method_43058() - 0.5) * 0.8;

        // The two rolls are independent, so on a single tick there may be no particle, one or both
        // (both about 1 in 15).
        if (random.method_43048(3) == 0) {
            world.method_8406(class_2398.field_28803, cx, cy, cz, 0, 0.04, 0);
        }
        if (random.method_43048(5) == 0) {
            world.method_8406(class_2398.field_28479, cx, cy, cz, 0, 0.02, 0);
        }
    }
}
