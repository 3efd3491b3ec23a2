package net.dalsavik.alternativeharvesting.satchel;

import net.minecraft.class_1263;
import net.minecraft.class_1268;
import net.minecraft.class_1277;
import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_1703;
import net.minecraft.class_1735;
import net.minecraft.class_1799;

import org.jetbrains.annotations.Nullable;

/**
 * The 27-slot satchel above the player's inventory. Slots 0-26 are the satchel, 27-53 the player's
 * main inventory and 54-62 the hotbar. Satchel slots take only what the satchel type whitelists,
 * and the hotbar slot holding the open satchel can not be touched while the screen is open.
 */
public class SatchelScreenHandler extends class_1703 {
    /**
     * Slot indices follow from this and SatchelInventory.SIZE. The shift-click ranges in
     * method_7601 assume the satchel slots come first, so these loops must stay in this order.
     */
    private static final int ROWS = 3;

    /**
     * On the server this is the satchel's own inventory. On the client it is a plain empty
     * inventory of the same size, which slot sync fills.
     */
    private final class_1263 inventory;
    @Nullable
    private final SatchelType type;
    @Nullable
    private final class_1268 hand;

    /**
     * Client side: an empty satchel that the server fills through slot sync. The type and hand are
     * those of the satchel the player holds, main hand first, as SatchelItem opens it.
     */
    public SatchelScreenHandler(int syncId, class_1661 playerInventory) {
        // heldHand is called twice, once for the type and once for the hand. Both calls read the
        // same inventory, so they agree: a main-hand satchel wins over one in the offhand.
        this(syncId, playerInventory, new class_1277(SatchelInventory.SIZE),
                heldType(playerInventory, heldHand(playerInventory)), heldHand(playerInventory));
    }

    public SatchelScreenHandler(int syncId, class_1661 playerInventory, class_1263 inventory, @Nullable SatchelType type, @Nullable class_1268 hand) {
        super(ModScreenHandlers.SATCHEL_SCREEN_HANDLER, syncId);
        method_17359(inventory, SatchelInventory.SIZE);
        this.inventory = inventory;
        this.type = type;
        this.hand = hand;
        inventory.method_5435(playerInventory.field_7546);

        for (int row = 0; row < ROWS; row++) {
            for (int col = 0; col < 9; col++) {
                // Satchel slot i sits at column i % 9 and row i / 9. For example, slot 13 is at
                // column 4, row 1, which is pixel (8 + 72, 18 + 18) = (80, 36).
                method_7621(new class_1735(inventory, col + row * 9, 8 + col * 18, 18 + row * 18) {
                    @Override
                    public boolean method_7680(class_1799 stack) {
                        // A null type accepts any stack, so a client holding no satchel does not
                        // reject stacks locally.
                        return SatchelScreenHandler.this.type == null || SatchelScreenHandler.this.type.isWhitelisted(stack);
                    }
                });
            }
        }
        for (int row = 0; row < 3; row++) {
            for (int col = 0; col < 9; col++) {
                // Player inventory indices 9 to 35 are the main rows. They become handler slots 27
                // to 53, drawn from y = 85.
                method_7621(new class_1735(playerInventory, col + row * 9 + 9, 8 + col * 18, 85 + row * 18));
            }
        }
        // The main-hand satchel sits in the selected hotbar slot: it stays where it is while open.
        int lockedSlot = hand == class_1268.field_5808 ? playerInventory.field_7545 : -1;
        for (int col = 0; col < 9; col++) {
            if (col == lockedSlot) {
                // The locked slot refuses both taking and inserting, so the open satchel's stack
                // cannot be moved by clicks or shift-clicks.
                method_7621(new class_1735(playerInventory, col, 8 + col * 18, 143) {
                    @Override
                    public boolean method_7674(class_1657 player) {
                        return false;
                    }

                    @Override
                    public boolean method_7680(class_1799 stack) {
                        return false;
                    }
                });
            } else {
                method_7621(new class_1735(playerInventory, col, 8 + col * 18, 143));
            }
        }
    }

    @Nullable
    private static class_1268 heldHand(class_1661 playerInventory) {
        // The main hand is checked first. The offhand is read as the first entry of field_7544.
        if (playerInventory.method_7391().method_7909() instanceof SatchelItem) {
            return class_1268.field_5808;
        }
        if (playerInventory.field_7544.get(0).method_7909() instanceof SatchelItem) {
            return class_1268.field_5810;
        }
        return null;
    }

    @Nullable
    private static SatchelType heldType(class_1661 playerInventory, @Nullable class_1268 hand) {
        if (hand == null) {
            return null;
        }
        class_1799 held = hand == class_1268.field_5808 ? playerInventory.method_7391() : playerInventory.field_7544.get(0);
        // The cast holds because heldHand only returns a hand whose stack's item is a SatchelItem.
        return ((SatchelItem) held.method_7909()).getType();
    }

    /** The satchel's type; null on a client that holds no satchel. Sets the screen's border color. */
    @Nullable
    public SatchelType getType() {
        return type;
    }

    /** Usable while the player still holds this satchel's stack in the hand that opened it. */
    @Override
    public boolean method_7597(class_1657 player) {
        if (hand != null && inventory instanceof SatchelInventory satchel) {
            // The check is by object identity (==), not by stack contents. If the held stack is
            // replaced, even by an equal copy, the handler stops being usable.
            return player.method_5998(hand) == satchel.getSatchelStack();
        }
        // Reached on the client, and whenever the hand is null or the inventory is not a
        // SatchelInventory.
        return inventory.method_5443(player);
    }

    /**
     * Shift-click moves satchel stacks to the player (hotbar last) and whitelisted player stacks
     * into the satchel.
     */
    @Override
    public class_1799 method_7601(class_1657 player, int invSlot) {
        class_1799 newStack = class_1799.field_8037;
        class_1735 slot = this.field_7761.get(invSlot);
        // A locked hotbar slot fails the method_7674 check, so shift-clicking it moves nothing and
        // returns empty.
        if (slot != null && slot.method_7681() && slot.method_7674(player)) {
            class_1799 originalStack = slot.method_7677();
            // The copy taken before moving is what gets returned, so the caller can tell whether
            // something moved. An empty result ends the shift-click.
            newStack = originalStack.method_7972();
            if (invSlot < SatchelInventory.SIZE) {
                // Satchel slots 0 to 26 move into handler slots 27 up to the end. The true flag
                // walks that range from its end.
                if (!this.method_7616(originalStack, SatchelInventory.SIZE, this.field_7761.size(), true)) {
                    return class_1799.field_8037;
                }
            } else if (!this.method_7616(originalStack, 0, SatchelInventory.SIZE, false)) {
                return class_1799.field_8037;
            }
            // If the whole stack moved, the slot is set to empty. Otherwise the slot is only
            // marked changed, because its stack was shrunk in place.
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
        super.method_7595(player);
        // Runs after super's own close handling, so the inventory's close hook sees the player as
        // they are after that.
        this.inventory.method_5432(player);
    }
}
