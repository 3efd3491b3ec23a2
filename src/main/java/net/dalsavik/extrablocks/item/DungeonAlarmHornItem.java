/*
 * Handles using the horn item: it plays two sounds and, on the server, scans every block within 14
 * blocks horizontally and 6 vertically of the player. Each ghost block or trap block found is
 * marked with particles, and the count is reported in the action bar. After that, on both sides,
 * it sets the cooldown and takes one point of durability.
 */
package net.dalsavik.extrablocks.item;

import net.dalsavik.extrablocks.block.BoobyTrappedTorchBlock;
import net.dalsavik.extrablocks.block.CamouflagedPressurePlateBlock;
import net.dalsavik.extrablocks.block.CollapsingFloorBlock;
import net.dalsavik.extrablocks.block.FlameJetTrapBlock;
import net.dalsavik.extrablocks.block.FloorSpikesBlock;
import net.dalsavik.extrablocks.block.FoolsOreBlock;
import net.dalsavik.extrablocks.block.GhostBlockRegistry;
import net.dalsavik.extrablocks.block.HiddenSecretButtonBlock;
import net.dalsavik.extrablocks.block.PoisonGasVentBlock;
import net.dalsavik.extrablocks.block.SecretTorchLeverBlock;
import net.dalsavik.extrablocks.block.SpringLoadedChestBlock;
import net.dalsavik.extrablocks.block.TrappedMimicChestBlock;
import net.minecraft.class_1268;
import net.minecraft.class_1271;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2398;
import net.minecraft.class_2561;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_3417;
import net.minecraft.class_3419;

/**
 * A loud horn that marks all traps and ghost blocks within 14 blocks
 * horizontally and 6 blocks vertically of the player with particles.
 * 4 s cooldown.
 */
public class DungeonAlarmHornItem extends class_1792 {

    public DungeonAlarmHornItem(class_1792.class_1793 settings) { super(settings); }

    @Override
    public class_1271<class_1799> method_7836(class_1937 world, class_1657 user, class_1268 hand) {
        class_1799 stack = user.method_5998(hand);

        // Horn blast sounds
        world.method_43128(null, user.method_23317(), user.method_23318(), user.method_23321(),
                class_3417.field_19167, class_3419.field_15248, 1.5f, 0.7f);
        world.method_43128(null, user.method_23317(), user.method_23318(), user.method_23321(),
                class_3417.field_14700, class_3419.field_15248, 1.2f, 1.5f);

        // The scan, particles and message run only on the server; the client just plays the sounds
        // and applies the cooldown and damage.
        if (world instanceof class_3218 sw) {
            class_2338 center = user.method_24515();
            int r = 14;
            int foundTraps = 0;

            // The corners are inclusive, giving a box of 29 by 13 by 29, or 10,933 positions read
            // on every use.
            for (class_2338 pos : class_2338.method_10097(
                    center.method_10069(-r, -6, -r), center.method_10069(r, 6, r))) {
                class_2680 state = sw.method_8320(pos);
                // A block counts if it is a registered ghost block or an instance of one of the
                // listed trap classes; a new trap type is detected only once it is added to this
                // test.
                boolean isTrapOrGhost = GhostBlockRegistry.isGhostBlock(state) ||
                        state.method_26204() instanceof CollapsingFloorBlock ||
                        state.method_26204() instanceof FloorSpikesBlock ||
                        state.method_26204() instanceof TrappedMimicChestBlock ||
                        state.method_26204() instanceof SpringLoadedChestBlock ||
                        state.method_26204() instanceof SecretTorchLeverBlock ||
                        state.method_26204() instanceof BoobyTrappedTorchBlock ||
                        state.method_26204() instanceof FlameJetTrapBlock ||
                        state.method_26204() instanceof PoisonGasVentBlock ||
                        state.method_26204() instanceof FoolsOreBlock ||
                        state.method_26204() instanceof CamouflagedPressurePlateBlock ||
                        state.method_26204() instanceof HiddenSecretButtonBlock;

                if (isTrapOrGhost) {
                    foundTraps++;
                    // Particles sit 0.6 above the block's bottom centre, so they show on top of
                    // floor traps.
                    sw.method_14199(class_2398.field_28479,
                            pos.method_10263() + 0.5, pos.method_10264() + 0.6, pos.method_10260() + 0.5,
                            6, 0.25, 0.25, 0.25, 0.05);
                    sw.method_14199(class_2398.field_29644,
                            pos.method_10263() + 0.5, pos.method_10264() + 0.6, pos.method_10260() + 0.5,
                            4, 0.2, 0.2, 0.2, 0.05);
                }
            }

            // The message key that takes the count is used when anything was found, and the none
            // key otherwise; both show in the action bar.
            if (foundTraps > 0) {
                user.method_7353(class_2561.method_43469("message.dalsavik_extrablocks.horn_detected", foundTraps), true);
            } else {
                user.method_7353(class_2561.method_43471("message.dalsavik_extrablocks.horn_none"), true);
            }
        }

        // 80 ticks is the 4 s cooldown, set whether or not anything was found.
        user.method_7357().method_7906(this, 80);
        // Uses one durability point; the callback sends the break status for this hand if the horn
        // breaks.
        stack.method_7956(1, user, p -> p.method_20236(hand));
        return class_1271.method_29237(stack, world.method_8608());
    }
}
