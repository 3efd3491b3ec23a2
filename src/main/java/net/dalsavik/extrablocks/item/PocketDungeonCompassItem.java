/*
 * Finds the trap, ghost or hidden block nearest to the player when the compass is used. On the
 * server it checks every position in a box reaching 18 blocks out horizontally and 6 blocks up and
 * down, and keeps the one with the smallest squared distance. It then shows that block's
 * rounded-down distance and coordinates in the action bar and sprays particles above it, or
 * reports that nothing was found. The use also plays a sound, starts a 40-tick cooldown and costs
 * one durability point.
 */
package net.dalsavik.extrablocks.item;

import net.dalsavik.extrablocks.block.AcidPoolBlock;
import net.dalsavik.extrablocks.block.CollapsingFloorBlock;
import net.dalsavik.extrablocks.block.DungeonBreakableUrnBlock;
import net.dalsavik.extrablocks.block.ElectricShockGrateBlock;
import net.dalsavik.extrablocks.block.FloorSpikesBlock;
import net.dalsavik.extrablocks.block.GhostBlockRegistry;
import net.dalsavik.extrablocks.block.MagmaSpurtTrapBlock;
import net.dalsavik.extrablocks.block.OneWayGhostBlock;
import net.dalsavik.extrablocks.block.SpinningBladeTrapBlock;
import net.dalsavik.extrablocks.block.SpringLoadedChestBlock;
import net.dalsavik.extrablocks.block.TrappedMimicChestBlock;
import net.minecraft.class_1268;
import net.minecraft.class_1271;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2398;
import net.minecraft.class_2561;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_3417;
import net.minecraft.class_3419;

/**
 * THE DUNGEON COMPASS!
 *
 * A utility tool that locates the nearest "interesting" block by scanning a box
 * of 18 blocks horizontally and 6 blocks vertically around the player for
 * trap / hidden / ghost-variant blocks.
 *
 * Reports the distance and coordinates of the closest target and marks it with particles.
 * Cooldown of 40 ticks (2 seconds) between uses.
 */
public class PocketDungeonCompassItem extends class_1792 {

    /**
     * Half-width of the scanned box on x and z, so the box is 37 blocks wide. Its height is fixed
     * at 13 blocks (-6 to +6), which gives 37 × 37 × 13 = 17,797 positions per use.
     */
    private static final int SEARCH_RADIUS = 18;

    public PocketDungeonCompassItem(class_1792.class_1793 settings) {
        super(settings);
    }

    @Override
    public class_1271<class_1799> method_7836(class_1937 world, class_1657 user, class_1268 hand) {
        class_1799 stack = user.method_5998(hand);

        world.method_43128(null,
                user.method_23317(), user.method_23318(), user.method_23321(),
                class_3417.field_23199,
                class_3419.field_15248,
                1.0f, 1.4f
        );

        // The scan, the message and the particles run only on a server world. The client side gets
        // the sound, the cooldown, the damage call and the return value.
        if (world instanceof class_3218 serverWorld) {
            class_2338 center   = user.method_24515();
            class_2338 closest  = null;
            // Starts at the largest double so the first matching block always becomes the closest.
            double   minDistSq = Double.MAX_VALUE;
            int      radius   = SEARCH_RADIUS;

            for (class_2338 pos : class_2338.method_10097(
                    center.method_10069(-radius, -6, -radius),
                    center.method_10069(radius, 6, radius)
            )) {
                class_2680 state = serverWorld.method_8320(pos);
                class_2248 block = state.method_26204();

                // A block counts if it is any ghost variant or an instance of one of the listed
                // trap classes. Every other block is skipped before any distance is computed.
                if (!GhostBlockRegistry.isGhostBlock(state) &&
                    !(block instanceof OneWayGhostBlock) &&
                    !(block instanceof CollapsingFloorBlock) &&
                    !(block instanceof FloorSpikesBlock) &&
                    !(block instanceof TrappedMimicChestBlock) &&
                    !(block instanceof SpringLoadedChestBlock) &&
                    !(block instanceof SpinningBladeTrapBlock) &&
                    !(block instanceof ElectricShockGrateBlock) &&
                    !(block instanceof MagmaSpurtTrapBlock) &&
                    !(block instanceof AcidPoolBlock) &&
                    !(block instanceof DungeonBreakableUrnBlock)) continue;

                double distSq = center.method_10262(pos);
                // The strict less-than keeps the first of several equally near blocks in iteration
                // order.
                if (distSq < minDistSq) {
                    minDistSq = distSq;
                    // The iterated position is mutable, so store a copy
                    closest = pos.method_10062();
                }
            }

            if (closest != null) {
                // Truncates rather than rounds: a squared distance of 50 gives 7.07, which is
                // shown as 7.
                int dist = (int) Math.sqrt(minDistSq);
                user.method_7353(
                        class_2561.method_43469("message.dalsavik_extrablocks.compass_found", dist, closest.method_10263(), closest.method_10264(), closest.method_10260()), true
                );
                // The particles appear one block above the target's base, centred on x and z.
                serverWorld.method_14199(class_2398.field_11211,
                        closest.method_10263() + 0.5, closest.method_10264() + 1.0, closest.method_10260() + 0.5,
                        10, 0.3, 0.3, 0.3, 0.05
                );
            } else {
                user.method_7353(
                        class_2561.method_43471("message.dalsavik_extrablocks.compass_none"), true
                );
            }
        }

        // Runs whether or not anything was found, so a failed search still costs the 40-tick wait
        // and a durability point.
        user.method_7357().method_7906(this, 40);

        stack.method_7956(1, user, p -> p.method_20236(hand));

        return class_1271.method_29237(stack, world.method_8608());
    }

}
