/*
 * Builds the salvage station screen from a 26-slot station inventory: a 4x4 input grid (0 to 15),
 * one fuel slot (16) and a 3x3 output grid (17 to 25), followed by the player's 36 slots. Burn,
 * salvage progress and stored XP come from a five-value property delegate and are read through the
 * getters. When the inventory is the block entity itself, the Claim XP button reaches
 * claimStoredXp. The client constructor substitutes a plain 26-slot inventory and a five-value
 * delegate. Output slots reject insertion and fire quest hooks whenever something is taken.
 */
package net.dalsavik.professions.screen;

import net.dalsavik.professions.block.entity.SalvageStationBlockEntity;
import net.minecraft.class_1263;
import net.minecraft.class_1277;
import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_1703;
import net.minecraft.class_1735;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_3222;
import net.minecraft.class_3913;
import net.minecraft.class_3919;

public class SalvageStationScreenHandler extends class_1703 {
    /** Button ID sent when the player clicks Claim XP. */
    public static final int CLAIM_XP_BUTTON_ID = 0;

    private final class_1263 inventory;
    private final class_3913 propertyDelegate;
    private final class_1657 player;

    // Client factory
    public SalvageStationScreenHandler(int syncId, class_1661 playerInventory) {
        // Sizes match what the rest of the class assumes: 26 station slots, and 5 properties
        // because the getters read indices 0 to 4.
        this(syncId, playerInventory, new class_1277(26), new class_3919(5));
    }

    public SalvageStationScreenHandler(int syncId, class_1661 playerInventory, class_1263 inventory, class_3913 propertyDelegate) {
        super(ModScreenHandlers.SALVAGE_SCREEN_HANDLER, syncId);
        // method_17359 is given 26, the same count that the slot layout and the quick-move
        // boundary use.
        method_17359(inventory, 26);
        this.inventory = inventory;
        this.propertyDelegate = propertyDelegate;
        this.player = playerInventory.field_7546;

        inventory.method_5435(playerInventory.field_7546);
        // The delegate passed to method_17360 is the one the progress and XP getters read from.
        this.method_17360(propertyDelegate);

        // Inputs (4x4 Grid)
        for (int row = 0; row < 4; row++) {
            for (int col = 0; col < 4; col++) {
                int slotIndex = row * 4 + col;
                this.method_7621(new class_1735(inventory, slotIndex, 14 + col * 18, 26 + row * 18));
            }
        }

        // Fuel slot
        this.method_7621(new class_1735(inventory, 16, 94, 62) {
            @Override
            public boolean method_7680(class_1799 stack) {
                // Accepts stacks with a positive getFuelTime or the single extra item field_8550.
                // Quick-move uses the same test to prefer this slot.
                return SalvageStationBlockEntity.getFuelTime(stack) > 0 || stack.method_7909() == class_1802.field_8550;
            }
        });

        // 3x3 output grid
        for (int row = 0; row < 3; row++) {
            for (int col = 0; col < 3; col++) {
                int slotIndex = 17 + (row * 3 + col); // 17-25
                this.method_7621(new OutputSlot(inventory, slotIndex, 124 + col * 18, 35 + row * 18));
            }
        }

        // Player Inventory
        int playerInvY = 132;
        for (int row = 0; row < 3; row++) {
            for (int col = 0; col < 9; col++) {
                // Player rows start at inventory index 9 and are drawn from y 132. For example,
                // row 2, col 0 is index 27 at x 14, y 168. These become handler slots 26 to 52,
                // and the hotbar becomes 53 to 61.
                this.method_7621(new class_1735(playerInventory, col + row * 9 + 9, 14 + col * 18, playerInvY + row * 18));
            }
        }
        // Hotbar
        int hotbarY = 190;
        for (int col = 0; col < 9; col++) {
            this.method_7621(new class_1735(playerInventory, col, 14 + col * 18, hotbarY));
        }
    }

    @Override
    public boolean method_7604(class_1657 player, int id) {
        // Acts only when the inventory is the block entity and the player is a class_3222. With
        // the client constructor's plain inventory the check fails and the parent handles the id.
        if (id == CLAIM_XP_BUTTON_ID && this.inventory instanceof SalvageStationBlockEntity be
                && player instanceof class_3222 sp) {
            be.claimStoredXp(sp);
            return true;
        }
        return super.method_7604(player, id);
    }

    public boolean isBurning() {
        // Index 0 holds the remaining burn value, and any positive value counts as burning.
        return this.propertyDelegate.method_17390(0) > 0;
    }

    public float getFuelProgress() {
        int burn = this.propertyDelegate.method_17390(0);
        int maxBurn = this.propertyDelegate.method_17390(1);
        // A zero maximum returns 0 instead of dividing by zero. Otherwise the result is a ratio,
        // for example burn 50 of 200 gives 0.25.
        if (maxBurn == 0) return 0;
        return (float) burn / maxBurn;
    }

    public float getSalvageProgress() {
        int cook = this.propertyDelegate.method_17390(2);
        int maxCook = this.propertyDelegate.method_17390(3);
        // Uses the same zero guard on index 3. For example, cook 90 of 120 gives 0.75.
        if (maxCook == 0) return 0;
        return (float) cook / maxCook; // 0.0 to 1.0
    }

    /** XP stored in the station, read from index 4 of the property delegate. */
    public int getStoredXp() {
        return this.propertyDelegate.method_17390(4);
    }

    @Override
    public boolean method_7597(class_1657 player) {
        // The reach check is delegated to the station inventory's method_5443.
        return this.inventory.method_5443(player);
    }

    @Override
    public class_1799 method_7601(class_1657 player, int invSlot) {
        class_1799 newStack = class_1799.field_8037;
        class_1735 slot = this.field_7761.get(invSlot);
        if (slot != null && slot.method_7681()) {
            class_1799 originalStack = slot.method_7677();
            newStack = originalStack.method_7972();

            // Indices below 26 are station slots. Indices from 26 up to the slot list size are the
            // player's.
            int totalStationSlots = 26;
            int totalInvSlots = this.field_7761.size();

            if (invSlot < totalStationSlots) {
                // From Station to Player
                if (!this.method_7616(originalStack, totalStationSlots, totalInvSlots, true)) return class_1799.field_8037;
                slot.method_7670(originalStack, newStack);
            } else {
                // From Player to Station
                if (SalvageStationBlockEntity.getFuelTime(originalStack) > 0 || originalStack.method_7909() == class_1802.field_8550) {
                    // Fuel items try slot 16 first and fall back to the input grid 0 to 15.
                    // Anything else goes only to the input grid, and never to the outputs.
                    if (!this.method_7616(originalStack, 16, 17, false)) {
                        if (!this.method_7616(originalStack, 0, 16, false)) return class_1799.field_8037;
                    }
                } else {
                    if (!this.method_7616(originalStack, 0, 16, false)) return class_1799.field_8037;
                }
            }

            if (originalStack.method_7960()) slot.method_48931(class_1799.field_8037);
            else slot.method_7668();
            // An unchanged count means nothing moved, so empty is returned. Otherwise method_7667
            // runs, which fires the quest hooks when the source is an output slot.
            if (originalStack.method_7947() == newStack.method_7947()) return class_1799.field_8037;
            slot.method_7667(player, originalStack);
        }
        return newStack;
    }

    // Custom Output Slot Class to fire hooks on Take
    public static class OutputSlot extends class_1735 {
        public OutputSlot(class_1263 inventory, int index, int x, int y) {
            super(inventory, index, x, y);
        }

        @Override
        public boolean method_7680(class_1799 stack) {
            // Rejecting every stack keeps slots 17 to 25 closed to player insertion.
            return false;
        }

        @Override
        public void method_7667(class_1657 player, class_1799 stack) {
            // The parent take logic runs first. Both quest triggers then fire on every take from
            // any output slot, whatever the item, using the fixed keys iron and the wildcard.
            super.method_7667(player, stack);

            // --- QUEST TRACKING HOOK ---
            if (player instanceof class_3222 sp) {
                // Any Throwable from the quest hooks is swallowed, so a failure there never
                // interrupts taking the item.
                try {
                    // Triggers the "iron" salvage objective
                    net.dalsavik.quests.api.QuestHooks.triggerSalvageItem(sp, "iron");
                    // Also trigger a generic "salvage item" with the wildcard tag
                    net.dalsavik.quests.api.QuestHooks.triggerSalvageItem(sp, "*");
                } catch (Throwable ignored) {}
            }
        }
    }
}
