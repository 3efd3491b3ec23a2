/*
 * Removes the last socketed gem or rune from gear held in the opposite hand when the tongs are
 * used, and returns the removed item to the player. SocketManager decides what counts as gear,
 * takes out the last gem, and turns its id back into an item stack. The tongs are never consumed,
 * and when nothing can be extracted, use falls back to the default behaviour.
 */
package net.dalsavik.ancientgemcraft.item;

import java.util.List;

import net.dalsavik.ancientgemcraft.socket.SocketManager;
import net.minecraft.class_124;
import net.minecraft.class_1268;
import net.minecraft.class_1271;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1836;
import net.minecraft.class_1937;
import net.minecraft.class_2561;
import net.minecraft.class_3417;
import net.minecraft.class_3419;

import org.jetbrains.annotations.Nullable;

public class TongsItem extends class_1792 {
    public TongsItem(class_1792.class_1793 settings) {
        super(settings);
    }

    @Override
    public class_1271<class_1799> method_7836(class_1937 world, class_1657 user, class_1268 hand) {
        class_1799 tongsStack = user.method_5998(hand);
        // The gear is always taken from whichever hand does not hold the tongs.
        class_1268 otherHand = (hand == class_1268.field_5808) ? class_1268.field_5810 : class_1268.field_5808;
        class_1799 gearStack = user.method_5998(otherHand);

        // Unsocket Gems/Runes from Gear held in the other hand
        if (SocketManager.isSocketableGear(gearStack) && SocketManager.getMaxSockets(gearStack) > 0) {
            // The extraction is not guarded by side, so the gear is changed on both sides. A null
            // id means nothing was removed.
            String removedId = SocketManager.extractLastGem(gearStack);

            if (removedId != null) {
                // The recovered stack is created and inserted only when field_9236 is false; an
                // empty stack from an unknown id is dropped silently.
                if (!world.field_9236) {
                    class_1799 recovered = SocketManager.createStackForGemId(removedId);
                    if (!recovered.method_7960()) {
                        user.method_31548().method_7398(recovered);
                    }
                }

                // Positive Feedback
                world.method_43128(user, user.method_23317(), user.method_23318(), user.method_23321(),
                        class_3417.field_26942, class_3419.field_15248, 1.0f, 1.3f);

                user.method_7353(class_2561.method_43470("\u2714 Extracted socketed gem/rune from " + gearStack.method_7964().getString() + "!").method_27692(class_124.field_1060), true);
                // Feedback and this result run on both sides once an id was extracted, and the
                // tongs stack itself is left as it is.
                return class_1271.method_29237(tongsStack, world.field_9236);
            }
        }

        // Default fallback
        return super.method_7836(world, user, hand);
    }

    @Override
    public void method_7851(class_1799 stack, @Nullable class_1937 world, List<class_2561> tooltip, class_1836 context) {
        // The custom lines are added ahead of the superclass tooltip.
        tooltip.add(class_2561.method_43470("\u2692 Essential lapidary tool for Geodes & Gem Unsocketing.").method_27692(class_124.field_1080));
        tooltip.add(class_2561.method_43470("\u2022 Hold in either hand and right-click a Geode to crack it open.").method_27692(class_124.field_1062));
        tooltip.add(class_2561.method_43470("\u2022 In Inventory: Right-click onto socketed gear to extract the last Gem/Rune.").method_27692(class_124.field_1075));
        tooltip.add(class_2561.method_43470("\u2022 In Hand: Hold socketed gear in off-hand and Right-click to unsocket.").method_27692(class_124.field_1075));
        super.method_7851(stack, world, tooltip, context);
    }
}
