/*
 * A launch block. When method_9591 runs for an entity whose method_7325 is false, it replaces the
 * entity's vertical velocity with 1.45 and keeps the horizontal parts. It then sets field_6037 and
 * plays two sounds. On a class_3218 world it also spawns 12 particles centred above the block.
 */
package net.dalsavik.extrablocks.block;

import net.fabricmc.fabric.api.object.builder.v1.block.FabricBlockSettings;
import net.minecraft.class_1297;
import net.minecraft.class_1922;
import net.minecraft.class_1937;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_259;
import net.minecraft.class_265;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_4970;

public class LaunchPadTrapBlock extends class_2248 {

    public LaunchPadTrapBlock(class_4970.class_2251 settings) {
        super(settings.method_22488());
    }

    public static LaunchPadTrapBlock create(class_2248 baseBlock) {
        return new LaunchPadTrapBlock(FabricBlockSettings.copyOf(baseBlock).nonOpaque());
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
        if (!entity.method_7325()) {
            class_243 velocity = entity.method_18798();
            // Only y is replaced, so sideways momentum carries into the launch. Because the value
            // is fixed rather than added, repeated calls in a row give the same upward speed.
            entity.method_18799(new class_243(velocity.field_1352, 1.45, velocity.field_1350));
            entity.field_6037 = true;

            world.method_8396(null, pos, class_3417.field_15134, class_3419.field_15245, 1.0f, 1.6f);
            world.method_8396(null, pos, class_3417.field_14702, class_3419.field_15245, 0.8f, 1.2f);

            // Only the particles need the class_3218 cast; the sounds above run on every world
            // type that reaches this point.
            if (world instanceof class_3218 serverWorld) {
                serverWorld.method_14199(class_2398.field_11204, pos.method_10263() + 0.5, pos.method_10264() + 1.0, pos.method_10260() + 0.5, 12, 0.2, 0.1, 0.2, 0.1);
            }
        }
        super.method_9591(world, pos, state, entity);
    }
}
