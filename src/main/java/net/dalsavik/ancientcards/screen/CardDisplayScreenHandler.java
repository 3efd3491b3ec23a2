/*
 * Builds the container menu for the card showcase. Each public constructor first calls the shared
 * protected constructor, which checks the inventory size, records how many card slots lead the
 * slot list and opens the inventory for the player. It then adds the card slots, and the player
 * slots after them. That count splits slot indexes for shift-clicks: indexes below it are showcase
 * slots, the rest belong to the player. Closing the menu notifies the inventory, and whether the
 * player may keep using it is decided by the inventory.
 */
package net.dalsavik.ancientcards.screen;

import net.dalsavik.ancientcards.item.CollectibleCardItem;
import net.minecraft.class_1263;
import net.minecraft.class_1277;
import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_1703;
import net.minecraft.class_1735;
import net.minecraft.class_1799;
import net.minecraft.class_3917;

/**
 * The card showcase: eight card slots in two rows of four above the player inventory. Each slot
 * holds one collectible card. The showcase slots come first in the handler, then the 36 player
 * slots.
 */
public class CardDisplayScreenHandler extends class_1703 {
    /** Registered by AdventureCardsMod.onInitialize. */
    public static class_3917<CardDisplayScreenHandler> TYPE;

    private final class_1263 inventory;
    /**
     * Number of showcase slots at the front of the slot list; quickMove uses it as the boundary
     * between showcase and player slots.
     */
    private final int cardSlots;

    /** Client side: an empty inventory that the server fills through slot updates. */
    public CardDisplayScreenHandler(int syncId, class_1661 playerInventory) {
        this(syncId, playerInventory, new class_1277(8));
    }

    public CardDisplayScreenHandler(int syncId, class_1661 playerInventory, class_1263 inventory) {
        this(TYPE, syncId, playerInventory, inventory, 8);
        for (int row = 0; row < 2; row++) {
            for (int col = 0; col < 4; col++) {
                // Indexes run left to right, then down: row 1, col 2 is index 6 at x 89, y 44.
                method_7621(new CardSlot(inventory, col + row * 4, 53 + col * 18, 26 + row * 18));
            }
        }
        addPlayerSlots(playerInventory);
    }

    /** For subclasses, which add their card slots and then call addPlayerSlots. */
    protected CardDisplayScreenHandler(class_3917<?> type, int syncId, class_1661 playerInventory, class_1263 inventory, int cardSlots) {
        super(type, syncId);
        // Throws when the inventory has fewer than cardSlots slots, before any slot is added.
        method_17359(inventory, cardSlots);
        this.inventory = inventory;
        this.cardSlots = cardSlots;
        // Opens the inventory for this player; onClosed makes the matching close call.
        inventory.method_5435(playerInventory.field_7546);
    }

    /** The 27 main slots at y 84 and the hotbar at y 142, 18 px apart from x 8. */
    protected void addPlayerSlots(class_1661 playerInventory) {
        for (int row = 0; row < 3; row++) {
            for (int col = 0; col < 9; col++) {
                // Player inventory indexes 9 to 35 form the main grid; row 1, col 2 is index 20 at
                // x 44, y 102.
                method_7621(new class_1735(playerInventory, col + row * 9 + 9, 8 + col * 18, 84 + row * 18));
            }
        }
        for (int col = 0; col < 9; col++) {
            // Indexes 0 to 8 are the hotbar, drawn below the main grid.
            method_7621(new class_1735(playerInventory, col, 8 + col * 18, 142));
        }
    }

    @Override
    public boolean method_7597(class_1657 player) {
        return inventory.method_5443(player);
    }

    /** Showcase slots go to the player inventory; a card from the player goes to a free card slot. */
    @Override
    public class_1799 method_7601(class_1657 player, int index) {
        class_1735 slot = field_7761.get(index);
        // An empty slot moves nothing.
        if (slot == null || !slot.method_7681()) return class_1799.field_8037;
        class_1799 original = slot.method_7677();
        // Snapshot taken before insertion, because method_7616 shrinks original in place as it
        // moves items.
        class_1799 copy = original.method_7972();
        if (index < cardSlots) {
            // From the showcase into the player slots, trying the last slot first so the hotbar
            // fills before the main grid.
            if (!method_7616(original, cardSlots, field_7761.size(), true)) return class_1799.field_8037;
        } else if (!(original.method_7909() instanceof CollectibleCardItem)
                || !method_7616(original, 0, cardSlots, false)) {
            // Only collectible cards go from the player into the showcase, starting at card slot
            // 0; any other item, or no room, moves nothing.
            return class_1799.field_8037;
        }
        // Whatever did not fit stays in the source slot, which is then emptied or marked changed
        // to match.
        if (original.method_7960()) {
            slot.method_48931(class_1799.field_8037);
        } else {
            slot.method_7668();
        }
        return copy;
    }

    @Override
    public void method_7595(class_1657 player) {
        super.method_7595(player);
        // Lets the inventory react to the player closing the menu, pairing the open call in the
        // constructor.
        inventory.method_5432(player);
    }

    /** A showcase slot: collectible cards only, one per slot. */
    protected static class CardSlot extends class_1735 {
        public CardSlot(class_1263 inventory, int index, int x, int y) {
            super(inventory, index, x, y);
        }

        @Override
        public boolean method_7680(class_1799 stack) {
            return stack.method_7909() instanceof CollectibleCardItem;
        }

        @Override
        public int method_7675() {
            return 1;
        }
    }
}
