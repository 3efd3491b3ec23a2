/*
 * Makes a non-opaque block that fires a shockwave each time a living entity steps on it on the
 * server. It plays a sound, shows one particle, and then pushes away and damages every living
 * entity still alive in a box around the block, including the one that stepped on it. The push
 * points away from the bottom centre of the block and has a fixed upward part. The base step
 * handling runs last.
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
import net.minecraft.class_243;
import net.minecraft.class_259;
import net.minecraft.class_265;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_4970;

public class RepulsorShockwaveBlock extends class_2248 {

    public RepulsorShockwaveBlock(class_4970.class_2251 settings) {
        super(settings.method_22488());
    }

    public static RepulsorShockwaveBlock create() {
        return new RepulsorShockwaveBlock(FabricBlockSettings.copyOf(class_2246.field_10540).nonOpaque());
    }

    /**
     * Full shapes for culling and the camera, even though the settings are non-opaque.
     */
    public class_265 method_9571(class_2680 state, class_1922 world, class_2338 pos) {
        return class_259.method_1073();
    }

    public class_265 method_25959(class_2680 state, class_1922 world, class_2338 pos) {
        return class_259.method_1073();
    }

    @Override
    public void method_9591(class_1937 world, class_2338 pos, class_2680 state, class_1297 entity) {
        // There is no cooldown or state, so every step-on call by a living entity sets off the
        // whole shockwave again.
        if (!world.method_8608() && entity instanceof class_1309) {
            world.method_8396(null, pos, class_3417.field_38830, class_3419.field_15245, 1.0f, 1.5f);
            if (world instanceof class_3218 sw) {
                sw.method_14199(class_2398.field_38908,
                        pos.method_10263() + 0.5, pos.method_10264() + 1.0, pos.method_10260() + 0.5,
                        1, 0.0, 0.0, 0.0, 0.0);

                // The box lies between the two offset positions: from -4 to +4 in x and z, and
                // from -1 to +3 in y, relative to the block.
                class_238 blastBox = new class_238(pos.method_10069(-4, -1, -4), pos.method_10069(4, 3, 4));
                List<class_1309> victims = world.method_8390(class_1309.class, blastBox, class_1297::method_5805);
                for (class_1309 v : victims) {
                    // Example: an entity at offset (3, 1, 0) from the bottom centre normalizes to
                    // (0.949, 0.316, 0). Times 1.8 that is (1.71, 0.57, 0), and adding 0.6 gives
                    // (1.71, 1.17, 0). Every victim gets the same push strength whatever its
                    // distance.
                    class_243 push = v.method_19538().method_1020(new class_243(pos.method_10263() + 0.5, pos.method_10264(), pos.method_10260() + 0.5))
                            .method_1029().method_1021(1.8).method_1031(0.0, 0.6, 0.0);
                    // This replaces the victim's velocity instead of adding to it. The flag below
                    // has the new velocity sent to the client.
                    v.method_18799(push);
                    v.field_6037 = true;
                    // Each victim takes 6.0 damage from a source taken from the world's damage
                    // sources.
                    v.method_5643(world.method_48963().method_48830(), 6.0f);
                }
            }
        }
        super.method_9591(world, pos, state, entity);
    }
}
