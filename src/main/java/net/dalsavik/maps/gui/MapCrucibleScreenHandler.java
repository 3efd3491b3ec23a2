/*
 * Builds the menu for a crucible with five slots and the player's 36 inventory slots. Slot 0 holds
 * one tablet and slots 1–4 hold one fragment each; none of the five can be taken from while the
 * synced active flag is set. Four synced integers come from the property delegate: charges, the
 * active flag, tablet tier and fragment count. Shift-click routing depends on the order slots are
 * added: crucible 0–4, main inventory 5–31, hotbar 32–40.
 */
package net.dalsavik.maps.gui;

import net.dalsavik.maps.block.entity.MapCrucibleBlockEntity;
import net.dalsavik.maps.registry.ModScreenHandlers;
import net.minecraft.class_1263;
import net.minecraft.class_1277;
import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_1703;
import net.minecraft.class_1735;
import net.minecraft.class_1799;
import net.minecraft.class_2338;
import net.minecraft.class_2540;
import net.minecraft.class_3913;
import net.minecraft.class_3919;

public class MapCrucibleScreenHandler extends class_1703 {
    private final class_1263 inventory;
    private final class_3913 propertyDelegate;
    private final class_2338 blockPos;

    // Client-side constructor, block position read from the packet buffer
    public MapCrucibleScreenHandler(int syncId, class_1661 playerInventory, class_2540 buf) {
        // On the client the inventory and delegate start empty and are filled by server sync, so
        // their sizes must match the five slots and the four property indices the getters read.
        this(syncId, playerInventory, new class_1277(5), new class_3919(4), buf.method_10811());
    }

    // Server-side constructor & core main constructor
    public MapCrucibleScreenHandler(int syncId, class_1661 playerInventory, class_1263 inventory, class_3913 propertyDelegate, class_2338 pos) {
        super(ModScreenHandlers.MAP_CRUCIBLE, syncId);
        // Fails if the given inventory has fewer than five slots, before any slot refers to an
        // index in it.
        this.method_17359(inventory, 5);
        this.inventory = inventory;
        this.propertyDelegate = propertyDelegate;
        this.blockPos = pos;

        // Registers the delegate so its four values sync to the client, where the getters below
        // read them.
        this.method_17360(propertyDelegate);
        inventory.method_5435(playerInventory.field_7546);

        // Tablet Slot (Index: 0) at X: 80, Y: 34 (Center)
        this.method_7621(new class_1735(inventory, 0, 80, 34) {
            @Override
            public boolean method_7680(class_1799 stack) {
                return MapCrucibleBlockEntity.isTablet(stack);
            }

            @Override
            public int method_7675() {
                return 1;
            }

            @Override
            public boolean method_7674(class_1657 playerEntity) {
                // Removal is blocked only while property 1 equals 1; whether an item may be
                // inserted depends only on the tablet check above.
                return !MapCrucibleScreenHandler.this.isActive(); // Locked when active
            }
        });

        // Fragment Slots (Indices: 1-4)
        int[][] socketCoords = {
                {80, 10},  // North (Index 1)
                {104, 34}, // East (Index 2)
                {80, 58},  // South (Index 3)
                {56, 34}   // West (Index 4)
        };

        for (int i = 0; i < socketCoords.length; ++i) {
            // Socket i maps to crucible index i + 1, so i = 0 puts slot 1 at (80, 10), the north
            // socket.
            int slotIndex = i + 1;
            this.method_7621(new class_1735(inventory, slotIndex, socketCoords[i][0], socketCoords[i][1]) {
                @Override
                public boolean method_7680(class_1799 stack) {
                    return MapCrucibleBlockEntity.isFragment(stack);
                }

                @Override
                public int method_7675() {
                    return 1;
                }

                @Override
                public boolean method_7674(class_1657 playerEntity) {
                    return !MapCrucibleScreenHandler.this.isActive(); // Locked when active
                }
            });
        }

        // Player Inventory

        int playerInvY = 92;
        for (int r = 0; r < 3; ++r) {
            for (int c = 0; c < 9; ++c) {
                // Rows hold inventory indices 9–35; for example r = 1, c = 2 gives index 20 at x =
                // 44, y = 110.
                this.method_7621(new class_1735(playerInventory, c + r * 9 + 9, 8 + c * 18, playerInvY + r * 18));
            }
        }
        // 58 is three rows of 18 pixels (54) plus a 4-pixel gap above the hotbar.
        int hotbarY = playerInvY + 58; // 150
        for (int c = 0; c < 9; ++c) {
            this.method_7621(new class_1735(playerInventory, c, 8 + c * 18, hotbarY));
        }
    }

    public class_2338 getBlockPos() {
        return blockPos;
    }

    public int getPortalCharges() {
        return this.propertyDelegate.method_17390(0);
    }

    /**
     * Any value other than exactly 1 counts as inactive.
     */
    public boolean isActive() {
        return this.propertyDelegate.method_17390(1) == 1;
    }

    public int getTabletTier() {
        return this.propertyDelegate.method_17390(2);
    }

    public int getFragmentCount() {
        return this.propertyDelegate.method_17390(3);
    }

    @Override
    public boolean method_7597(class_1657 player) {
        return this.inventory.method_5443(player);
    }

    @Override
    public class_1799 method_7601(class_1657 player, int invSlot) {
        class_1799 newStack = class_1799.field_8037;
        class_1735 slot = (class_1735)this.field_7761.get(invSlot);
        if (slot != null && slot.method_7681()) {
            class_1799 originalStack = slot.method_7677();
            newStack = originalStack.method_7972();
            int crucibleSlotCount = 5;
            int totalSlots = this.field_7761.size();
            // Crucible items go into slots 5–40, tried from the end, so the hotbar fills first.
            if (invSlot < crucibleSlotCount) {
                if (!this.method_7616(originalStack, crucibleSlotCount, totalSlots, true)) {
                    return class_1799.field_8037;
                }
                slot.method_7670(originalStack, newStack);
            } else {
                // Moving from player inventory into crucible
                if (MapCrucibleBlockEntity.isTablet(originalStack)) {
                    // A tablet or fragment that finds no room in its crucible slots is not moved
                    // between inventory sections; the method just returns empty.
                    if (!this.method_7616(originalStack, 0, 1, false)) {
                        return class_1799.field_8037;
                    }
                } else if (MapCrucibleBlockEntity.isFragment(originalStack)) {
                    if (!this.method_7616(originalStack, 1, 5, false)) {
                        return class_1799.field_8037;
                    }
                } else if (invSlot >= crucibleSlotCount && invSlot < crucibleSlotCount + 27) {
                    if (!this.method_7616(originalStack, crucibleSlotCount + 27, totalSlots, false)) {
                        return class_1799.field_8037;
                    }
                } else if (invSlot >= crucibleSlotCount + 27 && invSlot < totalSlots) {
                    if (!this.method_7616(originalStack, crucibleSlotCount, crucibleSlotCount + 27, false)) {
                        return class_1799.field_8037;
                    }
                }
            }
            // An emptied source slot is set to the empty stack; otherwise the slot is only marked
            // changed.
            if (originalStack.method_7960()) {
                slot.method_48931(class_1799.field_8037);
            } else {
                slot.method_7668();
            }
            // An unchanged count means nothing moved, and returning empty stops the caller from
            // repeating the transfer.
            if (originalStack.method_7947() == newStack.method_7947()) {
                return class_1799.field_8037;
            }
            slot.method_7667(player, originalStack);
        }
        return newStack;
    }
}
