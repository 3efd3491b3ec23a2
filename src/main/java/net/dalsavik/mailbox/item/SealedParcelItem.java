/*
 * Opens a delivered parcel. The use action reads the stack's tag and, when the tag asks for cash
 * on delivery, settles that first. It then puts every stack from "Items" and the "Letter" into the
 * opener's inventory and consumes one parcel. Payment runs in two passes: countMatching checks
 * that the opener holds enough, and takeMatching removes it. sendPayment then wraps the removed
 * stacks into a new MailParcelData that MailTransitManager flies to the sender. The tooltip reads
 * the same tag keys to show the sender, the stack count and any price.
 */
package net.dalsavik.mailbox.item;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.dalsavik.mailbox.postal.MailDeliveryEngine;
import net.dalsavik.mailbox.postal.MailParcelData;
import net.dalsavik.mailbox.postal.MailTransitManager;
import net.dalsavik.mailbox.postal.MailboxAddress;
import net.dalsavik.mailbox.postal.PostalStampTier;
import net.dalsavik.mailbox.sound.ModSounds;
import net.minecraft.class_124;
import net.minecraft.class_1268;
import net.minecraft.class_1271;
import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1836;
import net.minecraft.class_1937;
import net.minecraft.class_2487;
import net.minecraft.class_2499;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3419;

import org.jetbrains.annotations.Nullable;

/**
 * A wrapped parcel as the mailbox delivers it. Its tag names the sender and may carry "Items", a
 * "Letter", and for cash on delivery "PaymentRequired" with the sender's "SenderAddress". Opening
 * it hands out its contents; a cash-on-delivery parcel first takes the price from the opener's
 * inventory and sends it by courier to the sender's mailbox.
 */
public class SealedParcelItem extends class_1792 {

    public SealedParcelItem(class_1792.class_1793 settings) {
        super(settings);
    }

    @Override
    public class_1271<class_1799> method_7836(class_1937 world, class_1657 user, class_1268 hand) {
        class_1799 stack = user.method_5998(hand);
        if (world.method_8608()) return class_1271.method_29237(stack, true);
        // The parcel's own tag is read here. A parcel with no tag opens as empty, with no price.
        class_2487 tag = stack.method_7969() != null ? stack.method_7969() : new class_2487();

        if (tag.method_10573("PaymentRequired", 10)) {
            class_1799 price = class_1799.method_7915(tag.method_10562("PaymentRequired"));
            // An empty price skips payment entirely, so such a parcel opens for free.
            if (!price.method_7960()) {
                // If the inventory holds fewer matching items than the price, nothing is taken and
                // the parcel stays unopened in hand.
                if (countMatching(user.method_31548(), price) < price.method_7947()) {
                    user.method_7353(class_2561.method_43470("💰 Cash on delivery: this parcel needs " + price.method_7947() + "x "
                            + price.method_7964().getString() + " to open.").method_27692(class_124.field_1061), false);
                    return class_1271.method_22431(stack);
                }
                // Because the count is checked first, takeMatching is only reached when it can
                // collect the full price.
                List<class_1799> payment = takeMatching(user.method_31548(), price);
                // The payment is dispatched only when a server world is at hand and the tag names
                // the sender's mailbox.
                if (world instanceof class_3218 serverWorld && tag.method_10573("SenderAddress", 10)) {
                    sendPayment(serverWorld, user, tag, payment);
                }
                user.method_7353(class_2561.method_43470("💰 Paid " + price.method_7947() + "x " + price.method_7964().getString()
                        + " to " + tag.method_10558("SenderName")).method_27692(class_124.field_1054), false);
            }
        }

        // Contents are handed out only after payment, so a parcel refused for lack of funds gives
        // nothing.
        class_2499 items = tag.method_10554("Items", 10);
        for (int i = 0; i < items.size(); i++) {
            user.method_31548().method_7398(class_1799.method_7915(items.method_10602(i)));
        }
        if (tag.method_10573("Letter", 10)) {
            user.method_31548().method_7398(class_1799.method_7915(tag.method_10562("Letter")));
        }
        String sender = tag.method_10558("SenderName");
        user.method_7353(class_2561.method_43470("📦 Opened parcel" + (sender.isEmpty() ? "" : " from " + sender) + ".").method_27692(class_124.field_1060), true);
        world.method_43128(null, user.method_23317(), user.method_23318(), user.method_23321(), ModSounds.LETTER_OPEN, class_3419.field_15248, 1.0F, 0.8F);

        // Only one parcel is consumed, and the rest of a held stack stays sealed.
        stack.method_7934(1);
        return class_1271.method_22427(stack);
    }

    /** The payment flies from the opener's mailbox (or where they stand) to the sender's mailbox. */
    private static void sendPayment(class_3218 world, class_1657 payer, class_2487 tag, List<class_1799> payment) {
        // The parcel's "RecipientAddress", when present, becomes the payment's origin, so flight
        // time is measured from the opener's mailbox. Otherwise an unnamed address at the payer's
        // current position is used.
        MailboxAddress to = MailboxAddress.fromNbt(tag.method_10562("SenderAddress"));
        class_2960 here = world.method_27983().method_29177();
        MailboxAddress from = tag.method_10573("RecipientAddress", 10)
                ? MailboxAddress.fromNbt(tag.method_10562("RecipientAddress"))
                : new MailboxAddress(null, here, payer.method_24515(), payer.method_5667(), payer.method_5477().getString());
        // Payment always flies at STANDARD postage, whatever stamp the parcel was sent with.
        int ticks = MailDeliveryEngine.calculateTransitTicks(from.getDimensionId(), from.getPos(), to.getDimensionId(), to.getPos(), PostalStampTier.STANDARD);
        // The payer is recorded as sender and no letter is carried. So this flight counts against
        // the payer in canPlayerDispatch and shows in the payer's shipment list.
        MailParcelData parcel = new MailParcelData(UUID.randomUUID(), payer.method_5667(), payer.method_5477().getString(),
                from, to, payment, class_1799.field_8037, PostalStampTier.STANDARD, ticks);
        MailTransitManager.get(world).dispatchParcel(parcel, world, payer.method_24515());
    }

    private static int countMatching(class_1661 inventory, class_1799 price) {
        // Sums counts over every inventory slot whose stack matches the price by method_31577. For
        // example, two matching slots of 3 and 4 give 7.
        int count = 0;
        for (int i = 0; i < inventory.method_5439(); i++) {
            class_1799 stack = inventory.method_5438(i);
            if (!stack.method_7960() && class_1799.method_31577(stack, price)) count += stack.method_7947();
        }
        return count;
    }

    /** Removes price's count of matching items and returns them as stacks. */
    private static List<class_1799> takeMatching(class_1661 inventory, class_1799 price) {
        List<class_1799> taken = new ArrayList<>();
        int needed = price.method_7947();
        // Walks the slots in order and splits off at most what is still needed from each. With a
        // price of 5 and matching slots of 3 and 4, it takes 3, then 2, then stops.
        for (int i = 0; i < inventory.method_5439() && needed > 0; i++) {
            class_1799 stack = inventory.method_5438(i);
            if (stack.method_7960() || !class_1799.method_31577(stack, price)) continue;
            int n = Math.min(needed, stack.method_7947());
            taken.add(stack.method_7971(n));
            needed -= n;
        }
        return taken;
    }

    @Override
    public void method_7851(class_1799 stack, @Nullable class_1937 world, List<class_2561> tooltip, class_1836 context) {
        class_2487 tag = stack.method_7969();
        if (tag != null) {
            if (!tag.method_10558("SenderName").isEmpty()) {
                tooltip.add(class_2561.method_43470("From: " + tag.method_10558("SenderName")).method_27692(class_124.field_1080));
            }
            // Counts the "Items" entries plus one for a letter. Two item stacks and a letter read
            // "Contains 3 stacks", while a total of exactly one reads "stack".
            int stacks = tag.method_10554("Items", 10).size() + (tag.method_10573("Letter", 10) ? 1 : 0);
            tooltip.add(class_2561.method_43470("Contains " + stacks + " stack" + (stacks == 1 ? "" : "s")).method_27692(class_124.field_1080));
            if (tag.method_10573("PaymentRequired", 10)) {
                class_1799 price = class_1799.method_7915(tag.method_10562("PaymentRequired"));
                tooltip.add(class_2561.method_43470("💰 Cash on delivery: " + price.method_7947() + "x " + price.method_7964().getString())
                        .method_27692(class_124.field_1054));
            }
        }
        tooltip.add(class_2561.method_43470("[Right-Click to Open]").method_27692(class_124.field_1063));
        super.method_7851(stack, world, tooltip, context);
    }
}
