/*
 * Holds one shipment's state and converts it for the network buffer and for saved NBT. Every
 * instance is built through the constructor, which normalizes its input. The cash-on-delivery and
 * return fields are set afterwards, by setters or, in the two readers, directly.
 * MailTransitManager changes only remainingTicks while the shipment flies, and MailDeliveryEngine
 * reads the rest to deliver or bounce it. writeToBuf and readFromBuf must keep the same field
 * order, and toNbt and fromNbt the same keys.
 */
package net.dalsavik.mailbox.postal;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.minecraft.class_1799;
import net.minecraft.class_2487;
import net.minecraft.class_2499;
import net.minecraft.class_2540;

/**
 * One shipment in the courier network: who sent it from which mailbox, the mailbox it flies to,
 * the item stacks and the letter it carries, its postage, the ticks of flight left, and, for cash
 * on delivery, the price the recipient must pay. A returned shipment flies back to its sender
 * and carries the reason it bounced.
 */
public class MailParcelData {
    private final UUID id;
    private final UUID senderUuid;
    private final String senderName;
    private final MailboxAddress senderAddress;
    private final MailboxAddress recipientAddress;
    private final List<class_1799> items;
    private final class_1799 letterStack;
    private final PostalStampTier tier;
    /**
     * This is the full flight length, at least 1. remainingTicks counts down from it.
     */
    private final int transitTicks;
    private int remainingTicks;
    /**
     * Empty means no cash on delivery, which is exactly what isCod tests.
     */
    private class_1799 paymentRequired = class_1799.field_8037;
    private MailboxAddress paymentRecipientAddress;
    private boolean returned;
    private String bounceReason = "";

    public MailParcelData(UUID id, UUID senderUuid, String senderName, MailboxAddress senderAddress,
                          MailboxAddress recipientAddress, List<class_1799> items, class_1799 letterStack,
                          PostalStampTier tier, int transitTicks) {
        // Null inputs get defaults: a random id, the name "Unknown", an empty letter and STANDARD
        // postage.
        this.id = id != null ? id : UUID.randomUUID();
        this.senderUuid = senderUuid;
        this.senderName = senderName != null ? senderName : "Unknown";
        this.senderAddress = senderAddress;
        this.recipientAddress = recipientAddress;
        this.items = new ArrayList<>();
        if (items != null) {
            for (class_1799 stack : items) {
                // Null and empty stacks are dropped, so getItems and getStackCount see only real
                // contents.
                if (stack != null && !stack.method_7960()) this.items.add(stack.method_7972());
            }
        }
        this.letterStack = letterStack != null ? letterStack.method_7972() : class_1799.field_8037;
        this.tier = tier != null ? tier : PostalStampTier.STANDARD;
        // A transit of 0 or less becomes 1 tick, so a shipment always spends at least one tick in
        // flight.
        this.transitTicks = Math.max(1, transitTicks);
        this.remainingTicks = this.transitTicks;
    }

    public UUID getSenderUuid() {
        return senderUuid;
    }

    public String getSenderName() {
        return senderName;
    }

    public MailboxAddress getSenderAddress() {
        return senderAddress;
    }

    public MailboxAddress getRecipientAddress() {
        return recipientAddress;
    }

    /** The carried stacks, without the letter. */
    public List<class_1799> getItems() {
        // This is the parcel's own list, so callers that add or remove entries change the shipment
        // itself.
        return items;
    }

    /** Empty when no letter travels with the shipment. */
    public class_1799 getLetterStack() {
        return letterStack;
    }

    /** Stacks the recipient's inbox must take: the items plus the letter. */
    public int getStackCount() {
        // For example, three item stacks and a letter need four inbox slots.
        return items.size() + (letterStack.method_7960() ? 0 : 1);
    }

    public int getRemainingTicks() {
        return remainingTicks;
    }

    public void setRemainingTicks(int remainingTicks) {
        this.remainingTicks = remainingTicks;
    }

    public boolean isCod() {
        return !paymentRequired.method_7960();
    }

    public class_1799 getPaymentRequired() {
        return paymentRequired;
    }

    public void setPaymentRequired(class_1799 paymentRequired) {
        this.paymentRequired = paymentRequired != null ? paymentRequired.method_7972() : class_1799.field_8037;
    }

    public void setPaymentRecipientAddress(MailboxAddress paymentRecipientAddress) {
        this.paymentRecipientAddress = paymentRecipientAddress;
    }

    public boolean isReturned() {
        return returned;
    }

    public void setReturned(boolean returned) {
        this.returned = returned;
    }

    public String getBounceReason() {
        return bounceReason;
    }

    public void setBounceReason(String bounceReason) {
        this.bounceReason = bounceReason != null ? bounceReason : "";
    }

    /** Id, sender name, both addresses, postage, flight time and time left, contents and flags. */
    public void writeToBuf(class_2540 buf) {
        buf.method_10797(id);
        buf.method_10814(senderName);
        writeAddress(buf, senderAddress);
        writeAddress(buf, recipientAddress);
        // The tier travels as its ordinal, so both ends must list the PostalStampTier constants in
        // the same order.
        buf.method_10804(tier.ordinal());
        buf.method_10804(transitTicks);
        // Remaining time is sent no lower than 0, since the countdown in tick can take it below
        // zero.
        buf.method_10804(Math.max(0, remainingTicks));
        buf.method_10804(items.size());
        for (class_1799 stack : items) buf.method_10793(stack);
        buf.method_10793(letterStack);
        buf.method_10793(paymentRequired);
        // Each optional address is preceded by the presence flag that writeAddress writes.
        writeAddress(buf, paymentRecipientAddress);
        buf.writeBoolean(returned);
        buf.method_10814(bounceReason);
    }

    private static void writeAddress(class_2540 buf, MailboxAddress address) {
        buf.writeBoolean(address != null);
        if (address != null) address.writeToBuf(buf);
    }

    /** Reads what writeToBuf wrote, in its order; the sender's id does not travel. */
    public static MailParcelData readFromBuf(class_2540 buf) {
        UUID id = buf.method_10790();
        String senderName = buf.method_19772();
        MailboxAddress senderAddress = readAddress(buf);
        MailboxAddress recipientAddress = readAddress(buf);
        // An ordinal outside the enum's range throws here.
        PostalStampTier tier = PostalStampTier.values()[buf.method_10816()];
        int transitTicks = buf.method_10816();
        int remainingTicks = buf.method_10816();
        List<class_1799> items = new ArrayList<>();
        for (int i = buf.method_10816(); i > 0; i--) items.add(buf.method_10819());
        // Java evaluates the arguments left to right, so the letter is read after the items,
        // matching the write order.
        MailParcelData data = new MailParcelData(id, null, senderName, senderAddress, recipientAddress, items,
                buf.method_10819(), tier, transitTicks);
        // Set directly after construction, because the constructor starts remainingTicks at the
        // full transit time.
        data.remainingTicks = remainingTicks;
        data.paymentRequired = buf.method_10819();
        data.paymentRecipientAddress = readAddress(buf);
        data.returned = buf.readBoolean();
        data.bounceReason = buf.method_19772();
        return data;
    }

    private static MailboxAddress readAddress(class_2540 buf) {
        return buf.readBoolean() ? MailboxAddress.readFromBuf(buf) : null;
    }

    public class_2487 toNbt() {
        class_2487 tag = new class_2487();
        // Optional parts are written only when present. So sender id, addresses, letter, price and
        // payment address may be absent, and fromNbt restores them as null or empty.
        tag.method_25927("Id", id);
        if (senderUuid != null) tag.method_25927("SenderUuid", senderUuid);
        tag.method_10582("SenderName", senderName);
        if (senderAddress != null) tag.method_10566("SenderAddress", senderAddress.toNbt());
        if (recipientAddress != null) tag.method_10566("RecipientAddress", recipientAddress.toNbt());
        class_2499 list = new class_2499();
        for (class_1799 stack : items) list.add(stack.method_7953(new class_2487()));
        tag.method_10566("Items", list);
        if (!letterStack.method_7960()) tag.method_10566("Letter", letterStack.method_7953(new class_2487()));
        // Unlike the buffer, NBT stores the tier by name, so reordering the enum leaves saved
        // shipments unchanged.
        tag.method_10582("Tier", tier.name());
        tag.method_10569("TransitTicks", transitTicks);
        tag.method_10569("RemainingTicks", remainingTicks);
        if (!paymentRequired.method_7960()) tag.method_10566("PaymentRequired", paymentRequired.method_7953(new class_2487()));
        if (paymentRecipientAddress != null) tag.method_10566("PaymentRecipientAddress", paymentRecipientAddress.toNbt());
        tag.method_10556("Returned", returned);
        tag.method_10582("BounceReason", bounceReason);
        return tag;
    }

    public static MailParcelData fromNbt(class_2487 tag) {
        List<class_1799> items = new ArrayList<>();
        class_2499 list = tag.method_10554("Items", 10);
        for (int i = 0; i < list.size(); i++) items.add(class_1799.method_7915(list.method_10602(i)));
        PostalStampTier tier = PostalStampTier.STANDARD;
        try {
            // A missing or unknown tier name falls back to STANDARD instead of failing the load.
            tier = PostalStampTier.valueOf(tag.method_10558("Tier"));
        } catch (IllegalArgumentException ignored) {
        }
        // A missing Id gets a fresh random one. A missing TransitTicks reads as 0 and becomes 1 in
        // the constructor.
        MailParcelData data = new MailParcelData(
                tag.method_25928("Id") ? tag.method_25926("Id") : UUID.randomUUID(),
                tag.method_25928("SenderUuid") ? tag.method_25926("SenderUuid") : null,
                tag.method_10558("SenderName"),
                tag.method_10573("SenderAddress", 10) ? MailboxAddress.fromNbt(tag.method_10562("SenderAddress")) : null,
                tag.method_10573("RecipientAddress", 10) ? MailboxAddress.fromNbt(tag.method_10562("RecipientAddress")) : null,
                items,
                tag.method_10573("Letter", 10) ? class_1799.method_7915(tag.method_10562("Letter")) : class_1799.field_8037,
                tier,
                tag.method_10550("TransitTicks"));
        // A missing RemainingTicks reads as 0, so the shipment drops below zero and arrives on the
        // next tick.
        data.remainingTicks = tag.method_10550("RemainingTicks");
        if (tag.method_10573("PaymentRequired", 10)) {
            data.paymentRequired = class_1799.method_7915(tag.method_10562("PaymentRequired"));
        }
        if (tag.method_10573("PaymentRecipientAddress", 10)) {
            data.paymentRecipientAddress = MailboxAddress.fromNbt(tag.method_10562("PaymentRecipientAddress"));
        }
        data.returned = tag.method_10577("Returned");
        data.bounceReason = tag.method_10558("BounceReason");
        return data;
    }
}
