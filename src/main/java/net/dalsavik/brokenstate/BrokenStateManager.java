/*
 * Marks a stack as broken with a boolean BrokenState tag, clears that mark, and reacts when
 * durability runs out. handleFatalDurability reads the config and sets the mark. When an entity is
 * given, it then plays sounds and sends that entity a message. The mixins call isBroken to disable
 * a marked stack.
 */
package net.dalsavik.brokenstate;

import net.minecraft.class_124;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_2561;
import net.minecraft.class_3417;
import net.minecraft.class_3419;

public class BrokenStateManager {
    public static final String BROKEN_TAG = "BrokenState";

    public static boolean isBroken(class_1799 stack) {
        // Short-circuits, so method_7969() is only read after method_7985() is true; null stacks
        // and method_7960() stacks count as not broken.
        return stack != null && !stack.method_7960() && stack.method_7985() && stack.method_7969().method_10577(BROKEN_TAG);
    }

    public static void setBroken(class_1799 stack, boolean broken) {
        if (stack == null || stack.method_7960()) return;
        if (broken) {
            stack.method_7948().method_10556(BROKEN_TAG, true);
            // Stays one below method_7936(): with 250 it sets 249, and with 1 the max still gives
            // 1.
            stack.method_7974(Math.max(1, stack.method_7936() - 1));
        } else {
            // Only the tag key is removed; other tag data and the current damage value stay as
            // they are.
            if (stack.method_7985()) {
                stack.method_7969().method_10551(BROKEN_TAG);
            }
        }
    }

    public static void handleFatalDurability(class_1799 stack, class_1309 entity) {
        BrokenStateConfig config = BrokenStateConfig.get();
        // When disabled, nothing is marked, played or sent.
        if (!config.enableBrokenState) return;

        setBroken(stack, true);

        if (entity != null) {
            if (config.playBreakSound) {
                entity.method_37908().method_43128(null, entity.method_23317(), entity.method_23318(), entity.method_23321(),
                        class_3417.field_15075, class_3419.field_15248, 0.9F, 0.8F);
                entity.method_37908().method_43128(null, entity.method_23317(), entity.method_23318(), entity.method_23321(),
                        class_3417.field_14785, class_3419.field_15248, 0.5F, 1.4F);
            }
            if (entity instanceof class_1657 player) {
                player.method_7353(
                        class_2561.method_43470("💔 Item Shattered: ")
                                .method_27692(class_124.field_1061)
                                .method_10852(class_2561.method_43470(stack.method_7964().getString())
                                        .method_27692(class_124.field_1054))
                                .method_10852(class_2561.method_43470(" entered Broken State. Repair it at an anvil or with mending to use again!")
                                        .method_27692(class_124.field_1061)),
                        true
                );
            }
        }
    }
}
