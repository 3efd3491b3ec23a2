/*
 * Builds a menu over a 16-slot mailbox inventory plus the player's inventory and hotbar, and syncs
 * two integers through a property delegate. Handler slots 0–8 form the inbox grid and 9–12 the
 * outbox grid. Slot 13 takes letter and parcel items, 14 takes stamps and 15 takes any item. Slots
 * 16–42 are the player's main inventory and 43–51 the hotbar. Shift-click movement depends on this
 * exact slot order, and the inventory's method_5435 on open is paired with method_5432 on close.
 */
package net.dalsavik.mailbox.screen;

import net.dalsavik.mailbox.block.entity.MailboxBlockEntity;
import net.dalsavik.mailbox.item.LetterItem;
import net.dalsavik.mailbox.item.PostalStampItem;
import net.dalsavik.mailbox.item.SealedLetterItem;
import net.dalsavik.mailbox.item.SealedParcelItem;
import net.minecraft.class_1263;
import net.minecraft.class_1277;
import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_1703;
import net.minecraft.class_1735;
import net.minecraft.class_1799;
import net.minecraft.class_3913;
import net.minecraft.class_3919;

public class MailboxScreenHandler extends class_1703 {
    private final class_1263 inventory;
    private final class_3913 propertyDelegate;
    private final MailboxBlockEntity blockEntity;

    /**
     * Uses a new empty 16-slot inventory and a two-entry delegate, and attaches no block entity,
     * so getBlockEntity returns null for menus built this way.
     */
    public MailboxScreenHandler(int syncId, class_1661 playerInventory) {
        this(syncId, playerInventory, new class_1277(16), new class_3919(2), null);
    }

    public MailboxScreenHandler(int syncId, class_1661 playerInventory, class_1263 inventory, class_3913 propertyDelegate) {
        // The block entity is the inventory itself when that inventory is a MailboxBlockEntity;
        // otherwise it is null.
        this(syncId, playerInventory, inventory, propertyDelegate, inventory instanceof MailboxBlockEntity be ? be : null);
    }

    public MailboxScreenHandler(int syncId, class_1661 playerInventory, class_1263 inventory, class_3913 propertyDelegate, MailboxBlockEntity blockEntity) {
        super(ModScreenHandlers.MAILBOX_SCREEN_HANDLER, syncId);
        method_17359(inventory, 16);
        this.inventory = inventory;
        this.propertyDelegate = propertyDelegate;
        this.blockEntity = blockEntity;

        // Notify the inventory that a player opened it
        inventory.method_5435(playerInventory.field_7546);

        // Register property delegate for syncing Inbox count & Unread count
        method_17360(propertyDelegate);

        // Mailbox Inbox: 9 slots (3x3 grid) starting at x=36, y=40
        for (int row = 0; row < 3; row++) {
            for (int col = 0; col < 3; col++) {
                // The inventory index is col + row * 3; for example, row 1, column 2 is index 5,
                // drawn at (72, 58).
                method_7621(new class_1735(inventory, col + row * 3, 36 + col * 18, 40 + row * 18));
            }
        }

        // Mailbox Outbox: 4 slots (2x2 grid) starting at x=128, y=38
        for (int row = 0; row < 2; row++) {
            for (int col = 0; col < 2; col++) {
                // Outbox slots use inventory indices 9–12; for example, row 1, column 0 is index
                // 11, drawn at (128, 56).
                method_7621(new class_1735(inventory, 9 + col + row * 2, 128 + col * 18, 38 + row * 18));
            }
        }

        // Mailbox Mail Entry slots:
        // Slot 13: Letter/Envelope
        method_7621(new class_1735(inventory, 13, 168, 38) {
            @Override
            public boolean method_7680(class_1799 stack) {
                return stack.method_7909() instanceof LetterItem ||
                       stack.method_7909() instanceof SealedLetterItem ||
                       stack.method_7909() instanceof SealedParcelItem;
            }
        });

        // Slot 14: Postal Stamps
        method_7621(new class_1735(inventory, 14, 168, 56) {
            @Override
            public boolean method_7680(class_1799 stack) {
                return stack.method_7909() instanceof PostalStampItem;
            }
        });

        // Slot 15: Mail Payload (any item)
        method_7621(new class_1735(inventory, 15, 188, 38));

        // Player Inventory: y = 144, 3 rows
        for (int row = 0; row < 3; row++) {
            for (int col = 0; col < 9; col++) {
                // Player main-inventory indices run from 9 to 35; for example, row 2, column 8 is
                // index 35. Indices 0–8 are added below as the hotbar.
                method_7621(new class_1735(playerInventory, col + row * 9 + 9, 41 + col * 18, 144 + row * 18));
            }
        }

        // Hotbar: y = 202
        for (int col = 0; col < 9; col++) {
            method_7621(new class_1735(playerInventory, col, 41 + col * 18, 202));
        }
    }

    public MailboxBlockEntity getBlockEntity() {
        return blockEntity;
    }

    public int getInboxCount() {
        return this.propertyDelegate.method_17390(0);
    }

    public int getUnreadCount() {
        return this.propertyDelegate.method_17390(1);
    }

    @Override
    public boolean method_7597(class_1657 player) {
        return this.inventory.method_5443(player);
    }

    @Override
    public class_1799 method_7601(class_1657 player, int invSlot) {
        // Returns a copy of the stack as it was before the move, or the empty stack when nothing
        // could be moved.
        class_1799 newStack = class_1799.field_8037;
        class_1735 slot = (class_1735) field_7761.get(invSlot);
        if (slot != null && slot.method_7681()) {
            class_1799 originalStack = slot.method_7677();
            newStack = originalStack.method_7972();
            
            // Indices below 16 are mailbox slots, so their stacks go into the player range from 16
            // to the end of the slot list.
            if (invSlot < 16) {
                // Inventory slots to player inventory
                if (!this.method_7616(originalStack, 16, field_7761.size(), true)) {
                    return class_1799.field_8037;
                }
            } else {
                // Player inventory to mailbox slots
                if (originalStack.method_7909() instanceof PostalStampItem) {
                    if (!this.method_7616(originalStack, 14, 15, false)) {
                        return class_1799.field_8037;
                    }
                } else if (originalStack.method_7909() instanceof LetterItem || originalStack.method_7909() instanceof SealedLetterItem) {
                    if (!this.method_7616(originalStack, 13, 14, false)) {
                        return class_1799.field_8037;
                    }
                } else {
                    if (!this.method_7616(originalStack, 9, 13, false)) {
                        return class_1799.field_8037;
                    }
                }
            }
            
            // The slot is set to the empty stack when the whole stack moved; otherwise method_7668
            // is called on it.
            if (originalStack.method_7960()) {
                slot.method_48931(class_1799.field_8037);
            } else {
                slot.method_7668();
            }
        }
        return newStack;
    }

    @Override
    public void method_7595(class_1657 player) {
        // The closing call on the inventory matches the method_5435 call made when the handler was
        // built.
        super.method_7595(player);
        this.inventory.method_5432(player);
    }
}
