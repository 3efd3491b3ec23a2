/*
 * Registers a use-block listener that, when the hand holds either class_1802.field_8884 or
 * class_1802.field_8814, tries a fixed chain of actions on the clicked block. The chain is: set a
 * property on class_3922, class_5544 or class_5545 blocks; hand a field_10375 block to
 * class_2530.method_10738 and clear the cell; ask PortalFrameDetector.tryIgnitePortal; finally put
 * field_10036 in the neighbouring cell. The first case that applies returns field_5812 and ends
 * the chain, and field_5811 is returned when none apply. Block writes, game events and
 * consumeIgniter run only when world.field_9236 is false, while sounds play on both sides. Each
 * call to initialize adds one more registration.
 */
package net.dalsavik.interaction;

import net.dalsavik.realm.block.portal.PortalFrameDetector;
import net.fabricmc.fabric.api.event.player.UseBlockCallback;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2530;
import net.minecraft.class_2680;
import net.minecraft.class_2741;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3922;
import net.minecraft.class_3965;
import net.minecraft.class_5544;
import net.minecraft.class_5545;
import net.minecraft.class_5712;

public class FlintAndSteelIgnitionHandler {

    public static void initialize() {
        UseBlockCallback.EVENT.register(FlintAndSteelIgnitionHandler::handleUseBlock);
    }

    private static class_1269 handleUseBlock(class_1657 player, class_1937 world, class_1268 hand, class_3965 hitResult) {
        // Only player, world and hitResult are checked for null; the hand value is passed on as
        // given.
        if (player == null || world == null || hitResult == null) return class_1269.field_5811;

        class_1799 held = player.method_5998(hand);

        // Check if player is holding Flint & Steel or Fire Charge
        if (!held.method_31574(class_1802.field_8884) && !held.method_31574(class_1802.field_8814)) {
            return class_1269.field_5811;
        }

        class_2338 pos = hitResult.method_17777();
        class_2680 state = world.method_8320(pos);
        class_2350 side = hitResult.method_17780();

        // 1. Ignite Unlit Campfires & Candles (if extinguished)
        if (state.method_26204() instanceof class_3922) {
            // The block is left alone only when method_30035 rejects the state and field_17352 or
            // field_12508 is already true; in every other case field_17352 is written as true,
            // even if it already was.
            if (!class_3922.method_30035(state)
                    && (state.method_11654(class_3922.field_17352) || state.method_11654(class_2741.field_12508))) {
                return class_1269.field_5811;
            }
            if (!world.field_9236) {
                world.method_8652(pos, state.method_11657(class_3922.field_17352, true), 3);
                world.method_33596(player, class_5712.field_28733, pos);
                consumeIgniter(player, held, hand);
            }
            // The pitch is a random draw scaled into a band, for example a draw of 0.5 gives 0.5 *
            // 0.4 + 0.8 = 1.0.
            world.method_8396(player, pos, class_3417.field_15145, class_3419.field_15245, 1.0f, world.field_9229.method_43057() * 0.4f + 0.8f);
            return class_1269.field_5812;
        }

        if (state.method_26204() instanceof class_5544) {
            // Skipped only when method_31630 rejects the state and field_27175 is true; otherwise
            // class_2741.field_12548 is written as true.
            if (!class_5544.method_31630(state) && state.method_11654(class_5544.field_27175)) {
                return class_1269.field_5811;
            }
            if (!world.field_9236) {
                world.method_8652(pos, state.method_11657(class_2741.field_12548, true), 3);
                world.method_33596(player, class_5712.field_28733, pos);
                consumeIgniter(player, held, hand);
            }
            world.method_8396(player, pos, class_3417.field_15145, class_3419.field_15245, 1.0f, world.field_9229.method_43057() * 0.4f + 0.8f);
            return class_1269.field_5812;
        }

        if (state.method_26204() instanceof class_5545) {
            if (!class_5545.method_31635(state) && state.method_11654(class_5545.field_27183)) {
                return class_1269.field_5811;
            }
            if (!world.field_9236) {
                world.method_8652(pos, state.method_11657(class_2741.field_12548, true), 3);
                world.method_33596(player, class_5712.field_28733, pos);
                consumeIgniter(player, held, hand);
            }
            world.method_8396(player, pos, class_3417.field_15145, class_3419.field_15245, 1.0f, world.field_9229.method_43057() * 0.4f + 0.8f);
            return class_1269.field_5812;
        }

        // 2. Ignite Unlit TNT
        if (state.method_27852(class_2246.field_10375)) {
            if (!world.field_9236) {
                // method_10738 is called before the cell is overwritten, so it still sees the
                // original block at pos; the cell is then set to field_10124's default state.
                class_2530.method_10738(world, pos);
                world.method_8652(pos, class_2246.field_10124.method_9564(), 3);
                consumeIgniter(player, held, hand);
            }
            // Unlike the other branches this sound uses a fixed pitch of 1.0.
            world.method_8396(player, pos, class_3417.field_15145, class_3419.field_15245, 1.0f, 1.0f);
            return class_1269.field_5812;
        }

        // 3. Try to light the Portal Frame (if not targeting TNT or Candles)
        boolean portalLit = PortalFrameDetector.tryIgnitePortal(world, pos);
        // tryIgnitePortal is called on both sides, and only the item cost is limited to the side
        // where field_9236 is false.
        if (portalLit) {
            world.method_8396(player, pos, class_3417.field_15145, class_3419.field_15245, 1.0f, 1.0f);
            world.method_8396(player, pos, class_3417.field_14669, class_3419.field_15245, 1.0f, 1.0f);
            if (!world.field_9236) {
                consumeIgniter(player, held, hand);
            }
            return class_1269.field_5812;
        }

        // 4. Place standard Fire in the free space next to the clicked face
        class_2338 firePos = pos.method_10093(side);
        class_2680 targetState = world.method_8320(firePos);
        // Fire goes into the neighbour on the clicked face, and only if that cell is empty or
        // method_45474 accepts it, and the cell holds no fluid.
        if ((targetState.method_26215() || targetState.method_45474()) && targetState.method_26227().method_15769()) {
            if (!world.field_9236) {
                world.method_8652(firePos, class_2246.field_10036.method_9564(), 3);
                // This branch emits game event field_28164 at firePos, while the block-state
                // branches emit field_28733 at pos.
                world.method_33596(player, class_5712.field_28164, firePos);
                consumeIgniter(player, held, hand);
            }
            world.method_8396(player, firePos, class_3417.field_15145, class_3419.field_15245, 1.0f, world.field_9229.method_43057() * 0.4f + 0.8f);
            return class_1269.field_5812;
        }

        // Reached when the held item matched but no case applied, so the item is not used up.
        return class_1269.field_5811;
    }

    /**
     * Does nothing when method_7337 is true; otherwise field_8884 loses one unit through
     * method_7956, whose callback calls method_20236 with the same hand, and field_8814 shrinks
     * its stack by one.
     */
    private static void consumeIgniter(class_1657 player, class_1799 held, class_1268 hand) {
        if (player.method_7337()) return;
        if (held.method_31574(class_1802.field_8884)) {
            held.method_7956(1, player, p -> p.method_20236(hand));
        } else if (held.method_31574(class_1802.field_8814)) {
            held.method_7934(1);
        }
    }
}
