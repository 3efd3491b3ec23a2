/*
 * Adds one empty socket to a piece of socketable gear, spending one punch per socket, with a limit
 * of five sockets per item. There are three ways in: two inventory-click overrides that target
 * either the slot's stack or the other clicked stack, and a use override that targets the stack in
 * the opposite hand. All socket state is read and changed through SocketManager, which decides
 * what counts as gear and how many sockets it has. At the limit, each path plays a distinct sound
 * and changes nothing.
 */
package net.dalsavik.ancientgemcraft.item;

import java.util.List;

import net.dalsavik.ancientgemcraft.socket.SocketManager;
import net.minecraft.class_124;
import net.minecraft.class_1268;
import net.minecraft.class_1271;
import net.minecraft.class_1657;
import net.minecraft.class_1735;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1836;
import net.minecraft.class_1937;
import net.minecraft.class_2561;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_5536;
import net.minecraft.class_5630;

import org.jetbrains.annotations.Nullable;

public class SocketPunchItem extends class_1792 {

    /**
     * Settings are adjusted with 64 before being passed to the superclass, so every instance gets
     * that value whatever the caller supplied.
     */
    public SocketPunchItem(class_1792.class_1793 settings) {
        super(settings.method_7889(64));
    }

    @Override
    public boolean method_31565(class_1799 stack, class_1735 slot, class_5536 clickType, class_1657 player) {
        // Only this click type with an occupied slot is handled; any other click returns false so
        // the default click handling still runs.
        if (clickType == class_5536.field_27014 && slot != null && slot.method_7681()) {
            class_1799 targetGear = slot.method_7677();

            if (!SocketManager.isSocketableGear(targetGear)) {
                return false;
            }

            // getMaxSockets is treated as the current socket count. For example, 4 passes the
            // check and becomes 5, while 5 does not.
            int currentSockets = SocketManager.getMaxSockets(targetGear);
            if (currentSockets < 5) {
                SocketManager.addEmptySocket(targetGear);
                // One punch is spent per socket added, and the slot is marked changed so the
                // edited gear is picked up.
                stack.method_7934(1);
                slot.method_7668();
                player.method_5783(class_3417.field_14559, 0.9F, 1.3F);
                player.method_5783(class_3417.field_43154, 1.0F, 1.4F);
                return true;
            } else {
                // At the cap, true is still returned, so the click is consumed without moving
                // stacks and only the error sound plays.
                player.method_5783(class_3417.field_14701, 0.8F, 1.5F);
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean method_31566(class_1799 stack, class_1799 otherStack, class_1735 slot, class_5536 clickType, class_1657 player, class_5630 cursorStackReference) {
        // Same rule as the slot-click path, but the target is the other clicked stack; an empty
        // stack is rejected before any socket lookup.
        if (clickType == class_5536.field_27014 && !otherStack.method_7960()) {
            if (SocketManager.isSocketableGear(otherStack)) {
                int currentSockets = SocketManager.getMaxSockets(otherStack);
                if (currentSockets < 5) {
                    SocketManager.addEmptySocket(otherStack);
                    stack.method_7934(1);
                    // The slot is marked changed even though otherStack, not the slot's stack, was
                    // edited.
                    slot.method_7668();
                    player.method_5783(class_3417.field_14559, 0.9F, 1.3F);
                    player.method_5783(class_3417.field_43154, 1.0F, 1.4F);
                    return true;
                } else {
                    player.method_5783(class_3417.field_14701, 0.8F, 1.5F);
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public class_1271<class_1799> method_7836(class_1937 world, class_1657 user, class_1268 hand) {
        class_1799 punchStack = user.method_5998(hand);
        // Whichever hand holds the punch, the gear is read from the opposite hand.
        class_1268 otherHand = (hand == class_1268.field_5808) ? class_1268.field_5810 : class_1268.field_5808;
        class_1799 gearStack = user.method_5998(otherHand);

        if (SocketManager.isSocketableGear(gearStack)) {
            int cur = SocketManager.getMaxSockets(gearStack);
            if (cur < 5) {
                // The socket and the consumed punch are applied only when field_9236 is false. The
                // sound and message below run on both sides.
                if (!world.field_9236) {
                    SocketManager.addEmptySocket(gearStack);
                    punchStack.method_7934(1);
                }

                // Success sound
                world.method_43128(user, user.method_23317(), user.method_23318(), user.method_23321(),
                        class_3417.field_14559, class_3419.field_15248, 0.9F, 1.3F);

                // The count is read before the add, so it shows cur + 1. For example, gear that
                // had 2 sockets reports 3/5.
                user.method_7353(class_2561.method_43470("\u2714 Added empty socket to " + gearStack.method_7964().getString() + " (" + (cur + 1) + "/5)").method_27692(class_124.field_1060), true);
                // field_9236 is passed through, so the result differs by side while the held stack
                // is returned unchanged.
                return class_1271.method_29237(punchStack, world.field_9236);
            } else {
                user.method_7353(class_2561.method_43470("\u2716 Item already has maximum sockets (5/5)!").method_27692(class_124.field_1061), true);
                // Error sound
                world.method_43128(user, user.method_23317(), user.method_23318(), user.method_23321(),
                        class_3417.field_14701, class_3419.field_15248, 0.8F, 1.5F);
                // At five sockets, use fails without consuming anything.
                return class_1271.method_22431(punchStack);
            }
        }

        // Anything that is not socketable gear falls back to the default use behaviour.
        return super.method_7836(world, user, hand);
    }

    @Override
    public void method_7851(class_1799 stack, @Nullable class_1937 world, List<class_2561> tooltip, class_1836 context) {
        // The custom lines are added before the superclass tooltip, so they appear first.
        tooltip.add(class_2561.method_43470("\u2605 ARTISAN'S SOCKET PUNCH \u2605").method_27692(class_124.field_1065));
        tooltip.add(class_2561.method_43470("\u2022 In Inventory: Right-click onto gear").method_27692(class_124.field_1075));
        tooltip.add(class_2561.method_43470("\u2022 In Hand: Hold gear in off-hand and Right-click").method_27692(class_124.field_1075));
        tooltip.add(class_2561.method_43470("Maximum: 5 sockets per item").method_27692(class_124.field_1054));
        tooltip.add(class_2561.method_43470("Works on weapons, armor, shields, and tools.").method_27692(class_124.field_1080));
        super.method_7851(stack, world, tooltip, context);
    }
}
