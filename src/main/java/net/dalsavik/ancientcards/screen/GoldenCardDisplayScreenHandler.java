/*
 * Reuses the card showcase menu with a single card slot. Because the super constructor is given a
 * card count of 1, shift-clicks treat index 0 as the showcase and indexes 1 to 36 as the player's.
 */
package net.dalsavik.ancientcards.screen;

import net.minecraft.class_1263;
import net.minecraft.class_1277;
import net.minecraft.class_1661;
import net.minecraft.class_3917;

/**
 * The golden showcase: one card slot in the middle, above the player inventory.
 */
public class GoldenCardDisplayScreenHandler extends CardDisplayScreenHandler {
    /** Registered by AdventureCardsMod.onInitialize. */
    public static class_3917<GoldenCardDisplayScreenHandler> TYPE;

    /** Client side: an empty one-slot inventory that the server fills through slot updates. */
    public GoldenCardDisplayScreenHandler(int syncId, class_1661 playerInventory) {
        this(syncId, playerInventory, new class_1277(1));
    }

    public GoldenCardDisplayScreenHandler(int syncId, class_1661 playerInventory, class_1263 inventory) {
        super(TYPE, syncId, playerInventory, inventory, 1);
        // Added before the player slots so it takes index 0, matching the count of 1 passed above.
        method_7621(new CardSlot(inventory, 0, 80, 35));
        addPlayerSlots(playerInventory);
    }
}
