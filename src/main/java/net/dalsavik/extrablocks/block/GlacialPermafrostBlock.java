/*
 * Defines a slippery block that needs a tool, with settings copied from class_2246.field_10384. It
 * raises a frost counter on living entities that move onto it, unless they wear
 * class_1802.field_8370 in the class_1304.field_6166 slot. Once that counter has passed 140, it
 * sometimes deals 1.0 damage and plays a sound. Separately, method_9496 gives a one-in-four roll
 * for a particle just above the top face.
 */
package net.dalsavik.extrablocks.block;

import net.fabricmc.fabric.api.object.builder.v1.block.FabricBlockSettings;
import net.minecraft.class_1297;
import net.minecraft.class_1304;
import net.minecraft.class_1309;
import net.minecraft.class_1802;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2398;
import net.minecraft.class_2498;
import net.minecraft.class_2680;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_4970;
import net.minecraft.class_5819;

public class GlacialPermafrostBlock extends class_2248 {

    public GlacialPermafrostBlock(class_4970.class_2251 settings) {
        super(settings);
    }

    public static GlacialPermafrostBlock create() {
        // The settings are copied from the base block first and then overridden, so the strength,
        // slipperiness, sound and tool requirement set here replace the copied values.
        return new GlacialPermafrostBlock(FabricBlockSettings.copyOf(class_2246.field_10384)
                .strength(2.5f)
                .slipperiness(0.992f)
                .sounds(class_2498.field_11537)
                .requiresTool());
    }

    @Override
    public void method_9591(class_1937 world, class_2338 pos, class_2680 state, class_1297 entity) {
        // Chills living entities that walk on it without the protective boots
        if (!world.method_8608() && entity instanceof class_1309 livingEntity) {
            boolean wearingProtectiveBoots = livingEntity.method_6118(class_1304.field_6166).method_31574(class_1802.field_8370);
            if (!wearingProtectiveBoots) {
                // Freezes targets solid over exposure
                int currentFrost = livingEntity.method_32312();
                // Each call adds 6, and Math.min caps the value at 300. Starting from 0, the
                // counter reads 294 after 49 calls and stays at 300 from the 50th call on, if
                // nothing else lowers it.
                livingEntity.method_32317(Math.min(300, currentFrost + 6));

                // Occasional chill damage with a sound once heavily frozen
                if (currentFrost > 140 && world.method_8409().method_43048(15) == 0) {
                    livingEntity.method_5643(world.method_48963().method_48836(), 1.0f);
                    world.method_8396(null, pos, class_3417.field_27852, class_3419.field_15245, 0.7f, 1.4f);
                }
            }
        }
        super.method_9591(world, pos, state, entity);
    }

    @Override
    public void method_9496(class_2680 state, class_1937 world, class_2338 pos, class_5819 random) {
        // Occasional particles drifting up from the surface
        if (random.method_43048(4) == 0) {
            // The x and z coordinates get random offsets within the block, while y sits fixed at
            // 0.02 above the top face. The particle's only motion is 0.02 upward.
            double px = pos.method_10263() + random.method_43058();
            double py = pos.method_10264() + 1.02;
            double pz = pos.method_10260() + random.method_43058();
            world.method_8406(class_2398.field_28013, px, py, pz, 0, 0.02, 0);
        }
    }
}
