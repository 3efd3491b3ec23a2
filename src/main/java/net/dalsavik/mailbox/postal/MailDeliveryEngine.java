/*
 * Computes courier flight times and settles each shipment that MailTransitManager reports as
 * arrived. deliver tries three outcomes in order: mailbox delivery, a return flight, then
 * hand-over in person. Its boolean tells the manager whether to drop the shipment or retry it
 * later. calculateTransitTicks serves senders and the return flights that deliver starts, while
 * findMailbox is shared with the manager's inbox-capacity check.
 */
package net.dalsavik.mailbox.postal;

import java.util.UUID;

import net.dalsavik.mailbox.block.entity.MailboxBlockEntity;
import net.minecraft.class_124;
import net.minecraft.class_1799;
import net.minecraft.class_2338;
import net.minecraft.class_2561;
import net.minecraft.class_2586;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_5321;
import net.minecraft.class_7924;
import net.minecraft.server.MinecraftServer;

/**
 * Flight times and the hand-over of a shipment at its destination. A courier flies at the
 * configured speed times the stamp's multiplier; a flight between dimensions takes an extra,
 * stamp-shortened stretch. On arrival the shipment goes into the mailbox at its address (or one
 * block below or above it). Mail for an address with no mailbox flies back to its sender; returned
 * mail that finds no mailbox either is handed to the sender in person once they are online.
 */
public class MailDeliveryEngine {

    public static int calculateTransitTicks(class_2960 fromDim, class_2338 fromPos, class_2960 toDim, class_2338 toPos, PostalStampTier tier) {
        MailboxConfig config = MailboxConfig.get();
        // The configured speed is floored at 0.1 blocks per second before the stamp multiplier is
        // applied, so the distance is never divided by a zero or negative configured speed.
        double speed = Math.max(0.1, config.courierBlocksPerSecond) * tier.speedMultiplier;
        double dx = toPos.method_10263() - fromPos.method_10263();
        double dz = toPos.method_10260() - fromPos.method_10260();
        // Only horizontal distance counts, and height is ignored. For example, dx 300 and dz 400
        // make 500 blocks, which at 10 blocks per second with a multiplier of 2 takes 25 seconds.
        double seconds = Math.sqrt(dx * dx + dz * dz) / speed;
        // A null origin dimension skips the cross-dimension surcharge.
        if (fromDim != null && !fromDim.equals(toDim)) {
            seconds += config.crossDimensionExtraSeconds / tier.speedMultiplier;
        }
        // The time is clamped into the configured minimum and maximum, then turned into ticks at
        // 20 per second and never below 1. The 25 seconds above become 500 ticks when within those
        // bounds.
        seconds = Math.max(config.minTransitSeconds, Math.min(config.maxTransitSeconds, seconds));
        return Math.max(1, (int) Math.round(seconds * 20.0));
    }

    /** "45s" or "3m 05s". */
    public static String formatEta(int ticks) {
        // Adding 19 before dividing rounds up to whole seconds. So 21 ticks show as "2s", and 3700
        // ticks make 185 seconds, shown as "3m 05s".
        int seconds = Math.max(0, (ticks + 19) / 20);
        if (seconds < 60) return seconds + "s";
        return String.format("%dm %02ds", seconds / 60, seconds % 60);
    }

    /**
     * Hands an arrived shipment over. True when it has left the courier network (delivered,
     * returned to its sender, or handed to its sender); false when it must wait and try again.
     */
    public static boolean deliver(MinecraftServer server, MailTransitManager manager, MailParcelData parcel) {
        MailboxAddress to = parcel.getRecipientAddress();
        MailboxBlockEntity mailbox = to != null ? findMailbox(server, to.getDimensionId(), to.getPos()) : null;

        if (mailbox != null) {
            if (!mailbox.receiveParcel(parcel)) return false; // inbox full: try again later
            notifyDelivered(server, parcel, mailbox);
            return true;
        }

        // Only original mail with a known sender mailbox is bounced. A returned shipment never
        // bounces again, which keeps mail from flying back and forth.
        if (!parcel.isReturned() && parcel.getSenderAddress() != null) {
            String where = to != null ? to.getFormattedLocation() : "an unknown address";
            // The return flight starts at the failed address and carries the same items and letter
            // at STANDARD postage. With no recipient address, it gets 1 tick.
            MailParcelData back = new MailParcelData(UUID.randomUUID(), parcel.getSenderUuid(), parcel.getSenderName(),
                    to, parcel.getSenderAddress(), parcel.getItems(), parcel.getLetterStack(), PostalStampTier.STANDARD,
                    to != null ? calculateTransitTicks(to.getDimensionId(), to.getPos(), parcel.getSenderAddress().getDimensionId(),
                            parcel.getSenderAddress().getPos(), PostalStampTier.STANDARD) : 1);
            // The returned flag sends it down the hand-over path if the sender's mailbox is gone
            // too, and notifyDelivered shows the reason to the mailbox owner.
            back.setReturned(true);
            back.setBounceReason("No mailbox at " + where);
            manager.dispatchParcel(back, server.method_30002(), to != null ? to.getPos() : null);
            message(server, parcel.getSenderUuid(), class_2561.method_43470("↩ Your mail could not be delivered: no mailbox at " + where + ". It is flying back to you.")
                    .method_27692(class_124.field_1054));
            return true;
        }

        // Returned mail whose sender mailbox is gone: hand the contents over in person.
        class_3222 sender = parcel.getSenderUuid() != null ? server.method_3760().method_14602(parcel.getSenderUuid()) : null;
        // An offline sender gives false, so the manager keeps the shipment and tries again after
        // the retry delay. Original mail without a sender address also ends up on this path.
        if (sender == null) return false;
        for (class_1799 stack : parcel.getItems()) sender.method_31548().method_7398(stack.method_7972());
        if (!parcel.getLetterStack().method_7960()) sender.method_31548().method_7398(parcel.getLetterStack().method_7972());
        sender.method_7353(class_2561.method_43470("↩ A courier found no mailbox at your address and handed your returned mail to you.")
                .method_27692(class_124.field_1054), false);
        return true;
    }

    /**
     * The mailbox block entity at the position, or one block below or above it, in the given
     * dimension; null when there is none.
     */
    public static MailboxBlockEntity findMailbox(MinecraftServer server, class_2960 dimension, class_2338 pos) {
        class_3218 world = server.method_3847(class_5321.method_29179(class_7924.field_41223, dimension));
        if (world == null) return null;
        // Checks the exact position first, then below, then above, and the first mailbox found
        // wins. A dimension the server does not return gives null.
        for (class_2338 at : new class_2338[]{pos, pos.method_10074(), pos.method_10084()}) {
            class_2586 be = world.method_8321(at);
            if (be instanceof MailboxBlockEntity mailbox) return mailbox;
        }
        return null;
    }

    private static void notifyDelivered(MinecraftServer server, MailParcelData parcel, MailboxBlockEntity mailbox) {
        // The bounce reason is appended only for returned mail that has one.
        String reason = parcel.isReturned() && !parcel.getBounceReason().isEmpty() ? " (returned: " + parcel.getBounceReason() + ")" : "";
        message(server, mailbox.getOwnerUuid(), class_2561.method_43470("📬 Mail from " + parcel.getSenderName() + " arrived at ")
                .method_27692(class_124.field_1060)
                .method_10852(class_2561.method_43470(mailbox.getCustomMailboxName()).method_27692(class_124.field_1065))
                .method_10852(class_2561.method_43470(reason).method_27692(class_124.field_1080)));
        // The sender gets a separate message only for original mail sent to someone else's
        // mailbox, so a player mailing their own box gets one message.
        if (!parcel.isReturned() && parcel.getSenderUuid() != null && !parcel.getSenderUuid().equals(mailbox.getOwnerUuid())) {
            message(server, parcel.getSenderUuid(), class_2561.method_43470("✔ Your mail was delivered to ")
                    .method_27692(class_124.field_1060)
                    .method_10852(class_2561.method_43470(mailbox.getCustomMailboxName()).method_27692(class_124.field_1065)));
        }
    }

    private static void message(MinecraftServer server, UUID playerUuid, class_2561 text) {
        // Null ids and offline players are skipped silently, and the message is not kept for
        // later.
        if (playerUuid == null) return;
        class_3222 player = server.method_3760().method_14602(playerUuid);
        if (player != null) player.method_7353(text, false);
    }
}
