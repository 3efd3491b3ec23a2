/*
 * A full block that removes its collision for some contexts and lowers it otherwise, and that
 * scales the movement of living entities inside it. method_9548 checks the boot slot of a living
 * entity for one specific item and picks larger factors when it is present. On the non-client side
 * it also plays a sound on about one call in twenty. method_9496 adds a rising particle on about
 * one call in six.
 */
package net.dalsavik.extrablocks.block;

import net.fabricmc.fabric.api.object.builder.v1.block.FabricBlockSettings;
import net.minecraft.class_1297;
import net.minecraft.class_1304;
import net.minecraft.class_1309;
import net.minecraft.class_1802;
import net.minecraft.class_1922;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2388;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_2498;
import net.minecraft.class_259;
import net.minecraft.class_265;
import net.minecraft.class_2680;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3726;
import net.minecraft.class_4970;
import net.minecraft.class_5819;

/**
 * Sinking Silt — unstable muddy terrain that causes entities to sink and slow.
 * The checked boots lessen the sinking effect.
 */
public class SinkingSiltBlock extends class_2248 {
    // Collision box two pixels lower than a full block, so entities sink in
    protected static final class_265 COLLISION_SHAPE = class_2248.method_9541(0, 0, 0, 16, 14, 16);

    public SinkingSiltBlock(class_4970.class_2251 settings) {
        super(settings);
    }

    /**
     * Strength 0.8 and the sound group replace the values carried by the copied settings.
     */
    public static SinkingSiltBlock create() {
        return new SinkingSiltBlock(
                FabricBlockSettings.copyOf(class_2246.field_10102)
                        .strength(0.8f)
                        .sounds(class_2498.field_11526)
        );
    }

    @Override
    public class_265 method_9549(class_2680 state, class_1922 world, class_2338 pos, class_3726 context) {
        // Descending entities fall through
        if (context.method_16193()) {
            // For contexts passing method_16193 the shape is empty, so there is no collision at
            // all rather than the lowered box.
            return class_259.method_1073();
        }
        // Every other context gets the 14-high box, leaving a 2-unit gap below the top of the
        // cell.
        return COLLISION_SHAPE;
    }

    @Override
    public void method_9548(class_2680 state, class_1937 world, class_2338 pos, class_1297 entity) {
        // method_5844 is only called for living entities, so other entities pass into the lowered
        // box with unchanged motion.
        if (entity instanceof class_1309 living) {
            // Check for boots
            boolean hasSnowBoots = living.method_6118(class_1304.field_6166)
                    .method_31574(class_1802.field_8370);

            // Slow the entity and drag it down
            double sinkSpeed = hasSnowBoots ? 0.45 : 0.18;
            // One flag picks both factors. Without the item an entity gets (0.40, 0.18, 0.40),
            // with it (0.75, 0.45, 0.75). The larger values are what the class note describes as a
            // lesser effect.
            double horizontalSlow = hasSnowBoots ? 0.75 : 0.40;

            // The first and third components carry the horizontal factor and the middle one the
            // vertical factor, matching the variable names above.
            entity.method_5844(state, new class_243(horizontalSlow, sinkSpeed, horizontalSlow));

            // Occasional squelch sound
            if (!world.method_8608() && world.method_8409().method_43048(20) == 0) {
                // Each non-client call has a 1-in-20 chance, because method_43048(20) yields one
                // of 20 values and only 0 passes.
                world.method_8396(null, pos, class_3417.field_14677,
                        class_3419.field_15245, 0.7f, 0.6f);
            }
        }
    }

    @Override
    public void method_9496(class_2680 state, class_1937 world, class_2338 pos, class_5819 random) {
        // Occasional block particles rising
        if (random.method_43048(6) == 0) {
            // Offsets drawn from [0, 1) place the particle anywhere across the top face. It rises
            // at 0.02 with no sideways drift, and the 1-in-6 gate above limits how often it
            // appears.
            double px = pos.method_10263() + random.method_43058();
            double py = pos.method_10264() + 1.0;
            double pz = pos.method_10260() + random.method_43058();
            // The particle is built from this block's own state, so it takes the block's
            // appearance.
            world.method_8406(new class_2388(
                    class_2398.field_11217, state), px, py, pz, 0.0, 0.02, 0.0);
        }
    }
}
