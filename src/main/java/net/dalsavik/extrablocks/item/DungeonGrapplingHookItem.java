/*
 * Handles using the grappling hook: it plays two sounds and sets the player's velocity from their
 * look direction with a minimum upward speed. It then sets a cooldown and takes one point of
 * durability.
 */
package net.dalsavik.extrablocks.item;

import net.minecraft.class_1268;
import net.minecraft.class_1271;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_3218;
import net.minecraft.class_3417;
import net.minecraft.class_3419;

/**
 * A grappling hook that launches the player along their look direction
 * with a guaranteed upward boost.
 */
public class DungeonGrapplingHookItem extends class_1792 {

    public DungeonGrapplingHookItem(class_1792.class_1793 settings) { super(settings); }

    @Override
    public class_1271<class_1799> method_7836(class_1937 world, class_1657 user, class_1268 hand) {
        class_1799 stack = user.method_5998(hand);

        // Hook throw sounds
        world.method_43128(null, user.method_23317(), user.method_23318(), user.method_23321(),
                class_3417.field_14596, class_3419.field_15248, 1.0f, 1.6f);
        world.method_43128(null, user.method_23317(), user.method_23318(), user.method_23321(),
                class_3417.field_15187, class_3419.field_15248, 0.8f, 1.4f);

        // Launch player upwards strongly and horizontally towards look direction
        class_243 look = user.method_5828(1.0f);
        // The horizontal parts scale the look vector by 1.6. The vertical part is look.y times 1.4
        // plus 0.3, but never below 0.4: looking level gives 0.4, straight up gives 1.7, and
        // straight down is raised to 0.4.
        user.method_18800(look.field_1352 * 1.6, Math.max(0.4, look.field_1351 * 1.4 + 0.3), look.field_1350 * 1.6);
        // Marks the velocity as changed so it is sent to the player's client.
        user.field_6037 = true;

        if (world instanceof class_3218 sw) {
            sw.method_14199(class_2398.field_11205,
                    user.method_23317(), user.method_23318() + 0.5, user.method_23321(),
                    15, 0.2, 0.2, 0.2, 0.1);
        }

        // 30 ticks must pass between uses.
        user.method_7357().method_7906(this, 30);
        stack.method_7956(1, user, p -> p.method_20236(hand));
        return class_1271.method_29237(stack, world.method_8608());
    }
}
