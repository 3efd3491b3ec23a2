/*
 * Runs a mailbox block: its 16-slot inventory is split into a nine-slot inbox, four outgoing item
 * slots and a letter, stamp and payment slot. Outgoing mail is packed into a parcel record, timed
 * by the delivery engine and handed to the per-world transit manager. Incoming parcels arrive
 * through receiveParcel, which either stores the contents directly or wraps cash-on-delivery
 * contents in a sealed parcel whose PaymentRequired tag locks it. The flag block state, the unread
 * counter, the property delegate and NBT persistence keep the world, the menu and saved data in
 * step with the inventory.
 */
package net.dalsavik.mailbox.block.entity;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.stream.IntStream;

import net.dalsavik.mailbox.block.MailboxBlock;
import net.dalsavik.mailbox.item.LetterItem;
import net.dalsavik.mailbox.item.ModItems;
import net.dalsavik.mailbox.item.PostalStampItem;
import net.dalsavik.mailbox.item.SealedParcelItem;
import net.dalsavik.mailbox.postal.MailDeliveryEngine;
import net.dalsavik.mailbox.postal.MailParcelData;
import net.dalsavik.mailbox.postal.MailTransitManager;
import net.dalsavik.mailbox.postal.MailboxAddress;
import net.dalsavik.mailbox.postal.MailboxConfig;
import net.dalsavik.mailbox.postal.PostalStampTier;
import net.dalsavik.mailbox.screen.MailboxScreenHandler;
import net.dalsavik.mailbox.sound.ModSounds;
import net.dalsavik.quests.api.QuestHooks;
import net.minecraft.class_124;
import net.minecraft.class_1262;
import net.minecraft.class_1263;
import net.minecraft.class_1278;
import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_1703;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2371;
import net.minecraft.class_2487;
import net.minecraft.class_2499;
import net.minecraft.class_2561;
import net.minecraft.class_2586;
import net.minecraft.class_2596;
import net.minecraft.class_2622;
import net.minecraft.class_2680;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3908;
import net.minecraft.class_3913;

import org.jetbrains.annotations.Nullable;

public class MailboxBlockEntity extends class_2586 implements class_1278, class_3908 {

    // ─────────────────────────────────────────────────────────────────
    //  Slot Index Constants
    // ─────────────────────────────────────────────────────────────────
    public static final int INBOX_START   = 0;
    /**
     * Slot layout: inbox slots 0 to 8, outgoing items 9 to 12, then letter 13, stamp 14 and
     * payment 15, which gives 9 + 4 + 3 = 16 in total.
     */
    public static final int INBOX_SIZE    = 9;
    public static final int SEND_ITEMS_START = 9;
    public static final int SEND_ITEMS_SIZE  = 4;
    public static final int LETTER_SLOT   = 13;
    public static final int STAMP_SLOT    = 14;
    public static final int PAYMENT_SLOT  = 15;
    public static final int TOTAL_SLOTS   = 16;

    /**
     * Automation access by face: the top face reaches outgoing slots 9 to 12 and the bottom face
     * reaches inbox slots 0 to 8.
     */
    private static final int[] TOP_SLOTS = IntStream.range(SEND_ITEMS_START, SEND_ITEMS_START + SEND_ITEMS_SIZE).toArray();
    private static final int[] BOTTOM_SLOTS = IntStream.range(INBOX_START, INBOX_START + INBOX_SIZE).toArray();
    /**
     * Side faces reach the letter, stamp and payment slots plus the four outgoing slots, which are
     * written here as literal indices 9 to 12.
     */
    private static final int[] SIDE_SLOTS = {LETTER_SLOT, STAMP_SLOT, PAYMENT_SLOT, 9, 10, 11, 12};

    /**
     * Fixed-size list that starts with empty stacks, so slots are never null and emptiness is
     * tested with the stack's own empty check.
     */
    private final class_2371<class_1799> inventory = class_2371.method_10213(TOTAL_SLOTS, class_1799.field_8037);

    // State
    private UUID ownerUuid = UUID.randomUUID();
    /**
     * Defaults stay until setOwner runs or a saved OwnerName and CustomName are read back.
     */
    private String ownerName = "Unknown";
    private String customMailboxName = "Mailbox";
    /**
     * Bumped when parcels arrive and reset to 0 when the inbox is collected or the menu is opened;
     * it is saved with the block.
     */
    private int unreadCount = 0;

    /**
     * Exposes two integers to the screen handler: index 0 is the number of occupied inbox slots
     * and index 1 is the unread count.
     */
    private final class_3913 propertyDelegate = new class_3913() {
        @Override
        public int method_17390(int index) {
            return switch (index) {
                case 0 -> getInboxCount();
                case 1 -> unreadCount;
                default -> 0;
            };
        }

        @Override
        public void method_17391(int index, int value) {
            switch (index) {
                case 1 -> unreadCount = value;
            }
        }

        @Override
        public int method_17389() {
            // Must match the number of indices served by the getter above, or the menu would sync
            // the wrong number of values.
            return 2;
        }
    };

    public MailboxBlockEntity(class_2338 pos, class_2680 state) {
        super(ModBlockEntities.MAILBOX_BLOCK_ENTITY, pos, state);
    }

    public class_3913 getPropertyDelegate() {
        return propertyDelegate;
    }

    // ─────────────────────────────────────────────────────────────────
    //  Ticking
    // ─────────────────────────────────────────────────────────────────
    public static void tick(class_1937 world, class_2338 pos, class_2680 state, MailboxBlockEntity entity) {
        // Transit bookkeeping and block-state changes happen on the server only; client copies
        // return at once.
        if (world == null || world.field_9236) return;

        // Re-register this mailbox with the transit manager every 40 ticks
        if (world instanceof class_3218 serverWorld) {
            // Uses world time, so with a time of 120 the call fires and with 121 it does not,
            // giving about one call every 40 ticks while the chunk is ticking.
            if (world.method_8510() % 40L == 0L) {
                MailTransitManager.get(serverWorld).onMailboxChunkLoaded(serverWorld, pos);
            }
        }

        // Raise the flag once mail is waiting; it is lowered when the inbox is collected
        boolean hasMail = entity.getInboxCount() > 0;
        // The tick only raises the flag when mail is present; lowering it is left to
        // collectAllInbox, so a full-to-empty change made in any other way leaves the flag up.
        if (state.method_11654(MailboxBlock.FLAG_UP) != hasMail) {
            if (!state.method_11654(MailboxBlock.FLAG_UP) && hasMail) {
                world.method_8652(pos, state.method_11657(MailboxBlock.FLAG_UP, true), 3);
            }
        }
    }

    // ─────────────────────────────────────────────────────────────────
    //  Interactions
    // ─────────────────────────────────────────────────────────────────
    public int getInboxCount() {
        // Counts occupied slots, not items, so one slot holding 64 items counts as 1.
        int count = 0;
        for (int i = INBOX_START; i < INBOX_START + INBOX_SIZE; i++) {
            if (!inventory.get(i).method_7960()) count++;
        }
        return count;
    }

    /**
     * Returns false and stores nothing when the inbox lacks room. A COD parcel becomes one sealed
     * stack and counts as one unread; a normal parcel deposits each stack and counts one unread
     * per stack.
     */
    public boolean receiveParcel(MailParcelData parcel) {
        // If it has COD/payment needed, wrap items into a "Package" stack!
        if (parcel.isCod()) {
            // Packs sender, addresses, items, letter and the payment item into NBT on a sealed
            // parcel, so the contents cannot be used until it is unwrapped elsewhere.
            class_1799 codPackage = new class_1799(ModItems.SEALED_PARCEL);
            class_2487 tag = new class_2487();
            tag.method_10582("SenderName", parcel.getSenderName());
            if (parcel.getSenderAddress() != null) {
                tag.method_10566("SenderAddress", parcel.getSenderAddress().toNbt());
            }
            if (parcel.getRecipientAddress() != null) {
                tag.method_10566("RecipientAddress", parcel.getRecipientAddress().toNbt());
            }
            
            // Empty stacks are dropped, so the stored Items list holds only real stacks.
            class_2499 itemList = new class_2499();
            for (class_1799 item : parcel.getItems()) {
                if (!item.method_7960()) {
                    itemList.add(item.method_7953(new class_2487()));
                }
            }
            tag.method_10566("Items", itemList);
            if (!parcel.getLetterStack().method_7960()) {
                tag.method_10566("Letter", parcel.getLetterStack().method_7953(new class_2487()));
            }
            // This compound tag is the lock that collectAllInbox and automated extraction test for
            // (tag type 10), so COD parcels stay in the inbox.
            tag.method_10566("PaymentRequired", parcel.getPaymentRequired().method_7953(new class_2487()));
            tag.method_10556("IsCod", true);
            
            codPackage.method_7980(tag);
            // A COD parcel always needs exactly one free inbox slot.
            if (canFitInInbox(List.of(codPackage))) {
                addToInbox(codPackage);
                unreadCount++;
                method_5431();
                triggerArrivalVisuals();
                return true;
            }
            return false;
        } else {
            // Gather items and letter to deliver
            List<class_1799> incoming = new ArrayList<>(parcel.getItems());
            if (!parcel.getLetterStack().method_7960()) incoming.add(parcel.getLetterStack());

            // Nothing inside: deliver an empty sealed parcel instead
            if (incoming.isEmpty()) {
                // Placeholder for a parcel with no items and no letter; it carries no
                // SenderAddress tag, so denyAndReturnInboxSlot will refuse to send it back.
                class_1799 pkg = new class_1799(ModItems.SEALED_PARCEL);
                class_2487 tag = new class_2487();
                tag.method_10582("SenderName", parcel.getSenderName());
                if (parcel.getRecipientAddress() != null) {
                    tag.method_10566("RecipientAddress", parcel.getRecipientAddress().toNbt());
                }
                pkg.method_7980(tag);
                incoming.add(pkg);
            }

            // All-or-nothing check before any deposit. canFitInInbox needs one empty slot per
            // incoming stack even when a stack could merge, so with 8 of 9 slots occupied, 2
            // incoming stacks are rejected.
            if (!canFitInInbox(incoming)) return false;

            // Deposit immediately
            for (class_1799 s : incoming) {
                addToInbox(s);
            }
            // Unread count grows by the number of stacks delivered, for example 3 items plus a
            // letter adds 4.
            unreadCount += incoming.size();
            method_5431();
            triggerArrivalVisuals();
            return true;
        }
    }

    /**
     * Raises the flag whenever this position still holds a mailbox block, then notifies listeners
     * so clients receive the block entity update.
     */
    private void triggerArrivalVisuals() {
        if (field_11863 != null) {
            class_2680 state = field_11863.method_8320(field_11867);
            if (state.method_26204() instanceof MailboxBlock) {
                field_11863.method_8652(field_11867, state.method_11657(MailboxBlock.FLAG_UP, true), 3);
            }
            field_11863.method_8413(field_11867, state, state, 2);
        }
    }

    /**
     * Counts only empty inbox slots and compares them with the number of incoming stacks, ignoring
     * partial merges.
     */
    private boolean canFitInInbox(List<class_1799> toReceive) {
        int emptySlots = 0;
        for (int i = INBOX_START; i < INBOX_START + INBOX_SIZE; i++) {
            if (inventory.get(i).method_7960()) emptySlots++;
        }
        return emptySlots >= toReceive.size();
    }

    /**
     * Merges into matching stacks first, up to each one's max count, then puts any remainder into
     * the first empty slot. For example, 10 incoming onto an existing 60 with max 64 moves 4,
     * leaves 6, and the 6 go to the next empty slot.
     */
    private void addToInbox(class_1799 stack) {
        if (stack.method_7960()) return;
        for (int i = INBOX_START; i < INBOX_START + INBOX_SIZE; i++) {
            class_1799 existing = inventory.get(i);
            if (class_1799.method_31577(existing, stack)) {
                int max = Math.min(stack.method_7947(), existing.method_7914() - existing.method_7947());
                if (max > 0) {
                    existing.method_7933(max);
                    stack.method_7934(max);
                    if (stack.method_7960()) return;
                }
            }
        }
        // Remainder placement: the slot gets a copy and the caller's stack is zeroed, so the
        // caller must not reuse it afterwards.
        for (int i = INBOX_START; i < INBOX_START + INBOX_SIZE; i++) {
            if (inventory.get(i).method_7960()) {
                inventory.set(i, stack.method_7972());
                stack.method_7939(0);
                return;
            }
        }
    }

    /**
     * Dispatches outgoing mail to another dimension/location!
     */
    public boolean dispatchMail(class_3222 player, class_2960 destDim, class_2338 destPos) {
        // Dispatch is a server-side operation; it returns false on the client or when the entity
        // has no world.
        if (field_11863 == null || field_11863.field_9236) return false;

        // ── ENFORCE FLIGHT LIMITS ──
        MailTransitManager manager = MailTransitManager.get((class_3218) field_11863);
        // The transit manager tracks active flights per player UUID; over the configured limit,
        // the player gets a chat warning and a sound and nothing leaves the mailbox.
        if (!manager.canPlayerDispatch(player.method_5667())) {
            player.method_7353(class_2561.method_43470("⚠ Flight limit reached: ").method_27692(class_124.field_1061)
                .method_10852(class_2561.method_43470("You already have " + MailboxConfig.get().maxActiveFlightsPerPlayer + " active courier flights in transit! Wait for existing deliveries to arrive.")
                .method_27692(class_124.field_1065)), false);
            player.method_17356(class_3417.field_14731, class_3419.field_15248, 0.8F, 1.2F);
            return false;
        }

        // Collect outgoing items (slots 9-12)
        List<class_1799> itemsToSend = new ArrayList<>();
        // Outgoing stacks are copied because the slots are cleared below, and the parcel must keep
        // its own stacks.
        for (int i = SEND_ITEMS_START; i < SEND_ITEMS_START + SEND_ITEMS_SIZE; i++) {
            class_1799 stack = inventory.get(i);
            if (!stack.method_7960()) itemsToSend.add(stack.method_7972());
        }

        // The letter and payment are copies, but the stamp is the live slot stack so that the
        // stamp is consumed from the slot itself.
        class_1799 letter = inventory.get(LETTER_SLOT).method_7972();
        class_1799 stampStack = inventory.get(STAMP_SLOT);
        class_1799 paymentRequired = inventory.get(PAYMENT_SLOT).method_7972();

        // At least one item or a letter is required; a payment or stamp alone is not mail and
        // nothing is consumed.
        if (itemsToSend.isEmpty() && letter.method_7960()) return false;

        // ── REJECT IF DESTINATION INBOX IS FULL ──
        int totalIncomingCount = itemsToSend.size() + (letter.method_7960() ? 0 : 1);
        // Incoming count is one per outgoing stack plus one for a letter, for example 3 stacks and
        // a letter give 4. It is checked before any slot is touched, so a rejection keeps
        // everything in place.
        if (manager.isDestinationFull(player.field_13995, destDim, destPos, totalIncomingCount)) {
            player.method_7353(class_2561.method_43470("⚠ Cannot dispatch mail: ").method_27692(class_124.field_1061)
                .method_10852(class_2561.method_43470("Target mailbox is completely full! Recipient must clear their inbox first.")
                .method_27692(class_124.field_1065)), false);
            player.method_17356(class_3417.field_14731, class_3419.field_15248, 0.8F, 1.2F);
            return false;
        }

        // Calculate tier
        PostalStampTier tier = PostalStampTier.STANDARD;
        // A missing or non-stamp item in the stamp slot falls back to STANDARD, and only a real
        // stamp loses one from its stack.
        if (!stampStack.method_7960()) {
            if (stampStack.method_7909() instanceof PostalStampItem stampItem) {
                tier = stampItem.getTier();
                // Consume 1 stamp
                stampStack.method_7934(1);
            }
        }

        // Clear send slots
        for (int i = SEND_ITEMS_START; i < SEND_ITEMS_START + SEND_ITEMS_SIZE; i++) {
            // Slots are cleared only after both checks pass; the stamp slot is not cleared, only
            // decremented above.
            inventory.set(i, class_1799.field_8037);
        }
        inventory.set(LETTER_SLOT, class_1799.field_8037);
        inventory.set(PAYMENT_SLOT, class_1799.field_8037);

        // Resolve registered recipient address or construct default unregistered address
        MailboxAddress recipientAddr = manager.getMailbox(destDim, destPos);
        
        // Fallbacks if destination coords point one block below or above the mailbox
        if (recipientAddr == null) {
            // When no mailbox is registered at the exact position, the block below is tried first
            // and then the block above. For example, target y 64 checks 63 and then 65, and
            // destPos is moved to whichever one matched.
            recipientAddr = manager.getMailbox(destDim, destPos.method_10074());
            if (recipientAddr != null) {
                destPos = destPos.method_10074();
            } else {
                recipientAddr = manager.getMailbox(destDim, destPos.method_10084());
                if (recipientAddr != null) {
                    destPos = destPos.method_10084();
                }
            }
        }

        // The sender address is rebuilt from this block's current name, position and owner each
        // time, so renames take effect on the next dispatch.
        class_2960 senderDim = this.field_11863.method_27983().method_29177();
        MailboxAddress senderAddr = new MailboxAddress(this.customMailboxName, senderDim, this.field_11867, this.ownerUuid, this.ownerName);
        
        // An unregistered target gets a synthetic address named after its coordinates with a
        // random owner UUID, so mail can still be sent to any position.
        if (recipientAddr == null) {
            // Unregistered mailbox dispatch
            recipientAddr = new MailboxAddress("Destination [" + destPos.method_10263() + ", " + destPos.method_10264() + ", " + destPos.method_10260() + "]", destDim, destPos, UUID.randomUUID(), "Recipient");
        }

        // Transit time depends on both dimensions, both positions and the stamp tier, and the same
        // value feeds the chat ETA below.
        int transitTicks = MailDeliveryEngine.calculateTransitTicks(senderDim, this.field_11867, destDim, destPos, tier);

        MailParcelData mail = new MailParcelData(
            UUID.randomUUID(),
            player.method_5667(),
            player.method_5477().getString(),
            senderAddr,
            recipientAddr,
            itemsToSend,
            letter,
            tier,
            transitTicks
        );

        // A filled payment slot turns the parcel into cash-on-delivery, with this mailbox as the
        // place the payment is sent.
        if (!paymentRequired.method_7960()) {
            mail.setPaymentRequired(paymentRequired);
            mail.setPaymentRecipientAddress(senderAddr);
        }

        // Dispatch into global manager!
        manager.dispatchParcel(mail, (class_3218) this.field_11863, this.field_11867);

        // Play dispatch sounds
        field_11863.method_8396(null, field_11867, ModSounds.MAIL_SENT, class_3419.field_15245, 1.0F, 1.0F);
        
        // Update chat
        String timeStr = MailDeliveryEngine.formatEta(transitTicks);
        // The player learns the ETA in chat only after the parcel has been handed to the manager.
        player.method_7353(class_2561.method_43470("\ud83d\udd4a\ufe0f Mail dispatched! ").method_27692(class_124.field_1065)
                .method_10852(class_2561.method_43470("Estimated arrival: " + timeStr).method_27692(class_124.field_1060)), false);

        // Trigger sent quest triggers
        try {
            // Quest hooks are wrapped so that any failure in the quest API cannot undo or break a
            // dispatch that has already happened.
            String postalType = letter.method_7960() ? "parcel" : "letter";
            QuestHooks.triggerMailSend(player, postalType);
            QuestHooks.triggerMailSend(player, "parcel");
            if (!paymentRequired.method_7960()) {
                QuestHooks.triggerMailSend(player, "cod");
            }
            if (tier != null) {
                QuestHooks.triggerMailSend(player, tier.name().toLowerCase());
            }
        } catch (Throwable ignored) {}

        // Confirms the COD amount using the payment stack's count and display name.
        if (!paymentRequired.method_7960()) {
            player.method_7353(class_2561.method_43470("💰 COD Payment Set: ").method_27692(class_124.field_1065)
                .method_10852(class_2561.method_43470(paymentRequired.method_7947() + "x " + paymentRequired.method_7964().getString()).method_27692(class_124.field_1054)), false);
        }

        // Saves the cleared slots and notifies listeners so open clients see the emptied send
        // area.
        this.method_5431();
        field_11863.method_8413(this.field_11867, this.method_11010(), this.method_11010(), 2);
        return true;
    }

    /**
     * Denies an inbox item and sends it back to its sender.
     */
    public boolean denyAndReturnInboxSlot(class_3222 player, int inboxSlot) {
        // Returning mail creates a parcel, so it is server-only.
        if (field_11863 == null || field_11863.field_9236) return false;
        // Only inbox indices 0 to 8 can be denied; any other index returns false without a
        // message.
        if (inboxSlot < INBOX_START || inboxSlot >= INBOX_START + INBOX_SIZE) return false;

        class_1799 stack = inventory.get(inboxSlot);
        if (stack.method_7960()) return false;

        class_2487 tag = stack.method_7969();
        // Only items carrying a SenderAddress compound can be returned; plain items and
        // placeholder parcels are refused with a chat message.
        if (tag == null || !tag.method_10573("SenderAddress", 10)) {
            player.method_7353(class_2561.method_43470("⚠ Cannot return: This item does not have return address information.")
                    .method_27692(class_124.field_1061), false);
            return false;
        }

        // Reconstruct the sender's address
        MailboxAddress returnAddress = MailboxAddress.fromNbt(tag.method_10562("SenderAddress"));

        // Remove from inbox
        inventory.set(inboxSlot, class_1799.field_8037);

        // Build the return parcel with standard postage
        class_2960 curDim = field_11863.method_27983().method_29177();
        // Return postage is always STANDARD, and timing runs from this mailbox to the stored
        // sender position.
        int transitTicks = MailDeliveryEngine.calculateTransitTicks(curDim, field_11867, returnAddress.getDimensionId(), returnAddress.getPos(), PostalStampTier.STANDARD);
        
        MailboxAddress myAddr = new MailboxAddress(this.customMailboxName, curDim, this.field_11867, this.ownerUuid, this.ownerName);
        
        // The return parcel carries a copy of the whole denied stack and no letter; its sender is
        // this mailbox and its courier is the player who denied it.
        MailParcelData returnMail = new MailParcelData(
            UUID.randomUUID(),
            player.method_5667(),
            player.method_5477().getString(),
            myAddr,
            returnAddress,
            List.of(stack.method_7972()),
            class_1799.field_8037,
            PostalStampTier.STANDARD,
            transitTicks
        );
        // Marks the parcel as a bounce and records the reason, so the transit manager can treat it
        // differently from new mail.
        returnMail.setReturned(true);
        returnMail.setBounceReason("Denied by recipient");

        // Dispatch into global manager!
        MailTransitManager manager = MailTransitManager.get((class_3218) field_11863);
        // Dispatched without the flight-limit and full-inbox checks that dispatchMail applies.
        manager.dispatchParcel(returnMail, (class_3218) field_11863, field_11867);

        player.method_7353(class_2561.method_43470("↩ Package denied and returned to sender!").method_27692(class_124.field_1054), false);
        field_11863.method_8396(null, field_11867, ModSounds.MAIL_SENT, class_3419.field_15245, 1.0F, 1.0F);
        
        this.method_5431();
        return true;
    }

    public void collectAllInbox(class_1657 player) {
        // Set only when at least one item actually moved into the player inventory, so a full
        // player inventory leaves unread and the flag unchanged.
        boolean added = false;
        for (int i = INBOX_START; i < INBOX_START + INBOX_SIZE; i++) {
            class_1799 stack = inventory.get(i);
            if (!stack.method_7960()) {
                class_2487 tag = stack.method_7969();
                // COD-locked parcels are skipped and stay in the inbox.
                if (tag == null || !tag.method_10573("PaymentRequired", 10)) {
                    class_1799 copy = stack.method_7972();
                    player.method_31548().method_7394(copy);
                    // The copy is inserted into the player inventory, and what is left decides the
                    // slot. A stack of 32 of which 20 fit leaves 12 in the slot, while a stack
                    // that does not fit at all leaves the slot as it was.
                    if (copy.method_7947() < stack.method_7947()) {
                        inventory.set(i, copy.method_7960() ? class_1799.field_8037 : copy);
                        added = true;
                    }
                }
            }
        }
        if (added) {
            // Any successful pickup clears the whole unread count, even if some stacks remain.
            unreadCount = 0;
            method_5431();
            // Quest hooks need a server player; failures are swallowed so collection still
            // finishes.
            if (player instanceof class_3222 serverPlayer) {
                try { 
                    QuestHooks.triggerMailReceive(serverPlayer, "parcel"); 
                    QuestHooks.triggerMailReceive(serverPlayer, "*"); 
                } catch (Throwable ignored) {}
            }
            if (field_11863 != null) {
                field_11863.method_8396(null, field_11867, ModSounds.LETTER_OPEN, class_3419.field_15245, 1.0F, 1.0F);
                class_2680 state = field_11863.method_8320(field_11867);
                // The flag is lowered only once every inbox slot is empty, which pairs with the
                // tick that only raises it.
                if (getInboxCount() == 0 && state.method_26204() instanceof MailboxBlock) {
                    field_11863.method_8652(field_11867, state.method_11657(MailboxBlock.FLAG_UP, false), 3);
                }
                field_11863.method_8413(field_11867, state, state, 2);
            }
        }
    }

    /**
     * Persisted as CustomName and used both as the menu title and in sender addresses.
     */
    public void setCustomMailboxName(String name) {
        this.customMailboxName = name;
        method_5431();
    }

    public String getCustomMailboxName() {
        return customMailboxName;
    }

    /**
     * Both values go into every sender address built by dispatchMail and denyAndReturnInboxSlot.
     */
    public void setOwner(UUID ownerUuid, String ownerName) {
        this.ownerUuid = ownerUuid;
        this.ownerName = ownerName;
        method_5431();
    }

    public UUID getOwnerUuid() {
        return ownerUuid;
    }

    public String getOwnerName() {
        return ownerName;
    }

    // ─────────────────────────────────────────────────────────────────
    //  Inventory Implementation
    // ─────────────────────────────────────────────────────────────────
    @Override
    public int method_5439() {
        // Must agree with the inventory list size and the slot constants above.
        return TOTAL_SLOTS;
    }

    @Override
    public boolean method_5442() {
        // True only when all 16 slots, inbox included, are empty.
        for (class_1799 stack : inventory) {
            if (!stack.method_7960()) return false;
        }
        return true;
    }

    @Override
    public class_1799 method_5438(int slot) {
        return inventory.get(slot);
    }

    @Override
    public class_1799 method_5434(int slot, int amount) {
        // Splits off up to amount items and marks the entity dirty only when something was
        // actually removed.
        class_1799 result = class_1262.method_5430(inventory, slot, amount);
        if (!result.method_7960()) {
            method_5431();
        }
        return result;
    }

    @Override
    public class_1799 method_5441(int slot) {
        // Takes the whole stack out of the slot and leaves an empty stack in its place.
        return class_1262.method_5428(inventory, slot);
    }

    @Override
    public void method_5447(int slot, class_1799 stack) {
        // Stores the given stack and then caps its count at the inventory's per-stack maximum
        // before marking dirty.
        inventory.set(slot, stack);
        if (stack.method_7947() > this.method_5444()) {
            stack.method_7939(this.method_5444());
        }
        method_5431();
    }

    @Override
    public boolean method_5443(class_1657 player) {
        // Uses the shared inventory helper, which ties use to the player still being near this
        // block entity.
        return class_1263.method_49105(this, player);
    }

    @Override
    public void method_5448() {
        inventory.clear();
    }

    @Override
    public int[] method_5494(class_2350 side) {
        // Down faces reach the inbox, up faces reach the outgoing item slots, and all other faces
        // reach SIDE_SLOTS.
        if (side == class_2350.field_11033) return BOTTOM_SLOTS;
        if (side == class_2350.field_11036) return TOP_SLOTS;
        return SIDE_SLOTS;
    }

    @Override
    public boolean method_5492(int slot, class_1799 stack, @Nullable class_2350 dir) {
        // Cannot stuff items into inbox reception slots directly
        if (slot >= INBOX_START && slot < INBOX_START + INBOX_SIZE) return false;
        // Letter slot
        if (slot == LETTER_SLOT) return stack.method_7909() instanceof LetterItem || stack.method_7909() instanceof SealedParcelItem;
        // Stamp slot
        if (slot == STAMP_SLOT) return stack.method_7909() instanceof PostalStampItem;
        // The payment and outgoing item slots accept any item.
        return true;
    }

    @Override
    public boolean method_5493(int slot, class_1799 stack, class_2350 dir) {
        // Allow extracting mail from inbox (except payment locked packages)
        if (slot >= INBOX_START && slot < INBOX_START + INBOX_SIZE) {
            // Inbox stacks can be pulled out unless they carry the PaymentRequired compound; every
            // other slot refuses extraction.
            class_2487 tag = stack.method_7969();
            return tag == null || !tag.method_10573("PaymentRequired", 10);
        }
        return false;
    }

    // ─────────────────────────────────────────────────────────────────
    //  NBT Serialization
    // ─────────────────────────────────────────────────────────────────
    @Override
    public void method_11014(class_2487 nbt) {
        // Inventory is read before the scalar fields; any key that is missing leaves the field
        // default in place.
        super.method_11014(nbt);
        class_1262.method_5429(nbt, inventory);
        // OwnerUuid is read only when stored as a UUID value, which matches how it is written
        // below.
        if (nbt.method_25928("OwnerUuid")) this.ownerUuid = nbt.method_25926("OwnerUuid");
        if (nbt.method_10545("OwnerName")) this.ownerName = nbt.method_10558("OwnerName");
        if (nbt.method_10545("CustomName")) this.customMailboxName = nbt.method_10558("CustomName");
        if (nbt.method_10545("UnreadCount")) this.unreadCount = nbt.method_10550("UnreadCount");
    }

    @Override
    protected void method_11007(class_2487 nbt) {
        super.method_11007(nbt);
        // Writes the same keys that are read back above, so a save and load round trip keeps
        // owner, name and unread count.
        class_1262.method_5426(nbt, inventory);
        nbt.method_25927("OwnerUuid", this.ownerUuid);
        nbt.method_10582("OwnerName", this.ownerName);
        nbt.method_10582("CustomName", this.customMailboxName);
        nbt.method_10569("UnreadCount", this.unreadCount);
    }

    @Nullable
    public class_2622 toUpdatePacket() {
        // The block entity update packet is built from the initial chunk data returned below.
        return class_2622.method_38585(this);
    }

    @Override
    public class_2487 method_16887() {
        // Clients receive the full saved NBT, inventory included, when a chunk loads or the
        // listeners are updated.
        return method_38244();
    }

    // ─────────────────────────────────────────────────────────────────
    //  GUI Screen Handlers
    // ─────────────────────────────────────────────────────────────────
    @Override
    public class_2561 method_5476() {
        // The menu title is the custom name as literal text, not a translation key.
        return class_2561.method_43470(customMailboxName);
    }

    @Nullable
    @Override
    public class_1703 createMenu(int syncId, class_1661 playerInventory, class_1657 player) {
        // Clear unreadCount when opening!
        this.unreadCount = 0;
        // Opening the menu counts as reading the mail, so unread is zeroed and saved before the
        // handler is built.
        this.method_5431();
        return new MailboxScreenHandler(syncId, playerInventory, this, propertyDelegate, this);
    }

    @Nullable
    @Override
    public class_2596 method_38235() {
        // Delegates to toUpdatePacket so the listener updates sent by this class carry the full
        // NBT.
        return toUpdatePacket();
    }
}
