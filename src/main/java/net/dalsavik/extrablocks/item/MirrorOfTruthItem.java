package net.dalsavik.extrablocks.item;

import net.dalsavik.extrablocks.block.GhostBlockRegistry;
import net.dalsavik.extrablocks.block.MirageFloorBlock;
import net.dalsavik.extrablocks.block.OneWayGhostBlock;
import net.minecraft.class_1268;
import net.minecraft.class_1271;
import net.minecraft.class_1297;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2398;
import net.minecraft.class_2561;
import net.minecraft.class_2680;

/**
 * THE MIRROR OF TRUTH!
 *
 * While held in the selected slot, the mirror marks every ghost-variant block,
 * one-way ghost wall and mirage floor near the bearer with a client-side particle.
 *
 * Right-clicking shows a "mirror gaze" message in the action bar.
 */
public class MirrorOfTruthItem extends class_1792 {

    //  Horizontal scan radius around the bearer
    private static final int VISION_RADIUS = 10;

    public MirrorOfTruthItem(class_1792.class_1793 settings) {
        super(settings);
    }

    // ----------------------------------------------------------------
    // Client tick hookup
    // ----------------------------------------------------------------

    /**
     * Called every client tick while the item is in the inventory; marks nearby
     * ghost / mirage / one-way blocks while the mirror is the selected item.
     */
    @Override
    public void method_7888(class_1799 stack, class_1937 world, class_1297 entity, int slot, boolean isSelected) {
        // Runs only where world.method_8608() is true, only for the selected slot and only for a
        // player holder.
        if (!world.method_8608() || !isSelected || !(entity instanceof class_1657 player)) return;

        // Every fifth tick we refresh the perception to keep the cost low
        if (world.method_8510() % 5 != 0) return;

        // The box spans 10 blocks each way horizontally and 4 vertically: 21 x 9 x 21 = 3,969
        // lookups per refresh.
        class_2338 center = player.method_24515();

        // Perception Check
        int radius = VISION_RADIUS;

        // For each position in a box around the player (4 blocks up and down), check
        // to see if there are any ghost blocks and spawn a particle at them.
        for (class_2338 pos : class_2338.method_10097(
                center.method_10069(-radius, -4, -radius),
                center.method_10069(radius, 4, radius)
        )) {
            // Ghost variants come from the registry, while one-way walls and mirage floors are
            // matched by block class.
            class_2680 state = world.method_8320(pos);

            // Skip anything that is not a ghost-like block
            if (!GhostBlockRegistry.isGhostBlock(state) &&
                !(state.method_26204() instanceof OneWayGhostBlock) &&
                !(state.method_26204() instanceof MirageFloorBlock)) continue;

            // Spawn the client-side particle at the center of the block
            double px = pos.method_10263() + 0.5;
            double py = pos.method_10264() + 0.5;
            double pz = pos.method_10260() + 0.5;

            // Zero velocity keeps each marker in place at the block centre; particles are spawned
            // locally and never sent from a server.
            world.method_8406(
                    class_2398.field_28479, px, py, pz, 0.0, 0.0, 0.0
            );
        }
    }

    // ----------------------------------------------------------------
    // Right-click: show the gaze message
    // ----------------------------------------------------------------

    @Override
    public class_1271<class_1799> method_7836(class_1937 world, class_1657 user, class_1268 hand) {
        // No side check here; the message is sent wherever this method runs.
        user.method_7353(
                class_2561.method_43471("message.dalsavik_extrablocks.mirror_gaze"), true
        );

        // Right-click never damages the stack or changes it; it is returned as is.
        return class_1271.method_22427(user.method_5998(hand));
    }
}
